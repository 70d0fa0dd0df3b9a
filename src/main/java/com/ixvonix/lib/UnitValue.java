package com.ixvonix.lib;

/**
 * Value returned by function objects that have nothing to return.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
