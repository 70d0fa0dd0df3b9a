package com.ixvonix.lib;

import android.hardware.SensorEventListener;

/** Sensor callbacks of the shake detector kept by AnonymousIdHolder. */
public interface SensorListener extends SensorEventListener {
}
