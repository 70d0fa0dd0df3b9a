package com.ixvonix.lib;

import java.util.Locale;

/**
 * A day picked on the daily calendar; getDate() is "yyyy-MM-dd", the daily pictures' date format.
 */
public final class CalendarDay {
    public final int year;
    /** 1 to 12. */
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
