package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.Nullable;

/**
 * The special-card ad before a constellation picture: once loaded it is shown, and when it closes
 * (or cannot load) the picture opens. AdSpace reports "loaded" as onRewarded(ad).
 */
public final class SpecialCardAdListener extends AdListeners.AdCallback {
    public final ConstellationsFragment fragment;
    public final FragmentActivity activity;
    public final PaintingTaskBrief brief;
    private boolean shown;

    public SpecialCardAdListener(ConstellationsFragment fragment, FragmentActivity activity, PaintingTaskBrief brief) {
        this.fragment = fragment;
        this.activity = activity;
        this.brief = brief;
    }

    @Override
    public void onRewarded(@Nullable Object ad) {
        fragment.loadingView.setVisibility(View.GONE);
        if (!shown) {
            shown = true;
            AdFrequencyController.recordAdShown("ad_special_card");
            fragment.getAdManager().show(activity, this);
        }
    }

    @Override
    public void onAdDismissed() {
        fragment.startTaskActivity(brief);
    }

    @Override
    public void onAdFailed(@Nullable String error) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.startTaskActivity(brief);
    }
}
