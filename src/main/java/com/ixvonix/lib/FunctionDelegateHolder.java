package com.ixvonix.lib;

/**
 * An adapter around a function; adapters with equal delegates count as the same.
 */
public interface FunctionDelegateHolder {

    BaseFunction<?> getFunctionDelegate();
}
