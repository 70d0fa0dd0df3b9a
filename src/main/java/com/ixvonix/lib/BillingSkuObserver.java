/*
 * Watches purchased product ids and, on an unlimited-hints product, switches the achievement
 * screen to hint mode and rebuilds its list.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;

/**
 * On the achievement screen (kind 0), buying unlimited hints switches rewards to hints.
 */
public final class BillingSkuObserver implements Observer<Object> {
    public final AchievementActivity activity;
    public final int kind;

    public BillingSkuObserver(AchievementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object sku) {
        // Values that are not strings, and any other product, leave the screen unchanged.
        if (sku instanceof String && IabDataHolder.Companion.isUnlimitedHintsSku((String) sku)) {
            activity.setHintMode(true);
            activity.updateAchievementList();
        }
    }
}
