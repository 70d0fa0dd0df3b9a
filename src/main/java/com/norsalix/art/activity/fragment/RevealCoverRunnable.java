/*
 * Runnable posted halfway through the card flip that hides the placeholder cover and shows the
 * loaded-cover image and the shadow border. Because FlipCardRunnable posts it at half the rotation
 * time, the swap happens while the card is edge-on. The binding is read from the fragment again
 * before each view, and a null binding ends in the uninitialized-binding error path.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LuckyFlopBinding;

public final class RevealCoverRunnable implements Runnable {
    public final LuckyFlopDialogFragment fragment;

    /* Invoke returns void */
    @Override 
    public final void run() {
        LuckyFlopBinding binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView ivCover = binding.ivCover;
        Checks.checkExpression(ivCover, "binding.ivCover");
        // GONE rather than INVISIBLE drops the placeholder from layout, leaving the loaded-cover
        // view in its place once it becomes visible.
        ivCover.setVisibility(View.GONE);
        binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView ivCoverLoadFinish = binding.ivCoverLoadFinish;
        Checks.checkExpression(ivCoverLoadFinish, "binding.ivCoverLoadFinish");
        ivCoverLoadFinish.setVisibility(View.VISIBLE);
        binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView ivShadowBorder = binding.ivShadowBorder;
        Checks.checkExpression(ivShadowBorder, "binding.ivShadowBorder");
        // The shadow border has to be visible here because FlipAnimationListener later pulses it
        // for rare cards.
        ivShadowBorder.setVisibility(View.VISIBLE);
    }

    public RevealCoverRunnable(LuckyFlopDialogFragment fragment) {
        this.fragment = fragment;
    }
}
