package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

/**
 * Shared immutable empty list, used as the initial value of list fields.
 */
public final class ListConstants {
    @SuppressWarnings("rawtypes")
    public static final List EMPTY = Collections.emptyList();

    private ListConstants() {
    }
}
