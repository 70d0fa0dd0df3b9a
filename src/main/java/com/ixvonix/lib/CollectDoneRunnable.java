package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Runs after the collect animation of a list screen has played. Kind 10 belongs to
 * ThemeDetailActivity and hides its collect animation view again.
 */
public final class CollectDoneRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CollectDoneRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ThemeDetailActivity activity = (ThemeDetailActivity) target;
            // Never bound before onCreate finishes; the swipe that posts this comes later.
            if (activity.collectAnimation != null) {
                activity.collectAnimation.setVisibility(View.GONE);
            }
        }
    }
}
