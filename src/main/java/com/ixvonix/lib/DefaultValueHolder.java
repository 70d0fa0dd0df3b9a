package com.ixvonix.lib;

/**
 * The shared default value ConstantSupplier hands out; null until a caller sets it.
 */
public final class DefaultValueHolder {
    public static volatile Object value;

    private DefaultValueHolder() {
    }
}
