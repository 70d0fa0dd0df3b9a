package com.ixvonix.lib;

/**
 * R8's name for Kotlin's function marker type (kotlin.Function), kept because FunctionWrapper-style
 * observers of the first commit return their delegate under this type.
 */
public interface kg1<R> {
}
