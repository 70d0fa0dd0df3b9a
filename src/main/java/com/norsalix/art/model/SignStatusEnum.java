package com.norsalix.art.model;

/**
 * State of one day in the daily sign-in row.
 */
public enum SignStatusEnum {
    SIGN_STATUS_DISABLE(0),
    SIGN_STATUS_ENABLED(1),
    SIGN_STATUS_SIGNED(2);

    private final int value;

    SignStatusEnum(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
