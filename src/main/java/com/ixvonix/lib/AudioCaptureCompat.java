/*
 * Forwards a capture policy to an AudioAttributes.Builder. @RequiresApi(29) makes lint require
 * callers to check the SDK level first.
 */
package com.ixvonix.lib;

import android.media.AudioAttributes;

import androidx.annotation.RequiresApi;

/** AudioAttributes calls added in Android 10. */
@RequiresApi(29)
public final class AudioCaptureCompat {
    private AudioCaptureCompat() {
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
