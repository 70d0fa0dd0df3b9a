/*
 * Adapts RewardLoadingTimer for the daily badge page. showIfReady returns false while no ad is
 * ready. Once an ad is ready, it hides the page's loading view and shows the unlock ad with the
 * stored callback.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.RewardLoadingTimer;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.ad.AdManager;

/**
 * RewardLoadingTimer for the AdMob unlock ad of the daily badge page, shown with its callback.
 */
public final class AdLoadingTimer extends RewardLoadingTimer {
    public final AdUnlockCallback callback;

    public AdLoadingTimer(DailyBadgeFragment fragment, FragmentActivity activity, AdUnlockCallback callback) {
        super(fragment, activity);
        this.callback = callback;
    }

    @Override
    protected boolean showIfReady() {
        // Readiness is checked against the list page's placements, while the ad is then shown at
        // the module detail unlock locations.
        if (!AdManager.isReady(activity, PaintingTaskListFragment.AD_PLACEMENTS)) {
            return false;
        }
        fragment.setLoadingVisible(false);
        AdManager.show(activity, "unlock", ModuleDetailActivity.UNLOCK_AD_LOCATIONS, callback);
        return true;
    }
}
