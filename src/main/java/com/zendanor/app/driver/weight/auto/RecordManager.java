package com.zendanor.app.driver.weight.auto;

import android.app.Activity;
import android.media.MediaRecorder;

import com.zendanor.app.driver.Constant.Constant;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice note at a time from the microphone into an AMR file under the app's files
 * folder "zendanor/record/". stopRecord hands the file's path to the listener.
 */
public class RecordManager {

    private final Activity mActivity;
    private MediaRecorder mRecorder;
    private File mFile;
    private OnAudioStatusUpdateListener mListener;

    public RecordManager(Activity activity) {
        mActivity = activity;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Throws when a recording is already running or the microphone cannot be opened, so the
     * caller's label does not change.
     */
    public void startRecord() {
        if (mRecorder != null) {
            throw new IllegalStateException("正在录音");
        }
        File dir = new File(mActivity.getFilesDir(), Constant.FilePath.RECORD_PATH);
        dir.mkdirs();
        mFile = new File(dir, System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the running recording and reports its path. Nothing happens when none is running.
     */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no audio; the empty file is still reported.
        }
        mRecorder.release();
        mRecorder = null;
        if (mListener != null) {
            mListener.onStop(mFile.getAbsolutePath());
        }
    }

    /**
     * Called when the screen moves on: ends a recording that is still running.
     */
    public void FinishHandler() {
        stopRecord();
    }

    public interface OnAudioStatusUpdateListener {
        void onStop(String filePath);
    }
}
