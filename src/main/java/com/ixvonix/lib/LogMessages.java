package com.ixvonix.lib;

/**
 * Joins log message parts; the caller may append more before calling toString.
 */
public final class LogMessages {
    private LogMessages() {
    }

    public static StringBuilder build(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
