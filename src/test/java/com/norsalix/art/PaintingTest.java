/*
 * Drives the painting screen under Robolectric: each test opens a picture from its brief, picks
 * colour groups and taps regions through helpers of its base class, then checks the task's
 * executed set, the prefs the screen writes and the screens it starts. The counts the tests
 * expect, such as four sections or three colour groups, come from the fixtures behind ids p1 to
 * p4. The test that sets the static AppConfig.enableGlobalBucket resets it in finally, because the
 * flag would otherwise carry into later tests in the same process.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norsalix.art.TestSupport.*;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.view.PaintingTaskView;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.Section;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.PaintingTaskBrief;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The painting screen: opening a picture, painting it, saving and finishing it. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTest extends WithPaintingScreen {
    @Test
    public void openingAPictureFetchesItAndListsItsColours() throws Exception {
        // The section count is read without any wait, so openPicture must hand back a screen whose
        // task is already loaded; only the colour list is awaited.
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p1"));
        assertEquals(4, a.getPaintingTask().getSectionCount());
        // The adapter settles at three items while the picture has four sections, so its rows are
        // not one per region.
        await(() -> a.groupIdAdapter.getItemCount() == 3, 10);
        // The downloaded content lands as a zip at the path PaintingTask derives from the app and
        // the id; its existence shows the fetch reached the disk and not just memory.
        assertTrue(new java.io.File(com.norsalix.art.model.PaintingTask.getContentZipPath(app(), "p1")).exists());
    }

    @Test
    public void backSavesProgressAndReopeningShowsIt() throws Exception {
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p2"));
        // A tap paints only with a colour picked, and in this fixture region 0 takes colour 1.
        pickColour(a, 1);
        tapRegion(a, 0);
        assertTrue(a.getPaintingTask().getExecuted().contains(0));
        // Leaving the screen is what writes progress; the file appears later, so it is awaited
        // rather than checked at once.
        leave(a);
        java.io.File executed = new java.io.File(com.norsalix.art.model.PaintingTask.getExecutedPath(app(), "p2"));
        await(() -> executed.exists(), 10);
        // The executed set is stored as an array of region indices, so region 0 alone reads
        // exactly [0].
        assertEquals("[0]", readFile(executed));
        // The first screen must be finishing before the same picture is opened again, so two
        // screens of p2 never overlap.
        await(a::isFinishing, 10);

        PaintingTaskActivity again = openPicture(new PaintingTaskBrief("p2"));
        assertTrue(again.getPaintingTask().getExecuted().contains(0));
        // One executed section means the reopened task loaded the saved set and nothing more.
        assertEquals(1, again.getPaintingTask().getExecutedSectionCount());
    }

    @Test
    public void fillingTheLastRegionFinishesThePicture() throws Exception {
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p4"));
        // In p4 colour 1 paints regions 0 and 2 and colour 2 paints regions 1 and 3, so these four
        // taps cover all four sections.
        pickColour(a, 1);
        tapRegion(a, 0);
        tapRegion(a, 2);
        pickColour(a, 2);
        tapRegion(a, 1);
        tapRegion(a, 3);
        assertEquals(4, a.getPaintingTask().getExecutedSectionCount());
        android.content.SharedPreferences prefs = prefs();
        // Completion is recorded in two string sets, today's finished ids and the all-time record;
        // both are written after the last tap, so each is awaited.
        await(() -> prefs.getStringSet("prefTodayDoneTask", java.util.Set.of()).contains("p4"), 10);
        await(() -> prefs.getStringSet("prefAllTaskFinishRecord", java.util.Set.of()).contains("p4"), 10);
        // The finished screen receives the picture id and passes on the from value of the opening,
        // which for this helper is test.
        Intent started = awaitStarted(TaskFinishedWithRecommendListActivity.class, 15);
        assertEquals("p4", started.getStringExtra("extra_id"));
        assertEquals("test", started.getStringExtra("from"));
        // Building the finished screen from the captured intent on the main thread checks that it
        // sets up with exactly these extras.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> Robolectric.buildActivity(TaskFinishedWithRecommendListActivity.class, started).setup());
    }

    @Test
    public void aRegionIsHitWhicheverWayItsOutlineRuns() {
        // The floats are read as x,y pairs, giving the triangle (10,0), (0,0), (0,10); (2,2) lies
        // inside since 2 + 2 < 10, so contains must hold for this winding of the outline.
        assertTrue(new Section(0, 1, new float[] {10, 0, 0, 0, 0, 10}).contains(2, 2));
    }

    @Test
    public void hintFillsARegionOfThePickedColourAndSpendsAHint() throws Exception {
        android.content.SharedPreferences prefs = prefs();
        // Exactly one hint: the first click spends it down to 0 and the later click meets an empty
        // count.
        prefs.edit().putInt("prefHintCount", 1).commit();
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p3"));
        pickColour(a, 2);
        // A hint fills one region of the active group, so after picking colour 2 the single
        // executed section must carry number 2.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.hintView.performClick());
        assertEquals(1, a.getPaintingTask().getExecutedSectionCount());
        assertEquals(2, a.getPaintingTask().getExecutedSectionList().get(0).number);
        assertEquals(0, prefs.getInt("prefHintCount", -1));
        // A long press shows where hints are (the card counter only when card events are on).
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> assertTrue(a.hintView.performLongClick()));
        // No hints left: nothing is painted; the rewarded ad (the stand-in rewards) grants one.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.hintView.performClick());
        // Still one section: the click with no hints painted nothing.
        assertEquals(1, a.getPaintingTask().getExecutedSectionCount());
        // The count returns to 1 only through the rewarded-ad flow, which finishes later, hence
        // the wait.
        await(() -> prefs.getInt("prefHintCount", 0) == 1, 10);
    }

    @Test
    public void bucketRewardFillsTheBucketWhichPaintsByItselfAndIsKept() throws Exception {
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p1"));
        // The bucket button acts once its ad is ready, so the click waits for isBucketAdReady.
        await(a::isBucketAdReady, 10);
        click(a, R.id.iv_bucket);
        // Each meteor fills one region and sends the next, until none is left to paint.
        animate(() -> !a.getPaintBuckInfo().autoPainting);
        // progress counts the bucket's unspent regions down from 100, so painted plus remaining is
        // 100; with p1's four regions all painted, progress ends at 96.
        assertEquals(a.getPaintingTask().getExecutedSectionCount(), 100 - (int) a.getPaintBuckInfo().progress);
        leave(a);
        // The unfinished bucket is saved on leaving in a JSON pref listing picture ids, hence the
        // match on the quoted id.
        await(() -> prefs().getString("prefPaintBucketList", "").contains("\"p1\""), 10);
    }

    @Test
    public void globalBucketSpendsOneOfItsCountAndPaints() throws Exception {
        // The bucket_btn path spends from the global count only while this static flag is on.
        AppConfig.enableGlobalBucket = true;
        try {
            prefs().edit().putInt("prefGlobalBucketCount", 1).commit();
            PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p1"));
            click(a, R.id.bucket_btn);
            // The count drops at the click itself, before any meteor has painted.
            assertEquals(0, prefs().getInt("prefGlobalBucketCount", -1));
            // One bucket is ten regions; the meteors stop when none is left or the break reward comes.
            animate(() -> !a.getPaintBuckInfo().autoPainting
                    && a.getPaintingTask().getExecutedSectionCount() == 10 - (int) a.getPaintBuckInfo().progress);
            // Whichever way the meteors stopped, at least one region must be painted.
            assertTrue(a.getPaintingTask().getExecutedSectionCount() > 0);
            // After the only global bucket is spent, the reward-count label reads the ad string.
            assertEquals(a.getString(R.string.ad), ((android.widget.TextView) a.findViewById(R.id.tv_bucket_reward_count)).getText().toString());
        } finally {
            // Reset even on failure, since the flag is static and shared by every later test.
            AppConfig.enableGlobalBucket = false;
        }
    }

    @Test
    public void lockedLastColourIsUnlockedByItsAd() throws Exception {
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p2"));
        // In p2 the last colour, group 2, starts locked.
        assertTrue(a.getPaintingTask().isGroupLocked(2));
        pickColour(a, 2);
        // Picking the locked colour runs its unlock ad; the unlock lands later, so it is awaited
        // before the group is checked as active.
        await(() -> !a.getPaintingTask().isGroupLocked(2), 10);
        assertEquals(2, a.getPaintingTask().getActivatedGroup());
        // Region 1 takes colour 2 here, so painting it proves the unlocked group is usable.
        tapRegion(a, 1);
        assertTrue(a.getPaintingTask().getExecuted().contains(1));
    }

    @Test
    public void settingsTurnTheScreenAndTheEffectAndTheLongPressGuideComesOnce() throws Exception {
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p3"));
        click(a, R.id.iv_settings);
        android.view.ViewGroup options = (android.view.ViewGroup) fragment(a, "SettingsDialogFragment").getView();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // The settings dialog's first two children switch the orientation and the paint
            // effect.
            options.getChildAt(0).performClick();
            options.getChildAt(1).performClick();
        });
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // The effect pref becomes the opposite of AppConfig.paintAnimEffect, the value it starts
        // from.
        assertEquals(!com.ixvonix.lib.AppConfig.paintAnimEffect, prefs().getBoolean("prefAnimEffectThumbnail", false));

        pickColour(a, 2);
        // The first colour pick shows the long-press guide; its second child dismisses it and
        // records prefLongPressGuideShown.
        android.view.ViewGroup guide = (android.view.ViewGroup) fragment(a, "long_press_guide_dialog").getView();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> guide.getChildAt(1).performClick());
        assertTrue(prefs().getBoolean("prefLongPressGuideShown", false));
        // Pending transactions are run before and after the next pick so the manager's fragments
        // are current when looked up; the second pick must not add the guide again.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.getSupportFragmentManager().executePendingTransactions());
        pickColour(a, 1);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.getSupportFragmentManager().executePendingTransactions());
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("long_press_guide_dialog"));
    }

    @Test
    public void musicButtonSwitchesThePicturesMusicAndItsPref() throws Exception {
        String url = TestServer.start() + "music/sun.wav";
        // ShadowMediaPlayer prepares only data sources registered with media info, so the served
        // URL gets a one-second entry before the screen plays it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Gson builds the brief so its music field can be set, as a path under the server's root.
        PaintingTaskBrief brief = new com.google.gson.Gson().fromJson(
                "{\"id\":\"p3\",\"music\":\"music/sun.wav\"}", PaintingTaskBrief.class);
        PaintingTaskActivity a = openPicture(brief);
        // The button exists once the music is set up, and it starts showing the play icon.
        await(() -> a.getPlayMusicButton() != null && icon(a) == R.drawable.ic_music_play, 20);
        // Each tap flips both the icon and prefPlayPaintingMusic: the first to the suspend icon
        // and false, the second back to play and true.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.getPlayMusicButton().performClick());
        assertEquals(R.drawable.ic_music_suspend, icon(a));
        assertTrue(!prefs().getBoolean("prefPlayPaintingMusic", true));
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> a.getPlayMusicButton().performClick());
        assertEquals(R.drawable.ic_music_play, icon(a));
        assertTrue(prefs().getBoolean("prefPlayPaintingMusic", false));
    }

    private static int icon(PaintingTaskActivity a) {
        // Compares icons by the resource id their drawable was created from, as recorded by
        // Robolectric's shadow.
        return org.robolectric.Shadows.shadowOf(a.getPlayMusicButton().ivMusicState.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void giftPastItsProgressOffersTheBreakRewardOfHints() throws Exception {
        // Starting from 0 makes the reward's two hints show as exactly 2.
        prefs().edit().putInt("prefHintCount", 0).commit();
        PaintingTaskActivity a = openPicture(new PaintingTaskBrief("p1"));
        // The gift must be showing before painting can pass its progress point.
        await(() -> a.ivGift.getVisibility() == android.view.View.VISIBLE, 10);
        // These taps carry painting past the gift's point, which opens RewardBreakDialogFragment.
        tapRegion(a, 0);
        tapRegion(a, 3);
        pickColour(a, 2);
        tapRegion(a, 1);
        android.view.ViewGroup offer = (android.view.ViewGroup) fragment(a, "RewardBreakDialogFragment").getView();
        // The offer's second child accepts it; the two hints arrive later and are awaited.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> offer.getChildAt(1).performClick());
        await(() -> prefs().getInt("prefHintCount", 0) == 2, 10);
    }

    private static String readFile(java.io.File f) throws java.io.IOException {
        // Decodes with the platform default charset, enough for the ASCII array the executed file
        // holds.
        return new String(java.nio.file.Files.readAllBytes(f.toPath()));
    }
}
