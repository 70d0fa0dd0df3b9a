package com.ixvonix.lib;

/**
 * A mutable flag shared between an ad callback and the code that waits on it, such as the
 * "rewarded" flag that onRewarded sets and onAdClosed reads.
 */
public final class BooleanHolder {
    public boolean value;
}
