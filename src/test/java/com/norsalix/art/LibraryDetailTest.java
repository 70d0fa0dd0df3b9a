package com.norsalix.art;

import static com.norsalix.art.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvonix.lib.DateUtils;
import com.ixvonix.lib.ExecuteStateRepository;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.ThemeRewardActivity;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.ExhibitionRewardDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Library details: a theme's gifts and unlocks, the Discover page's daily reward and lucky flop,
 * and the promoted apps (a list row's cancel button, the reward for an installed app).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryDetailTest extends WithServer {
    /** The app's database outlives a test in this JVM: each test starts with nothing painted. */
    @Before
    public void nothingPainted() throws InterruptedException {
        onDatabase(() -> List.of("p1", "p2", "p3", "p4").forEach(ExecuteStateRepository::delete));
    }

    @Test
    public void themeWithAllPicturesDoneShowsItsGiftsAndGrantsThemOnce() throws Exception {
        done("p1", "p2", "p3", "p4");
        ThemeDetailActivity theme = themeFromBanner();
        // The server sends the theme's gifts with its list: 3 hints and 1 ad ticket.
        await(() -> "x1".contentEquals(theme.tvReward2.getText()), 20);
        assertEquals("x3", theme.tvReward1.getText().toString());
        assertEquals("12.01 - 12.31", theme.tvDuration.getText().toString());

        ThemeRewardActivity gifts = start(ThemeRewardActivity.class, awaitStarted(ThemeRewardActivity.class, 5));
        await(() -> prefs().getInt("prefAdTicketCount", 0) == 1, 10);
        assertEquals(gifts.getString(R.string.badge_quest_reward_hint), gifts.descriptionText1.getText().toString());
        assertEquals("+1", gifts.rewardCountText2.getText().toString());
        assertEquals(3, prefs().getInt("prefHintCount", 0));
        // A second gift screen for the theme shows the gifts but grants nothing more.
        ThemeRewardActivity again = start(ThemeRewardActivity.class, gifts.getIntent());
        await(() -> "+3".contentEquals(again.rewardCountText1.getText()), 10);
        assertEquals(3, prefs().getInt("prefHintCount", 0));
    }

    @Test
    public void themePicturesUnlockByAdDiamondsOrSubscription() throws Exception {
        ThemeDetailActivity theme = themeFromBanner();
        await(() -> theme.rvTaskList.getAdapter().getItemCount() == 4, 20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // p1 is free: the unlock ad plays (not the continue ad the screen also loads), then it opens.
        clickRow(theme.rvTaskList, 0);
        assertEquals("p1", awaitStarted(PaintingTaskActivity.class, 10).getStringExtra("extra_id"));
        // p4 needs a subscription: the store opens on the weekly plan.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickRow(theme.rvTaskList, 3);
        assertEquals("4.99usd_week", awaitStarted(HalloweenPromotionActivity.class, 5).getStringExtra("highlight_sku"));
        // p3 costs 20 diamonds: with enough, the payment is asked for before it opens.
        prefs().edit().putInt("prefDiamondCount", 25).commit();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickRow(theme.rvTaskList, 2);
        assertNotNull(fragment(theme, "diamond_confirm"));
    }

    @Test
    public void discoverGrantsTheExhibitionRewardOnceADay() throws Exception {
        done("p1", "p2");
        DiscoverFragment discover = discover();
        View claim = discover.binding.ivClaim;
        await(claim::isSelected, 20);
        assertEquals("2 / 2", discover.binding.tvPumpkinCount.getText().toString());

        onMain(claim::performClick);
        Fragment dialog = discover.getChildFragmentManager().findFragmentByTag("DiscoverExhibitionRewardDialog");
        assertTrue(dialog instanceof ExhibitionRewardDialog);
        // One hint or one ad ticket.
        assertEquals(1, prefs().getInt("prefHintCount", 0) + prefs().getInt("prefAdTicketCount", 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DateUtils.formatDate(0L, 3), prefs().getString("prefGetExhibitionRewardDate", null));
        assertFalse(claim.isSelected());
        // Back on the page the same day, the reward stays received.
        onMain(() -> DiscoverFragment.refreshRewardState(discover));
        assertFalse(claim.isSelected());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        onMain(claim::performClick);
        assertEquals("Received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void luckyFlopListIsKeptAndAnAdGivesAnExtraFlip() throws Exception {
        // Today's flips are used up.
        prefs().edit().putString("prefDiscoverFlopDate", DateUtils.formatDate(0L, 3))
                .putInt("prefDiscoverFlopCount", 0).commit();
        DiscoverFragment discover = discover();
        await(() -> discover.getLuckyFlopAdapter().getItemCount() == 4, 20);
        await(() -> AppDatabase.getInstance().discoverPictureDao().getLuckyFlopInfo() != null, 10);
        assertTrue(AppDatabase.getInstance().discoverPictureDao().getLuckyFlopInfo().getTasksJson().contains("\"p3\""));

        View watchAd = discover.binding.ivWatchAd;
        assertEquals(View.VISIBLE, watchAd.getVisibility());
        onMain(watchAd::performClick);
        animate(() -> "1".contentEquals(discover.binding.tvCount.getText()));
        assertEquals(View.GONE, watchAd.getVisibility());
    }

    @Test
    public void cancelledPromotedAppRowLeavesTheList() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(home);
        onMain(() -> library.getPager().setCurrentItem(1, false));
        await(() -> page(library, 1) != null && row(page(library, 1), "transfer_puzzlefun") >= 0, 20);
        PaintingTaskListFragment latest = page(library, 1);
        int row = row(latest, "transfer_puzzlefun");
        RecyclerView list = latest.taskRecyclerView;
        onMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(row);
            list.layout(0, 0, 1080, 1920);
            // The promoted app's cancel button, as ViewClickHandler kind 17.
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_cancel).performClick();
        });
        assertTrue(prefs().getStringSet("prefTransferCancelList", Set.of()).contains("market://details?id=com.example.puzzlefun"));
        assertEquals(-1, row(latest, "transfer_puzzlefun"));
    }

    @Test
    public void installedPromotedAppGrantsItsRewardOnce() throws Exception {
        freshPaintingScreen();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.puzzlefun";
        shadowOf(app().getPackageManager()).installPackage(installed);
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(home);
        await(() -> library.bannerPagerAdapter.realCount() == 10, 20);
        PaintingTaskActivity painting = openPicture(new PaintingTaskBrief("p1"));
        // Seen before, so the offer shows at once (the first time it waits for its box animation).
        prefs().edit().putBoolean("prefOpenGPDialogShown_puzzlefun", true).commit();
        // The exit dialog a back press shows while the exit-ad flag (isAnyProgressExitAdOn) is on
        // brings the type-11 banner's app.
        onMain(() -> painting.showExitAd(painting.getPaintingTask(), 10));
        Fragment offer = fragment(painting, "openGpDialog");
        View open = offer.requireView().findViewById(R.id.cl_open_gp);
        onMain(open::performClick);
        animate(() -> prefs().getInt("prefHintCount", 0) == 20);
        assertTrue(prefs().getBoolean("prefDownloadSpecificApp_puzzlefun", false));
        assertFalse(open.isEnabled());
        // The app has given its reward: the next exit offers it no more.
        onMain(() -> painting.showExitAd(painting.getPaintingTask(), 10));
        assertEquals(1, painting.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "openGpDialog".equals(f.getTag())).count());
    }

    private static int row(PaintingTaskListFragment page, String id) {
        List<Object> items = new ArrayList<>(page.getAdapter().getItems());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof PaintingTaskBrief && id.equals(((PaintingTaskBrief) items.get(i)).getId())) return i;
        }
        return -1;
    }

    /** Marks pictures finished on this device, as painting them does. */
    private static void done(String... ids) throws InterruptedException {
        onDatabase(() -> {
            for (String id : ids) ExecuteStateRepository.save(id, ExecuteStatus.Done);
        });
    }

    private static void onDatabase(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        t.join();
    }

    /** Opens the theme of the home's first banner. */
    private static ThemeDetailActivity themeFromBanner() throws InterruptedException {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(home);
        await(() -> library.bannerPagerAdapter.realCount() == 10, 20);
        clickRow((RecyclerView) library.bannerPager.getChildAt(0), library.bannerPager.getCurrentItem());
        return start(ThemeDetailActivity.class, awaitStarted(ThemeDetailActivity.class, 5));
    }

    private static DiscoverFragment discover() throws InterruptedException {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.tab_discover);
        AtomicReference<Fragment> f = new AtomicReference<>();
        onMain(() -> {
            home.getSupportFragmentManager().executePendingTransactions();
            f.set(home.getSupportFragmentManager().findFragmentById(R.id.content));
        });
        return (DiscoverFragment) f.get();
    }
}
