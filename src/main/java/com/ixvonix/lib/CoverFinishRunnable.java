package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;

/**
 * Closes the lucky flop dialog once the flipped picture has been opened.
 */
public final class CoverFinishRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    public CoverFinishRunnable(final LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The dialog may have closed during the delay.
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
