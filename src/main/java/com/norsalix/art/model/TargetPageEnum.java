package com.norsalix.art.model;

/**
 * Page a daily task sends the user to, as named in the remote task list config.
 */
public enum TargetPageEnum {
    TARGET_PAGE_DAILY("daily"),
    TARGET_PAGE_CATEGORY("category"),
    TARGET_PAGE_RECOMMEND("recommend");

    private final String value;

    TargetPageEnum(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
