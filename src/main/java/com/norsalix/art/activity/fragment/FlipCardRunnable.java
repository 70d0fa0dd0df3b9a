/*
 * Runnable posted by the dialog 1000 ms after it opens; it rotates the cover card 180 degrees
 * about the Y axis over 1000 ms and attaches a FlipAnimationListener to finish the reveal. Halfway
 * through, at 500 ms, it posts a RevealCoverRunnable to swap the placeholder cover for the loaded
 * image.
 */
package com.norsalix.art.activity.fragment;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.Checks;
import com.norsalix.art.model.PaintingTaskBrief;

public final class FlipCardRunnable implements Runnable {
    public final ConstraintLayout cardLayout;

    public final LuckyFlopDialogFragment fragment;

    public final boolean isRewardTask;

    public final PaintingTaskBrief brief;

    /* Invoke returns void */
    @Override 
    public final void run() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(cardLayout, View.ROTATION_Y, 0.0f, 180.0f);
        LuckyFlopDialogFragment outerFragment = fragment;
        boolean rewardTask = isRewardTask;
        PaintingTaskBrief taskBrief = brief;
        animator.setDuration(1000L);
        animator.start();
        // The listener is attached after start(), so only its onAnimationEnd matters here; the
        // listener's start callback does nothing anyway.
        animator.addListener(new FlipAnimationListener(outerFragment, rewardTask, taskBrief));

        ConstraintLayout card = cardLayout;
        Checks.checkExpression(card, "onViewCreated$lambda$15$lambda$14");
        // 1000 / 2 = 500 ms; with the animator's default symmetric interpolator the card is at 90
        // degrees, edge-on, at that point, so the image swap in RevealCoverRunnable is not seen
        // face-on.
        long halfDuration = animator.getDuration() / 2;
        card.postDelayed(new RevealCoverRunnable(outerFragment), halfDuration);
    }

    public FlipCardRunnable(ConstraintLayout cardLayout, LuckyFlopDialogFragment fragment, boolean isRewardTask, PaintingTaskBrief brief) {
        this.cardLayout = cardLayout;
        this.fragment = fragment;
        this.isRewardTask = isRewardTask;
        this.brief = brief;
    }
}
