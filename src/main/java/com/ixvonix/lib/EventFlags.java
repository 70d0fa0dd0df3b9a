package com.ixvonix.lib;

import android.util.SparseBooleanArray;

/**
 * The kinds of player event that happened in one round, as int flags.
 */
public final class EventFlags {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public EventFlags(final int... flags) {
        for (final int flag : flags) {
            this.flags.put(flag, true);
        }
    }

    public boolean contains(final int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }
}
