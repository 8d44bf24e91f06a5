package com.zendanor.app.driver;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * android.os.Process as on a device: when the app kills its own process, it ends at that call, so
 * what follows it (the app's System.exit) never runs and the JVM goes on. The end comes out of the
 * push or click that caused it as {@link Ended}. Installed for every test and the start runner in
 * robolectric.properties.
 */
@Implements(Process.class)
public class EndingProcess extends ShadowProcess {

    public static class Ended extends Error {
        Ended() {
            super("the app killed its own process");
        }
    }

    @Implementation
    protected static void killProcess(int pid) {
        ShadowProcess.killProcess(pid);
        if (pid == myPid()) {
            throw new Ended();
        }
    }
}
