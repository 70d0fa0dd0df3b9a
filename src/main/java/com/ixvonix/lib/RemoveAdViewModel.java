package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.List;

/**
 * Whether the user owns remove-ads, as Play Billing reports it. It starts false and turns true
 * only for a completed (PURCHASED) remove-ads purchase.
 */
public final class RemoveAdViewModel extends AndroidViewModel implements BillingRepository.Listener {
    public final MutableLiveData<Boolean> removeAdsState = new MutableLiveData<>(false);
    private final BillingRepository repository;

    public RemoveAdViewModel(@NonNull final Application application) {
        super(application);
        repository = new BillingRepository(application, this);
        // Prices are not needed here, only what is owned.
        repository.start(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void onPurchases(@NonNull final List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (final String product : purchase.getProducts()) {
                if (IabDataHolder.Companion.isRemoveAdsSku(product)) {
                    repository.acknowledge(purchase);
                    removeAdsState.setValue(true);
                }
            }
        }
    }

    @Override
    protected void onCleared() {
        repository.end();
    }
}
