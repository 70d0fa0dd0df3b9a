package com.ixvonix.lib;

/** An error reported by name. */
public interface ErrorCode {
    String errorName();
}
