/*
 * Holds the monthly plan card's root view plus a normal and a selected layout, each with its own
 * price text.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the props store's monthly plan card.
 */
public final class LayoutPlanMonthBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clMonthNormal;
    public final ConstraintLayout clMonthSelected;
    public final TextView tvPriceNormal;
    public final TextView tvPriceSelected;

    /**
     * Nothing is looked up or checked here; the caller passes views it has already found, and the
     * constructor only stores them.
     */
    public LayoutPlanMonthBinding(final ConstraintLayout rootView, final ConstraintLayout clMonthNormal,
            final ConstraintLayout clMonthSelected, final TextView tvPriceNormal, final TextView tvPriceSelected) {
        this.rootView = rootView;
        this.clMonthNormal = clMonthNormal;
        this.clMonthSelected = clMonthSelected;
        this.tvPriceNormal = tvPriceNormal;
        this.tvPriceSelected = tvPriceSelected;
    }
}
