/*
 * Shows a CalendarView bottom sheet that offers days from the oldest picture up to now, and
 * reports each picked day to the listener. The caller sets startDate, defaultDateStr and the
 * listener before the view is made, because onCreateView reads them only once. onDismiss clears
 * the shared opened flag.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom sheet calendar of the daily page. Days from startDate (the oldest daily picture,
 * "yyyy.M.d") up to today can be picked; defaultDateStr is shown first.
 */
public class CalendarDialog extends BottomSheetDialogFragment {
    /** True while a calendar is open, so a second tap does not open another. */
    public static boolean opened;

    @Nullable
    public String startDate;
    @Nullable
    public String defaultDateStr;
    @Nullable
    public OnDateSelectedListener dateSelectedListener;

    /**
     * The patterns are tried in this order, and the first one that parses wins.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd", "yyyy.M.d", "yyyy/M/d"};

    @Nullable
    static Date parse(@Nullable String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // A pattern that cannot read the text throws ParseException and the loop moves on,
                // so "2024.3.5" fails the dash pattern and is then read by "yyyy.M.d".
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
                // Try the next format.
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CalendarView calendar = new CalendarView(inflater.getContext());
        long now = System.currentTimeMillis();
        calendar.setMaxDate(now);
        Date start = parse(startDate);
        // The minimum is set only when it lies before the maximum, so a future or unreadable start
        // leaves the range open below.
        if (start != null && start.getTime() < now) {
            calendar.setMinDate(start.getTime());
        }
        Date initial = parse(defaultDateStr);
        if (initial != null) {
            calendar.setDate(initial.getTime(), false, true);
        }
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            OnDateSelectedListener listener = dateSelectedListener;
            if (listener != null) {
                // CalendarView months run from 0 to 11, so May arrives as 4 and is passed on as 5.
                listener.onDateSelected(new CalendarDay(year, month + 1, dayOfMonth));
            }
        });
        return calendar;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        opened = false;
    }
}
