/*
 * Turns a list of saved bundles back into values, one restorer call per bundle, keeping their
 * order.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Lists of values saved as lists of bundles. */
public final class BundleLists {
    private BundleLists() {
    }

    public static ImmutableList<BundleConvertible> fromBundleList(BundleConvertible.Restorer restorer, List<Bundle> bundles) {
        ImmutableList.Builder<BundleConvertible> builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            // Guava's builder rejects null, so a restorer that returns null throws here.
            builder.add(restorer.fromBundle(bundle));
        }
        return builder.build();
    }
}
