package com.ixvonix.lib;

import java.util.LinkedHashMap;

/**
 * Per-process cache of return-day states, keyed by day string, kept in insertion order.
 */
public final class DayCache {
    public static final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();

    private DayCache() {
    }
}
