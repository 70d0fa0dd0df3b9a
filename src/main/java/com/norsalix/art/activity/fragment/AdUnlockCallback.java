package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.RewardUnlockListener;
import com.ixvonix.lib.UnlockState;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The AdMob rewarded ad that unlocks a daily badge picture, as RewardUnlockListener; when the ad
 * closes the next ad is preloaded and the close is logged with whether it rewarded.
 */
public final class AdUnlockCallback extends RewardUnlockListener {
    public AdUnlockCallback(DailyBadgeFragment fragment, FragmentActivity activity, UnlockState state, PaintingTaskBrief task) {
        super(fragment, activity, state, task);
    }

    @Override
    protected void reloadAd() {
        AdManager.preload(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.AD_PLACEMENTS);
        Bundle bundle = new Bundle();
        bundle.putString("adType", "admob");
        Analytics.Tracker.logEventWithParams(bundle, state.unlocked ? "RV_SpecialCard_Close_Rewarded" : "RV_SpecialCard_Close_No_Rewarded");
    }
}
