package com.ixvonix.lib;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Attribute arrays for obtainStyledAttributes. Callers read them by index, so the order here is
 * the index order; it is also ascending by attr id (aapt numbers attrs by name), as the framework
 * requires.
 */
public final class Styleables {
    /** AppCompat's TextAppearance. */
    public static final int[] TextAppearance = androidx.appcompat.R.styleable.TextAppearance;

    /**
     * 0 current-day background, 1 future-day background, 2 day label, 3 reward count, 4 first
     * icon, 5 second icon, 6 number background.
     */
    public static final int[] CheckInRewardItemView = {
            R.attr.cirCurrentDayBg,
            R.attr.cirFutureDayBg,
            R.attr.cirLabel,
            R.attr.cirRewardCount,
            R.attr.cirRewardIcon1,
            R.attr.cirRewardIcon2,
            R.attr.cirRewardNumberBg
    };

    /** 0 active colour, 1 inactive colour, 2 stroke width. */
    public static final int[] CircularProgressView = {
            R.attr.cpvActiveColor,
            R.attr.cpvInactiveColor,
            R.attr.cpvStrokeWidth
    };

    private Styleables() {
    }
}
