package com.ixvonix.lib;

/**
 * The single "no value" result that My Works callbacks return.
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
