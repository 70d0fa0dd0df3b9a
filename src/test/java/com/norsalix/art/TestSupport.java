package com.norsalix.art;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import com.ixvonix.lib.Section;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.PaintingTaskView;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests share: the app, its prefs, the main thread (the app's crash trap loops the main
 * looper as on a device, so activities run on it: robolectric.properties), and the user's taps.
 */
public final class TestSupport {
    private TestSupport() {}

    /** Test classes whose app talks to the stand-in server extend this. */
    public abstract static class WithServer {
        @BeforeClass
        public static void server() {
            TestServer.start();
        }
    }

    /** As WithServer, for tests that open pictures: each test starts with freshPaintingScreen(). */
    public abstract static class WithPaintingScreen extends WithServer {
        @Before
        public void fresh() throws Exception {
            freshPaintingScreen();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getPackageName() + "_preferences", 0);
    }

    /** Runs r on the main thread, then lets the main looper run what it posted. */
    public static void onMain(Runnable r) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(r);
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        AtomicReference<ActivityController<T>> c = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> c.set(Robolectric.buildActivity(type, intent).setup()));
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Waits (real time) for work that the app runs off the main thread, idling the main looper. */
    public static void await(BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** As await, with the main looper's clock running, so animations and delays play. */
    public static void animate(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next activity started of this type, passing over others; null if none. */
    public static Intent nextStarted(Class<?> type) {
        for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null; i = shadowOf(app()).getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Waits until an activity of this type is started. */
    public static Intent awaitStarted(Class<?> type, long seconds) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            Intent i = nextStarted(type);
            if (i != null) started.set(i);
            return started.get() != null;
        }, seconds);
        return started.get();
    }

    public static void click(Activity a, int id) {
        onMain(() -> a.findViewById(id).performClick());
    }

    public static Fragment fragment(FragmentActivity a, String tag) {
        AtomicReference<Fragment> f = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            a.getSupportFragmentManager().executePendingTransactions();
            f.set(a.getSupportFragmentManager().findFragmentByTag(tag));
        });
        assertNotNull(tag, f.get());
        return f.get();
    }

    /**
     * Call before opening a picture. The main looper's thread outlives a test, and with it the animation
     * handler whose frame callback went with the previous test's Choreographer: each test starts a fresh
     * one. Loaded pictures are kept for the process; each test loads its own.
     */
    public static void freshPaintingScreen() throws ClassNotFoundException {
        ThreadLocal<?> handler = org.robolectric.util.ReflectionHelpers.getStaticField(
                Class.forName("android.animation.AnimationHandler"), "sAnimatorHandler");
        InstrumentationRegistry.getInstrumentation().runOnMainSync(handler::remove);
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(
                com.ixvonix.lib.PaintingTaskStore.INSTANCE, "cache")).clear();
    }

    /** Opens a picture as the list does (createIntent sets PaintingApplication.preloadItem) and waits for it. */
    public static PaintingTaskActivity openPicture(PaintingTaskBrief brief) throws InterruptedException {
        PaintingTaskActivity a = start(PaintingTaskActivity.class,
                PaintingTaskActivity.Launcher.createIntent(app(), brief, "test"));
        await(() -> a.getPaintingTask() != null, 20);
        return a;
    }

    /** Picks colour number n in the colour list, as the user taps its swatch. */
    public static void pickColour(PaintingTaskActivity a, int number) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            RecyclerView list = a.rvGroupIdList;
            if (list.findViewHolderForAdapterPosition(number - 1) == null) {
                list.measure(0, 0);
                list.layout(0, 0, 2000, 200);
            }
            list.findViewHolderForAdapterPosition(number - 1).itemView.performClick();
        });
    }

    private static int taps;

    /** Taps the centre of a region on the painting view, in view coordinates. */
    public static void tapRegion(PaintingTaskActivity a, int regionId) {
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

    /** Paints every region of the open picture with its own colour. */
    public static void paintAll(PaintingTaskActivity a) {
        for (Section s : a.getPaintingTask().getSections()) {
            if (!a.getPaintingTask().getExecuted().contains(s.id)) {
                pickColour(a, s.number);
                tapRegion(a, s.id);
            }
        }
    }

    public static void back(Activity a) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() ->
                ((androidx.activity.ComponentActivity) a).getOnBackPressedDispatcher().onBackPressed());
    }

    /** Back on a picture with progress, then the exit dialog's "exit", which saves and leaves. */
    public static void leave(PaintingTaskActivity a) {
        back(a);
        View exit = fragment(a, "exit_detail_confirm").requireView().findViewById(R.id.tv_exit);
        onMain(exit::performClick);
    }

    /** Taps the home's My Works tab. */
    public static MyWorksFragment myWorks(PaintingTaskListActivity home) {
        click(home, R.id.tab_my_works);
        return (MyWorksFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The home's My Works tab, then its settings icon. */
    public static SettingsActivity openSettings() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        click(home, R.id.tab_my_works);
        await(() -> home.findViewById(R.id.iv_settings) != null, 5);
        click(home, R.id.iv_settings);
        return start(SettingsActivity.class, awaitStarted(SettingsActivity.class, 5));
    }

    /** Waits until the home's library shows its first page of pictures. */
    public static PaintingTaskListContainerFragment library(PaintingTaskListActivity activity) throws InterruptedException {
        AtomicReference<Fragment> f = new AtomicReference<>();
        await(() -> {
            f.set(activity.getSupportFragmentManager().findFragmentById(R.id.content));
            return f.get() instanceof PaintingTaskListContainerFragment;
        }, 10);
        PaintingTaskListContainerFragment library = (PaintingTaskListContainerFragment) f.get();
        await(() -> page(library, 0) != null && !page(library, 0).getAdapter().getItems().isEmpty(), 20);
        return library;
    }

    /** The library's list page at this position once its view is made, else null. */
    public static PaintingTaskListFragment page(PaintingTaskListContainerFragment library, int position) {
        PaintingTaskListFragment page = library.getPagerAdapter().findFragment(position);
        return page != null && page.getView() != null && page.taskRecyclerView != null ? page : null;
    }

    /** Clicks the row of the picture with this id on a library page. */
    public static void clickPicture(PaintingTaskListFragment page, String id) {
        int index = -1;
        for (int i = 0; i < page.getAdapter().getItems().size(); i++) {
            Object item = page.getAdapter().getItems().get(i);
            if (item instanceof PaintingTaskBrief && id.equals(((PaintingTaskBrief) item).getId())) {
                index = i;
            }
        }
        clickRow(page.taskRecyclerView, index);
    }

    /** Lays a list out on a phone-sized screen and clicks the row at this adapter position. */
    public static void clickRow(RecyclerView list, int position) {
        onMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        });
    }
}
