/*
 * Shared factory whose invoke returns a new, empty ArrayList on every call, so callers never share
 * one list.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

public final class ListFactory extends LambdaBase implements ResultProvider {
    public static final ListFactory INSTANCE = new ListFactory();

    public ListFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
