/*
 * Returns the ViewModelStore of whatever owner the wrapped provider yields, which for the dialog
 * is the fragment itself via FragmentProvider. The lazily created DialogViewModel is therefore
 * scoped to that fragment. The owner is fetched again on every invoke.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ResultProvider;

public final class ViewModelStoreProvider extends LambdaBase implements ResultProvider {
    public final ResultProvider owner;

    @Override
    public final Object invoke() {
        // The cast requires the provider to return a ViewModelStoreOwner, and a Fragment is one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
        NullChecks.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.owner = fragmentProvider;
    }
}
