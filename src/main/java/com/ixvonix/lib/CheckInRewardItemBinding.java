/*
 * Holds the views of one check-in day cell, each under its layout name, and seven of them also
 * under a second name the check-in dialog uses. Both names of a pair point at the same view
 * object, so a change made through either name shows through the other.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one check-in cell (layout_check_in_item). The check-in dialog reaches the same views
 * under its own names: reward1/reward2 are the two reward icons, reward3/reward4 their numbers,
 * reward5 the star, overlay the check mark and icon the gift.
 */
public final class CheckInRewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView ivChecked;
    @NonNull
    public final AppCompatImageView ivGift;
    @NonNull
    public final AppCompatImageView ivRewardIcon1;
    @NonNull
    public final AppCompatImageView ivRewardIcon2;
    @NonNull
    public final AppCompatImageView ivRewardNumber;
    @NonNull
    public final AppCompatImageView ivRewardNumber2;
    @NonNull
    public final AppCompatImageView ivStar;
    /**
     * The day label is the only text view; every other child is an AppCompatImageView, the reward
     * numbers included.
     */
    @NonNull
    public final AppCompatTextView tvDayNumber;
    @NonNull
    public final AppCompatImageView viewMask;

    @NonNull
    public final AppCompatImageView reward1;
    @NonNull
    public final AppCompatImageView reward2;
    @NonNull
    public final AppCompatImageView reward3;
    @NonNull
    public final AppCompatImageView reward4;
    @NonNull
    public final AppCompatImageView reward5;
    @NonNull
    public final AppCompatImageView overlay;
    @NonNull
    public final AppCompatImageView icon;

    /**
     * The constructor takes only the ten layout views. The seven dialog names are derived from
     * them here rather than passed in, so each alias is bound once, when the binding is built.
     */
    public CheckInRewardItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivChecked,
                                    @NonNull AppCompatImageView ivGift, @NonNull AppCompatImageView ivRewardIcon1,
                                    @NonNull AppCompatImageView ivRewardIcon2, @NonNull AppCompatImageView ivRewardNumber,
                                    @NonNull AppCompatImageView ivRewardNumber2, @NonNull AppCompatImageView ivStar,
                                    @NonNull AppCompatTextView tvDayNumber, @NonNull AppCompatImageView viewMask) {
        this.root = root;
        this.ivChecked = ivChecked;
        this.ivGift = ivGift;
        this.ivRewardIcon1 = ivRewardIcon1;
        this.ivRewardIcon2 = ivRewardIcon2;
        this.ivRewardNumber = ivRewardNumber;
        this.ivRewardNumber2 = ivRewardNumber2;
        this.ivStar = ivStar;
        this.tvDayNumber = tvDayNumber;
        this.viewMask = viewMask;
        // All fields are final, so an alias and its layout field cannot be reassigned apart; they
        // stay paired for the binding's whole life.
        this.reward1 = ivRewardIcon1;
        this.reward2 = ivRewardIcon2;
        this.reward3 = ivRewardNumber;
        this.reward4 = ivRewardNumber2;
        this.reward5 = ivStar;
        this.overlay = ivChecked;
        this.icon = ivGift;
    }

    /**
     * Returns the cell's ConstraintLayout, the view the whole binding is built around.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
