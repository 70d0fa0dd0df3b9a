package com.ixvonix.lib;

/**
 * BundleFactory's one-entry event bundles under the name other analytics calls use.
 */
public final class BundleUtils extends BundleFactory {
    private BundleUtils() {
    }
}
