package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

/**
 * Supplies the fragment itself as the owner whose ViewModelStore scopes the lazy view model.
 */
public final class FragmentProvider extends LambdaBase implements ResultProvider {
    public final Fragment fragment;

    public FragmentProvider(Fragment p0) {
        super(0);
        this.fragment = p0;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
