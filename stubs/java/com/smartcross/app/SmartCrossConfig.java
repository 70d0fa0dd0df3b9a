// Stand-in for SmartCross push (com.smartcross.app): only the members this app calls; the push settings the app fills in (unnamed in the code).
package com.smartcross.app;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class SmartCrossConfig {
    public String appId;
    public String pushTitle;
    public int notificationIconRes;
    /** Null keeps the default button text colour. */
    public Integer notificationButtonTextColor;
    public int notificationAppIconRes;
    /** Null keeps the default small-text colour. */
    public Integer notificationSmallTextColor;
    public Class<?> appLaunchActivity;
    public Class<?> targetActivity;
    public int[] defaultBannerResources;
    public String defaultTitle;
    public String defaultSubtitle;
    /** Ids of the push triggers the app allows. */
    public final List<Integer> pushTriggers = new ArrayList<>();
    public Uri sound;
    public int customWeekOfYear;
    /** Whether customWeekOfYear replaces the calendar week. */
    public boolean setCustomWeekOfYear;
    public int customTargetTime;
}
