package com.zendanor.app.driver.weight.auto;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.zendanor.app.driver.utils.UiUtils;

import java.io.IOException;

/**
 * Plays one recorded file at a time; starting another stops the one playing.
 */
public class MediaHelper {

    private MediaPlayer mPlayer;

    public void playSound(Activity activity, String path) {
        release();
        if (TextUtils.isEmpty(path)) {
            UiUtils.makeText(activity, "录音文件不存在");
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                release();
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException | RuntimeException e) {
            release();
            UiUtils.makeText(activity, "录音播放失败");
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
