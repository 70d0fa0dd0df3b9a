package com.ixvonix.lib;

/**
 * The kinds of merchandise, as the int codes Merchandise carries. The names travel in parcels, so
 * a code and its name must stay paired.
 */
public final class MerchandiseTypes {
    public static final int HINTS = 1;
    public static final int UNLIMITED_HINTS = 2;
    public static final int REMOVE_ADS = 3;
    public static final int DIAMONDS = 4;
    public static final int COINS = 5;
    public static final int CARD_PROPS = 6;
    public static final int CARD_EVENT_COUPONS = 7;
    public static final int UNLOCK_EVENT_PICS = 8;
    public static final int SUBSCRIPTION = 9;

    private static final String[] NAMES = {
        "HINTS", "UNLIMITED_HINTS", "REMOVE_ADS", "DIAMONDS", "COINS", "CARD_PROPS",
        "CARD_EVENT_COUPONS", "UNLOCK_EVENT_PICS", "SUBSCRIPTION"
    };

    private MerchandiseTypes() {
    }

    public static boolean isValid(final int type) {
        return type >= HINTS && type <= NAMES.length;
    }

    public static String typeToName(final int type) {
        TypeChecks.checkType(type, "type");
        return NAMES[type - 1];
    }

    /** The name shown in toString; the same as the parcel name. */
    public static String typeToLabel(final int type) {
        return typeToName(type);
    }

    public static int typeFromName(final String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No merchandise type " + name);
    }
}
