/*
 * Tests the paid paths: the home's unlock dialog, the store activities, the splash's attribution
 * link and the coupons in settings. Each test seeds currency counts through PreferenceHelper or
 * the default preferences. It taps views through helpers that run on the main thread, then checks
 * the stored counts, the unlock_task rows and the intents the app started. Unlocks persist in
 * AppDatabase across tests, so forgetUnlocks runs after each test, and it is also called mid-test
 * to unlock p3 again by another way. Some expectations branch on HalloweenActivityInterval, so the
 * checked title or Daily page depends on the current date.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norsalix.art.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.UnlockViewModel;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.VipCouponList;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The stores, unlocking a picture and the currencies it is paid with. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends WithServer {
    /** Taps p3 (it costs diamonds in the featured list) on the home's library and returns its unlock dialog. */
    private static UnlockRewardDialog unlockDialogOfP3(PaintingTaskListFragment page) throws InterruptedException {
        // clickPicture finds p3 by its id in the page's adapter. The dialog is added through the
        // page's child fragment manager, so the search is made there and polled until the
        // transaction has run.
        clickPicture(page, "p3");
        AtomicReference<Fragment> dialog = new AtomicReference<>();
        await(() -> {
            dialog.set(page.getChildFragmentManager().findFragmentByTag("watch_ad_to_unlock"));
            return dialog.get() instanceof UnlockRewardDialog;
        }, 5);
        // The poll above ends only when the reference holds an UnlockRewardDialog, so this cast
        // cannot fail.
        return (UnlockRewardDialog) dialog.get();
    }

    private static void clickIn(Fragment f, int id) {
        // onMain idles the looper after the click, so work the click posts has run before the
        // caller's next assertion.
        onMain(() -> f.requireView().findViewById(id).performClick());
    }

    /** Unlocks are kept in the app's database, which outlives a test. */
    @After
    public void forgetUnlocks() {
        // A null where-clause deletes every row of unlock_task, so no unlocked picture carries
        // into the next test.
        AppDatabase.getInstance(app()).getWritableDatabase().delete("unlock_task", null, null);
    }

    private static boolean unlocked(String id) {
        // Reads the rows straight from the DAO, so the answer reflects the database even before
        // any view model has caught up.
        return AppDatabase.getInstance(app()).unlockTaskDao().getAll().stream().anyMatch(i -> id.equals(i.taskId));
    }

    @Test
    public void diamondsUnlockAPictureAfterConfirmingAndTooFewAreRefused() throws Exception {
        // Five diamonds is below p3's price, so the first tap must be refused with the
        // insufficient toast and leave the count at 5.
        PreferenceHelper.putInt(app(), 5, "prefDiamondCount");
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListFragment page = page(library(home), 0);
        UnlockRewardDialog dialog = unlockDialogOfP3(page);
        clickIn(dialog, R.id.cl_use_diamond);
        assertEquals(app().getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
        assertEquals(5, PreferenceHelper.getInt(app(), -1, "prefDiamondCount"));

        // With 25 diamonds the purchase goes through and the balance ends at 5, so p3 is priced at
        // 20 here (25 - 20 = 5).
        PreferenceHelper.putInt(app(), 25, "prefDiamondCount");
        clickIn(dialog, R.id.cl_use_diamond);
        // The confirm dialog is added to the activity's fragment manager, not the unlock dialog's,
        // and only after the tap, so it is polled there.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("diamond_confirm") != null, 5);
        DiamondConfirmDialog confirm = (DiamondConfirmDialog) fragment(home, "diamond_confirm");
        clickIn(confirm, R.id.tv_confirm);
        assertEquals(5, PreferenceHelper.getInt(app(), -1, "prefDiamondCount"));
        assertEquals("p3", awaitStarted(PaintingTaskActivity.class, 5).getStringExtra("extra_id"));
        await(() -> unlocked("p3"), 5);
        // The home's counter shows the spend; on the same page the picture now opens at a tap.
        await(() -> "5".equals(((TextView) home.findViewById(R.id.tv_diamond_count)).getText().toString()), 5);
        // ViewModelProvider returns the instance held in the home's ViewModelStore and creates one
        // only if none is there. The map read below therefore belongs to that activity.
        UnlockViewModel unlocks = new ViewModelProvider(home).get(UnlockViewModel.class);
        await(() -> unlocks.getUnlockedMap().getValue().stream().anyMatch(i -> "p3".equals(i.taskId)), 5);
        // Once the unlock is recorded, the same tap is expected to open the painting screen
        // instead of the dialog.
        clickPicture(page, "p3");
        assertEquals("p3", nextStarted(PaintingTaskActivity.class).getStringExtra("extra_id"));
    }

    @Test
    public void unlockDialogUnlocksByAdAndByTicketAndItsRemoveAdsReachesBilling() throws Exception {
        freshPaintingScreen();
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListFragment page = page(library(home), 0);
        UnlockRewardDialog byAd = unlockDialogOfP3(page);
        clickIn(byAd, R.id.cl_watch_ad);
        assertEquals("p3", awaitStarted(PaintingTaskActivity.class, 5).getStringExtra("extra_id"));
        await(() -> unlocked("p3"), 5);
        // Clears the ad unlock of p3, so the ticket path below starts from a locked picture.
        forgetUnlocks();

        PreferenceHelper.putInt(app(), 1, "prefAdTicketCount");
        // With one ticket stored, a new home is started and its library awaited; the dialog must
        // then show the ticket option.
        UnlockRewardDialog byTicket = unlockDialogOfP3(page(library(start(PaintingTaskListActivity.class, new Intent())), 0));
        assertEquals(View.VISIBLE, byTicket.requireView().findViewById(R.id.cl_use_ad_ticket).getVisibility());
        clickIn(byTicket, R.id.cl_use_ad_ticket);
        // The ticket count drops from 1 to 0 within the click's own looper run.
        assertEquals(0, PreferenceHelper.getInt(app(), -1, "prefAdTicketCount"));
        // Runs the looper clock until the dialog has been removed, before the painting screen's
        // intent is read.
        animate(() -> !byTicket.isAdded());
        assertNotNull(nextStarted(PaintingTaskActivity.class));
        await(() -> unlocked("p3"), 5);
        forgetUnlocks();

        UnlockRewardDialog removeAds = unlockDialogOfP3(page(library(start(PaintingTaskListActivity.class, new Intent())), 0));
        clickIn(removeAds, R.id.cl_remove_ad_button);
        // The test expects purchaseResult to hold FALSE after the remove-ads tap, which shows that
        // the tap reached the billing view model.
        assertEquals(Boolean.FALSE, removeAds.billingViewModel.purchaseResult.getValue());
    }

    @Test
    public void shopOnTheHomeOpensTheStoreWhosePlansReachBilling() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        View shop = library(home).requireView().findViewById(R.id.library_shop);
        assertEquals(View.VISIBLE, shop.getVisibility());
        onMain(shop::performClick);
        Intent intent = nextStarted(HalloweenPromotionActivity.class);
        assertEquals("library_shop", intent.getStringExtra("from"));
        HalloweenPromotionActivity store = start(HalloweenPromotionActivity.class, intent);
        // From 24 October to 1 November the store shows its Halloween title.
        assertEquals(store.getString(HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()
                ? R.string.halloween_promotion_store_premium : R.string.promotion_store_premium), store.tvTopTitle.getText().toString());
        // Collects the product id chosen by each plan; a size of 3 shows that the three plans
        // select three different products.
        java.util.Set<String> bought = new java.util.HashSet<>();
        for (int plan : new int[] {R.id.layout_plan_week, R.id.layout_plan_month, R.id.layout_plan_year}) {
            // Cleared before each plan, so the assert after the subscribe tap sees only the flag
            // set by that tap.
            store.purchasePending = false;
            click(store, plan);
            click(store, R.id.cl_subscribe_button);
            assertTrue(store.purchasePending);
            bought.add(store.currentPlan.productId);
        }
        assertEquals(3, bought.size());
        click(store, R.id.tv_terms_of_service);
        // Only the scheme is checked, so the terms address itself is not pinned by the test.
        assertTrue(shadowOf(store).getNextStartedActivity().getDataString().startsWith("https://"));
    }

    @Test
    public void homeAsksForConsentAndHandsTheAnswerOn() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        // The consent form is taken as the latest AlertDialog shown while the home was being set
        // up.
        android.app.AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // The negative answer is expected to set limit_data_sharing and to leave the home's
        // initialized flag false.
        onMain(() -> form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertTrue(PreferenceStore.getPreferences().getBoolean("limit_data_sharing", false));
        assertFalse(home.initialized.get());
    }

    @Test
    public void splashShowsTheDaysTipAndOpensTheAttributionLink() throws Exception {
        // A tracking link resolves to the app link it carries, which the splash then opens.
        Uri link = Uri.parse("paintbynumber://open?bonus=ATTRIBUTED");
        // The app link is percent-encoded into the deeplink parameter, so its own query string
        // survives inside the tracking URL.
        Uri tracking = Uri.parse("https://example.com/track?deeplink=" + Uri.encode(link.toString()));
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, tracking));
        TextView tips = splash.findViewById(R.id.tv_tips);
        // Advances the looper clock until the tip text is filled; awaitStarted then looks for the
        // splash started with the resolved link.
        animate(() -> tips.getText().length() > 0);
        assertEquals(link, awaitStarted(SplashActivity.class, 5).getData());
    }

    @Test
    public void paintingScreensStoreButtonOpensTheHintsStoreWhoseFreeHintAdGrantsAHint() throws Exception {
        freshPaintingScreen();
        // Starting from zero hints, the single hint granted by the ad shows up as a count of
        // exactly 1.
        prefs().edit().putInt("prefHintCount", 0).commit();
        PaintingTaskActivity painting = openPicture(new PaintingTaskBrief("p1"));
        click(painting, R.id.iab_btn_top);
        Intent store = nextStarted(HalloweenPromotionStoreActivity.class);
        assertTrue(store.getBooleanExtra("immediate_result", false));
        HalloweenPromotionStoreActivity a = start(HalloweenPromotionStoreActivity.class, store);
        click(a, R.id.view_free_hint);
        await(() -> prefs().getInt("prefHintCount", 0) == 1, 10);
        await(a::isFinishing, 5);
        // The store finishes with make_reward true in its result intent, which is the intent
        // replayed below.
        assertTrue(org.robolectric.Shadows.shadowOf(a).getResultIntent().getBooleanExtra("make_reward", false));
        // Back on the painting screen the paid hint is shown, not paid again.
        onMain(() -> shadowOf(painting).receiveResult(store, -1, shadowOf(a).getResultIntent()));
        // Still 1 after the result is handled: receiving the reward adds no second hint.
        assertEquals(1, prefs().getInt("prefHintCount", 0));
    }

    @Test
    public void couponsAreListedInSettingsAndATappedOneOpensTheStoreOnItsPlan() throws Exception {
        // Nothing in the app grants a VIP coupon: the test stores two as the app keeps them.
        prefs().edit().putString("prefVipCouponList", "[{\"id\":\"m\",\"couponType\":1},{\"id\":\"y\"}]").commit();
        // VipCouponList reads the preference only in init, so it is called after each direct
        // write.
        VipCouponList.init();
        SettingsActivity settings = openSettings();
        click(settings, R.id.tv_remain_coupons);
        // The coupon list is the first child of the dialog's custom frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 0);
        Intent plan = nextStarted(HalloweenPromotionActivity.class);
        // Tapping the first coupon (couponType 1) is expected to open the store highlighting the
        // monthly discount product.
        assertEquals("9.99usd_month_discount", plan.getStringExtra("highlight_sku"));
        assertEquals("coupon", plan.getStringExtra("from"));
        // Empties the stored list and reloads it, so later tests see no coupons.
        prefs().edit().putString("prefVipCouponList", "[]").commit();
        VipCouponList.init();
    }

    /** The Daily tab's unlock dialog (offered while a ticket is held). */
    private static UnlockRewardDialog dailyUnlockDialog(int row) throws InterruptedException {
        PreferenceHelper.putInt(app(), 1, "prefAdTicketCount");
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.tab_daily);
        // Outside the Halloween interval the Daily tab's content is a DailyTaskFragment.
        DailyTaskFragment daily = (DailyTaskFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        // The placeholder rows ("invalid_id") take no tap: wait for the server's days.
        await(() -> daily.paintingTaskAdapter != null && daily.paintingTaskAdapter.getItemAt(1) != null
                && !"invalid_id".equals(daily.paintingTaskAdapter.getItemAt(row).getId()), 20);
        // Gives the list one second of looper time to bind its rows before clickRow lays it out
        // and taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickRow(daily.rvTaskList, row);
        // fragment() runs pending transactions first and fails the test if the tag is missing.
        return (UnlockRewardDialog) fragment(home, "watch_ad_to_unlock");
    }

    /** The pumpkin page's diamond-priced picture: the new user's pumpkins unlock it, then diamonds pay for it. */
    private static void pumpkinPageUnlocksByDiamonds() throws InterruptedException {
        PreferenceHelper.putInt(app(), 1, "prefAdTicketCount");
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.tab_daily);
        DailyBadgeFragment daily = (DailyBadgeFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> "300".equals(daily.binding.titleText.getText().toString()), 5);
        // Row 2 is expected to hold p3 once the server's data has loaded, which can take up to 20
        // s.
        await(() -> "p3".equals(daily.adapter.getItemAt(2).getId()), 20);
        clickRow(daily.binding.taskRecyclerView, 2);
        animate(() -> home.getSupportFragmentManager().findFragmentByTag("diamond_confirm") != null);
        clickIn(fragment(home, "diamond_confirm"), R.id.tv_confirm);
        assertEquals("p3", awaitStarted(PaintingTaskActivity.class, 5).getStringExtra("extra_id"));
        // A second painting intent would mean the confirm path opened the picture twice.
        assertNull(nextStarted(PaintingTaskActivity.class));
        await(() -> unlocked("p3"), 5);
    }

    /** WatchAdUnlockCallback: a ticket, then diamonds, each record the unlock and open the picture once. */
    @Test
    public void dailyTabUnlockByTicketOrDiamondsRecordsItAndOpensThePictureOnce() throws Exception {
        freshPaintingScreen();
        // Starting at 25, one payment of 20 for the second picture leaves the 5 checked at the
        // end.
        PreferenceHelper.putInt(app(), 25, "prefDiamondCount");
        // From 24 October to 1 November the Daily tab is the pumpkin page, which offers no ticket.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            pumpkinPageUnlocksByDiamonds();
        } else {
            // The ticket is spent on row 0 and diamonds on row 1, so each way unlocks a different
            // picture.
            for (int way : new int[] {R.id.cl_use_ad_ticket, R.id.cl_use_diamond}) {
                UnlockRewardDialog dialog = dailyUnlockDialog(way == R.id.cl_use_diamond ? 1 : 0);
                // Drains painting screens started earlier, so the next intent read is the one this
                // tap caused.
                while (nextStarted(PaintingTaskActivity.class) != null) {
                    // passes over the pictures opened before
                }
                clickIn(dialog, way);
                animate(() -> !dialog.isAdded());
                String opened = nextStarted(PaintingTaskActivity.class).getStringExtra("extra_id");
                // Null shows the picture was opened once, not twice.
                assertNull(nextStarted(PaintingTaskActivity.class));
                await(() -> unlocked(opened), 5);
            }
        }
        // The diamonds paid for the second picture; the ticket held for its dialog is kept.
        assertEquals(5, PreferenceHelper.getInt(app(), -1, "prefDiamondCount"));
        // The first round spends the ticket (1 to 0); dailyUnlockDialog stores 1 again before the
        // second round, and the diamond path leaves it there.
        assertEquals(1, PreferenceHelper.getInt(app(), -1, "prefAdTicketCount"));
    }
}
