package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.Nullable;

/**
 * One month page of the daily calendar, a grid of day views. A tap (ClickRouter kind 1) selects
 * the day or moves to the neighbouring month, as the delegate's options allow.
 */
public final class CalendarMonthView extends GridLayout {

    /** Calendar options shared by all month pages. */
    public static final class Delegate {
        /** 1: in-month taps neither select nor notify. */
        public int selectMode;
        /** Whether a tap on a neighbouring month's day also records that day. */
        public boolean selectOtherMonthDay;
    }

    public final Delegate delegate;
    @Nullable
    public View lastClickedView;

    public CalendarMonthView(Context context, Delegate delegate) {
        super(context);
        this.delegate = delegate;
        setColumnCount(7);
    }

    /** Adds a day view; taps on it go through ClickRouter. */
    public void addDay(View dayView, CalendarDate date) {
        dayView.setOnClickListener(new ClickRouter(1, this, date));
        addView(dayView);
    }

    /** state 1 marks the day chosen, 0 clears it. */
    public void updateDayView(CalendarDate date, View dayView, int state, boolean animate) {
        dayView.setSelected(state == 1);
        if (animate && state == 1) {
            dayView.animate().scaleX(1.1f).scaleY(1.1f).withEndAction(() -> dayView.animate().scaleX(1f).scaleY(1f).start()).start();
        }
    }
}
