package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.ixvonix.lib.ExecuteStateRepository;
import com.ixvonix.lib.TaskRepository;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskPagerAdapter;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.SearchAdapter;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The library home: its list pages, a tap on a picture, its shortcuts and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        AtomicReference<ActivityController<T>> c = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> c.set(Robolectric.buildActivity(type, intent).setup()));
        return c.get().get();
    }

    private static void await(BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void onMain(Runnable r) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(r);
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted(Class<?> type) {
        for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null; i = shadowOf(app()).getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Opens the home and waits until the library's first page shows its pictures. */
    private static PaintingTaskListContainerFragment library(PaintingTaskListActivity activity) throws Exception {
        AtomicReference<Fragment> f = new AtomicReference<>();
        await(() -> {
            f.set(activity.getSupportFragmentManager().findFragmentById(R.id.content));
            return f.get() instanceof PaintingTaskListContainerFragment;
        }, 10);
        PaintingTaskListContainerFragment library = (PaintingTaskListContainerFragment) f.get();
        await(() -> page(library, 0) != null && page(library, 0).getAdapter().getItems().size() == 4, 20);
        return library;
    }

    private static PaintingTaskListFragment page(PaintingTaskListContainerFragment library, int position) {
        PaintingTaskListFragment page = library.getPagerAdapter().findFragment(position);
        return page != null && page.getView() != null && page.taskRecyclerView != null ? page : null;
    }

    /** Clicks the row of the picture with this id on the first page. */
    private static void clickPicture(PaintingTaskListFragment page, String id) throws Exception {
        int index = -1;
        for (int i = 0; i < page.getAdapter().getItems().size(); i++) {
            Object item = page.getAdapter().getItems().get(i);
            if (item instanceof PaintingTaskBrief && id.equals(((PaintingTaskBrief) item).getId())) {
                index = i;
            }
        }
        int position = index;
        RecyclerView list = page.taskRecyclerView;
        onMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        });
    }

    @Test
    public void libraryShowsListPagesAndDiamondCount() throws Exception {
        app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putInt("prefDiamondCount", 37).commit();
        PaintingTaskListActivity activity = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(activity);
        PaintingTaskPagerAdapter pages = library.getPagerAdapter();
        assertEquals(3, pages.getItemCount());
        assertEquals("37", library.getDiamondCountView().getText().toString());
        // Paging to the third list (popular) shows its three pictures.
        onMain(() -> library.getPager().setCurrentItem(2, false));
        await(() -> page(library, 2) != null && page(library, 2).getAdapter().getItems().size() == 3, 20);
        assertEquals(2, library.getPager().getCurrentItem());
    }

    @Test
    public void tapOnPictureUnlocksShowsDetailOrOpens() throws Exception {
        PaintingTaskListActivity activity = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(activity);
        PaintingTaskListFragment page = page(library, 0);

        // p3 costs diamonds in the featured list and is not unlocked.
        clickPicture(page, "p3");
        await(() -> page.getChildFragmentManager().findFragmentByTag("watch_ad_to_unlock") instanceof UnlockRewardDialog, 5);

        // p1 is an ordinary picture: it opens for painting with its brief preloaded.
        clickPicture(page, "p1");
        Intent open = nextStarted(PaintingTaskActivity.class);
        assertNotNull(open);
        assertEquals("p1", open.getStringExtra("extra_id"));
        assertEquals("gallery", open.getStringExtra("from"));
        assertEquals("p1", PaintingApplication.preloadItem.getTaskBrief().getId());

        // Once p2 is finished on this device, a tap shows its detail.
        Thread t = new Thread(() -> ExecuteStateRepository.save("p2", ExecuteStatus.Done));
        t.start();
        t.join();
        onMain(TaskRepository::refreshTasks);
        await(() -> page.getAdapter().getItems().stream().anyMatch(o -> o instanceof PaintingTaskBrief
                && "p2".equals(((PaintingTaskBrief) o).getId())
                && ((PaintingTaskBrief) o).getExecuteStatus() == ExecuteStatus.Done), 10);
        clickPicture(page, "p2");
        await(() -> page.getChildFragmentManager().findFragmentByTag("task_detail_dialog") instanceof TaskDetailFragment, 5);
    }

    @Test
    public void shortcutsStartTheirTargets() throws Exception {
        PaintingTaskListActivity activity = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(activity);
        onMain(() -> library.getGifPlayerListener().onThemeClick("theme1", null));
        Intent theme = nextStarted(ThemeDetailActivity.class);
        assertEquals("theme1", theme.getStringExtra("extra_theme_id"));

        onMain(() -> library.getGifPlayerListener().onEventClick("xmas"));
        Intent xmas = nextStarted(PaintingTaskListActivity.class);
        assertEquals(PaintingTaskListActivity.newXmasIntent(activity, "gif").getExtras().toString(),
                xmas.getExtras().toString());

        // A category banner selects that list's tab here (no category detail in this flavor).
        onMain(() -> library.getBannerListener().onCategoryClick("popular", "Popular"));
        await(() -> library.getTabLayout().getSelectedTabPosition() == 2, 5);

        onMain(() -> library.getBannerListener().onMoreTasksClick());
        assertNotNull(nextStarted(PaintingTaskListActivity.class));
    }

    @Test
    public void searchIconOpensSearchThatListsMatches() throws Exception {
        PaintingTaskListActivity activity = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(activity);
        onMain(() -> library.getSearchIcon().performClick());
        Intent search = nextStarted(SearchActivity.class);
        assertNotNull(search);

        SearchActivity screen = start(SearchActivity.class, search);
        RecyclerView list = screen.findViewById(R.id.rv_search);
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        // Before the popular list arrives, an empty word shows the hot-word title and hot words.
        assertEquals(2, adapter.getItemViewType(0));
        await(() -> adapter.getItemCount() > 3, 20);

        EditText word = screen.findViewById(R.id.et_search);
        onMain(() -> {
            word.setText("tree");
            word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        // Result header, the one hit, the "may like" title, then the popular list.
        assertEquals("p2", adapter.getBriefAt(1).getId());
        assertEquals(1 + 1 + 1 + 3, adapter.getItemCount());

        onMain(() -> {
            word.setText("zebra");
            word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        // No match: the no-result title, then the popular list to pick from.
        assertEquals(6, adapter.getItemViewType(0));
        assertEquals(2 + 3, adapter.getItemCount());
    }
}
