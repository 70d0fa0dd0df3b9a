package com.ixvonix.lib;

/**
 * Flags that vary between the app's themed builds. This build uses the standard list style, so
 * none of the alternative list styles apply and the collect button shows.
 */
public final class RemoteFlags {
    /** The new event tab flag as read from the feature flags when this class loads. */
    public static Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;

    private RemoteFlags() {
    }

    public static boolean showsCollectButton() {
        return true;
    }

    public static boolean hidesSubscriptTag() {
        return false;
    }

    public static boolean hidesSubscriptBadge() {
        return false;
    }

    public static boolean isJigsawTheme() {
        return false;
    }

    public static boolean isDailyUpdateTheme() {
        return false;
    }

    public static boolean isFinishLayoutTheme() {
        return false;
    }

    public static boolean isCompactSpacing() {
        return false;
    }

    public static boolean isUpdateTimeTracked() {
        return false;
    }

    public static boolean isPreviewUnsupported() {
        return false;
    }

    public static boolean isRoundedTagTheme() {
        return false;
    }

    public static boolean isFramedTagTheme() {
        return false;
    }

    public static boolean isMinimalTheme() {
        return false;
    }

    public static boolean isPlainTheme() {
        return false;
    }

    public static boolean isClassicTheme() {
        return false;
    }

    public static boolean isSimpleTheme() {
        return false;
    }

    public static boolean isBasicTheme() {
        return false;
    }

    public static boolean isLiteTheme() {
        return false;
    }

    public static boolean isCleanTheme() {
        return false;
    }

    public static boolean isLightTheme() {
        return false;
    }
}
