package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norsalix.art.TestSupport.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.ExecuteStateRepository;
import com.ixvonix.lib.LocalTaskListAdapter;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.UploadManager;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.LocalTaskListFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskPreloadItem;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * My Works: painting progress listed in its tabs (also after a fresh start), the detail of a work
 * with its actions, and sign-in; the Free VIP tab's count of today's pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest extends WithPaintingScreen {
    @Test
    public void paintingReachesInProgressAndDoneTabsAndTheLibrary() throws Exception {
        // p1 is left part-painted, p4 is finished.
        PaintingTaskActivity part = openPicture(new PaintingTaskBrief("p1"));
        pickColour(part, 1);
        tapRegion(part, 0);
        leave(part);
        await(part::isFinishing, 10);
        PaintingTaskActivity all = openPicture(new PaintingTaskBrief("p4"));
        paintAll(all);

        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        // The library shows p4 finished.
        PaintingTaskListFragment featured = page(library(home), 0);
        await(() -> featured.getAdapter().getItems().stream().anyMatch(o -> o instanceof PaintingTaskBrief
                && "p4".equals(((PaintingTaskBrief) o).getId())
                && ((PaintingTaskBrief) o).getExecuteStatus() == ExecuteStatus.Done), 10);

        MyWorksFragment works = myWorks(home);
        await(() -> ids(works, 0).equals(List.of("p1")), 10);
        click(home, R.id.tab_done);
        assertEquals(1, works.pager.getCurrentItem());
        await(() -> ids(works, 1).equals(List.of("p4")), 10);
        assertEquals("1", works.tvTabDoneCount.getText().toString());
        click(home, R.id.tab_collection);
        assertEquals(2, works.pager.getCurrentItem());
    }

    @Test
    public void detailFromMyWorksRestartsAndDeletes() throws Exception {
        for (String id : List.of("p1", "p2", "p3")) {
            PaintingTaskActivity a = openPicture(new PaintingTaskBrief(id));
            pickColour(a, 1);
            tapRegion(a, 0);
            leave(a);
            await(a::isFinishing, 10);
        }
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        MyWorksFragment works = myWorks(home);
        await(() -> ids(works, 0).equals(List.of("p1", "p2", "p3")), 10);
        LocalTaskListFragment inProgress = (LocalTaskListFragment) works.pagerAdapter.getFragmentAt(0);

        // Restart clears p1's progress and opens it again for painting.
        View detail = openDetail(inProgress, 0);
        assertEquals("Restart", ((TextView) detail.findViewById(R.id.tv_restart)).getText().toString());
        onMain(() -> detail.findViewById(R.id.tv_restart).performClick());
        confirm(home, "restart_confirm");
        assertEquals("p1", awaitStarted(PaintingTaskActivity.class, 10).getStringExtra("extra_id"));
        await(() -> ids(works, 0).equals(List.of("p2", "p3")), 10);
        assertFalse(new File(PaintingTask.getExecutedPath(app(), "p1")).exists());

        // Delete removes p2 from the list.
        View detail2 = openDetail(inProgress, 0);
        onMain(() -> detail2.findViewById(R.id.tv_delete).performClick());
        confirm(home, "delete_confirm");
        await(() -> ids(works, 0).equals(List.of("p3")), 10);
        // The next detail opened stays open: the delete's dismiss went only to p2's.
        openDetail(inProgress, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(inProgress.getChildFragmentManager().findFragmentByTag("task_detail_dialog"));
        ExecuteStateRepository.delete("p3");
    }

    @Test
    public void picturePushedByItsIdShowsInDoneInTheSameRunAndAfterAFreshStart() throws Exception {
        // A local push opens p9, which no list the home loads holds, by its id alone.
        PaintingTaskListActivity pushed = start(PaintingTaskListActivity.class, new Intent()
                .putExtra("targetType", 70).putExtra("targetValue", "p9"));
        PaintingTaskActivity a = start(PaintingTaskActivity.class, awaitStarted(PaintingTaskActivity.class, 10));
        await(() -> a.getPaintingTask() != null, 20);
        paintAll(a);
        await(() -> !ExecuteStateRepository.getByStatus(ExecuteStatus.Done).isEmpty(), 10);
        // The Done page lays out p9's row with its preview, in this run and after a fresh start (no
        // brief handed over, none fetched or listed: the one kept with the record).
        for (int run = 0; run < 2; run++) {
            PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
            MyWorksFragment works = myWorks(home);
            click(home, R.id.tab_done);
            await(() -> ids(works, 1).equals(List.of("p9")), 10);
            clickRow(((LocalTaskListFragment) works.pagerAdapter.getFragmentAt(1)).taskRecyclerView, 0);
            assertEquals("Done", works.tvTabDoneLabel.getText().toString());
            Field fetched = TaskRepository.class.getDeclaredField("singleBriefs");
            fetched.setAccessible(true);
            ((Map<?, ?>) fetched.get(null)).clear();
            PaintingApplication.preloadItem = new PaintingTaskPreloadItem();
            onMain(TaskRepository::refreshTasks);
        }
        ExecuteStateRepository.delete("p9");
    }

    @Test
    public void newUserSignsInAndSyncsFromMyWorks() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        MyWorksFragment works = myWorks(home);
        await(() -> works.llNotLogIn != null, 5);
        click(home, R.id.iv_account_image);
        assertNotNull(awaitStarted(LogInActivity.class, 5));
        // The log-in button signs in (locally) and syncs: the panel shows the synced account.
        click(home, R.id.tv_log_in_button);
        await(() -> works.logInSyncedLayout.getVisibility() == View.VISIBLE, 5);
        assertTrue(UploadManager.isActive());
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void freeVipStartsEachDayAtNoPicturesAndKeepsTheUnitsEarned() throws Exception {
        // Yesterday three pictures were finished; five VIP units were earned so far.
        prefs().edit().putString("prefFreeVip", "{\"count\":5,\"todayPaintedNumber\":3}")
                .putStringSet("prefTodayDoneTask", Set.of("p1", "p2", "p3"))
                .putString("prefTodayDoneTaskDate", LocalDate.now().minusDays(1).toString()).commit();
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        click(home, R.id.tab_free_vip);
        await(() -> home.findViewById(R.id.tv_total_pics) != null, 5);
        assertEquals("0 pictures", ((TextView) home.findViewById(R.id.tv_total_pics)).getText().toString());
        for (int task : new int[] {R.id.view_task1, R.id.view_task2, R.id.view_task3}) {
            assertTrue(home.findViewById(task).findViewById(R.id.tv_button).isEnabled());
        }
        assertTrue(PreferenceHelper.getString(app(), "prefFreeVip").contains("\"count\":5"));
    }

    /** Taps a row of a My Works page and waits for its detail with the picture loaded. */
    static View openDetail(LocalTaskListFragment page, int row) throws InterruptedException {
        clickRow(page.taskRecyclerView, row);
        AtomicReference<View> view = new AtomicReference<>();
        await(() -> {
            Fragment f = page.getChildFragmentManager().findFragmentByTag("task_detail_dialog");
            view.set(f instanceof TaskDetailFragment && ((TaskDetailFragment) f).getPaintingTask() != null ? f.getView() : null);
            return view.get() != null;
        }, 10);
        return view.get();
    }

    /** Confirms the dialog shown under this tag. */
    static void confirm(PaintingTaskListActivity home, String tag) {
        View dialog = fragment(home, tag).getView();
        onMain(() -> dialog.findViewById(R.id.tv_confirm).performClick());
    }

    /** The pictures listed on a My Works page once its view is made, else an empty list. */
    static List<String> ids(MyWorksFragment works, int position) {
        Fragment page = works.pagerAdapter.getFragmentAt(position);
        if (!(page instanceof LocalTaskListFragment) || ((LocalTaskListFragment) page).taskRecyclerView == null) {
            return List.of();
        }
        LocalTaskListAdapter adapter = (LocalTaskListAdapter) ((LocalTaskListFragment) page).taskRecyclerView.getAdapter();
        return adapter.getItems().stream().filter(o -> o instanceof PaintingTaskBrief)
                .map(o -> ((PaintingTaskBrief) o).getId()).collect(Collectors.toList());
    }
}
