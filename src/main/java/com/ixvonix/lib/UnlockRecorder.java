/*
 * Each call to record adds one to a stored counter and then logs an analytics event naming the
 * picture; Recorder only forwards a static call to an instance it is given.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Records that an ad was offered to unlock a picture: analytics event "Unlock_Ad_Request" and the
 * running count in prefUnlockAdRequestCount.
 */
public final class UnlockRecorder {
    public static final UnlockRecorder RECORDER = new UnlockRecorder();

    private UnlockRecorder() {
    }

    public void record(@NotNull Application app, @NotNull String taskId) {
        // A missing count reads as 0, so the first record stores 1; here the value comes before
        // the key.
        PreferenceHelper.putInt(app, PreferenceHelper.getInt(app, 0, "prefUnlockAdRequestCount") + 1, "prefUnlockAdRequestCount");
        Bundle bundle = new Bundle();
        bundle.putString("imageName", taskId);
        AnalyticsReporter.Logger.logEvent(bundle, "Unlock_Ad_Request");
    }

    public static final class Recorder {
        private Recorder() {
        }

        /**
         * Static entry point that takes the recorder explicitly and calls its record unchanged.
         */
        public static void recordAdUnlock(@NotNull UnlockRecorder recorder, @NotNull Application app, @NotNull String taskId) {
            recorder.record(app, taskId);
        }
    }
}
