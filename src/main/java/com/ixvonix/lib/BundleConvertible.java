package com.ixvonix.lib;

import android.os.Bundle;

/** A value that can be restored from a Bundle. */
public interface BundleConvertible {

    /** Rebuilds a value from the bundle it was saved to. */
    interface Restorer {
        BundleConvertible fromBundle(Bundle bundle);
    }
}
