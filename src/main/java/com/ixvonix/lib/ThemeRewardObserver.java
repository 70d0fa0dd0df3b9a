/*
 * Each delivered reward list is bound into at most two slots through activity.bindReward, with the
 * active card event. Granting is keyed by the intent's theme id. Each reward goes to the store for
 * its type: hints to the hint model, ad cards to a new AdCardViewModel, and coupons to a
 * preference counter. Then the id is recorded in the shared preference set.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeRewardActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ThemeReward;

import java.util.HashSet;
import java.util.List;

/**
 * Shows a theme's gifts in the two slots of ThemeRewardActivity and hands them over once: hints,
 * ad tickets or card event coupons. The theme id then goes into "prefThemeRewardIdSet", which
 * stops the theme screen from opening the gift screen again.
 */
public final class ThemeRewardObserver implements Observer<List<ThemeReward>> {
    private final ThemeRewardActivity activity;
    private final HintViewModel hintViewModel;
    private final AdTicketViewModel adTicketViewModel;

    public ThemeRewardObserver(ThemeRewardActivity activity, HintViewModel hintViewModel, AdTicketViewModel adTicketViewModel) {
        this.activity = activity;
        this.hintViewModel = hintViewModel;
        this.adTicketViewModel = adTicketViewModel;
    }

    @Override
    public void onChanged(List<ThemeReward> rewards) {
        // A null list neither binds slots nor grants anything.
        if (rewards == null) {
            return;
        }
        // Looked up once and shared by both slots.
        CardEventInfo event = CardEventInfo.Companion.getActivateEvent();
        // A single reward fills slot 1 and leaves slot 2 as it was. Rewards after the second are
        // granted but not shown.
        if (rewards.size() > 0) {
            activity.bindReward(rewards.get(0), activity.rewardImage1, activity.rewardItemImage1,
                    activity.descriptionText1, activity.rewardCountText1, event);
        }
        if (rewards.size() > 1) {
            activity.bindReward(rewards.get(1), activity.rewardImage2, activity.rewardItemImage2,
                    activity.descriptionText2, activity.rewardCountText2, event);
        }
        String themeId = activity.getIntent().getStringExtra("extra_theme_id");
        HashSet<String> granted = PreferenceHelper.getStringSet(activity, "prefThemeRewardIdSet");
        // With no theme id, nothing is granted or recorded. A theme already in the set is skipped,
        // so a repeated delivery grants nothing twice.
        if (themeId == null || granted.contains(themeId)) {
            return;
        }
        Application application = activity.getApplication();
        for (ThemeReward reward : rewards) {
            switch (reward.getRewardType()) {
                case 0:
                    hintViewModel.addHints(reward.getRewardCount());
                    break;
                case 1:
                    // A fresh view model is made for each reward here, unlike the hint model,
                    // which is passed in.
                    new AdCardViewModel(application).addAdCards(reward.getRewardCount());
                    break;
                case 2:
                    // Read, then write back. For example, 10 saved coupons plus a reward of 5
                    // stores 15.
                    int coupons = PreferenceHelper.getPreferences().getInt("prefCardEventUnlockCoupon", 0);
                    PreferenceHelper.putInt(coupons + reward.getRewardCount(), "prefCardEventUnlockCoupon");
                    break;
                // Unknown types are dropped, yet the theme id is still recorded below, so they are
                // never granted later.
                default:
                    break;
            }
        }
        // The id is saved only after the loop. Adding to the set read above and writing it back
        // keeps the themes granted earlier.
        granted.add(themeId);
        PreferenceHelper.putStringSet(activity, "prefThemeRewardIdSet", granted);
    }
}
