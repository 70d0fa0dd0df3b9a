/*
 * Gathers the free-VIP page's views into typed fields, each set once in the constructor, with
 * getRoot giving back the top ScrollView. The four task item views are kept as separate numbered
 * fields rather than a list.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ScrollView;

import com.norsalix.art.view.FreeVipTaskItemView;
import com.norsalix.art.view.RobotoMediumTextView;
import com.norsalix.art.view.RobotoTextView;

/**
 * Views of the free-VIP page (R.layout.fragment_free_vip). btnUse is the "use now" button.
 */
public final class FreeVipBinding {
    public final ScrollView root;
    public final RobotoTextView tvTotalPics;
    public final RobotoMediumTextView tvUseNow;
    /**
     * Not a view of its own. The constructor assigns it the same object as tvUseNow, so text,
     * listeners or visibility set through one show on the other.
     */
    public final RobotoMediumTextView btnUse;
    public final RobotoTextView tvVipNumber;
    public final RobotoMediumTextView tvWeekendTitle;
    public final RobotoTextView tvWeeklyButton;
    public final View viewLine;
    public final View viewRewardBg;
    public final View viewSubscribeWeekly;
    public final FreeVipTaskItemView viewTask1;
    public final FreeVipTaskItemView viewTask2;
    public final FreeVipTaskItemView viewTask3;
    public final FreeVipTaskItemView viewTask4;

    /**
     * There is no btnUse parameter. The use-now view arrives once, as tvUseNow, and fills both
     * fields.
     */
    public FreeVipBinding(ScrollView root, RobotoTextView tvTotalPics, RobotoMediumTextView tvUseNow, RobotoTextView tvVipNumber,
                          RobotoMediumTextView tvWeekendTitle, RobotoTextView tvWeeklyButton, View viewLine, View viewRewardBg,
                          View viewSubscribeWeekly, FreeVipTaskItemView viewTask1, FreeVipTaskItemView viewTask2,
                          FreeVipTaskItemView viewTask3, FreeVipTaskItemView viewTask4) {
        this.root = root;
        this.tvTotalPics = tvTotalPics;
        this.tvUseNow = tvUseNow;
        this.btnUse = tvUseNow;
        this.tvVipNumber = tvVipNumber;
        this.tvWeekendTitle = tvWeekendTitle;
        this.tvWeeklyButton = tvWeeklyButton;
        this.viewLine = viewLine;
        this.viewRewardBg = viewRewardBg;
        this.viewSubscribeWeekly = viewSubscribeWeekly;
        this.viewTask1 = viewTask1;
        this.viewTask2 = viewTask2;
        this.viewTask3 = viewTask3;
        this.viewTask4 = viewTask4;
    }

    /**
     * Returns the ScrollView passed in, the page's outermost view.
     */
    public ScrollView getRoot() {
        return root;
    }
}
