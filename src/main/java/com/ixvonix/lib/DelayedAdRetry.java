package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Work posted to run a little later, by the kind of its target: an interstitial controller loads
 * again after a failed load; a theme screen refreshes the visible rows of its new list; any other
 * screen's reward notice is hidden once its animation has played.
 */
public final class DelayedAdRetry implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAdRetry(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof InterstitialAdController) {
            ((InterstitialAdController) target).loadAd();
        } else if (target instanceof ThemeDetailActivity) {
            ThemeDetailActivity activity = (ThemeDetailActivity) target;
            if (!activity.isDestroyed()) {
                ThemeDetailActivity.refreshVisibleItems(activity);
            }
        } else if (target instanceof View) {
            ((View) target).setVisibility(View.GONE);
        }
    }
}
