/*
 * When run, finds where the gift image sits in the window. It animates the gift from the tapped
 * point back to its own place while scaling it from 30% to full size over 600 ms, using the
 * fragment's loading AnimatorSet. When the animation ends, the tapped task opens through
 * DailyBadgeFragment.onTaskTapped.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Kind 17: the gift flies from the tapped card (point, in window coordinates) to its place on the
 * daily badge page, then the picture opens.
 */
public final class BadgeAnimationRunnable implements Runnable {
    public final int kind;
    public final DailyBadgeFragment fragment;
    public final Point point;
    public final PaintingTaskBrief brief;

    public BadgeAnimationRunnable(int kind, DailyBadgeFragment fragment, Point point, PaintingTaskBrief brief) {
        this.kind = kind;
        this.fragment = fragment;
        this.point = point;
        this.brief = brief;
    }

    @Override
    public void run() {
        View gift = fragment.binding.giftImage;
        int[] at = new int[2];
        gift.getLocationInWindow(at);
        float dx = point.x - at[0];
        // Start offsets from the gift to the tap. A tap at (300, 800) with the gift at (100, 500)
        // starts it at translation (200, 300).
        float dy = point.y - at[1];
        android.animation.AnimatorSet set = fragment.getLoadingAnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(gift, View.TRANSLATION_X, dx, 0f),
                ObjectAnimator.ofFloat(gift, View.TRANSLATION_Y, dy, 0f),
                ObjectAnimator.ofFloat(gift, View.SCALE_X, 0.3f, 1f),
                ObjectAnimator.ofFloat(gift, View.SCALE_Y, 0.3f, 1f));
        set.setDuration(600L);
        // Clears listeners already on the set, so only this tap's end handler runs.
        set.removeAllListeners();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips opening the task if the fragment was removed during the animation.
                if (fragment.isAdded()) {
                    DailyBadgeFragment.onTaskTapped(fragment, brief);
                }
            }
        });
        set.start();
    }
}
