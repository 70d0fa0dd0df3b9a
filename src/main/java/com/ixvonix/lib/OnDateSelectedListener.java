package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/** Told which day the user picked on the daily calendar. */
public interface OnDateSelectedListener {
    void onDateSelected(@NotNull CalendarDay day);
}
