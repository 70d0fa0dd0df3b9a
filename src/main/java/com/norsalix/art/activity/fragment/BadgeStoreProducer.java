/*
 * Supplies the ViewModelStore for DailyBadgeFragment's badge view model by asking the wrapped
 * supplier for its owner and reading that owner's store.
 */
package com.norsalix.art.activity.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

final class BadgeStoreProducer extends LambdaBase implements ResultProvider {
    private final ActivityFragmentSupplier ownerProducer;

    BadgeStoreProducer(ActivityFragmentSupplier ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        Object owner = this.ownerProducer.invoke();
        // The cast throws ClassCastException if the supplier returns anything that is not a
        // ViewModelStoreOwner; a Fragment is one.
        return ((ViewModelStoreOwner) owner).getViewModelStore();
    }
}
