/*
 * Static checks of screen size, memory and emulator builds. Each context-based check falls back to
 * AppContext when it is given null. When no context is available at all, the check answers false.
 */
package com.ixvonix.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import org.jetbrains.annotations.Nullable;

/**
 * Device class checks used to pick column counts and to spare weak devices heavy work.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Tablet: smallest width of at least 600dp. */
    public static boolean isTablet(@Nullable Context context) {
        Context c = context != null ? context : AppContext.get();
        // For example, a smallestScreenWidthDp of 600 counts as a tablet and 411 does not.
        return c != null && c.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        // Same as isTablet(null), so it uses the application context.
        return isTablet(null);
    }

    /** Large or extra-large screen layout bucket. */
    public static boolean isLargeScreen(@Nullable Context context) {
        Context c = context != null ? context : AppContext.get();
        if (c == null) {
            return false;
        }
        // Keeps only the size bits of screenLayout; LARGE and XLARGE pass, while SMALL and NORMAL
        // do not.
        int size = c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The system's own low-RAM flag, or the developer switch prefForceLowDevice. */
    public static boolean isLowEndDevice() {
        Context c = AppContext.get();
        if (c == null) {
            return false;
        }
        // The developer preference is read first, so it forces true even on a device the system
        // does not flag.
        if (PreferenceHelper.getBoolean(c, "prefForceLowDevice", false)) {
            return true;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Less than 2 GB of total RAM. */
    public static boolean isLowMemoryDevice() {
        Context c = AppContext.get();
        if (c == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // A totalMem of 0 is treated as unknown and gives false. The limit is 2147483648 bytes, so
        // 1.5 GB gives true and exactly 2 GB gives false.
        return info.totalMem > 0 && info.totalMem < 2L * 1024 * 1024 * 1024;
    }

    public static boolean isEmulator() {
        // Any one marker is enough; the robolectric check needs an exact fingerprint match.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || "robolectric".equals(Build.FINGERPRINT);
    }
}
