package com.norsalix.art;

import static com.norsalix.art.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.TodayDoneTaskUpdater;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** After a finish: the finished screen with its picture, save and recommendations, and the rewards it starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishTest extends WithPaintingScreen {
    @Test
    public void finishedScreenShowsThePictureSavesItWatermarkedAndOpensARecommendation() throws Exception {
        // A phone with enough memory, where the header renders the finished picture: Robolectric
        // reports no memory, so the developer setting overrides the startup's low-memory guess.
        prefs().edit().putBoolean("prefForceLowDevice", false).commit();
        PaintingApplication.isLowMemoryDevice = false;
        PaintingTaskActivity painting = openPicture(new PaintingTaskBrief("p4"));
        paintAll(painting);
        TaskFinishedWithRecommendListActivity a = start(TaskFinishedWithRecommendListActivity.class,
                awaitStarted(TaskFinishedWithRecommendListActivity.class, 15));
        await(() -> ((ImageView) a.findViewById(R.id.iv_preview)).getDrawable() != null, 20);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_watermark).getVisibility());
        assertEquals("p4", awaitStarted(CoinBonusActivity.class, 5).getStringExtra("taskId"));

        // The gallery receives the picture (the first saved on this device) with the app's mark
        // drawn on it: the user is not VIP.
        click(a, R.id.tv_download);
        String complete = a.getString(R.string.toast_message_download_complete);
        await(() -> complete.equals(ShadowToast.getTextOfLatestToast()), 10);
        Bitmap picture;
        try (InputStream in = a.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertFalse(picture.sameAs(a.currentTask.getFinishImage(a)));

        // A recommended picture of the list the screen loads (similar to finished works) offers its
        // unlock ad; watching it opens the picture.
        List<PaintingTaskBrief> shown = a.recommendAdapter.getItems();
        await(() -> shown.stream().anyMatch(brief -> "p1".equals(brief.getId())), 20);
        clickRow(a.recyclerView, shown.stream().map(PaintingTaskBrief::getId).toList().indexOf("p1"));
        await(() -> a.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock") != null, 10);
        DialogFragment prompt = (DialogFragment) fragment(a, "watch_ad_to_unlock");
        animate(() -> prompt.requireView().findViewById(R.id.cl_watch_ad).isEnabled());
        onMain(() -> prompt.requireView().findViewById(R.id.cl_watch_ad).performClick());
        assertEquals("p1", awaitStarted(PaintingTaskActivity.class, 10).getStringExtra("extra_id"));
    }

    @Test
    public void thirdPictureOfTheDayOpensTheDailyQuestRewardWhoseAdDoublesTheHints() throws Exception {
        TodayDoneTaskUpdater.add(app(), "prefTodayDoneTask", "p2", "test");
        TodayDoneTaskUpdater.add(app(), "prefTodayDoneTask", "p3", "test");
        start(TaskFinishedWithRecommendListActivity.class,
                TaskFinishedWithRecommendListActivity.createIntent(app(), "p1", "test", 0, "", "", "", "", ""));
        Intent quest = awaitStarted(DiamondRewardFinishActivity.class, 20);
        assertEquals(3, quest.getIntExtra("KEY_FINISH_COUNT", 0));
        DiamondRewardFinishActivity reward = start(DiamondRewardFinishActivity.class, quest);
        assertEquals("3/5", ((TextView) reward.findViewById(R.id.tv_progress)).getText().toString());
        int hints = prefs().getInt("prefHintCount", 0);
        click(reward, R.id.tv_ad);
        await(reward::isFinishing, 10);
        assertEquals(hints + 20, prefs().getInt("prefHintCount", 0));
        // The tenth picture, the last level, has no next target: the panel shows it full.
        DiamondRewardFinishActivity last = start(DiamondRewardFinishActivity.class,
                new Intent(quest).putExtra("KEY_LEVEL", 10).putExtra("KEY_FINISH_COUNT", 10));
        assertEquals("10/10", ((TextView) last.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void coinBonusDoubleByAdPlaysTheAdAndPaysTheDoubledBonusOnce() throws Exception {
        PreferenceHelper.putInt(app(), 10, "prefDiamondCount");
        CoinBonusActivity bonus = start(CoinBonusActivity.class, new Intent(app(), CoinBonusActivity.class)
                .putExtra("diamondCount", 10).putExtra("rewardCount", 3));
        // The button's pulse replays while the screen is shown; stopped, so the test's looper can
        // idle.
        bonus.setStarted(false);
        onMain(bonus.btnAnimator::cancel);
        click(bonus, R.id.cl_double_reward);
        animate(() -> PreferenceHelper.getInt(app(), 0, "prefDiamondCount") != 10);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(16, PreferenceHelper.getInt(app(), 0, "prefDiamondCount"));
    }
}
