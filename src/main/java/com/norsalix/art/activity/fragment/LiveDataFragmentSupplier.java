/*
 * Zero-argument provider that returns the fragment it was built with; PumpkinStoreProducer calls
 * it to reach that fragment's ViewModelStore.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

final class LiveDataFragmentSupplier extends LambdaBase implements ResultProvider {
    private final Fragment fragment;

    /**
     * The zero passed to the base is the argument count of invoke.
     */
    LiveDataFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
