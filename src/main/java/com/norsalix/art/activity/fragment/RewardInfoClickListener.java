/*
 * Handles taps on the exhibition claim icon. The icon's selected state, set by
 * DiscoverFragment.refreshRewardState, decides the path. A selected icon opens the exhibition
 * reward dialog and schedules a claim-view runnable for one second later. An unselected icon shows
 * a toast whose text depends on whether the stored claim date equals today.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClaimViewRunnable;
import com.ixvonix.lib.DateUtils;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ToastHelper;

public final class RewardInfoClickListener extends LambdaBase implements OneArgFunction {

    public final FrameLayout layout;

    public RewardInfoClickListener(FrameLayout frameLayout, DiscoverFragment fragment) {
        super(1);
        this.layout = frameLayout;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        View view = (View) obj;
        Analytics.EventTracker.logEvent(Analytics.instance, "Discover_Exhibition_RewardInfor_onClick");
        // Unselected icon: if the stored date equals today, the toast says "Received"; otherwise
        // it prompts the user to complete pictures.
        if (!view.isSelected()) {
            String lastDate = PreferenceHelper.getString("prefGetExhibitionRewardDate");
            String today = DateUtils.formatDate(0L, 3);
            if (!Checks.areEqual(lastDate, today)) {
                str = "Complete Pictures To Win Prizes";
            } else {
                str = "Received";
            }
            Context context = this.layout.getContext();
            ToastHelper.Factory.makeText(context, str, 0, 0).show();
        } else {
            // The runnable acts on the tapped view 1000 ms later, while the dialog opens at once
            // in the fragment's child fragment manager.
            view.postDelayed(new ClaimViewRunnable(view), 1000L);
            BaseDialogFragment dialogFragment = new ExhibitionRewardDialog();
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            dialogFragment.show(childFragmentManager, "DiscoverExhibitionRewardDialog");
        }
        return EventTrackerHolder.INSTANCE;
    }

    public final DiscoverFragment fragment;
}
