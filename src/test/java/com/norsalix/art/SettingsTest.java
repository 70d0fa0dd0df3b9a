/*
 * Exercises the settings screen reached from My Works, the screens its rows start, and the
 * developer screen behind a password held in remote config. Tests set values on
 * FirebaseRemoteConfigManager's singleton, which lasts beyond one test, so the @After method
 * removes both admin keys to keep one test's access out of the next. openDeveloper taps the
 * version row seven times and starts the developer intent that results; enterPassword types and
 * submits in one main-thread step, after which the password panel's visibility shows whether the
 * gate opened.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norsalix.art.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.StoragePaths;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.FirebaseVerificationActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.widget.PictureWidgetProvider;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings from My Works: its toggles and rows, and the developer screen behind its password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithServer {
    @After
    public void noDeveloperAccess() {
        // configValues is shared across the process; removing both keys returns the gate to having
        // no password configured.
        FirebaseRemoteConfigManager.getInstance().configValues.remove("admin_password");
        FirebaseRemoteConfigManager.getInstance().configValues.remove("admin_version_code");
    }

    /** Seven taps on the version row open the developer screen. */
    private static DeveloperActivity openDeveloper(SettingsActivity settings) throws Exception {
        // The seventh tap is the one expected to start the developer screen; awaitStarted then
        // waits up to 5 s for it.
        for (int i = 0; i < 7; i++) {
            click(settings, R.id.tv_version);
        }
        return start(DeveloperActivity.class, awaitStarted(DeveloperActivity.class, 5));
    }

    private static void enterPassword(DeveloperActivity developer, String password) {
        onMain(() -> {
            // Typing and submitting share one main-thread runnable, so the click reads the text
            // just set.
            developer.etPassword.setText(password);
            developer.tvEnterPassword.performClick();
        });
    }

    @Test
    public void settingsOpensFromMyWorksAndItsRowsWork() throws Exception {
        // A 3 KB file, 3 × 1024 zero bytes, inside a picture's content directory gives clearing
        // the cache an exact size to report.
        File zip = new File(StoragePaths.getContentDir(app()), "p9/content.zip");
        zip.getParentFile().mkdirs();
        Files.write(zip.toPath(), new byte[3 * 1024]);
        // An anonymous sign-in gives log out a user to remove.
        FirebaseAuth.getInstance().signInAnonymously();
        // Each start writes the vibration default (on) 5 s after it begins; the switch then turns it off.
        await(() -> prefs().contains("prefFinishedVibration"), 20);
        SettingsActivity settings = openSettings();
        // The effect thumbnail's Lottie composition loads later, so it is awaited before its row
        // is used.
        await(() -> settings.effectThumb.getComposition() != null, 5);
        // Both switches start on, so one click each turns vibration and sound off; the effect row
        // only has to write its pref.
        click(settings, R.id.vibration_switch);
        click(settings, R.id.sound_switch);
        click(settings, R.id.tv_effect);
        assertFalse(prefs().getBoolean("prefFinishedVibration", true));
        assertFalse(prefs().getBoolean("prefSoundEffect", true));
        assertTrue(prefs().contains("prefAnimEffectThumbnail"));
        // The double-hints switch is expected to show on this screen.
        assertEquals(android.view.View.VISIBLE, settings.doubleHintsSwitch.getVisibility());
        // Clear cache deletes every content.zip and tells the freed size.
        click(settings, R.id.tv_clear_cache);
        await(() -> !zip.exists() && ShadowToast.getTextOfLatestToast() != null, 5);
        // 3 × 1024 bytes are reported as 3 KB.
        assertEquals("Cache cleared: 3 KB", ShadowToast.getTextOfLatestToast());
        // Log out asks first; its confirm signs out.
        click(settings, R.id.tv_log_out);
        // The dialog only asks: the user is still signed in until its confirm view is clicked.
        DialogFragment dialog = (DialogFragment) fragment(settings, "logout_dialog");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        onMain(() -> dialog.requireView().findViewById(R.id.tv_confirm).performClick());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void contactUsSendsTheFeedbackMailOnceWithTheReward() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.tv_contact_us);
        FeedbackActivity feedback = start(FeedbackActivity.class, awaitStarted(FeedbackActivity.class, 5));
        // "Not enough pictures" and "App crash", the second of which asks for a mail.
        clickRow(feedback.rvList, 0);
        // Position 6 is the crash reason, the one that leads to the mail.
        clickRow(feedback.rvList, 6);
        click(feedback, R.id.tv_submit);
        // Submitting sets the reward pref at once, while the mail intent is started after a delay,
        // hence the three-second idle.
        assertTrue(prefs().getBoolean("pref_feedback_rewarded", false));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // No second start: the mail is sent once.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // ACTION_SEND carries the text, while the mailto: selector limits the choice to mail apps.
        assertEquals("mailto:", mail.getSelector().getDataString());
        // The body lists each chosen reason as a dashed line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("- " + feedback.getString(R.string.feedback_crash_anr)));
    }

    @Test
    public void widgetRowPinsAWidgetThatOpensItsPictureThroughTheSplash() throws Exception {
        SettingsActivity settings = openSettings();
        click(settings, R.id.tv_widget);
        AddWidgetActivity add = start(AddWidgetActivity.class, awaitStarted(AddWidgetActivity.class, 5));
        // A launcher that pins widgets, with the app's provider installed.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app(), PictureWidgetProvider.class);
        shadowOf(AppWidgetManager.getInstance(add)).addInstalledProvidersForProfile(null, info);
        shadowOf(AppWidgetManager.getInstance(add)).setRequestPinAppWidgetSupported(true);
        click(add, R.id.tv_add_widget);
        // Pinning worked when the provider now holds one widget id.
        assertEquals(1, AppWidgetManager.getInstance(add).getAppWidgetIds(info.provider).length);
        // The launcher adds it and asks the provider for its views.
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // createWidget plays the launcher's part; once the provider's update runs, the new id
        // appears in the stored widget JSON, which is awaited.
        int id = shadowOf(manager).createWidget(PictureWidgetProvider.class, R.layout.widget_picture);
        await(() -> prefs().getString("prefWidgetTaskData", "").contains("\"widgetId\":" + id), 10);
        // A tap on the widget's picture starts the splash with widget_id; the splash passes to the
        // home, which opens the widget's picture p4.
        onMain(() -> shadowOf(manager).getViewFor(id).findViewById(R.id.iv_widget_picture).performClick());
        Intent splash = awaitStarted(SplashActivity.class, 5);
        assertEquals(id, splash.getIntExtra("widget_id", 0));
        start(SplashActivity.class, splash);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        start(PaintingTaskListActivity.class, awaitStarted(PaintingTaskListActivity.class, 5));
        assertEquals("p4", awaitStarted(PaintingTaskActivity.class, 5).getStringExtra("extra_id"));
    }

    @Test
    public void developerGateRefusesEveryPasswordWhileNoneIsConfigured() throws Exception {
        // A version code of 0 and no password: both the empty text and admin are refused, and the
        // panel stays visible.
        FirebaseRemoteConfigManager.getInstance().setValues(Map.of("admin_version_code", 0L));
        DeveloperActivity developer = openDeveloper(openSettings());
        enterPassword(developer, "");
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());
        enterPassword(developer, "admin");
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());
        // A password the test configures is the one that opens it.
        FirebaseRemoteConfigManager.getInstance().setValues(Map.of("admin_password", "test-only"));
        enterPassword(developer, "wrong");
        assertEquals(View.VISIBLE, developer.clPassword.getVisibility());
        enterPassword(developer, "test-only");
        // GONE panel means the gate opened.
        assertEquals(View.GONE, developer.clPassword.getVisibility());
    }

    @Test
    public void developerViewersAndFakePush() throws Exception {
        // Both keys are set, so this test reaches the tools behind the gate.
        FirebaseRemoteConfigManager.getInstance().setValues(Map.of("admin_version_code", 0L, "admin_password", "test-only"));
        DeveloperActivity developer = openDeveloper(openSettings());
        enterPassword(developer, "test-only");
        // The remote-config viewer lists the app's keys with their values.
        click(developer, R.id.tv_show_firebase);
        FirebaseVerificationActivity config = start(FirebaseVerificationActivity.class, awaitStarted(FirebaseVerificationActivity.class, 5));
        // More than 50 keys shows the viewer lists the app's whole config, not only the values
        // this test set.
        assertTrue(config.firebaseAdapter.getItemCount() > 50);
        assertTrue(config.firebaseAdapter.keys.contains("splash_show_time"));
        // Reporting events enables the event viewer, which lists the events logged from then on.
        PackageManager pm = app().getPackageManager();
        ComponentName viewer = new ComponentName(app(), EventReportActivity.class);
        // The event viewer stays a disabled component until the switch enables it through the
        // PackageManager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(viewer));
        onMain(() -> developer.switchReportEvent.setChecked(true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(viewer));
        // The fake push posts a notification whose tap opens the splash.
        click(developer, R.id.tv_test_push_online);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the fake push; its contentIntent's saved intent must
        // target the splash.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Starting the splash from that intent records the click; the viewer, enabled above, must
        // list both the show and click events.
        start(SplashActivity.class, tap);
        EventReportActivity events = start(EventReportActivity.class, new Intent());
        String text = events.tvText.getText().toString();
        assertTrue(text, text.contains("Push_onShow") && text.contains("Push_onClick"));
    }
}
