/*
 * Checks that lists served by the test server reach their screens and that tapping an item starts
 * the right activity with the right extras. Each test starts an activity, waits on adapter counts
 * with await because the answers come later, taps rows with clickRow and reads the next started
 * intent. content settles pending fragment transactions before reading the home's content
 * fragment, item reads a row's picture id through PaintingTaskListAdapter, and layOut forces a
 * measure and layout so rows get view holders within one main-thread turn.
 */
package com.norsalix.art;

import static com.norsalix.art.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.EventScreen;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The server's lists reach their screens (on the main thread) and a tap on an item opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServerListsTest extends WithServer {
    @Test
    public void bannerOpensThemeWhoseListArrivesOnTheMainThread() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(home);
        // Ten banners come from the server.
        await(() -> library.bannerPagerAdapter.realCount() == 10, 20);
        // A ViewPager2's first child is its internal RecyclerView, so a row click at the current
        // item taps the visible banner.
        RecyclerView banners = (RecyclerView) library.bannerPager.getChildAt(0);
        clickRow(banners, library.bannerPager.getCurrentItem());
        ThemeDetailActivity theme = start(ThemeDetailActivity.class, awaitStarted(ThemeDetailActivity.class, 5));
        // The banner's theme id travels as extra_theme_id.
        assertEquals("theme_garden", theme.getIntent().getStringExtra("extra_theme_id"));
        // The list is set on the view model by Retrofit's callback; off the main thread it never arrives.
        await(() -> theme.rvTaskList.getAdapter().getItemCount() == 4, 20);
        // Rows take one tap per 800 ms of the device's clock, which starts near 0 here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // p3 costs 20 diamonds in this theme; a new user holds none.
        clickRow(theme.rvTaskList, 2);
        // The toast shows the tap reached the paid-picture check and was refused.
        assertEquals(theme.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyTabBindsItsPlaceholderRowsThenListsItsDays() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        AtomicReference<RecyclerView> rows = new AtomicReference<>();
        // From 24 October to 1 November the tab is the pumpkin page and lists the daily badge days.
        boolean pumpkins = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval();
        // Within one main-thread turn the server's answer can't arrive: the rows bound are the placeholders.
        onMain(() -> {
            home.findViewById(R.id.tab_daily).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
            Fragment daily = home.getSupportFragmentManager().findFragmentById(R.id.content);
            rows.set(pumpkins ? ((DailyBadgeFragment) daily).binding.taskRecyclerView : ((DailyTaskFragment) daily).rvTaskList);
            // Before any answer, position 2 holds the placeholder id.
            assertEquals("invalid_id", item(rows.get(), 2));
            // Measured and laid out by hand so row 2 gets bound in this same turn; its holder
            // being present shows placeholder rows bind.
            layOut(rows.get());
            assertNotNull(rows.get().findViewHolderForAdapterPosition(2));
        });
        // Once the days arrive p4 is the first row, or the second on the pumpkin page, and the two
        // pages differ by one row.
        await(() -> "p4".equals(item(rows.get(), pumpkins ? 1 : 0)), 20);
        assertEquals(pumpkins ? 3 : 4, rows.get().getAdapter().getItemCount());
    }

    @Test
    public void moduleThemeCardOpensModuleDetailWithTheThemesPictures() throws Exception {
        // Module type 0 with the module key opens that module's theme grid.
        ModuleThemeActivity grid = start(ModuleThemeActivity.class, new Intent(app(), ModuleThemeActivity.class)
                .putExtra("extra_module_type", 0).putExtra("extra_module_key", "module_garden"));
        // Two theme cards; the first opens module detail with theme_garden, whose list holds four
        // pictures.
        await(() -> grid.rvTaskList.getAdapter().getItemCount() == 2, 20);
        clickRow(grid.rvTaskList, 0);
        Intent open = awaitStarted(ModuleDetailActivity.class, 10);
        assertEquals("theme_garden", open.getStringExtra("extra_module_theme_id"));
        ModuleDetailActivity detail = start(ModuleDetailActivity.class, open);
        await(() -> detail.paintingTaskAdapter.getItemCount() == 4, 20);
    }

    @Test
    public void discoverAndEventTabsShowTheirListsAndOpenACardEvent() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.tab_discover);
        DiscoverFragment discover = (DiscoverFragment) content(home);
        // items is null until the answer arrives, so it is checked for null before its size.
        await(() -> discover.getExhibitionAdapter().items != null && discover.getExhibitionAdapter().items.size() == 3, 20);
        await(() -> discover.getLuckyFlopAdapter().getItemCount() == 4, 20);

        click(home, R.id.tab_event);
        EventFragment events = (EventFragment) content(home);
        // Six events are expected in the cached list.
        await(() -> events.getCachedItems().size() == 6, 20);
        // The card event opens, after the interstitial that plays on the device's clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first card event fills the slot above the list.
        assertEquals("Winter cards", ((TextView) events.cardFirstContainer.findViewById(R.id.tv_title)).getText().toString());
        // The start waits behind an interstitial, so the looper is animated until an activity
        // start is pending.
        onMain(events.cardFirstContainer::performClick);
        animate(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The event travels as a Serializable extra under EventScreen.EXTRA_EVENT.
        assertEquals("card_winter", ((EventItem) nextStarted(CardEventActivity.class)
                .getSerializableExtra(EventScreen.EXTRA_EVENT)).getId());
    }

    private static Fragment content(PaintingTaskListActivity home) throws InterruptedException {
        // The fragment is looked up inside a main-thread runnable, so an AtomicReference carries
        // it back out.
        AtomicReference<Fragment> f = new AtomicReference<>();
        onMain(() -> {
            home.getSupportFragmentManager().executePendingTransactions();
            f.set(home.getSupportFragmentManager().findFragmentById(R.id.content));
        });
        return f.get();
    }

    private static String item(RecyclerView rows, int position) {
        // Casts to PaintingTaskListAdapter, which exposes getItemAt, to read a row's picture id.
        return ((PaintingTaskListAdapter) rows.getAdapter()).getItemAt(position).getId();
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 1920 px whatever its parent, giving it room to
        // create holders for the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
