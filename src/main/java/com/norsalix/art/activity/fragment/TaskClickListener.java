/*
 * Turns the daily adapter's callbacks into actions on the owning DailyTaskFragment. The main path
 * is onTaskClick, which runs a fixed chain of checks. The chain reads the fragment's subscription
 * flag, unlocked-task list, diamond wallet and ad tickets. It ends in openTask, showTaskDetail, a
 * continue ad, unlockWithRewardVideo or unlockWithNativeAd, or a store, confirmation or unlock
 * dialog. onRefresh opens the calendar, onScrollEnd runs the fragment's unlock callback, and
 * onTaskLongPress uses the interface's default.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdsFeature;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppState;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CalendarDialog;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.RewardAds;
import com.ixvonix.lib.ToastUtils;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskClickListener implements PaintingTaskListAdapter.TaskActionListener {
    public final DailyTaskFragment fragment;

    public TaskClickListener(DailyTaskFragment p0) {
        this.fragment = p0;
    }

    @Override
    public final void onTaskLongPress(@NotNull Point point, @NotNull PaintingTaskBrief task) {
        // Defers to the interface's default long-press behaviour.
        PaintingTaskListAdapter.TaskActionListener.super.onTaskLongPress(point, task);
    }

    @Override
    public final void onRefresh() {
        // Opens the calendar with no default date, but only while no calendar is marked open, so a
        // refresh gesture does not open a second one.
        if (!CalendarDialog.opened) {
            Analytics.Tracker.logEvent(Analytics.tracker, "Daily_Calendar_onClick");
            fragment.showCalendar("");
        }
    }

    @Override
    public final void onScrollEnd() {
        // Runs the fragment's unlock callback if one is set; otherwise the event is ignored.
        ResultProvider<EventTrackerHolder> callback = this.fragment.unlockCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public final void onTaskClick(int position, @NotNull PaintingTaskBrief task) {
        NullChecks.checkParameterNotNull(task, "task");
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (FeatureFlags.isColorizeDaily()) {
            Bundle bundle = new Bundle();
            bundle.putString("cardName", task.getId());
            Analytics.Tracker.logEventWithParams(bundle, "ColorizeDaily_onClick");
        }
        handled:
        {
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                DailyTaskFragment.showTaskDetail(this.fragment, task.getId());
                break handled;
            }
            // An unpurchased Halloween task falls through to the diamond and ad checks like any
            // other task.
            if (task.isCertainTask("Halloween")) {
                BillingViewModel billingViewModel = this.fragment.mBillingViewModel;
                if (billingViewModel == null) {
                    NullChecks.throwUninitialized("mBillingViewModel");
                    throw null;
                }
                if (billingViewModel.hasPurchased()) {
                    DailyTaskFragment.openTask(this.fragment, task);
                    break handled;
                }
            }
            // A diamond task counts as unlocked when any UnlockTaskInfo taskId equals its id.
            // Unlocked tasks open; the rest go to diamond payment. Either way the ad rules below
            // are never reached for a diamond task.
            if (task.getDiamondPrice() > 0) {
                boolean unlocked = false;
                List<UnlockTaskInfo> unlockTasks = this.fragment.unlockTaskList;
                Iterator<UnlockTaskInfo> iterator = unlockTasks.iterator();
                while (iterator.hasNext()) {
                    if (NullChecks.areEqual(iterator.next().taskId, task.getId())) {
                        unlocked = true;
                        break;
                    }
                }
                if (unlocked) {
                    DailyTaskFragment.openTask(this.fragment, task);
                } else {
                    int price;
                    // Subscribers pay half, using integer division, so a price of 15 becomes 7.
                    if (this.fragment.isSubscribed) {
                        price = task.getDiamondPrice() / 2;
                    } else {
                        price = task.getDiamondPrice();
                    }
                    DiamondViewModel diamondWallet = this.fragment.diamondWallet;
                    // A null wallet counts as unable to pay. An affordable price shows the
                    // confirmation dialog, whose DiamondUnlockCallback receives the price actually
                    // charged. Otherwise the insufficient-diamonds toast is shown, plus the
                    // promotion store dialog when canShow allows it.
                    if (diamondWallet != null && diamondWallet.canAfford(price)) {
                        DailyTaskFragment owner = this.fragment;
                        FragmentActivity parentActivity = owner.getActivity();
                        if (parentActivity != null) {
                            DiamondConfirmDialog confirmDialog = DiamondConfirmDialog.Companion.newInstance(price);
                            confirmDialog.listener = new DiamondUnlockCallback(owner, price, task, parentActivity);
                            FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                            NullChecks.checkExpressionNotNull(supportFragmentManager, "parentActivity.supportFragmentManager");
                            confirmDialog.show(supportFragmentManager, "diamond_confirm");
                        }
                    } else {
                        if (PromotionStoreDialog.Companion.canShow(activity)) {
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            NullChecks.checkExpressionNotNull(supportFragmentManager, "parentActivity.supportFragmentManager");
                            PromotionStoreDialog.Companion.newInstance("purchase").show(supportFragmentManager,
                                    "promotion_store_dialog");
                        }
                        ToastUtils.Companion.makeText(activity, R.string.diamond_insufficient, 1).show();
                    }
                }
                break handled;
            }
            // The enter-ad rules apply only with ads enabled and when isEnterAdShown with
            // accumulate false returns false. That call answers false unless tracking is always
            // on, so while tracking is not always on, every task with ads enabled comes here.
            if (AdsFeature.enabled && !this.fragment.isEnterAdShown(task.getId(), false)) {
                // For subscript 6, a non-premium user is sent to the store page instead, and the
                // task is not opened.
                if (task.getSubScript() == 6) {
                    if (AdsFeature.enabled && !AppState.premium) {
                        Intent intent = StoreIntentFactory.createStoreIntent(activity, false, "4.99usd_week", null, "vip", 48);
                        safeStartActivity(this.fragment, intent);
                        break handled;
                    }
                }
                // When remote config enables enter ads and the id is already recorded, the
                // continue reward ad is shown through ContinueAdCallback if it is ready. Otherwise
                // the task opens directly.
                if (FirebaseRemoteConfigManager.Companion.getInstance(activity).isEnterAdEnabled()
                        && this.fragment.isEnterAdShown(task.getId(), true)) {
                    RewardAds rewardAds = RewardAds.instance;
                    if (RewardAds.isReady("continue")) {
                        rewardAds.show(new ContinueAdCallback(this.fragment, task), "continue", false);
                    } else {
                        DailyTaskFragment.openTask(this.fragment, task);
                    }
                } else {
                    String unlockKey = DailyTaskFragment.getUnlockKey(this.fragment, task);
                    // The frequency controller, keyed as in getUnlockKey, decides whether this tap
                    // needs an ad at all; if it does not, the task opens directly.
                    if (!AdFrequencyController.needToShowAd(activity, unlockKey, true)) {
                        DailyTaskFragment.openTask(this.fragment, task);
                    } else if (FeatureFlags.isAdTicketEnabled()) {
                        AdTicketViewModel adTicketViewModel = this.fragment.adTicketViewModel;
                        if (adTicketViewModel == null) {
                            NullChecks.throwUninitialized("adTicketViewModel");
                            throw null;
                        }
                        // A ticket replaces the ad. The long toast shows the count read after
                        // useTicket, the show is recorded under the unlock key as if an ad had
                        // played, and the task opens. Without a ticket a ready reward ad is used;
                        // if none is ready, the task opens after setLastFrom.
                        if (adTicketViewModel.useTicket()) {
                            FragmentActivity parentActivity = this.fragment.getActivity();
                            Object[] formatArgs = new Object[1];
                            AdTicketViewModel ticketViewModel = this.fragment.adTicketViewModel;
                            if (ticketViewModel == null) {
                                NullChecks.throwUninitialized("adTicketViewModel");
                                throw null;
                            }
                            formatArgs[0] = ticketViewModel.ticketCount.getValue();
                            Toast.makeText(parentActivity, this.fragment.getString(R.string.use_ad_ticket_toast, formatArgs),
                                    1).show();
                            AdFrequencyController.recordAdShown(DailyTaskFragment.getUnlockKey(this.fragment, task));
                            DailyTaskFragment.openTask(this.fragment, task);
                        } else if (DailyTaskFragment.canShowRewardAd(this.fragment)) {
                            this.fragment.loadRewardAd(task.getId());
                            if (AdManager.useRewardAds("unlock")) {
                                this.fragment.unlockWithRewardVideo(activity, task);
                            } else {
                                this.fragment.unlockWithNativeAd(activity, task);
                            }
                        } else {
                            PaintingTaskActivity.Launcher.setLastFrom(task.getId());
                            DailyTaskFragment.openTask(this.fragment, task);
                        }
                    } else {
                        // Without the ticket feature, a ready reward ad is played directly only
                        // when the unlock image dialog is disabled and no tickets are held. In
                        // every other case the task is prepared and the watch-ad unlock dialog is
                        // shown, with WatchAdUnlockCallback handling the result.
                        if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(activity)
                                && DailyTaskFragment.canShowRewardAd(this.fragment)) {
                            AdTicketViewModel adTicketViewModel = this.fragment.adTicketViewModel;
                            if (adTicketViewModel == null) {
                                NullChecks.throwUninitialized("adTicketViewModel");
                                throw null;
                            }
                            if (!adTicketViewModel.hasTickets()) {
                                this.fragment.loadRewardAd(task.getId());
                                if (AdManager.useRewardAds("unlock")) {
                                    this.fragment.unlockWithRewardVideo(activity, task);
                                    break handled;
                                }
                                this.fragment.unlockWithNativeAd(activity, task);
                                break handled;
                            }
                        }
                        this.fragment.loadRewardAd(task.getId());
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        NullChecks.checkExpressionNotNull(supportFragmentManager, "parentActivity.supportFragmentManager");
                        UnlockRewardDialog unlockDialog = UnlockRewardDialog.Factory.newInstance("unlock_pics");
                        unlockDialog.setCallback(new WatchAdUnlockCallback(activity, this.fragment, task,
                                supportFragmentManager));
                        unlockDialog.show(supportFragmentManager, "watch_ad_to_unlock");
                    }
                }
            } else {
                // With ads off, or an enter ad already recorded, the task opens with no ad.
                DailyTaskFragment.openTask(this.fragment, task);
            }
        }
        // Logged after the decision above, whichever branch handled the tap.
        Bundle bundle = BundleUtils.bundleOf("from", "daily");
        Analytics.Tracker.logEventWithParams(bundle, "Image_onClick");
        Analytics.Tracker.logTaskClick(task.getId());
    }

    public static void safeStartActivity(Fragment fragment, Intent intent) {
        // Same null guard, logging and ad-click check as DailyTaskFragment.safeStartActivity, but
        // with no options bundle.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    @Override
    public final void onPreviewTransition(boolean enter, @Nullable View previewContainer, @Nullable View previewImage) {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onSwipe(float offsetX, float offsetY) {
    }

    @Override
    public final void onPreviewCaptured(@NotNull int[] location, @NotNull PaintingTaskBrief task, int orientation,
            boolean isPortrait, @NotNull Bitmap out, boolean fromCache) {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onTaskOpen(@NotNull PaintingTaskBrief task, boolean isLoadImage) {
        NullChecks.checkParameterNotNull(task, "task");
    }

    @Override
    public final void onUnlockTask(@NotNull PaintingTaskBrief task) {
    }

    @Override
    public final void onNewTask() {
    }

    @Override
    public final void onJigsawClick(int position, @NotNull PaintingTaskBrief task) {
        NullChecks.checkParameterNotNull(task, "task");
    }
}
