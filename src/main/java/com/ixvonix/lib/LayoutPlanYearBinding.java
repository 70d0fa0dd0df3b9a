/*
 * Holds the yearly plan card's root view plus a normal and a selected layout, each with its own
 * price text.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the props store's yearly plan card.
 */
public final class LayoutPlanYearBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clYearNormal;
    public final ConstraintLayout clYearSelected;
    public final TextView tvPriceNormal;
    public final TextView tvPriceSelected;

    /**
     * Nothing is looked up or checked here; the caller passes views it has already found, and the
     * constructor only stores them.
     */
    public LayoutPlanYearBinding(final ConstraintLayout rootView, final ConstraintLayout clYearNormal,
            final ConstraintLayout clYearSelected, final TextView tvPriceNormal, final TextView tvPriceSelected) {
        this.rootView = rootView;
        this.clYearNormal = clYearNormal;
        this.clYearSelected = clYearSelected;
        this.tvPriceNormal = tvPriceNormal;
        this.tvPriceSelected = tvPriceSelected;
    }
}
