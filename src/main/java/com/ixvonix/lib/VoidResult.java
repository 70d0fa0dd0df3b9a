package com.ixvonix.lib;

/**
 * UnitResult under the name My Works callbacks return.
 */
public final class VoidResult extends UnitResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
