/*
 * Applies one consent result to the app. An error result is only logged as "code: message".
 * Otherwise three booleans are mapped onto four Firebase consent types and passed to
 * FirebaseAnalytics.setConsent. Either way, the SDK initializer may then run, AppLovin user
 * consent is set from the personalization flag, and when the stored consent status is 3 the
 * inverse of data sharing is saved as limit_data_sharing.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.activity.PaintingTaskListActivity;

import java.util.Arrays;
import java.util.EnumMap;

// Applies a consent result to Firebase, AppLovin and the stored data sharing preference
public final class ConsentResultHandler extends LambdaBase implements OneArgFunction {
    /**
     * Supplies the application, the application context and the initialized flag that guards SDK
     * start-up.
     */
    public final PaintingTaskListActivity activity;

    public ConsentResultHandler(PaintingTaskListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        // A non-ConsentResult argument throws ClassCastException here. A null one passes the cast
        // and fails the check below.
        ConsentResult result = (ConsentResult) arg;

        FirebaseAnalytics.ConsentStatus GRANTED = FirebaseAnalytics.ConsentStatus.GRANTED;
        FirebaseAnalytics.ConsentStatus DENIED = FirebaseAnalytics.ConsentStatus.DENIED;

        Checks.checkNotNullParameter(result, "result");

        if (result.error != null) {
            // The two-element copy holds the same code and message, so the text reads code, colon,
            // space, message.
            String message = String.format(
                "%s: %s",
                Arrays.copyOf(new Object[] { result.error.code, result.error.message }, 2)
            );
            Checks.checkNotNullExpressionValue(message, "format(...)");
            Logger2.log("PaintingTaskListActivity", message);
        } else {
            // Map the consent result onto Firebase consent types
            EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentMap =
                new EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.class);

            // storageGranted sets both ANALYTICS_STORAGE and AD_STORAGE, so those two always get
            // the same status.
            consentMap.put(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                result.storageGranted ? GRANTED : DENIED
            );
            consentMap.put(
                FirebaseAnalytics.ConsentType.AD_STORAGE,
                result.storageGranted ? GRANTED : DENIED
            );
            consentMap.put(
                FirebaseAnalytics.ConsentType.AD_USER_DATA,
                result.adUserDataGranted ? GRANTED : DENIED
            );
            // personalizationGranted is reused further down as the AppLovin user consent value.
            consentMap.put(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                result.personalizationGranted ? GRANTED : DENIED
            );

            // Pass the consent settings to Firebase Analytics
            Application app = activity.getApplication();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
            Bundle bundle = new Bundle();

            FirebaseAnalytics.ConsentStatus adStorage = consentMap.get(FirebaseAnalytics.ConsentType.AD_STORAGE);
            if (adStorage != null) {
                switch (adStorage) {
                    case GRANTED:
                        bundle.putString("ad_storage", "granted");
                        break;
                    case DENIED:
                        bundle.putString("ad_storage", "denied");
                        break;
                    default:
                        break;
                }
            }

            FirebaseAnalytics.ConsentStatus analyticsStorage = consentMap.get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE);
            if (analyticsStorage != null) {
                switch (analyticsStorage) {
                    case GRANTED:
                        bundle.putString("analytics_storage", "granted");
                        break;
                    case DENIED:
                        bundle.putString("analytics_storage", "denied");
                        break;
                    default:
                        break;
                }
            }

            FirebaseAnalytics.ConsentStatus adUserData = consentMap.get(FirebaseAnalytics.ConsentType.AD_USER_DATA);
            if (adUserData != null) {
                switch (adUserData) {
                    case GRANTED:
                        bundle.putString("ad_user_data", "granted");
                        break;
                    case DENIED:
                        bundle.putString("ad_user_data", "denied");
                        break;
                    default:
                        break;
                }
            }

            FirebaseAnalytics.ConsentStatus adPersonalization = consentMap.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION);
            if (adPersonalization != null) {
                switch (adPersonalization) {
                    case GRANTED:
                        bundle.putString("ad_personalization", "granted");
                        break;
                    case DENIED:
                        bundle.putString("ad_personalization", "denied");
                        break;
                    default:
                        break;
                }
            }

            // For example, storageGranted true, adUserDataGranted false and personalizationGranted
            // false give GRANTED for both storage types and DENIED for ad user data and ad
            // personalization.
            analytics.setConsent(consentMap);
        }

        // Initialize once if allowed
        if (result.dataSharingAllowed) {
            // getAndSet(true) sets the flag and returns its old value, so only a call that finds
            // it still false runs the initializer. This runs even when the result carried an
            // error.
            if (!activity.initialized.getAndSet(true)) {
                SdkInitializer.init(activity.getApplicationContext());
            }
        }

        try {
            // An error result still reaches this call, with whatever personalizationGranted holds.
            AppLovinPrivacySettings.setHasUserConsent(result.personalizationGranted, activity.getApplicationContext());
        } catch (NullPointerException e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

        boolean flagEnabled = FeatureFlags.enabled;
        Integer consentStatus = ConsentStore.getStatus();

        // A null status or any value other than 3 leaves the stored preference unchanged.
        if (consentStatus != null && consentStatus.intValue() == 3) {
            SharedPreferences prefs = PreferenceStore.instance.getPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            // The stored flag is the inverse of the result: dataSharingAllowed true writes false,
            // and false writes true.
            editor.putBoolean("limit_data_sharing", !result.dataSharingAllowed);
            // commit writes synchronously, and its boolean success result is not checked.
            editor.commit();
        }

        // Every path returns the same shared holder instance, whatever the result was.
        return EventTrackerHolder.INSTANCE;
    }
}
