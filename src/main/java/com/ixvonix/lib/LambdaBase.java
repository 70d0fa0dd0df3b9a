package com.ixvonix.lib;

import java.io.Serializable;

/**
 * Base of the app's function objects; arity is the number of arguments invoke takes. Subclasses
 * add the function interface they implement, generic or raw, so this class carries none.
 */
public abstract class LambdaBase implements Serializable {
    private final int arity;

    public LambdaBase(final int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
