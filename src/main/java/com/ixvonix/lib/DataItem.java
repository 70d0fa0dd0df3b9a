package com.ixvonix.lib;

/**
 * One keyed value in a StringListHolder.
 */
public final class DataItem {
    public final String key;
    public final String value;

    public DataItem(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
