/*
 * Collects the outcome of the consent form into one value. An error holds the failure's code and
 * message. Four flags record storage, ad user data, personalization and data sharing consent
 * separately.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * The user's answer to the privacy consent form: what they granted, or why the form failed.
 */
public final class ConsentResult {

    public static final class Error {
        public final int code;
        public final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Null when no error was given. The four flags are set either way, so read them together with
     * this field.
     */
    @Nullable
    public final Error error;
    public final boolean storageGranted;
    public final boolean adUserDataGranted;
    public final boolean personalizationGranted;
    public final boolean dataSharingAllowed;

    public ConsentResult(@Nullable Error error, boolean storageGranted, boolean adUserDataGranted, boolean personalizationGranted,
                         boolean dataSharingAllowed) {
        this.error = error;
        this.storageGranted = storageGranted;
        this.adUserDataGranted = adUserDataGranted;
        this.personalizationGranted = personalizationGranted;
        this.dataSharingAllowed = dataSharingAllowed;
    }
}
