/*
 * A click runs the stored Kotlin action if one was given. Otherwise it goes to a branch picked by
 * kind, which casts the untyped host to the screen that kind expects.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;

import kotlin.jvm.functions.Function0;

/**
 * Click handler chosen by kind: 0 closes the promotion screen, 1 selects its monthly plan, 4 opens
 * the badge quest "collected" tab, 6 clears the event report search. Built with an action, it runs
 * that action instead.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;
    /**
     * Null when the listener is built with a host; when present, it overrides the kind switch.
     */
    public final Function0<?> action;

    public ActionClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
        this.action = null;
    }

    public ActionClickListener(int kind, Function0<?> action) {
        this.host = null;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The action path runs first, so its null host is never cast.
        if (action != null) {
            action.invoke();
            return;
        }
        switch (kind) {
            case 0:
                ((HalloweenPromotionActivity) host).finish();
                break;
            case 1: {
                HalloweenPromotionActivity activity = (HalloweenPromotionActivity) host;
                // The plan follows the host's isHalloweenIap flag as it stands at click time.
                activity.selectPlan(activity.isHalloweenIap ? PlanType.MONTHLY_XMAS_DISCOUNT : PlanType.MONTHLY_DISCOUNT);
                break;
            }
            case 4: {
                BadgeQuestActivity activity = (BadgeQuestActivity) host;
                // The tab selection is updated before the pager scrolls smoothly to page 1.
                activity.updateTabSelection(1);
                activity.pager.setCurrentItem(1, true);
                break;
            }
            case 6: {
                AppCompatEditText input = ((EventReportActivity) host).etInput;
                if (input != null) {
                    input.setText("");
                }
                break;
            }
            default:
                // An unknown kind, or a host of the wrong type (ClassCastException), fails at
                // click time, not at construction.
                throw new IllegalArgumentException("Unknown click kind " + kind);
        }
    }
}
