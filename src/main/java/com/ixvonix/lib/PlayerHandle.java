package com.ixvonix.lib;

/**
 * The player that listener events are about.
 */
public interface PlayerHandle {

    VideoSize getVideoSize();
}
