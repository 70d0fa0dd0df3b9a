package com.ixvonix.lib;

/**
 * The single "no value" result returned by callbacks that produce nothing.
 */
public class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
