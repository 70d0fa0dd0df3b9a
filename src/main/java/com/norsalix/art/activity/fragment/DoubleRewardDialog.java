package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickDispatcher2;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Offers to double a reward by watching a rewarded ad (ClickDispatcher2 kind 19). doubled turns
 * true once the ad's reward was earned; the caller reads it after the dialog is gone.
 */
public final class DoubleRewardDialog extends SimpleDialog {
    public static final int DEFAULT_FLAG = 0;

    public final AdSpace rewardedAdHelper = AdSpaceRegistry.INSTANCE.getCoinBonusAdSpace();
    @Nullable
    public View loadingView;
    public boolean doubled;

    public void logClick(String button) {
        Analytics.logEvent(BundleUtils.of("btn", button), "DoubleReward_Dialog_onClick");
    }

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        loadingView = view.findViewById(R.id.loading);
        confirm.setOnClickListener(new ClickDispatcher2(this, 19));
        cancel.setOnClickListener(v -> {
            logClick("cancel");
            dismissAllowingStateLoss();
        });
    }
}
