package com.ixvonix.lib;

/**
 * One day cell of the calendar: {year, month, day}, and whether it belongs to the previous
 * month (0), the shown month (1) or the next month (2).
 */
public final class CalendarDate {
    public static final int MONTH_PREVIOUS = 0;
    public static final int MONTH_CURRENT = 1;
    public static final int MONTH_NEXT = 2;

    public final int[] yearMonthDay;
    public final int monthType;

    public CalendarDate(int year, int month, int day, int monthType) {
        this.yearMonthDay = new int[]{year, month, day};
        this.monthType = monthType;
    }
}
