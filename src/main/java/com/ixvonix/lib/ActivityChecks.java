package com.ixvonix.lib;

/**
 * ContextUtils under the name the checks before Glide and fragment transactions use: they skip
 * the work for a finishing or destroyed activity.
 */
public final class ActivityChecks extends ContextUtils {
    private ActivityChecks() {
    }
}
