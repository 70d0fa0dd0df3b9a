/*
 * Routes every task action from the daily grid back to its DailyDetailActivity. A tap on a
 * finished task opens its detail dialog. Other taps pass subscription, store and ad checks before
 * startPaintingTask opens the task. The unlock paths either show a ready ad at once, or preload it
 * and start a 7 second CountDownTimer kept in the activity, whose ticks show the ad once it is
 * ready. The ad callbacks start the task only after a reward, and a preferences set records which
 * tasks have already had their entry ad.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ActivityRunnable;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdSource;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DailyDetailViewModel;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.RewardedAdLauncher;
import com.ixvonix.lib.RewardedAds;
import com.ixvonix.lib.TaskEventRecorder;
import com.ixvonix.lib.UploadManager;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.TaskDetailDialog;
import com.norsalix.art.activity.fragment.TaskPreviewDialogFragment;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyTaskClickListener implements PaintingTaskListAdapter.TaskActionListener {
    /**
     * The activity whose views, view models and flags every method here reads and writes.
     */
    public final DailyDetailActivity this$0;

    public DailyTaskClickListener(DailyDetailActivity dailyDetailActivity) {
        this.this$0 = dailyDetailActivity;
    }

    /**
     * Hands the grid, the optional not_highlight_area view and the long-click container to the
     * preview highlight animation; the grid and the container must already be bound by onCreate.
     */
    @Override
    public final void onPreviewTransition(boolean show, @Nullable View view, @Nullable View view2) {
        DailyDetailActivity dailyDetailActivity = this.this$0;
        RecyclerView recyclerView = dailyDetailActivity.rvTaskList;
        if (recyclerView != null) {
            View notHighlightArea = dailyDetailActivity.notHighlightArea;
            ViewGroup container = dailyDetailActivity.longClickContainer;
            if (container != null) {
                TaskPreviewDialogFragment.Companion.animateHighlight(show, view, view2, recyclerView, notHighlightArea, container);
            } else {
                Checks.throwUninitialized("longClickContainer");
                throw null;
            }
        } else {
            Checks.throwUninitialized("rvTaskList");
            throw null;
        }
    }

    /**
     * Plays the collect burst near the touch point. The view is sized to 52 dp square, its
     * top-left is placed half a side back from the point, and it is then shifted by 13 dp.
     * Example: if dpToPx returns 104 for 52 and 26 for 13, a touch at x = 300 puts the view at 300
     * - 52 + 26 = 274. A runnable is posted to run 500 ms later.
     */
    @Override
    public final void onSwipe(float x, float y) {
        int size = (int) DisplayUtils.dpToPx(52.0f);
        ItemClickCollectView itemClickCollectView = this.this$0.collectAnimation;
        if (itemClickCollectView != null) {
            itemClickCollectView.setLayoutParams(new ConstraintLayout.LayoutParams(size, size));
            ItemClickCollectView itemClickCollectView2 = this.this$0.collectAnimation;
            if (itemClickCollectView2 != null) {
                itemClickCollectView2.setX((x - ((float) (size / 2))) + ((float) ((int) DisplayUtils.dpToPx(13.0f))));
                ItemClickCollectView itemClickCollectView3 = this.this$0.collectAnimation;
                if (itemClickCollectView3 != null) {
                    itemClickCollectView3.setY((y - ((float) (size / 2))) + ((float) ((int) DisplayUtils.dpToPx(13.0f))));
                    ItemClickCollectView itemClickCollectView4 = this.this$0.collectAnimation;
                    if (itemClickCollectView4 != null) {
                        itemClickCollectView4.setVisibility(View.VISIBLE);
                        ItemClickCollectView itemClickCollectView5 = this.this$0.collectAnimation;
                        if (itemClickCollectView5 != null) {
                            itemClickCollectView5.rewind();
                            ItemClickCollectView itemClickCollectView6 = this.this$0.collectAnimation;
                            if (itemClickCollectView6 != null) {
                                itemClickCollectView6.playBurst();
                                new Handler().postDelayed(new ActivityRunnable(this.this$0, 6), 500L);
                                return;
                            }
                            Checks.throwUninitialized("collectAnimation");
                            throw null;
                        }
                        Checks.throwUninitialized("collectAnimation");
                        throw null;
                    }
                    Checks.throwUninitialized("collectAnimation");
                    throw null;
                }
                Checks.throwUninitialized("collectAnimation");
                throw null;
            }
            Checks.throwUninitialized("collectAnimation");
            throw null;
        }
        Checks.throwUninitialized("collectAnimation");
        throw null;
    }

    /**
     * Shows a non-cancelable preview dialog anchored at the captured location, bound to the task,
     * its adapter position and the captured bitmap. The dialog gets this same listener, so actions
     * inside the preview follow the normal routes. is_collect is always false from this screen,
     * and the lifecycle observer is attached before show so it sees the dialog's whole lifecycle.
     */
    @Override
    public final void onPreviewCaptured(@NotNull int[] location, @NotNull PaintingTaskBrief paintingTaskBrief, int position, boolean z6, @NotNull Bitmap bitmap, boolean isHint) {
        FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
        Checks.requireValue(supportFragmentManager, "supportFragmentManager");
        TaskPreviewDialogFragment previewDialog = new TaskPreviewDialogFragment();
        previewDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_hint", isHint);
        bundle.putBoolean("is_collect", false);
        previewDialog.setArguments(bundle);
        previewDialog.anchorLocation = location;
        previewDialog.bindTask(paintingTaskBrief, position, z6);
        DailyTaskClickListener listener = this.this$0.taskClickListener;
        Checks.requireParameter(listener, "taskClickListener");
        previewDialog.taskClickListener = listener;
        previewDialog.setPreviewBitmap(bitmap);
        previewDialog.getLifecycle().addObserver(new PreviewDialogCloseObserver(this));
        previewDialog.show(supportFragmentManager, "");
    }

    /**
     * The model is checked before anything else. The collect toggle is reported on every call, and
     * an open event with the card's key and tag is recorded only when collected is true.
     */
    @Override
    public final void onTaskOpen(@NotNull PaintingTaskBrief task, boolean collected) {
        Checks.requireParameter(task, "task");
        if (this.this$0.model == null) {
            Checks.throwUninitialized("model");
            throw null;
        }
        TaskEventRecorder.Companion.onCollectToggled();
        if (collected) {
            DailyDetailViewModel dailyDetailViewModel = this.this$0.model;
            if (dailyDetailViewModel == null) {
                Checks.throwUninitialized("model");
                throw null;
            }
            String id = task.getId();
            Checks.requireParameter(id, "taskId");
            TaskEventRecorder.Companion.recordTaskOpened(id, dailyDetailViewModel.dailyKey, false, dailyDetailViewModel.dailyTag, false);
        }
    }

    @Override
    public final void onTaskLongPress(@NotNull Point point, @NotNull PaintingTaskBrief paintingTaskBrief) {
        // Keeps the interface's default long-press behavior.
        PaintingTaskListAdapter.TaskActionListener.super.onTaskLongPress(point, paintingTaskBrief);
    }

    /**
     * Decides what a tap does, in this order. A finished task opens its detail dialog unless its
     * id is being processed. A Halloween task opens at once for a subscriber. On tag 3 cards, a
     * user without VIP is sent to the store while ads are enabled. With ads enabled, a task
     * without its entry ad, whose ad frequency allows one, goes through the continue ad or the
     * unlock flow. Every remaining case opens the task directly, and every branch ends at the
     * click logging below.
     */
    @Override
    public final void onTaskClick(int position, @NotNull PaintingTaskBrief task) {
        Checks.requireParameter(task, "task");
        dispatch: {
            // Finished tasks never start painting from here; only the detail dialog is shown.
            if (task.getExecuteStatus() == ExecuteStatus.Done) {
                String id = task.getId();
                if (this.this$0.processingTaskIds.contains(id)) {
                    LogHelper.logConcat("Task ", id, " is in processing.", "DailyDetailActivity");
                } else {
                    TaskDetailDialog detailDialog = TaskDetailDialog.Companion.newInstance(id, null, 6);
                    detailDialog.setCancelable(false);
                    FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
                    Checks.requireValue(supportFragmentManager, "supportFragmentManager");
                    detailDialog.show(supportFragmentManager, "task_detail_dialog");
                }
            } else {
                // A Halloween task for a non-subscriber is not rejected here; it falls through to
                // the checks below.
                if (task.isCertainTask("Halloween")) {
                    BillingViewModel billingViewModel = this.this$0.mBillingViewModel;
                    if (billingViewModel == null) {
                        Checks.throwUninitialized("mBillingViewModel");
                        throw null;
                    }
                    if (billingViewModel.isSubscribed()) {
                        this.this$0.startPaintingTask(task);
                        break dispatch;
                    }
                }
                // VIP cards send users without VIP to the store while ads are on
                if (this.this$0.dailyTag == 3) {
                    if (AdConfig.adsEnabled && !AppConfig.isVip) {
                        Intent intent = StoreIntentFactory.createStoreIntent(this.this$0, false, null, null, null, 120);
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.this$0, intent);
                        break dispatch;
                    }
                }
                // With AppConfig.enterAdOncePerTask off, hasShownEnterAd(id, false) is always
                // false, so only the frequency check limits the ad.
                if (AdConfig.adsEnabled && !hasShownEnterAd(task.getId(), false)) {
                    if (AdFrequencyController.needToShowAd(this.this$0, "ad_special_card", true)) {
                        // When AppConfig.enterAdOncePerTask is on, the outer check already
                        // required the id to be absent from the shown set. This branch is
                        // therefore taken only when that flag is off and the id is in the set. If
                        // the continue ad is not ready, the task opens without it.
                        if (FirebaseRemoteConfigManager.Companion.getInstance(this.this$0).isContinueAdEnabled() && hasShownEnterAd(task.getId(), true)) {
                            if (RewardedAds.isReady("continue")) {
                                RewardedAds.INSTANCE.show(new DailyDetailClickAction(this.this$0, task), "continue", false);
                            } else {
                                this.this$0.startPaintingTask(task);
                            }
                        } else {
                            // With the unlock dialog feature off, a ready ad and no ad ticket lead
                            // straight to an ad. Readiness is checked through RewardedAds for a
                            // rewarded "unlock" placement and through AdManager's sources
                            // otherwise.
                            if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(this.this$0)) {
                                if (AdManager.isRewardedPlacement("unlock") ? RewardedAds.isReady("unlock")
                                        : AdManager.isReady(this.this$0, PaintingTaskListFragment.AD_SOURCES)) {
                                    AdTicketViewModel ticketViewModel = this.this$0.adTicketViewModel;
                                    if (ticketViewModel == null) {
                                        Checks.throwUninitialized("adTicketViewModel");
                                        throw null;
                                    }
                                    if (!ticketViewModel.hasTicket()) {
                                        Activity hostActivity = this.this$0;
                                        String id = task.getId();
                                        Checks.requireParameter(id, "taskId");
                                        Application application = hostActivity.getApplication();
                                        Checks.requireValue(application, "application");
                                        TaskEventRecorder.Companion.recordUnlockRequested(application, id);
                                        if (AdManager.isRewardedPlacement("unlock")) {
                                            startRewardedUnlock(this.this$0, task);
                                            break dispatch;
                                        }
                                        startNativeUnlock(this.this$0, task);
                                        break dispatch;
                                    }
                                }
                            }
                            // Reached when the unlock dialog is enabled, the ad is not ready, or
                            // the user holds a ticket; the dialog's callback receives the
                            // activity, this listener, the task and the fragment manager.
                            Activity hostActivity = this.this$0;
                            String id = task.getId();
                            Checks.requireParameter(id, "taskId");
                            Application application = hostActivity.getApplication();
                            Checks.requireValue(application, "application");
                            TaskEventRecorder.Companion.recordUnlockRequested(application, id);
                            FragmentManager supportFragmentManager2 = this.this$0.getSupportFragmentManager();
                            Checks.requireValue(supportFragmentManager2, "this@DailyDetailActivity.supportFragmentManager");
                            UnlockRewardDialog unlockRewardDialog = UnlockRewardDialog.Factory.newInstance("unlock_pics");
                            unlockRewardDialog.setCallback(new DailyDetailPromotionCallback(this.this$0, this, task, supportFragmentManager2));
                            unlockRewardDialog.show(supportFragmentManager2, "watch_ad_to_unlock");
                        }
                    } else {
                        this.this$0.startPaintingTask(task);
                    }
                } else {
                    this.this$0.startPaintingTask(task);
                }
            }
        }
        // Logged for every tap, whichever branch ran above.
        Bundle bundle = new Bundle();
        bundle.putString("cardName", this.this$0.dailyKey);
        bundle.putString("imageName", task.getId());
        EventLogger.Companion.logEvent(bundle, "Daily_SubPageImage_onClick");
        Bundle bundle2 = new Bundle();
        bundle2.putString("from", "daily");
        EventLogger.Companion.logEvent(bundle2, "Image_onClick");
        EventLogger.Companion.logTaskClick(task.getId());
    }

    /**
     * Reports whether the task id is in the preferences set of tasks that already had their entry
     * ad. Without AppConfig.enterAdOncePerTask and without force, it answers false without reading
     * preferences, so callers treat every task as not yet shown.
     */
    public final boolean hasShownEnterAd(@NotNull String taskId, boolean force) {
        Checks.requireParameter(taskId, "taskId");
        if (!AppConfig.enterAdOncePerTask && !force) {
            return false;
        }
        return PreferenceHelper.getStringSet(this.this$0, "prefTaskIdSetShownEnterAd").contains(taskId);
    }

    /**
     * Adds the id to the shown set and schedules an upload of preferences. It writes when
     * enterAdOncePerTask is on, when force is true, or when the continue ad is enabled in remote
     * config, and returns without writing otherwise. An id already present leaves the set
     * unchanged, but the set is still saved and the upload scheduled.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean force) {
        Checks.requireParameter(taskId, "taskId");
        if (!AppConfig.enterAdOncePerTask && !force) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance(this.this$0).isContinueAdEnabled()) {
                return;
            }
        }
        HashSet shownTaskIds = PreferenceHelper.getStringSet(this.this$0, "prefTaskIdSetShownEnterAd");
        DailyDetailActivity dailyDetailActivity = this.this$0;
        shownTaskIds.add(taskId);
        PreferenceHelper.putStringSet(dailyDetailActivity, "prefTaskIdSetShownEnterAd", shownTaskIds);
        UploadManager.scheduleUpload(dailyDetailActivity, "type_shared_preference");
    }

    /**
     * Shows the "unlock" rewarded ad if it is ready. Otherwise it starts loading the ad, shows the
     * loading overlay, and lets UnlockCountDownTimer show the ad once it is ready. The listener is
     * set in both branches before any show, so RewardAdCallback receives the reward and close
     * events.
     */
    public final void startRewardedUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief taskBrief) {
        Checks.requireParameter(activity, "activity");
        Checks.requireParameter(taskBrief, "taskBrief");
        // Shared by the reward and close callbacks: only a reward sets it, and only a set value
        // lets closing start the task.
        BooleanHolder rewarded = new BooleanHolder();
        RewardAdCallback rewardAdCallback = new RewardAdCallback(this.this$0, rewarded, taskBrief, this);
        if (RewardedAds.isReady("unlock")) {
            RewardedAds.setListener(rewardAdCallback);
            RewardedAdLauncher.show();
            EventLogger.Companion.logDefault(EventLogger.Companion, "RewardVideo_SpecialCard_show");
        } else {
            RewardedAds.INSTANCE.load(activity, "unlock", true, false);
            RewardedAds.setListener(rewardAdCallback);
            // A 700 ms tick over the timer's 7000 ms, which gives about ten readiness checks.
            long interval = 7000L / 10;
            // Wait up to 7 seconds for the ad to load
            this.this$0.countDownTimer = new UnlockCountDownTimer(this.this$0, (DailyDetailActivity) activity, interval);
            CountDownTimer timer = this.this$0.countDownTimer;
            if (timer != null) {
                timer.start();
            }
            DailyDetailActivity.setLoadingAdVisible(this.this$0, true);
        }
    }

    /**
     * Same flow as startRewardedUnlock, but with AdManager's sources. It shows the ad at once when
     * ready. Otherwise it preloads the "unlock" sources and a native ad placement, shows the
     * overlay, and waits with NativeAdCountDownTimer. The same RewardVideoCallback goes to every
     * show call.
     */
    public final void startNativeUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief taskBrief) {
        Checks.requireParameter(activity, "activity");
        Checks.requireParameter(taskBrief, "taskBrief");
        BooleanHolder rewarded = new BooleanHolder();
        // The cast requires the caller to pass a DailyDetailActivity; any other Activity throws
        // ClassCastException.
        DailyDetailActivity hostActivity = (DailyDetailActivity) activity;
        RewardVideoCallback rewardVideoCallback = new RewardVideoCallback(this.this$0, hostActivity, rewarded, taskBrief, this);
        List<AdSource> adSources = PaintingTaskListFragment.AD_SOURCES;
        if (AdManager.isReady(this.this$0, adSources)) {
            AdManager.show(activity, "unlock", adSources, rewardVideoCallback);
            EventLogger.Companion.logDefault(EventLogger.Companion, "RewardVideo_SpecialCard_show");
        } else {
            AdManager.preload(AdManager.INSTANCE, activity, "unlock", adSources);
            AdLoader.Holder.INSTANCE.load(activity, AdManager.getPlacementId("admob_native_ad_enter_detail_sepcial"), false);
            long interval = 7000L / 10;
            // Wait up to 7 seconds for the ad to load
            this.this$0.countDownTimer = new NativeAdCountDownTimer(this.this$0, hostActivity, rewardVideoCallback, interval);
            CountDownTimer timer = this.this$0.countDownTimer;
            if (timer != null) {
                timer.start();
            }
            DailyDetailActivity.setLoadingAdVisible(this.this$0, true);
        }
    }

    /**
     * Same wrapper as in DailyDetailActivity, used here for the store intent: a null intent is
     * dropped, others are reported to detectAdClick before starting.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * The actions from here down are not handled on this screen and are left as no-ops.
     */
    @Override
    public final void onNewTask() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onUnlockTask(@NotNull PaintingTaskBrief paintingTaskBrief) {
    }

    @Override
    public final void onScrollEnd() {
    }

    /**
     * Only the null check runs; a jigsaw tap does nothing on this screen.
     */
    @Override
    public final void onJigsawClick(int position, @NotNull PaintingTaskBrief task) {
        Checks.requireParameter(task, "task");
    }
}
