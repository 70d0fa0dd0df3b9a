package com.ixvonix.lib;

/** Reads one media container format; released when playback ends. */
public interface Extractor {
    void release();
}
