package com.norsalix.art;

import static com.norsalix.art.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvonix.lib.CalendarDay;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Daily tab (its calendar, today's free picture behind the unlock video), the library's daily
 * card, the daily quests and check-in, and the new user's rewards.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTest extends WithPaintingScreen {
    @Test
    public void dailyTabUnlocksAPictureInTheFormOfToday() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.tab_daily);
        AtomicReference<Fragment> tab = new AtomicReference<>();
        onMain(() -> tab.set(home.getSupportFragmentManager().findFragmentById(R.id.content)));
        // From 24 October to 1 November the tab is the pumpkin page, else the calendar page.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            pumpkinsUnlockAPicture((DailyBadgeFragment) tab.get());
            return;
        }
        DailyTaskFragment daily = (DailyTaskFragment) tab.get();
        await(() -> "p4".equals(daily.paintingTaskAdapter.getItemAt(0).getId()), 20);
        // Rows take one tap per 800 ms of the device's clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        click(home, R.id.calendar_entry);
        assertNotNull(shown(daily.getChildFragmentManager(), "calendar"));
        // A picked day goes to that day's picture, and the calendar closes.
        onMain(() -> daily.calendarDialog.dateSelectedListener.onDateSelected(new CalendarDay(2026, 12, 12)));
        assertNull(daily.getChildFragmentManager().findFragmentByTag("calendar"));

        // No video is loaded yet: the unlock dialog waits while it loads, then offers it.
        clickRow(daily.rvTaskList, 0);
        UnlockRewardDialog unlock = (UnlockRewardDialog) shown(home.getSupportFragmentManager(), "watch_ad_to_unlock");
        assertEquals(View.VISIBLE, unlock.getIvLoadingDone().getVisibility());
        onMain(() -> unlock.requireView().findViewById(R.id.iv_close).performClick());
        // With the video loaded, the next tap plays it, and its reward opens the picture.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickRow(daily.rvTaskList, 0);
        Intent open = awaitStarted(PaintingTaskActivity.class, 10);
        assertEquals("p4", open.getStringExtra("extra_id"));
        assertEquals("2026-12-14", open.getStringExtra("daily_date"));
    }

    private static void pumpkinsUnlockAPicture(DailyBadgeFragment daily) throws Exception {
        // A new user is given 300 pumpkins, the price of one picture.
        assertNotNull(shown(daily.getChildFragmentManager(), "reward_pumpkin"));
        await(() -> "300".equals(daily.binding.titleText.getText().toString()), 5);
        await(() -> "p4".equals(daily.adapter.getItemAt(1).getId()), 20);
        clickRow(daily.binding.taskRecyclerView, 1);
        animate(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent open = nextStarted(PaintingTaskActivity.class);
        assertEquals("p4", open.getStringExtra("extra_id"));
        assertEquals("0", daily.binding.titleText.getText().toString());
    }

    @Test
    public void dailyQuestSignInAndCheckInPayTheirRewards() throws Exception {
        // A picture finished from the Daily tab makes the daily quest claimable.
        PaintingTaskActivity painting = start(PaintingTaskActivity.class, PaintingTaskActivity.Launcher
                .createIntent(app(), new PaintingTaskBrief("p4"), "module_detail").putExtra("daily_date", "2026-12-14"));
        await(() -> painting.getPaintingTask() != null, 20);
        paintAll(painting);
        await(() -> prefs().getString("prefTaskExecuteRecord", "").contains("\"canReceiveReward\":true"), 10);

        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        PaintingTaskListContainerFragment library = library(home);
        click(home, R.id.iv_task_entry);
        DialogFragment quests = (DialogFragment) shown(library.getChildFragmentManager(), "taskDialog");
        // The daily quest pays a hint and an ad ticket.
        clickChild(quests.requireView().findViewById(R.id.rv_task), 0, R.id.tv_operator);
        claim(quests);
        assertEquals(1, prefs().getInt("prefHintCount", 0));
        assertEquals(1, prefs().getInt("prefAdTicketCount", 0));
        assertEquals("[{\"taskId\":1,\"targetPage\":\"daily\",\"canReceiveReward\":false,\"lastSignDate\":\""
                + com.ixvonix.lib.DateHelper.currentDate() + "\"}]", prefs().getString("prefTaskExecuteRecord", ""));
        // The first sign-in day pays its hint.
        clickRow(quests.requireView().findViewById(R.id.rv_sign), 0);
        claim(quests);
        assertEquals(2, prefs().getInt("prefHintCount", 0));

        // The 14-day check-in: its entry is on, each day labelled, today's check-in pays a hint.
        assertTrue(home.findViewById(R.id.iv_running_check_in).isEnabled());
        click(home, R.id.iv_running_check_in);
        DialogFragment checkIn = (DialogFragment) shown(library.getChildFragmentManager(), "running_check_in_dialog");
        assertEquals("Day 14", ((TextView) checkIn.requireView().findViewById(R.id.reward_day_14)
                .findViewById(R.id.tv_day_number)).getText().toString());
        onMain(() -> checkIn.requireView().findViewById(R.id.tv_check_in).performClick());
        assertEquals(3, prefs().getInt("prefHintCount", 0));
    }

    @Test
    public void libraryDailyIconOpensTheDailyCard() throws Exception {
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        library(home);
        click(home, R.id.iv_daily);
        DailyDetailActivity card = start(DailyDetailActivity.class, awaitStarted(DailyDetailActivity.class, 5));
        assertEquals("Daily", card.tvTitle.getText().toString());
        await(() -> card.paintingTaskAdapter.getItemCount() == 4, 20);
    }

    @Test
    public void newUserRewardsPayTheirHints() throws Exception {
        // The first finished picture pays two hints as its reward dialog shows; the button only
        // closes it.
        TaskFinishedWithRecommendListActivity finished = start(TaskFinishedWithRecommendListActivity.class,
                new Intent(app(), TaskFinishedWithRecommendListActivity.class).putExtra("extra_id", "p4"));
        DialogFragment first = (DialogFragment) shown(finished.getSupportFragmentManager(), "first_painting_reward");
        onMain(() -> first.requireView().findViewById(R.id.tv_button).performClick());
        assertEquals(2, prefs().getInt("prefHintCount", 0));

        // Back on the second day: the home offers the login reward, doubled by its video.
        prefs().edit().putLong("prefInstallTimestampMillis", System.currentTimeMillis() - 30 * 3_600_000L).commit();
        PaintingTaskListActivity home = start(PaintingTaskListActivity.class, new Intent());
        DialogFragment second = (DialogFragment) shown(home.getSupportFragmentManager(), "second_day_login_reward");
        onMain(() -> second.requireView().findViewById(R.id.tv_button).performClick());
        assertEquals(6, prefs().getInt("prefHintCount", 0));
    }

    /** Claims what the reward dialog over the quest sheet shows. */
    private static void claim(DialogFragment quests) {
        DialogFragment reward = (DialogFragment) shown(quests.getChildFragmentManager(), "rewardDialog");
        onMain(() -> reward.requireView().findViewById(R.id.tv_claim).performClick());
        onMain(() -> quests.getChildFragmentManager().executePendingTransactions());
        assertNull(quests.getChildFragmentManager().findFragmentByTag("rewardDialog"));
    }

    private static void clickChild(RecyclerView list, int position, int id) {
        onMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        });
    }

    private static Fragment shown(FragmentManager manager, String tag) {
        AtomicReference<Fragment> f = new AtomicReference<>();
        onMain(() -> {
            manager.executePendingTransactions();
            f.set(manager.findFragmentByTag(tag));
        });
        assertNotNull(tag, f.get());
        return f.get();
    }
}
