package com.ixvonix.lib;

import java.util.ArrayList;

public final class ArrayListFactory extends Lambda implements Function0 {
    /**
     * Shared instance; every invoke returns a new, empty ArrayList.
     */
    public static final ArrayListFactory instance = new ArrayListFactory();

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }

    public ArrayListFactory() {
        super(0);
    }
}
