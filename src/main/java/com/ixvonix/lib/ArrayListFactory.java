/*
 * Zero-argument lambda whose invoke returns a new, empty ArrayList on every call; instance is a
 * shared copy.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

public final class ArrayListFactory extends LambdaBase implements ResultProvider {
    public static final ArrayListFactory instance = new ArrayListFactory();

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }

    public ArrayListFactory() {
        super(0);
    }
}
