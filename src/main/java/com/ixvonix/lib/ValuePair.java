package com.ixvonix.lib;

/**
 * Two values kept together, e.g. a tab's page number and its title resource.
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
