package com.ixvonix.lib;

/**
 * Whether the ad shown to unlock a picture has earned its reward yet.
 */
public final class UnlockState {
    public boolean unlocked;
}
