package com.zendanor.app.driver;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's microphone behind MediaRecorder (robolectric.properties names it for every run): a
 * recording opens its output file when it starts and leaves its sound there when it stops, as on a phone.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    @Override
    @Implementation
    protected void start() {
        super.start();
        write(new byte[0]);
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        write(new byte[320]);
    }

    private void write(byte[] sound) {
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes());
            out.write(sound);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
