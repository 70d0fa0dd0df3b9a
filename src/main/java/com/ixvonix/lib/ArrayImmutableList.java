/*
 * Holds one shared, empty immutable list typed for Object elements.
 */
package com.ixvonix.lib;

import com.google.common.collect.ImmutableList;

/** Shared immutable lists. */
public final class ArrayImmutableList {
    public static final ImmutableList<Object> EMPTY = ImmutableList.of();

    private ArrayImmutableList() {
    }
}
