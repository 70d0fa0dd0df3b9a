// Stand-in for an ad-consent form (a consent-management service that no registry here serves): a
// plain dialog asks once, and the user's choice is kept and handed back on later requests.
package com.privacy.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

public final class ConsentForm {
    private static final String PREFS = "consent_form";
    private static final String KEY = "granted";

    private ConsentForm() {
    }

    public interface Listener {
        void onConsent(boolean granted);
    }

    /** Answers at once with the stored choice; otherwise asks and stores the answer. */
    public static void request(final Activity activity, final Listener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (prefs.contains(KEY)) {
            listener.onConsent(prefs.getBoolean(KEY, false));
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Allow personalised ads and the sharing of usage data with ad partners?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> answer(prefs, listener, true))
                .setNegativeButton("Decline", (dialog, which) -> answer(prefs, listener, false))
                .show();
    }

    private static void answer(final SharedPreferences prefs, final Listener listener, final boolean granted) {
        prefs.edit().putBoolean(KEY, granted).apply();
        listener.onConsent(granted);
    }
}
