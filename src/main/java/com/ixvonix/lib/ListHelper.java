package com.ixvonix.lib;

import java.util.List;

public final class ListHelper {
    private ListHelper() {
    }

    /** The element at index, or null when index is outside the list. */
    public static Object getOrNull(int index, List<?> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
