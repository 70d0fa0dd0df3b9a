package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Promotion screen clicks. Kind 0 (the weekly card) selects the weekly plan; kind 1 (the
 * subscribe button) starts the Play purchase of the selected plan.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public PlanClickListener(final HalloweenPromotionActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 0) {
            activity.selectPlan(PlanType.WEEKLY);
            return;
        }
        final PlanType plan = activity.currentPlan;
        if (plan != null) {
            activity.handleSkuPurchased(new PurchaseTag(plan.productId, "subs", MerchandiseRegistry.find(plan.productId)), null);
        }
    }
}
