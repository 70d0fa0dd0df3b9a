package com.ixvonix.lib;

/**
 * Told about day taps of the daily calendar.
 */
public interface SingleChooseListener {
    void onDateSelected(CalendarDate date);

    /** A tap on a day that may not be chosen (for example a future day). */
    void onIntercept();
}
