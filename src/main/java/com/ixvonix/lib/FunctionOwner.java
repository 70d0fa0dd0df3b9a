package com.ixvonix.lib;

/**
 * An adapter around a function; adapters with equal functions count as the same.
 */
public interface FunctionOwner {

    FunctionRef<?> getFunction();
}
