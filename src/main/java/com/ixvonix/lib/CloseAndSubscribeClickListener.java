/*
 * Sends each props store click by its kind. Closing logs the cancel and then finishes the screen.
 * Both purchases build a PurchaseTag from a product id, its billing type and the
 * MerchandiseRegistry entry for that id, and pass it to the activity's purchase handler.
 */
package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.EventPropsStoreActivity;

/**
 * Props store clicks. Kind 0 closes the store, kind 1 subscribes to the selected plan, kind 2 buys
 * 10 card event coupons.
 */
public final class CloseAndSubscribeClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public CloseAndSubscribeClickListener(final EventPropsStoreActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 0) {
            activity.logCancelClick();
            activity.finish();
        } else if (kind == 1) {
            // The selected plan is read when the tap happens, so the subscription follows the
            // user's latest choice. mSelectedPlan must be set by then, because it is dereferenced
            // here.
            buy(activity.mSelectedPlan.productId, "subs");
        } else {
            // Any kind other than 0 and 1 lands here and buys the coupon pack.
            buy("5.99_10cardevents", "inapp");
        }
    }

    private void buy(final String sku, final String skuType) {
        activity.handleSkuPurchased(new PurchaseTag(sku, skuType, MerchandiseRegistry.find(sku)), null);
    }
}
