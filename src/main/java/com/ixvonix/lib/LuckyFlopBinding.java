/*
 * Holds direct references to the views of the lucky flop dialog, so callers reach them as fields
 * instead of looking each one up. The constructor only stores its fifteen arguments in the same
 * order as the fields, and getRoot returns the top-level layout passed first.
 */
package com.ixvonix.lib;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoMediumTextView;

/**
 * Views of the lucky flop dialog (dialog_lucky_flop_layout).
 */
public final class LuckyFlopBinding {
    /**
     * The dialog's top-level layout, the same view that getRoot returns.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout flCover;
    /**
     * A ConstraintLayout Group, which applies visibility to all of its referenced views together.
     */
    public final Group gpText;
    public final LottieAnimationView ivBonus;
    public final ImageView ivClose;
    public final ImageView ivCover;
    public final ImageView ivCoverLoadFinish;
    public final ImageView ivRareTag;
    public final ImageView ivShadowBorder;
    public final LoadingView loading;
    public final CardView loadingView;
    public final RobotoMediumTextView tvCheer;
    public final RobotoMediumTextView tvCollect;
    public final RobotoMediumTextView tvRareTip;
    public final TextView tvTip;

    /**
     * Arguments must be given in field order; each is stored as passed, and none is checked for
     * null.
     */
    public LuckyFlopBinding(final ConstraintLayout root, final ConstraintLayout flCover, final Group gpText,
            final LottieAnimationView ivBonus, final ImageView ivClose, final ImageView ivCover,
            final ImageView ivCoverLoadFinish, final ImageView ivRareTag, final ImageView ivShadowBorder,
            final LoadingView loading, final CardView loadingView, final RobotoMediumTextView tvCheer,
            final RobotoMediumTextView tvCollect, final RobotoMediumTextView tvRareTip, final TextView tvTip) {
        this.root = root;
        this.flCover = flCover;
        this.gpText = gpText;
        this.ivBonus = ivBonus;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivCoverLoadFinish = ivCoverLoadFinish;
        this.ivRareTag = ivRareTag;
        this.ivShadowBorder = ivShadowBorder;
        this.loading = loading;
        this.loadingView = loadingView;
        this.tvCheer = tvCheer;
        this.tvCollect = tvCollect;
        this.tvRareTip = tvRareTip;
        this.tvTip = tvTip;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
