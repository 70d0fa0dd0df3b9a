/*
 * A TypedFunction whose single invoke takes no arguments and returns R.
 */
package com.ixvonix.lib;

public interface ResultProvider<R> extends TypedFunction<R> {

    R invoke();
}
