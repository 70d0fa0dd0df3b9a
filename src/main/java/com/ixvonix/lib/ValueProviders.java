package com.ixvonix.lib;

/** Value supplier shapes. */
public final class ValueProviders {
    private ValueProviders() {
    }

    /** Gives the current value each time it is asked. */
    public interface Provider {
        Object getValue();
    }
}
