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
import com.ixvonix.lib.PaintingTaskRepository;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My Works: painting progress listed in its tabs (also after a fresh start), the detail of a work
 * with its actions, and sign-in.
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
        for (String id : List.of("p1", "p2")) {
            PaintingTaskActivity a = openPicture(new PaintingTaskBrief(id));
            pickColour(a, 1);
            tapRegion(a, 0);
            leave(a);
            await(a::isFinishing, 10);
        }
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        MyWorksFragment works = myWorks(home);
        await(() -> ids(works, 0).equals(List.of("p1", "p2")), 10);
        LocalTaskListFragment inProgress = (LocalTaskListFragment) works.pagerAdapter.getFragmentAt(0);

        // Restart clears p1's progress and opens it again for painting.
        View detail = openDetail(inProgress, 0);
        assertEquals("Restart", ((TextView) detail.findViewById(R.id.tv_restart)).getText().toString());
        onMain(() -> detail.findViewById(R.id.tv_restart).performClick());
        confirm(home, "restart_confirm");
        assertEquals("p1", awaitStarted(PaintingTaskActivity.class, 10).getStringExtra("extra_id"));
        await(() -> ids(works, 0).equals(List.of("p2")), 10);
        assertFalse(new File(PaintingTask.getExecutedPath(app(), "p1")).exists());

        // Delete removes p2 from the list.
        View detail2 = openDetail(inProgress, 0);
        onMain(() -> detail2.findViewById(R.id.tv_delete).performClick());
        confirm(home, "delete_confirm");
        await(() -> ids(works, 0).isEmpty(), 10);
    }

    @Test
    public void doneWorkShowsAfterAFreshStart() throws Exception {
        // p9 is on no list the home loads; it opens with the brief of the constellation list.
        AtomicReference<PaintingTaskBrief> p9 = new AtomicReference<>();
        PaintingTaskRepository.loadTaskList("G23Y4ePCef", new PaintingTaskRepository.TaskListCallback() {
            @Override
            public void onLoaded(List<PaintingTaskBrief> tasks) {
                p9.set(tasks.stream().filter(t -> "p9".equals(t.getId())).findFirst().get());
            }

            @Override
            public void onFailed(String message) {}
        });
        await(() -> p9.get() != null, 10);
        paintAll(openPicture(p9.get()));
        await(() -> !ExecuteStateRepository.getByStatus(ExecuteStatus.Done).isEmpty(), 10);

        // A fresh start: no brief handed over, no list loaded; the Done page lays out p9's row.
        PaintingApplication.preloadItem = new PaintingTaskPreloadItem();
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        MyWorksFragment works = myWorks(home);
        click(home, R.id.tab_done);
        await(() -> ids(works, 1).equals(List.of("p9")), 10);
        clickRow(((LocalTaskListFragment) works.pagerAdapter.getFragmentAt(1)).taskRecyclerView, 0);
        assertEquals("Done", works.tvTabDoneLabel.getText().toString());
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
