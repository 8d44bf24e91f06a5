package com.zendanor.app.driver.weight.auto;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zendanor.app.driver.Constant.Constant;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.http.BaseNoNoticeObserverNoLoad;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.utils.SPUtils;

import java.io.File;

/**
 * Background recording while an order is in progress, when the server's recording switch
 * (SP driverVoiceSwitch) is 1. It records one file per period of SP driverVoiceUploadPeriod
 * seconds (at most SP maxAudioRecordSeconds), uploads each finished file
 * (UploadDriverVoiceServlet) and deletes it once the upload succeeds.
 */
public class AudioManagerUpLoadByTime {

    private static AudioManagerUpLoadByTime sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private File mFile;

    private final Runnable mNextPeriod = new Runnable() {
        @Override
        public void run() {
            StopRecord();
            StartRecord();
        }
    };

    private AudioManagerUpLoadByTime(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AudioManagerUpLoadByTime getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new AudioManagerUpLoadByTime(activity);
        }
        return sInstance;
    }

    /**
     * Starts a recording period unless one is running or recording is switched off.
     */
    public void StartRecord() {
        if (mRecorder != null || (int) SPUtils.getParam(mContext, "driverVoiceSwitch", 0) != 1) {
            return;
        }
        long seconds = (int) SPUtils.getParam(mContext, "driverVoiceUploadPeriod", 0);
        long maxSeconds = (long) SPUtils.getParam(mContext, "maxAudioRecordSeconds", 0L);
        if (maxSeconds > 0 && (seconds <= 0 || seconds > maxSeconds)) {
            seconds = maxSeconds;
        }
        if (seconds <= 0) {
            return;
        }
        File dir = new File(mContext.getFilesDir(), Constant.FilePath.RECORD_PATH);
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
        } catch (Exception e) {
            // No microphone or no permission: nothing is recorded.
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mHandler.postDelayed(mNextPeriod, seconds * 1000);
    }

    /**
     * Ends the running period, if any, and uploads its file.
     */
    public void StopRecord() {
        mHandler.removeCallbacks(mNextPeriod);
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no audio to save.
        }
        mRecorder.release();
        mRecorder = null;
        final File file = mFile;
        if (file.length() > 0) {
            HttpInfo.UploadOrderVoiceServletByTime(mContext, file.getAbsolutePath(), new BaseNoNoticeObserverNoLoad<Void>(mContext) {
                @Override
                protected void onHandleSuccess(Void aVoid, BaseResult data) {
                    file.delete();
                }
            });
        } else {
            file.delete();
        }
    }
}
