/*
 * Supplies the ViewModelStore of the owner that the wrapped provider returns, fetched again on
 * every invoke. DailyTaskFragment passes it to createViewModelLazy, so its view model lives in
 * that owner's store.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ResultProvider;

public final class ViewModelStoreProducer extends LambdaBase implements ResultProvider {
    public final ResultProvider provider;

    public ViewModelStoreProducer(FragmentProvider p0) {
        super(0);
        provider = p0;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        NullChecks.checkNotNullWithMessage(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
