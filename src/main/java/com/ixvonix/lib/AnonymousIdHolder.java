/*
 * Keeps process-wide static state: a random UUID string made on first request and reused
 * afterwards, plus sensor references, a shared trigger object, an enabled switch and two Boolean
 * flags. The getter goes through ExceptionGuard, which can make it return null.
 */
package com.ixvonix.lib;

import android.hardware.SensorManager;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a lazily created random identifier together with shared static state.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnonymousIdHolder {

    @Nullable
    public static String anonymousId;

    /**
     * Returns null when ExceptionGuard has disabled this class, or when creating the UUID throws;
     * that failure goes to ExceptionGuard.handle.
     */
    public static String getAnonymousId() {
        if (ExceptionGuard.isDisabled(AnonymousIdHolder.class)) {
            return null;
        }

        try {
            if (anonymousId == null) {
                anonymousId = UUID.randomUUID().toString();
            }

            return anonymousId;
        } catch (Throwable th) {
            ExceptionGuard.handle(AnonymousIdHolder.class, th);
            return null;
        }
    }

    @Nullable
    public static SensorListener listener;

    @Nullable
    public static SensorManager sensorManager;

    public static final SensorTrigger lock = new SensorTrigger();

    public static final AtomicBoolean enabled = new AtomicBoolean(true);

    public static Boolean cachedFlag = Boolean.FALSE;
    public static volatile Boolean volatileFlag = cachedFlag;

}
