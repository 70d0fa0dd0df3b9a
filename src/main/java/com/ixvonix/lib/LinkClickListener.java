package com.ixvonix.lib;

import android.view.View;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Promotion screen clicks. Kind 0 (the yearly card) selects the yearly plan; kind 1 opens the
 * terms of service.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int kind;

    public LinkClickListener(final HalloweenPromotionActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        if (kind == 0) {
            activity.selectPlan(PlanType.YEARLY_DISCOUNT);
        } else {
            activity.openUrl(activity.getString(R.string.terms_of_service_url));
        }
    }
}
