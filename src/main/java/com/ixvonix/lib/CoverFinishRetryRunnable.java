package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;

/**
 * Turns the card face down again after its picture was opened, so another flip can start: the
 * cover shows and the revealed image and its border hide (the reverse of RevealCoverRunnable).
 */
public final class CoverFinishRetryRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    public CoverFinishRetryRunnable(final LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final LuckyFlopBinding binding = fragment.binding;
        if (binding == null || !fragment.isAdded()) {
            return;
        }
        binding.ivCover.setVisibility(View.VISIBLE);
        binding.ivCoverLoadFinish.setVisibility(View.GONE);
        binding.ivShadowBorder.setVisibility(View.GONE);
    }
}
