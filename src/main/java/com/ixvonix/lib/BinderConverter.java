/*
 * Converts a received IBinder into whatever object an implementation chooses.
 */
package com.ixvonix.lib;

import android.os.IBinder;

public interface BinderConverter {
    Object convert(IBinder binder);
}
