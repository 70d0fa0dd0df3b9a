/*
 * Holds the JDK's shared immutable empty list, typed as List<Object>.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    public static final List<Object> EMPTY = Collections.emptyList();

    private EmptyLists() {
    }
}
