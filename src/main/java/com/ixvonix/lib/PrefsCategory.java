package com.ixvonix.lib;

/**
 * Preference files kept apart from the default one; fileName is the SharedPreferences name.
 */
public enum PrefsCategory {
    CARD_TEMPLATE_EVENTS("card_template_events");

    public final String fileName;

    PrefsCategory(final String fileName) {
        this.fileName = fileName;
    }
}
