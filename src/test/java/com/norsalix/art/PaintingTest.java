package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.view.PaintingTaskView;
import com.ixvonix.lib.Section;
import com.norsalix.art.model.PaintingTaskBrief;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The painting screen: opening a picture, painting it, saving and finishing it. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a picture as the list does: createIntent sets PaintingApplication.preloadItem. */
    private static ActivityController<PaintingTaskActivity> open(String id) {
        Intent intent = PaintingTaskActivity.Launcher.createIntent(app(), new PaintingTaskBrief(id), "test");
        AtomicReference<ActivityController<PaintingTaskActivity>> c = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> c.set(Robolectric.buildActivity(PaintingTaskActivity.class, intent).setup()));
        return c.get();
    }

    private static void await(java.util.function.BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void openingAPictureFetchesItAndListsItsColours() throws Exception {
        PaintingTaskActivity a = open("p1").get();
        await(() -> a.getPaintingTask() != null, 20);
        assertEquals(4, a.getPaintingTask().getSectionCount());
        await(() -> a.groupIdAdapter.getItemCount() == 3, 10);
        assertTrue(new java.io.File(com.norsalix.art.model.PaintingTask.getContentZipPath(app(), "p1")).exists());
    }

    /** Picks colour number n in the colour list, as the user taps its swatch. */
    private static void pickColour(PaintingTaskActivity a, int number) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            androidx.recyclerview.widget.RecyclerView list = a.rvGroupIdList;
            if (list.findViewHolderForAdapterPosition(number - 1) == null) {
                list.measure(0, 0);
                list.layout(0, 0, 2000, 200);
            }
            list.findViewHolderForAdapterPosition(number - 1).itemView.performClick();
        });
    }

    private static int taps;

    /** Taps the centre of a region on the painting view, in view coordinates. */
    private static void tapRegion(PaintingTaskActivity a, int regionId) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            PaintingTaskView view = a.taskView;
            Section section = null;
            for (Section s : a.getPaintingTask().getSections()) if (s.id == regionId) section = s;
            android.graphics.PointF p = PaintingTaskView.convertToScreenPoint(
                    view, section.bounds().centerX(), section.bounds().centerY());
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            // Taps a second apart, so two taps are never read as a double tap.
            long t = SystemClock.uptimeMillis() + 1000L * ++taps;
            float x = p.x - loc[0], y = p.y - loc[1];
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        });
    }

    private static void back(PaintingTaskActivity a) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.getOnBackPressedDispatcher().onBackPressed());
    }

    @Test
    public void backSavesProgressAndReopeningShowsIt() throws Exception {
        PaintingTaskActivity a = open("p2").get();
        await(() -> a.getPaintingTask() != null, 20);
        pickColour(a, 1);
        tapRegion(a, 0);
        assertTrue(a.getPaintingTask().getExecuted().contains(0));
        back(a);
        java.io.File executed = new java.io.File(com.norsalix.art.model.PaintingTask.getExecutedPath(app(), "p2"));
        await(() -> executed.exists(), 10);
        assertEquals("[0]", readFile(executed));
        await(a::isFinishing, 10);

        PaintingTaskActivity again = open("p2").get();
        await(() -> again.getPaintingTask() != null, 20);
        assertTrue(again.getPaintingTask().getExecuted().contains(0));
        assertEquals(1, again.getPaintingTask().getExecutedSectionCount());
    }

    @Test
    public void fillingTheLastRegionFinishesThePicture() throws Exception {
        PaintingTaskActivity a = open("p4").get();
        await(() -> a.getPaintingTask() != null, 20);
        pickColour(a, 1);
        tapRegion(a, 0);
        tapRegion(a, 2);
        pickColour(a, 2);
        tapRegion(a, 1);
        tapRegion(a, 3);
        assertEquals(4, a.getPaintingTask().getExecutedSectionCount());
        android.content.SharedPreferences prefs = app().getSharedPreferences(app().getPackageName() + "_preferences", 0);
        await(() -> prefs.getStringSet("prefTodayDoneTask", java.util.Set.of()).contains("p4"), 10);
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            Intent i = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
            if (i != null && TaskFinishedWithRecommendListActivity.class.getName().equals(i.getComponent().getClassName())) started.set(i);
            return started.get() != null;
        }, 15);
        assertEquals("p4", started.get().getStringExtra("extra_id"));
        assertEquals("test", started.get().getStringExtra("from"));
    }

    @Test
    public void hintFillsARegionOfThePickedColourAndSpendsAHint() throws Exception {
        android.content.SharedPreferences prefs = app().getSharedPreferences(app().getPackageName() + "_preferences", 0);
        prefs.edit().putInt("prefHintCount", 1).commit();
        PaintingTaskActivity a = open("p3").get();
        await(() -> a.getPaintingTask() != null, 20);
        pickColour(a, 2);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.hintView.performClick());
        assertEquals(1, a.getPaintingTask().getExecutedSectionCount());
        assertEquals(2, a.getPaintingTask().getExecutedSectionList().get(0).number);
        assertEquals(0, prefs.getInt("prefHintCount", -1));
        // No hints left: nothing is painted, the rewarded ad is asked for instead.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.hintView.performClick());
        assertEquals(1, a.getPaintingTask().getExecutedSectionCount());
    }

    private static String readFile(java.io.File f) throws java.io.IOException {
        return new String(java.nio.file.Files.readAllBytes(f.toPath()));
    }
}
