package com.ixvonix.lib;

/** Takes one value. */
public interface ValueConsumer {
    void accept(Object value);
}
