package com.ixvonix.lib;

/** Lock of the shake detector; also remembers when it last fired. */
public final class SensorTrigger {
    public volatile long lastTriggerTime;

    public synchronized void fire() {
        lastTriggerTime = System.currentTimeMillis();
    }
}
