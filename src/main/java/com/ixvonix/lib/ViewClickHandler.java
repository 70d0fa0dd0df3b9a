/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor fixes an int
 * kind plus two untyped objects, and onClick switches on the kind, casts both objects to the pair
 * that branch expects, and runs that screen's action. Most branches log an analytics event,
 * dismiss a dialog, start an intent through the fragment start wrappers, or call a listener held
 * by the target. Every throwable raised inside onClick, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.activity.fragment.BadgeFragment;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.CalendarGuideDialog;
import com.norsalix.art.activity.fragment.ClaimTaskRewardAction;
import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.FreeVipDataInfo;
import com.norsalix.art.activity.fragment.LogoutDialogFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.activity.fragment.CoverFinishRetryAction;
import com.norsalix.art.activity.fragment.OrientationSettingsFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.activity.fragment.TaskListDialogFragment;
import com.norsalix.art.activity.fragment.ThemeGuideDialog;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RewardsInfo;
import com.norsalix.art.model.TargetPageEnum;
import com.norsalix.art.model.TaskStatusEnum;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.AchievementView;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.Objects;
import kotlin.Pair;

/**
 * One listener serves many click sites. clickKind selects the branch, and that branch casts target
 * and payload to its own types, so a mismatched pair fails with ClassCastException only when the
 * view is clicked. Kind 17, and any unlisted value, runs the default branch.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Kind 7 has no case of its own, so like 17 it falls into
     * the default branch.
     */
    public final int clickKind;
    /**
     * The type and role of payload and target are fixed per branch. Neither is null-checked,
     * except the task brief in branch 9.
     */
    public final Object payload;
    public final Object target;

    public ViewClickHandler(int clickKind, Object target, Object payload) {
        this.clickKind = clickKind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Both locals are shared by all branches. result serves only as a marker: branch 11
            // sets it to the clicked item and branch 9 to EventTrackerHolder.INSTANCE, and each
            // then tests it for null.
            SettingsAnimEffectItem item = null;
            Object result = null;
            switch (this.clickKind) {
                case 0: {
                    RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.target;
                    ClickableItemAdapter adapter = (ClickableItemAdapter) this.payload;
                    int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, returned when the holder has no current
                    // adapter position, for example while an update is pending; such clicks are
                    // dropped.
                    if (bindingAdapterPosition != -1) {
                        // the adapter has no header views
                        int position = bindingAdapterPosition - 0;
                        // The adapter's child-click handler carries its own target and payload,
                        // here the task adapter and the owning dialog. With no handler set, the
                        // click is ignored.
                        ItemChildClickHandler clickHandler = adapter.itemChildClickHandler;
                        if (clickHandler != null) {
                            TaskInfoAdapter taskAdapter = (TaskInfoAdapter) clickHandler.target;
                            TaskListDialogFragment dialog = (TaskListDialogFragment) clickHandler.payload;
                            // position indexes the adapter's data list directly, so position 3
                            // reads the fourth ItemTaskInfo.
                            ItemTaskInfo info = taskAdapter.getData().get(position);
                            // Only the operator button reacts; other child views wired to this
                            // listener do nothing here.
                            if (view.getId() == R.id.tv_operator) {
                                // Status default opens a page and wait-receive opens a reward
                                // dialog; every other status is a no-op.
                                int status = info.getStatus();
                                if (status == TaskStatusEnum.TASK_STATUS_DEFAULT.getValue()) {
                                    String targetPage = info.getTargetPage();
                                    // Objects.equals tolerates a null target page. A page matching
                                    // none of the three values opens the subpage for the
                                    // remote-config default category key.
                                    if (Objects.equals(targetPage, TargetPageEnum.TARGET_PAGE_DAILY.getValue())) {
                                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(dialog,
                                                PaintingTaskListActivity.Companion.createTaskIntent(taskAdapter.getContext(), null, false, 14));
                                    } else if (Objects.equals(targetPage, TargetPageEnum.TARGET_PAGE_CATEGORY.getValue())) {
                                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(dialog,
                                                PaintingTaskListActivity.Companion.createSubpageIntent(taskAdapter.getContext(),
                                                        info.getTargetKey(), null, null, 12));
                                    } else if (Objects.equals(targetPage, TargetPageEnum.TARGET_PAGE_RECOMMEND.getValue())) {
                                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(dialog,
                                                PaintingTaskListActivity.Companion.createWidgetIntent(taskAdapter.getContext()));
                                    } else {
                                        Context context = taskAdapter.getContext();
                                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(dialog,
                                                PaintingTaskListActivity.Companion.createSubpageIntent(context,
                                                        FirebaseRemoteConfigManager.Companion.getInstance().getDefaultCategoryKey(),
                                                        null, null, 12));
                                    }
                                    // Whichever page was chosen, the go-button event with the task
                                    // id is logged and the dialog closed after the start call.
                                    Analytics.EventTracker tracker = Analytics.tracker;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("taskID", info.getTaskId());
                                    tracker.logEvent(bundle, "TaskList_GoButton_onClick");
                                    dialog.dismissAllowingStateLoss();
                                } else if (status == TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.getValue()) {
                                    RewardsInfo rewards = info.getRewards();
                                    // Missing rewards give hint and adcard counts of 0 instead of
                                    // a null dereference. The lambda passed in builds and runs a
                                    // ClaimTaskRewardAction for this info, adapter, position and
                                    // dialog.
                                    int hint = rewards != null ? rewards.getHint() : 0;
                                    RewardsInfo rewards1 = info.getRewards();
                                    TaskListDialogFragment.showRewardDialog(dialog, hint,
                                            rewards1 != null ? rewards1.getAdcard() : 0,
                                            () -> { new ClaimTaskRewardAction(info, taskAdapter, position, dialog).invoke(); return kotlin.Unit.INSTANCE; });
                                    Analytics.EventTracker tracker = Analytics.tracker;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("taskID", info.getTaskId());
                                    tracker.logEvent(bundle, "TaskList_ReceiveButton_onClick");
                                }
                            }
                        }
                    }
                    break;
                }
                case 1:
                    com.ironsource.uh.b((com.ironsource.uh) this.target, (com.ironsource.uh.b) this.payload, view);
                    break;
                case 2: {
                    BadgeFragment.BadgeViewHolder holder = (BadgeFragment.BadgeViewHolder) this.target;
                    BadgeInfo badgeInfo = (BadgeInfo) this.payload;
                    // A holder without a listener ignores the badge click.
                    BadgeFragment.OnBadgeClickListener listener = holder.listener;
                    if (listener != null) {
                        listener.onBadgeClick(badgeInfo);
                    }
                    break;
                }
                case 3: {
                    CalendarGuideDialog dialog = (CalendarGuideDialog) this.target;
                    ViewPager calendarView = (CalendarView) this.payload;
                    Analytics.EventTracker tracker = Analytics.tracker;
                    Bundle bundle = BundleFactory.of("button", "Page");
                    tracker.logEvent(bundle, "Daily_Calendar_GuideDialog_onClick");
                    // fields 2 and 1 are the month and the year
                    if (dialog.displayedMonth + 1 <= dialog.today.get(2) || dialog.displayedYear < dialog.today.get(1)) {
                        calendarView.setCurrentItem(calendarView.getCurrentItem() + 1, true);
                    }
                    break;
                }
                case 4: {
                    BaseDialogFragment dialog = (ConstellationsFragment) this.target;
                    FragmentActivity parentActivity = (FragmentActivity) this.payload;
                    // Opens the subpage for the default category key read through the host
                    // activity, then dismisses and logs. If the intent is null, the wrapper starts
                    // nothing, but the dismissal and the log still run.
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(dialog,
                            PaintingTaskListActivity.Companion.createSubpageIntent(parentActivity,
                                    FirebaseRemoteConfigManager.Companion.from(parentActivity).getDefaultCategoryKey(),
                                    null, null, 12));
                    dialog.dismissAllowingStateLoss();
                    Analytics.EventTracker.logSimpleEvent(Analytics.tracker, "GachaEvent_GetStars_onClick");
                    break;
                }
                case 5: {
                    FreeVipFragment fragment = (FreeVipFragment) this.target;
                    FragmentActivity parentActivity = (FragmentActivity) this.payload;
                    FreeVipBinding binding = fragment.binding;
                    // The use button is disabled before any other work, so further taps on it are
                    // not delivered while it stays disabled.
                    binding.btnUse.setEnabled(false);
                    fragment.onUseStarted();
                    String s = PreferenceHelper.getString(parentActivity, "prefFreeVip");
                    // With no saved free-VIP record, null or empty, the parse, the expiry update
                    // and the log are skipped. The in-use flag below is still set.
                    if (s != null && s.length() != 0) {
                        PendingAction action = PendingActions.freeVipAction;
                        if (action != null) {
                            action.run();
                        }
                        FreeVipDataInfo info = LoganSquare.parse(s, FreeVipDataInfo.class);
                        // Every 10 counted units become one day until expiry, and the remainder
                        // stays stored. count 23 gives days 2, stored count 3, and expireTime now
                        // plus 172,800,000 ms. count 7 gives days 0 and an expiry of now.
                        int count = info.count;
                        int days = count / 10;
                        info.count = count % 10;
                        info.expireTime = days * 86400000L + TimeUtils.now();
                        String serialized = LoganSquare.serialize(info);
                        // The record is written back under the same key with only the remainder,
                        // so the converted units are not counted again.
                        PreferenceHelper.putString(parentActivity, "prefFreeVip", serialized);
                        Analytics.EventTracker tracker = Analytics.tracker;
                        tracker.logEvent(BundleKt.bundleOf(new Pair<>("count", days)), "VIP_Experience_Use_onClick");
                    }
                    VipStatus.freeVipInUse.update(Boolean.TRUE);
                    FreeVipBinding binding2 = fragment.binding;
                    binding2.btnUse.clearAnimation();
                    PaintingTaskListActivity activity;
                    // Only a PaintingTaskListActivity host is told the free VIP was used; any
                    // other activity gets just the flag update.
                    if (parentActivity instanceof PaintingTaskListActivity) {
                        activity = (PaintingTaskListActivity) parentActivity;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        activity.onFreeVipUsed();
                    }
                    break;
                }
                case 6: {
                    BaseDialogFragment dialog = (ThemeGuideDialog) this.target;
                    // Logs the theme key with a cancel button tag, then closes the guide dialog.
                    String themeKey = (String) this.payload;
                    Analytics.EventTracker tracker = Analytics.tracker;
                    Bundle bundle = new Bundle();
                    bundle.putString("themeName", themeKey);
                    bundle.putString("button", "cancel");
                    tracker.logEvent(bundle, "Theme_GuideDialog_onCreate");
                    dialog.dismissAllowingStateLoss();
                    break;
                }
                case 8: {
                    FragmentActivity parentActivity = (FragmentActivity) this.target;
                    LogoutDialogFragment dialog = (LogoutDialogFragment) this.payload;
                    // The login state becomes LOGGING_OUT before sign-out starts, and the callback
                    // keeps the dialog. The dialog is dismissed at once, and its source is still
                    // read afterwards for the event.
                    UploadManager.setLoginState(parentActivity, "LOGGING_OUT");
                    UploadManager.signOut(parentActivity, new LogoutDialogFragment.LogoutCallback(dialog));
                    dialog.dismissAllowingStateLoss();
                    Analytics.EventTracker tracker = Analytics.tracker;
                    Bundle bundle = BundleFactory.of("btn", "confirm");
                    bundle.putString("from", dialog.getSource());
                    tracker.logEvent(bundle, "Logout_Window_onClick");
                    break;
                }
                case 9: {
                    PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.target;
                    LuckyFlopDialogFragment dialog = (LuckyFlopDialogFragment) this.payload;
                    // A null or non-rare brief logs two events, ordinary-card and reward-card; a
                    // rare brief logs only the rare-card event.
                    if (!(taskBrief != null && taskBrief.isRare())) {
                        Analytics.EventTracker tracker = Analytics.tracker;
                        Bundle bundle = BundleFactory.of("button", "go");
                        tracker.logEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("button", "go");
                        tracker.logEvent(bundle1, "Discover_Flop_RewardCard_onClick");
                    } else {
                        Analytics.EventTracker tracker = Analytics.tracker;
                        Bundle bundle = BundleFactory.of("button", "go");
                        tracker.logEvent(bundle, "Discover_Flop_Result_RareCard_onCreate");
                    }
                    if (taskBrief != null) {
                        Fragment parentFragment = dialog.getParentFragment();
                        DiscoverFragment discoverFragment;
                        // Only a DiscoverFragment parent can take the task; with another parent or
                        // none, the dialog closes.
                        if (parentFragment instanceof DiscoverFragment) {
                            discoverFragment = (DiscoverFragment) parentFragment;
                        } else {
                            discoverFragment = null;
                        }
                        if (discoverFragment != null) {
                            LuckyFlopBinding binding = dialog.binding;
                            discoverFragment.onTaskClicked(taskBrief, "luckyFlop", binding.loading, new CoverFinishRetryAction(dialog));
                            // A non-null result marks that the parent took the task, which keeps
                            // the dialog open below.
                            result = EventTrackerHolder.INSTANCE;
                        }
                    }
                    // close the dialog only when the parent did not take over the task
                    if (result == null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    break;
                }
                case 10: {
                    FragmentActivity parentActivity = (FragmentActivity) this.target;
                    PaintingTaskListContainerFragment fragment = (PaintingTaskListContainerFragment) this.payload;
                    // Request code 101 routes the store screen's result back to this fragment's
                    // onActivityResult.
                    safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(fragment,
                            StoreIntentFactory.createStoreIntent(parentActivity, false, null, null, "main", 56), 101);
                    Analytics.EventTracker.logSimpleEvent(Analytics.tracker, "library_store_onClick");
                    break;
                }
                case 11: {
                    OrientationSettingsFragment fragment = (OrientationSettingsFragment) this.target;
                    FragmentActivity parentActivity = (FragmentActivity) this.payload;
                    // Clicks on any other view type leave result null and change nothing.
                    if (view instanceof SettingsAnimEffectItem) {
                        item = (SettingsAnimEffectItem) view;
                        result = item;
                    }
                    if (result != null) {
                        // Updates the selector, stores the item's effect under
                        // prefAnimEffectThumbnail and marks settings changed before logging.
                        fragment.animEffectSelector.select((SettingsAnimEffectItem) view);
                        PreferenceHelper.putValue(parentActivity, "prefAnimEffectThumbnail", item.getAnimEffect());
                        fragment.settingsChanged = true;
                        Analytics.EventTracker tracker = Analytics.tracker;
                        Bundle bundle = BundleFactory.of("btn_text", "animation");
                        tracker.logEvent(bundle, "PaintingTaskActivity_SetWindow_onClick");
                    }
                    break;
                }
                case 12: {
                    TaskDetailFragment fragment = (TaskDetailFragment) this.target;
                    String imagePath = (String) this.payload;
                    // With the greeting flag on, the share-greeting dialog gets the task type and
                    // image path. Otherwise the plain share handler runs and the path goes unused.
                    if (FeatureFlags.isGreetingEnabled()) {
                        fragment.showShareGreetDialog(fragment.taskType, imagePath);
                    } else {
                        fragment.onShareClick();
                    }
                    break;
                }
                case 13: {
                    Achievement achievement = (Achievement) this.target;
                    AchievementView achievementView = (AchievementView) this.payload;
                    // Equal levels count as collected: levels 3 and 3 call onCollectedClick, while
                    // 2 and 3 call onUncollectedClick. A null listener ignores either.
                    if (achievement.getCollectedLevel() == achievement.getAchieveLevel()) {
                        AchievementView.Listener homePageListener = achievementView.listener;
                        if (homePageListener != null) {
                            homePageListener.onCollectedClick(achievement);
                        }
                    } else {
                        AchievementView.Listener homePageListener2 = achievementView.listener;
                        if (homePageListener2 != null) {
                            homePageListener2.onUncollectedClick(achievement);
                        }
                    }
                    break;
                }
                case 14: {
                    BadgeDetailFragment fragment = (BadgeDetailFragment) this.target;
                    BadgeInfo badgeInfo = (BadgeInfo) this.payload;
                    // The reward goes to the callback only if one is set, but the event with the
                    // badge key is logged either way.
                    BadgeDetail.Callback callback = fragment.callback;
                    if (callback != null) {
                        callback.onHintReward(badgeInfo.reward);
                    }
                    Analytics.EventTracker tracker = Analytics.tracker;
                    Bundle bundle = BundleFactory.of("button", "hint_reward");
                    bundle.putString("badgeKey", fragment.badgeKey);
                    tracker.logEvent(bundle, "BadgeDetailPage_Button_onClick");
                    break;
                }
                case 15: {
                    // Branches 15 and 16 differ only in the holder subtype cast. Both forward the
                    // brief to the holder's listener when one is set.
                    PaintingTaskAdapter.TaskViewHolder holder = (PaintingTaskAdapter.Type2ViewHolder) this.target;
                    PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.payload;
                    PaintingTaskAdapter.TaskViewHolder.Listener listener = holder.listener;
                    if (listener != null) {
                        listener.onTaskClick(taskBrief);
                    }
                    break;
                }
                case 16: {
                    PaintingTaskAdapter.TaskViewHolder holder = (PaintingTaskAdapter.Type4ViewHolder) this.target;
                    PaintingTaskBrief taskBrief = (PaintingTaskBrief) this.payload;
                    PaintingTaskAdapter.TaskViewHolder.Listener listener = holder.listener;
                    if (listener != null) {
                        listener.onTaskClick(taskBrief);
                    }
                    break;
                }
                default: {
                    // Kind 17 (a promoted-app row's cancel button) and every unlisted kind land here.
                    String transferCode = (String) this.target;
                    PaintingTaskListAdapter.TransferViewHolder holder = (PaintingTaskListAdapter.TransferViewHolder) this.payload;
                    // Read, add, write back: the code joins the saved cancel set, and a code
                    // already present leaves the set unchanged, so repeated taps store no
                    // duplicates.
                    HashSet set = PreferenceHelper.getStringSet(AppContext.get(), "prefTransferCancelList");
                    set.add(transferCode);
                    PreferenceHelper.putStringSet(AppContext.get(), "prefTransferCancelList", set);
                    // After saving, the holder's listener, if set, hides the row.
                    PaintingTaskListAdapter.TaskActionListener listener = holder.getListener();
                    if (listener != null) {
                        listener.onHide();
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached. It only lets the compiler
            // see that the catch block ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs the call and starts nothing for a null intent. A non-null intent goes to detectAdClick
     * before startActivityForResult; branch 10 uses this wrapper.
     */
    public static void safedk_Fragment_startActivityForResult_6fd6bf7695baae8f1a141a4d4340bbe1(Fragment fragment, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same steps as the wrapper above, ending in startActivity; branches 0 and 4 use it.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op at runtime, so the original throwable propagates
        // with its own type.
        throw (T) thrown;
    }
}
