package com.ixvonix.lib;

/**
 * An unsigned 16-bit value, kept in a short's bits.
 */
public final class UShortValue {
    public final short value;

    public UShortValue(final short value) {
        this.value = value;
    }

    /** The value as a non-negative int, 0..65535. */
    public int toInt() {
        return value & 0xFFFF;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof UShortValue && ((UShortValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(toInt());
    }
}
