/*
 * Click listener for the event props store: kind 0 switches the plan UI to the yearly discount
 * plan, and any other kind starts the in-app purchase of the 100-hint product.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventPropsStoreActivity;

/**
 * Props store clicks. Kind 0 selects the yearly plan; kind 1 buys 100 hints.
 */
public final class YearPlanAndHintsClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public YearPlanAndHintsClickListener(final EventPropsStoreActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 0) {
            activity.updatePlanUi(SubscriptionPlan.YEARLY_DISCOUNT);
        } else {
            buy("5.99_100hints", "inapp");
        }
    }

    private void buy(final String sku, final String skuType) {
        // The tag bundles the SKU, its type and its registry entry, and the activity's purchase
        // handler receives it with a null second argument.
        activity.handleSkuPurchased(new PurchaseTag(sku, skuType, MerchandiseRegistry.find(sku)), null);
    }
}
