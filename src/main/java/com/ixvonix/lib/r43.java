package com.ixvonix.lib;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * An immutable pair. b is the first value and c the second, the names the callers read.
 */
public final class r43<A, B> implements Serializable {
    public final A b;
    public final B c;

    public r43(A first, B second) {
        this.b = first;
        this.c = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof r43)) {
            return false;
        }
        r43<?, ?> pair = (r43<?, ?>) other;
        return (b == null ? pair.b == null : b.equals(pair.b)) && (c == null ? pair.c == null : c.equals(pair.c));
    }

    @Override
    public int hashCode() {
        return (b == null ? 0 : b.hashCode()) * 31 + (c == null ? 0 : c.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "(" + b + ", " + c + ")";
    }
}
