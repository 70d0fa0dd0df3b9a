/*
 * Tests the app's launch path under Robolectric. Each test builds SplashActivity with a different
 * intent: a plain launch, an app link, a deferred link, push extras or a local-push notification.
 * It then runs the main looper or polls with await, and reads which activities the app started and
 * what it wrote to its default preferences. Started intents are taken off the shadow application's
 * queue, so each read consumes one. Static fields on PaintingTaskListFragment and LocalPushWorker
 * carry state between the app and the test, so one test resets bonusLinkPending itself before its
 * last link.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norsalix.art.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import androidx.work.ListenableWorker;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import com.ixvonix.lib.AttributionSdk;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.BonusRewardDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.worker.LocalPushWorker;
import com.smartcross.app.SmartCross;
import java.util.ArrayList;
import java.util.Set;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import androidx.test.platform.app.InstrumentationRegistry;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start path: PaintingApplication, its startup task, and SplashActivity with each way in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends WithServer {
    /**
     * Builds and sets up the splash on the main thread through TestSupport.controller; most tests
     * use only its side effects, not the returned controller.
     */
    private static ActivityController<SplashActivity> splash(Intent intent) {
        return controller(SplashActivity.class, intent);
    }

    /**
     * Pops one intent from the shadow application's started-activity queue without filtering by
     * type, so the caller sees the app's exact start order; once the queue is empty it returns
     * null.
     */
    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void launchRunsStartupTaskAndSplashOpensHome() throws Exception {
        assertTrue(app() instanceof PaintingApplication);
        splash(new Intent());
        // Advances the main looper's clock by 10 seconds, so the splash's delayed hand-off to the
        // home fires without real waiting.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(PaintingTaskListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The default of 0 for a missing key means any positive value shows that the startup path
        // stored a launch time.
        assertTrue(prefs().getLong("prefAppLastLaunchTimestamp", 0) > 0);
        // The startup task ends by scheduling the local push, after its 5 s delay; the country lookup
        // before it stores the country.
        await(() -> LocalPushWorker.isScheduled, 20);
        await(() -> prefs().contains("prefUserCountry"), 5);
    }

    @Test
    public void bonusLinkIsRedeemedOnceAndOtherLinksAreIgnored() throws Exception {
        // Parsing the link sets bonusLinkPending and bonusCode before setup returns, so the next
        // two asserts need no wait; the redeemed set is written later and is polled.
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("paintbynumber://open?bonus=GIFT1")));
        assertTrue(PaintingTaskListFragment.bonusLinkPending);
        assertEquals("GIFT1", PaintingTaskListFragment.bonusCode);
        await(() -> prefs().getStringSet("prefRedeemedBonusCodes", Set.of()).contains("GIFT1"), 5);
        // The home then shows the bonus reward dialog.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // Builds a new home inside runOnMainSync, so the transaction that adds the dialog can
            // be executed and looked up on the thread that owns the fragment manager.
            PaintingTaskListActivity home = Robolectric.buildActivity(PaintingTaskListActivity.class).setup().get();
            home.getSupportFragmentManager().executePendingTransactions();
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("bonus_reward") instanceof BonusRewardDialog);
        });
        // A used code clears the pending bonus.
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("paintbynumber://open?bonus=GIFT1")));
        // The code was stored as redeemed above, so this second visit with it is expected to end
        // with bonusCode null; the result is polled because it arrives asynchronously.
        await(() -> PaintingTaskListFragment.bonusCode == null, 5);
        // With the flag reset by hand, the assert below can only pass if a link with no bonus
        // parameter leaves it false.
        PaintingTaskListFragment.bonusLinkPending = false;
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("paintbynumber://open?other=1")));
        assertEquals(false, PaintingTaskListFragment.bonusLinkPending);
    }

    @Test
    public void aLinkOpensOneSplashAndOneHome() throws Exception {
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("paintbynumber://open?bonus=ONCE")));
        // The attribution SDK's worker has run what the splash gave it.
        CountDownLatch worked = new CountDownLatch(1);
        // A handler runs its messages in order, so once this countdown runs, every message the
        // splash queued on the SDK worker before it has been handled.
        AttributionSdk.getInstance().getWorker().handler().post(worked::countDown);
        assertTrue(worked.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        List<String> started = new ArrayList<>();
        // Drains the whole queue, so a second splash or a second home would show up in the list
        // and fail the equality check.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) started.add(i.getComponent().getClassName());
        assertEquals(List.of(PaintingTaskListActivity.class.getName()), started);
    }

    @Test
    public void deferredDeepLinkOnFirstLaunchOpensTheLink() {
        splash(new Intent());
        // Discards the home opened by the first launch, so the next intent read is the one caused
        // by the deferred link.
        nextStarted();
        // The link is written only after the splash has started, so the app must react to a value
        // that appears while it runs.
        app().getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
                .edit().putString("deeplink", "paintbynumber://open?bonus=LATE").commit();
        // Lets the main-thread work queued by the preference write run before the queue is read.
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
        Intent opened = nextStarted();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("paintbynumber://open?bonus=LATE", opened.getDataString());
    }

    @Test
    public void networkPushOpensThePushedList() {
        // A delay of 0 lets a plain idle of the looper, with no clock advance, run the hand-off.
        // The splash may start other activities too, so the loop below ORs over every started
        // intent instead of taking the first.
        splash(new Intent().putExtra("network", "max").putExtra("list_key", "latest").putExtra("delay", 0));
        ShadowLooper.idleMainLooper();
        boolean found = false;
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            found |= "latest".equals(i.getStringExtra(PaintingTaskListActivity.EXTRA_SUBPAGE));
        }
        assertTrue(found);
    }

    @Test
    public void localPushPostsNotificationThatOpensSplash() {
        // Builds the worker directly, with Runnable::run as its executor and null updaters, so
        // doWork runs synchronously on the test thread without WorkManager.
        LocalPushWorker worker = new LocalPushWorker(app(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                List.of(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // If doWork posted nothing, the list is empty and get(0) throws, failing the test.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The shadow of the PendingIntent exposes the intent it wraps, so the tap on the
        // notification can be replayed by building the splash with it.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("daily PushTypeAllUser", intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO"));
        // The click opens the splash, which hands the push's target picture on to the home.
        splash(intent);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent home = nextStarted();
        assertEquals(PaintingTaskListActivity.class.getName(), home.getComponent().getClassName());
        // The default of 0 tells a missing extra apart from the expected 70.
        assertEquals(70, home.getIntExtra("targetType", 0));
        assertNotNull(home.getStringExtra("targetValue"));
    }

    @Test
    public void smartCrossPushTargetsSplash() {
        // Reads configuration set up while the application started, so no activity needs to be
        // built.
        assertEquals(SplashActivity.class, SmartCross.getConfigInstance().targetActivity);
        assertEquals(SplashActivity.class, SmartCross.getConfigInstance().appLaunchActivity);
        assertNotNull(SmartCross.getConfigInstance().defaultTitle);
    }

    @Test
    public void deletedResourcesFromServerAreStored() throws Exception {
        splash(new Intent());
        // The id comes from the test server's data; the splash's launch starts the request, and
        // the set is polled for up to 10 s.
        await(() -> prefs().getStringSet("prefBlockedResSet", Set.of()).contains("p-withdrawn-1"), 10);
    }
}
