package com.ixvonix.lib;

import android.view.View;

/**
 * Marks the claim icon as no longer claimable once its reward dialog has opened.
 */
public final class ClaimViewRunnable implements Runnable {
    public final View view;

    public ClaimViewRunnable(final View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setSelected(false);
    }
}
