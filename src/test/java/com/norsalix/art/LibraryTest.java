package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.norsalix.art.TestSupport.*;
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
import com.norsalix.art.activity.QuestionnaireActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PaintingTaskPagerAdapter;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.AchievementReturnDayView;
import com.norsalix.art.view.SearchAdapter;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The library home: its list pages, a tap on a picture, its shortcuts and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends WithServer {
    @Test
    public void libraryShowsListPagesAndDiamondCount() throws Exception {
        prefs().edit().putInt("prefDiamondCount", 37).commit();
        PaintingTaskListActivity activity = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(activity);
        await(() -> page(library, 0).getAdapter().getItems().size() == 4, 20);
        PaintingTaskPagerAdapter pages = library.getPagerAdapter();
        assertEquals(3, pages.getItemCount());
        assertEquals("37", library.getDiamondCountView().getText().toString());
        // The return-day panel shows on the first day; its close icon hides it for the rest of the day.
        assertEquals(View.VISIBLE, library.getAchievementReturnDayContainer().getVisibility());
        onMain(() -> library.getAchievementCancelIcon().performClick());
        assertEquals(View.GONE, library.getAchievementReturnDayContainer().getVisibility());
        assertFalse(AchievementReturnDayView.DayCheck.shouldShow(activity));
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

        onMain(() -> library.getBannerListener().onMoreTasksClick());
        assertNotNull(nextStarted(PaintingTaskListActivity.class));

        // The badge entry opens its quest's detail once the quests on offer have arrived.
        await(() -> library.getBadgeList().size() == 2, 20);
        onMain(() -> library.getGifPlayerListener().onBadgeClick("badge_sun"));
        assertEquals("badge_sun", fragment(activity, "badge_quest_detail").requireArguments().getString("badge_key"));
    }

    @Test
    public void bannersOpenWhatTheirTypeSays() throws Exception {
        PaintingTaskListActivity activity = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(activity);
        await(() -> library.bannerPagerAdapter.realCount() == 10, 20);
        // The third banner is a web link to a questionnaire, which opens in the app.
        clickBanner(library, 2);
        assertEquals("https://docs.google.com/forms/d/example/viewform",
                nextStarted(QuestionnaireActivity.class).getStringExtra("extra_url"));
        // The fourth is a category: it selects that list's tab here (no category detail in this
        // flavor).
        clickBanner(library, 3);
        await(() -> library.getTabLayout().getSelectedTabPosition() == 2, 5);
    }

    private static void clickBanner(PaintingTaskListContainerFragment library, int index) {
        onMain(() -> library.updateBannerPage(index, false));
        clickRow((RecyclerView) library.bannerPager.getChildAt(0), library.bannerPager.getCurrentItem());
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
