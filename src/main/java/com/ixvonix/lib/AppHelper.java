package com.ixvonix.lib;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;

/**
 * App checks and defaults: whether an app is installed, whether a date is held back, and the
 * page opened by default.
 */
public final class AppHelper {
    /** Sub-page a bare "open the list" link lands on. */
    public static String defaultSubpage = "";

    private AppHelper() {
    }

    /**
     * Whether a calendar tap on this date is held back: days after today have no picture yet.
     * yearMonthDay holds year, month (1-12) and day.
     */
    public static boolean isDateIntercepted(CalendarDate date) {
        Calendar today = Calendar.getInstance();
        int todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        int dateKey = date.yearMonthDay[0] * 10000 + date.yearMonthDay[1] * 100 + date.yearMonthDay[2];
        return dateKey > todayKey;
    }

    /** Whether the package is installed on this device. */
    public static boolean isAvailable(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
