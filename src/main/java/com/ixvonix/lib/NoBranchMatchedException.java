package com.ixvonix.lib;

/** A when-expression over a closed set of cases met a value none of them covers. */
public final class NoBranchMatchedException extends RuntimeException {
    public NoBranchMatchedException() {
        super();
    }
}
