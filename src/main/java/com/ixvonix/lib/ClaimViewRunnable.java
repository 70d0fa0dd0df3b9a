package com.ixvonix.lib;

import android.view.View;

/**
 * Runs once the exhibition reward dialog has opened (the dialog grants the reward): today's date
 * is recorded as the day the reward was received, which DiscoverFragment.refreshRewardState and
 * RewardInfoClickListener read, and the claim icon is no longer claimable.
 */
public final class ClaimViewRunnable implements Runnable {
    public final View view;

    public ClaimViewRunnable(final View view) {
        this.view = view;
    }

    @Override
    public void run() {
        PreferenceHelper.putString(view.getContext(), "prefGetExhibitionRewardDate", DateUtils.formatDate(0L, 3));
        view.setSelected(false);
    }
}
