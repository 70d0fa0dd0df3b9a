package com.ixvonix.lib;

/**
 * ContextUtils under the name Glide loads and dialogs check the context with first.
 */
public final class ContextChecks extends ContextUtils {
    private ContextChecks() {
    }
}
