package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

/**
 * Supplies a fixed fragment as the owner for ViewModelStoreProvider.
 * Supplies the fragment itself as the owner whose ViewModelStore scopes the lazy view model.
 */
public final class FragmentProvider extends LambdaBase implements ResultProvider {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
