/*
 * Holds direct references to every view of a check-in reward layout so callers can reach them
 * without lookups. Its root is a ConstraintLayout, and it contains an overlay, an icon, fourteen
 * reward item views, a title and two separators. The constructor only stores what it is given, and
 * getRoot returns the root layout.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.CheckInRewardItemView;
import com.norsalix.art.view.RobotoBlackTextView;

public final class CheckInRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View overlay;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final CheckInRewardItemView reward1;
    @NonNull
    public final CheckInRewardItemView reward2;
    @NonNull
    public final CheckInRewardItemView reward3;
    @NonNull
    public final CheckInRewardItemView reward4;
    @NonNull
    public final CheckInRewardItemView reward5;
    @NonNull
    public final CheckInRewardItemView reward6;
    @NonNull
    public final CheckInRewardItemView reward7;
    @NonNull
    public final CheckInRewardItemView reward8;
    @NonNull
    public final CheckInRewardItemView reward9;
    @NonNull
    public final CheckInRewardItemView reward10;
    @NonNull
    public final CheckInRewardItemView reward11;
    @NonNull
    public final CheckInRewardItemView reward12;
    @NonNull
    public final CheckInRewardItemView reward13;
    @NonNull
    public final CheckInRewardItemView reward14;
    @NonNull
    public final RobotoBlackTextView title;
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorBottom;

    /**
     * Arguments are matched by position alone. The first plain View becomes overlay, and the two
     * plain Views after the title become separatorTop and then separatorBottom. Swapping any
     * same-typed arguments would silently wire the wrong view to a field, because nothing here
     * checks ids or types beyond the declared parameter types.
     */
    public CheckInRewardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull CheckInRewardItemView rewardView1, @NonNull CheckInRewardItemView rewardView2, @NonNull CheckInRewardItemView rewardView3, @NonNull CheckInRewardItemView rewardView4, @NonNull CheckInRewardItemView rewardView5, @NonNull CheckInRewardItemView rewardView6, @NonNull CheckInRewardItemView rewardView7, @NonNull CheckInRewardItemView rewardView8, @NonNull CheckInRewardItemView rewardView9, @NonNull CheckInRewardItemView rewardView10, @NonNull CheckInRewardItemView rewardView11, @NonNull CheckInRewardItemView rewardView12, @NonNull CheckInRewardItemView rewardView13, @NonNull CheckInRewardItemView rewardView14, @NonNull RobotoBlackTextView robotoBlackTextView, @NonNull View view2, @NonNull View view3) {
        this.root = constraintLayout;
        this.overlay = view;
        this.icon = appCompatImageView;
        // The fourteen reward items keep their argument order, so rewardView1 lands in reward1 and
        // rewardView14 lands in reward14.
        this.reward1 = rewardView1;
        this.reward2 = rewardView2;
        this.reward3 = rewardView3;
        this.reward4 = rewardView4;
        this.reward5 = rewardView5;
        this.reward6 = rewardView6;
        this.reward7 = rewardView7;
        this.reward8 = rewardView8;
        this.reward9 = rewardView9;
        this.reward10 = rewardView10;
        this.reward11 = rewardView11;
        this.reward12 = rewardView12;
        this.reward13 = rewardView13;
        this.reward14 = rewardView14;
        this.title = robotoBlackTextView;
        this.separatorTop = view2;
        this.separatorBottom = view3;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor. That layout is the view a
        // host would attach or inflate into.
        return root;
    }
}
