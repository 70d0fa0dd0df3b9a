/*
 * Shares one LogWriter named after this class, plus an abstract log listener.
 */
package com.ixvonix.lib;

public final class TagLogger {
    public static final LogWriter logger = new LogWriter(TagLogger.class.getSimpleName());

    public abstract static class LogListener {
        public abstract void log(final int priority, final String tag, final String message);
    }
}
