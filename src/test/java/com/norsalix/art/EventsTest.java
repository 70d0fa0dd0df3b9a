/*
 * Robolectric tests that start the app's screens, tap list rows, wait for loaded data, and check
 * the started intents, stored preferences and view text. eventsTab is the shared entry to the
 * Events tab for the first two tests, while the others start from the home's library or My Works.
 * Counts such as stars and hints are seeded in preferences or app objects before the screen that
 * reads them starts.
 */
package com.norsalix.art;

import static com.norsalix.art.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.AchievementFinishActivity;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.BadgeQuestListFragment;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Events tab's events, the library's badge quests and the achievements of My Works' badge row. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends WithServer {
    /** Opens the home's Events tab and waits for the server's six events, ready for a tap. */
    private static EventFragment eventsTab() throws InterruptedException {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.tab_event);
        // The tab click puts the Events fragment into the home's content container, so it is
        // looked up by that container's id.
        EventFragment events = (EventFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> events.getCachedItems().size() == 6, 20);
        // Advancing the main looper by a second runs delayed posts before the caller's first tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return events;
    }

    @Test
    public void eventsTabOpensTheBadgeEventWhosePicturesCountForIt() throws Exception {
        EventFragment events = eventsTab();
        // The theme list holds every event but the card event; the badge event is second.
        clickRow(events.themeEventList, 1);
        // Waits until a start has been recorded, and nextStarted then takes its intent.
        animate(() -> shadowOf(app()).peekNextStartedActivity() != null);
        BadgeEventActivity badge = start(BadgeEventActivity.class, nextStarted(BadgeEventActivity.class));
        RecyclerView list = badge.findViewById(R.id.rv_event_list);
        // One event is in the list, and opening it loads two pictures.
        await(() -> list.getAdapter().getItemCount() == 1, 20);
        clickRow(list, 0);
        RecyclerView pictures = badge.findViewById(R.id.rv_task_list);
        await(() -> pictures.getAdapter().getItemCount() == 2, 20);
        clickRow(pictures, 0);
        Intent paint = nextStarted(PaintingTaskActivity.class);
        // The extras show which picture opens and that it counts for the badge event.
        assertEquals("p3", paint.getStringExtra("extra_id"));
        assertEquals("badge_event", paint.getStringExtra("from"));
        assertNotNull(BadgeEventInfo.Companion.getEvent("badge_sun"));
    }

    @Test
    public void aConstellationDrawSpendsItsStarsAndIsRefusedWithout() throws Exception {
        ConstellationInfo stars = ConstellationInfo.Companion.getConstellationInfo();
        // The test later reads this same object, so the board must spend from it: 400 added minus
        // one 400-star draw leaves 0.
        stars.addStars(400);
        EventFragment events = eventsTab();
        // The constellations are the theme list's fifth event.
        clickRow(events.themeEventList, 4);
        animate(() -> events.getChildFragmentManager().findFragmentByTag("constellations") != null);
        DialogFragment intro = (DialogFragment) events.getChildFragmentManager().findFragmentByTag("constellations");
        onMain(() -> intro.requireView().findViewById(R.id.tv_go).performClick());
        // Tapping tv_go shows the board under its own tag.
        ConstellationsFragment board = (ConstellationsFragment) events.getChildFragmentManager().findFragmentByTag("constellations_board");
        ViewGroup starView = board.constellationsStarView;
        // One draw spends the 400 stars; the next, with none left, is refused.
        onMain(() -> starView.getChildAt(1).performClick());
        // Waiting for both the zero count and an enabled view keeps the second tap from landing
        // during the first draw.
        animate(() -> stars.getStars() == 0 && starView.isEnabled());
        assertEquals("0", ((TextView) starView.getChildAt(0)).getText().toString());
        onMain(() -> starView.getChildAt(1).performClick());
        // A refused draw leaves the view enabled.
        assertTrue(starView.isEnabled());
    }

    @Test
    public void libraryBadgeIconOpensTheQuestsWithTheHintsHeld() throws Exception {
        // commit writes synchronously, so the quest screen reads 7 as soon as it starts.
        prefs().edit().putInt("prefHintCount", 7).commit();
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        click(home, R.id.library_badge_quest);
        BadgeQuestActivity quests = start(BadgeQuestActivity.class, nextStarted(BadgeQuestActivity.class));
        assertEquals("7", quests.tvHintCount.getText().toString());
        // The pager's first page may not exist yet, so a null lookup is retried inside the wait.
        await(() -> {
            BadgeQuestListFragment all = (BadgeQuestListFragment) quests.pagerAdapter.findFragmentByPosition(0);
            return all != null && all.rvList.getAdapter().getItemCount() == 2;
        }, 20);
    }

    @Test
    public void aFinishedPictureGivesABadgeWhoseLevelIsClaimedOnTheAchievementScreen() throws Exception {
        freshPaintingScreen();
        paintAll(openPicture(new PaintingTaskBrief("p4")));
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        MyWorksFragment works = myWorks(home);
        await(() -> works.achievementAdapter.getItemCount() == 2, 20);
        clickRow(works.achievementRecyclerView, 0);
        // One finished picture reaches level 1 of the finished-pictures badge.
        TextView badge = (TextView) works.achievementRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The badge row's item view is a TextView whose text is the level reached, here 1.
        assertEquals("1", badge.getText().toString());
        AchievementActivity honour = start(AchievementActivity.class, nextStarted(AchievementActivity.class));
        // A header, then one row per badge.
        await(() -> honour.rvAchievementList.getAdapter().getItemCount() == 3, 20);
        // Position 1 is the first badge, after the header at 0.
        clickRow(honour.rvAchievementList, 1);
        assertNotNull(nextStarted(AchievementFinishActivity.class));
        onMain(() -> honour.rvAchievementList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_get).performClick());
        // Claiming the level pays one hint to a count that started at 0.
        assertEquals(1, prefs().getInt("prefHintCount", 0));
        TextView level = honour.rvAchievementList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_level);
        // The level line is the achievement_level string formatted with 1 and 1.
        assertEquals(honour.getString(R.string.achievement_level, 1, 1), level.getText().toString());
    }
}
