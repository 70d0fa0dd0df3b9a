package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Promotion screen clicks. Kind 1 (the Halloween yearly card) selects its plan; kind 0 opens the
 * privacy policy.
 */
public final class SecondaryClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public SecondaryClickListener(final HalloweenPromotionActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 1) {
            activity.selectPlan(PlanType.YEARLY_DISCOUNT_3999);
        } else {
            activity.openUrl(activity.getString(R.string.privacy_policy_url));
        }
    }
}
