/*
 * Routes a props store click by the kind fixed at construction. Kind 0 opens the terms link
 * through the activity. Each purchase kind builds a PurchaseTag and hands it straight to the
 * activity's purchase handling.
 */
package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.EventPropsStoreActivity;

/**
 * Props store clicks. Kind 0 opens the terms of service, kind 1 buys all event pictures, kind 2 buys
 * 50 card event coupons.
 */
public final class TermsAndUnlockClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public TermsAndUnlockClickListener(final EventPropsStoreActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 0) {
            activity.openUrl(activity.getString(R.string.terms_of_service_url));
        } else if (kind == 1) {
            buy("19.99_unlock_all_event_pics", "inapp");
        } else {
            // Any kind other than 0 or 1 lands here, so it buys the coupon pack.
            buy("9.99_50cardevents", "inapp");
        }
    }

    private void buy(final String sku, final String skuType) {
        // MerchandiseRegistry.find supplies the merchandise entry that the tag carries along with
        // the sku and its type.
        activity.handleSkuPurchased(new PurchaseTag(sku, skuType, MerchandiseRegistry.find(sku)), null);
    }
}
