/*
 * Handles one store button per instance: kind 0 opens the privacy policy URL from string
 * resources, and every other kind starts an in-app purchase of a fixed SKU through the store
 * activity.
 */
package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.EventPropsStoreActivity;

/**
 * Props store clicks. Kind 0 opens the privacy policy; kind 1 buys 12 hints.
 */
public final class PrivacyAndHintsClickListener implements View.OnClickListener {
    public final EventPropsStoreActivity activity;
    public final int kind;

    public PrivacyAndHintsClickListener(final EventPropsStoreActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // Only 0 is checked, so any other kind value, not just 1, takes the purchase path.
        if (kind == 0) {
            activity.openUrl(activity.getString(R.string.privacy_policy_url));
        } else {
            buy("1.99usd_12hints", "inapp");
        }
    }

    private void buy(final String sku, final String skuType) {
        // The merchandise comes from the registry lookup, and no completion callback is passed to
        // the activity.
        activity.handleSkuPurchased(new PurchaseTag(sku, skuType, MerchandiseRegistry.find(sku)), null);
    }
}
