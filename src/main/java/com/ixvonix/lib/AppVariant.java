package com.ixvonix.lib;

/**
 * Which of the app's build variants this is, for the features that differ between them. This
 * build offers ad tickets and the full set of tabs on the works screen.
 */
public final class AppVariant {

    private AppVariant() {
    }

    public static boolean isAdTicketVariant() {
        return true;
    }

    public static boolean isAltAdTicketVariant() {
        return false;
    }

    public static boolean isExtraAdTicketVariant() {
        return false;
    }

    public static boolean isAchievedOnlyVariant() {
        return false;
    }

    public static boolean isNoAchievedVariant() {
        return false;
    }

    public static boolean isTwoTabVariant() {
        return false;
    }

    public static boolean isCompactTwoTabVariant() {
        return false;
    }

    public static boolean isUploadVariant() {
        return false;
    }
}
