package com.ixvonix.lib;

/**
 * Marks a function object whose result type is R. Observer wrappers hand it out as their
 * delegate, so two wrappers of the same function compare equal.
 */
public interface FunctionBase<R> {
}
