/*
 * Holds two final values. equals and hashCode both go through Objects, so null members compare
 * equal and equal pairs share a hash. toPair puts the same references into a kotlin.Pair, and
 * toString prints "(first, second)".
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.Objects;

/** Two values compared by content; Kotlin reads them as first/second or by destructuring. */
public final class DatePair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public DatePair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public A component1() {
        return first;
    }

    public B component2() {
        return second;
    }

    @NotNull
    public kotlin.Pair<A, B> toPair() {
        return new kotlin.Pair<>(first, second);
    }

    @Override
    public boolean equals(final Object other) {
        // Type parameters are erased, so any DatePair with equal members matches whatever its
        // declared types.
        return other instanceof DatePair && Objects.equals(first, ((DatePair<?, ?>) other).first)
                && Objects.equals(second, ((DatePair<?, ?>) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @NotNull
    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
