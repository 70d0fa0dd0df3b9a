/*
 * Runs the app at a phone size with native graphics and checks, for each way in from the home
 * screen, that controls lie whole on the display and react to a tap sent through the window.
 * onScreen checks size, screen bounds and clipping by ancestors; touch calls onScreen first, then
 * dispatches a down and an up at the view's centre to the root view, so a view lying over the
 * target would take the tap and the expected start would not happen. The single test walks splash,
 * consent, library, painting screen, My Works and the event tab in turn on one home activity.
 */
package com.norsalix.art;

import static com.norsalix.art.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** On a phone of 360 by 740 dp, each way in from the first screen shows whole and takes a finger's tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneScreenTest extends WithServer {
    /** Fails unless the view shows with a size, whole on the screen and not cut off by its parents. */
    private static void onScreen(View v) {
        // Views are measured and placed on the main thread, so their positions are read there.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            String name = v.toString();
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // At xxhdpi, three pixels per dp, the 360 by 740 dp qualifier gives a 1080 by 2220
            // pixel screen for these bounds.
            int w = v.getResources().getDisplayMetrics().widthPixels, h = v.getResources().getDisplayMetrics().heightPixels;
            Rect seen = new Rect();
            assertTrue(name + " shows", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
            // A view 100 px wide at x 1000 would end at 1100, past 1080, and fail here.
            assertTrue(name + " on the screen", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= w && at[1] + v.getHeight() <= h);
            // getGlobalVisibleRect gives the part left after ancestors clip; only a rectangle of
            // the view's full width and height proves nothing was cut.
            assertTrue(name + " not cut off", v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight());
        });
    }

    /** Taps the middle of the view through its window, as a finger does: a view over it takes the tap. */
    private static void touch(View v) {
        onScreen(v);
        onMain(() -> {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Centre in window coordinates, the space the root view's touch dispatch works in.
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // Down and up at one point 50 ms apart make a tap routed to whatever view is topmost
            // there.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        });
    }

    @Test
    public void eachWayInFromTheHomeShowsWholeAndTakesATap() throws Exception {
        freshPaintingScreen();
        start(SplashActivity.class, new Intent());
        // Advances the main looper's clock ten seconds so the splash's delayed move to the home
        // runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, awaitStarted(PaintingTaskListActivity.class, 10));
        // The consent dialog must be closed by a real tap before the home takes input.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(consent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(consent.isShowing());

        // The library's top bar, its check-in dialog and a picture.
        PaintingTaskListContainerFragment library = library(home);
        PaintingTaskListFragment page = page(library, 0);
        touch(home.findViewById(R.id.iv_settings));
        assertNotNull(nextStarted(SettingsActivity.class));
        touch(home.findViewById(R.id.btn_search));
        assertNotNull(nextStarted(SearchActivity.class));
        touch(home.findViewById(R.id.cl_diamond_add_container));
        assertNotNull(nextStarted(HalloweenPromotionActivity.class));
        touch(home.findViewById(R.id.iv_running_check_in));
        View checkIn = ((DialogFragment) library.getChildFragmentManager().findFragmentByTag("running_check_in_dialog")).requireView();
        onScreen(checkIn.findViewById(R.id.tv_check_in));
        onScreen(checkIn.findViewById(R.id.reward_day_14));
        touch(checkIn.findViewById(R.id.iv_close));
        assertFalse(checkIn.isAttachedToWindow());
        // p1's row is found by id, so the test does not rest on its place in the list.
        int p1 = page.getAdapter().getItems().stream().map(PaintingTaskBrief::getId).toList().indexOf("p1");
        touch(page.taskRecyclerView.findViewHolderForAdapterPosition(p1).itemView);
        Intent open = nextStarted(PaintingTaskActivity.class);
        assertEquals("p1", open.getStringExtra("extra_id"));
        PaintingTaskActivity painting = start(PaintingTaskActivity.class, open);
        await(() -> painting.getPaintingTask() != null, 20);
        // These painting-screen controls must fit the phone screen whole.
        for (int id : new int[] {R.id.iv_navigation, R.id.iab_btn_top, R.id.iv_settings, R.id.hint_btn}) {
            onScreen(painting.findViewById(id));
        }
        // Finishing the painting screen returns to the home for the tab checks.
        onMain(painting::finish);

        // The tabs, My Works' settings and log-in, and an event.
        touch(home.findViewById(R.id.tab_my_works));
        // The My Works page is built after the tab switch, so its log-in button is awaited.
        await(() -> home.findViewById(R.id.tv_log_in_button) != null, 5);
        onScreen(home.findViewById(R.id.tv_log_in_button));
        touch(home.findViewById(R.id.iv_settings));
        assertNotNull(nextStarted(SettingsActivity.class));
        touch(home.findViewById(R.id.tab_event));
        await(() -> home.findViewById(R.id.cl_card_event_first_container) != null, 5);
        touch(home.findViewById(R.id.cl_card_event_first_container));
        assertNotNull(nextStarted(CardEventActivity.class));
        for (int tab : new int[] {R.id.tab_daily, R.id.tab_discover, R.id.tab_library}) {
            String before = home.selectedTabName;
            // Each tab tap must change selectedTabName, which shows the tab itself took the tap.
            touch(home.findViewById(tab));
            assertFalse(before.equals(home.selectedTabName));
        }
    }
}
