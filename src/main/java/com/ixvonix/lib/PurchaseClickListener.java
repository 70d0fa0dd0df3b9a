package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.BasePurchaseActivity;
import com.norsalix.art.activity.Merchandise;

/**
 * Click on a bound store button. The view's tag decides: a PurchaseTag starts the Play purchase,
 * a MerchandiseReward shows the hint ad (mode 1 uses the reward ad space, 0 the normal one).
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final BasePurchaseActivity activity;
    public final String sku;
    public final OneArgFunction<? super Boolean, EventTrackerHolder> callback;
    public final Merchandise merchandise;
    public final int mode;

    public PurchaseClickListener(final BasePurchaseActivity activity, final String sku,
            final OneArgFunction callback, final Merchandise merchandise, final int mode) {
        this.activity = activity;
        this.sku = sku;
        this.callback = callback;
        this.merchandise = merchandise;
        this.mode = mode;
    }

    @Override
    public void onClick(final View view) {
        final Object tag = view.getTag();
        if (tag instanceof PurchaseTag) {
            activity.handleSkuPurchased((PurchaseTag) tag, callback);
        } else if (tag instanceof MerchandiseReward) {
            activity.showRewardedHint((MerchandiseReward) tag, mode == 1);
        }
    }
}
