/*
 * Shows one theme's detail page, chosen by the "extra_theme_id" intent extra: title, description,
 * duration, reward badges, banner and a grid of painting tasks. onCreate binds the views, builds
 * the task adapter and several view models, and registers LiveData observers that later fill the
 * list and the header. Callbacks such as CollectStateCallback and UnlockedTasksCallback push
 * loaded pages into paintingTaskAdapter and call showTaskList. A task tap runs through
 * taskClickListener, which opens the task, asks to spend diamonds, offers the store, opens a
 * subscription screen, or gates the task behind a rewarded ad whose reward ends in openTask. The
 * ad waits share countDownTimer and isResumed.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.AdEventHelper;
import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocationList;
import com.ixvonix.lib.AdSdk;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.AdUnlockResultCallback;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.ArrayUtils;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.CollectDoneRunnable;
import com.ixvonix.lib.ContextUtils;
import com.ixvonix.lib.DiamondConfirmCallback;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.DpUtils;
import com.ixvonix.lib.EventTracker;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ListConstants;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.LiveDataObserver;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.Navigator;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PaintingTaskAdapterFactory;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.RewardAdHelper;
import com.ixvonix.lib.RewardIconTarget;
import com.ixvonix.lib.RewardViewModel;
import com.ixvonix.lib.RewardViewModelFactory;
import com.ixvonix.lib.SwipeRefreshListener;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskTracking;
import com.ixvonix.lib.ThemeDetailObserver;
import com.ixvonix.lib.ThemeDetailViewModel;
import com.ixvonix.lib.ThemeDetailViewModelFactory;
import com.ixvonix.lib.ThemeFlagObserver;
import com.ixvonix.lib.ThemeIdObserver;
import com.ixvonix.lib.ThemeViewModel;
import com.ixvonix.lib.ThemeViewModelFactory;
import com.ixvonix.lib.ToastHelper;
import kotlin.Unit;
import com.ixvonix.lib.UnlockWatchAdCallback;
import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.UrlFormatter;
import com.ixvonix.lib.UserViewModel;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.DiamondConfirmDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.activity.fragment.TaskPreviewDialog;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeDetailActivity extends BaseAdActivity {
    /**
     * Ad locations passed to AdManager.show for the unlock ads shown from this page. The AdManager
     * readiness checks use PaintingTaskListFragment.rewardAdLocations instead.
     */
    @NotNull
    public static final List<AdLocation> adLocations = AdLocationList.of("ad_location_unlock");
    /**
     * True when any of the nineteen dark-theme flavor flags is on. onCreate then uses white text
     * and the dark clock and reward backgrounds instead of black text and the light set. It is
     * evaluated once, when the class is initialised.
     */
    public static final boolean isDarkTheme = FeatureFlags.isDarkThemeFlavor1() || FeatureFlags.isDarkThemeFlavor2()
            || FeatureFlags.isDarkThemeFlavor3() || FeatureFlags.isDarkThemeFlavor4()
            || FeatureFlags.isDarkThemeFlavor5() || FeatureFlags.isDarkThemeFlavor6()
            || FeatureFlags.isDarkThemeFlavor7() || FeatureFlags.isDarkThemeFlavor8()
            || FeatureFlags.isDarkThemeFlavor9() || FeatureFlags.isDarkThemeFlavor10()
            || FeatureFlags.isDarkThemeFlavor11() || FeatureFlags.isDarkThemeFlavor12()
            || FeatureFlags.isDarkThemeFlavor13() || FeatureFlags.isDarkThemeFlavor14()
            || FeatureFlags.isDarkThemeFlavor15() || FeatureFlags.isDarkThemeFlavor16()
            || FeatureFlags.isDarkThemeFlavor17() || FeatureFlags.isDarkThemeFlavor18()
            || FeatureFlags.isDarkThemeFlavor19();
    public ProgressBar loadingView;
    public View emptyView;
    public LoadingView loadingAdView;
    public PaintingTaskListAdapter paintingTaskAdapter;
    public ItemClickCollectView collectAnimation;
    public ViewGroup longClickContainer;
    /**
     * Id of the task last launched into PaintingTaskActivity by openTask. UnlockedTasksCallback
     * clears it once the first item of a loaded page has this id.
     */
    @Nullable
    public String pendingTaskId;
    public ThemeViewModel model;
    public RewardViewModel rewardViewModel;
    @Nullable
    public DiamondViewModel diamondViewModel;
    public AdTicketViewModel adTicketViewModel;
    public BillingViewModel billingViewModel;
    /**
     * When true, each onResume reloads the task list through refreshModel.
     */
    public boolean pendingRefresh;
    /**
     * True from onResume until onPause. The ad wait timers show an ad only while it is true, and
     * their onFinish gives up silently when it is false.
     */
    public boolean isResumed;
    /**
     * The most recent ad wait timer from showRewardedUnlock or showAdUnlock. Each call replaces
     * the reference, and onDestroy cancels whichever timer it holds.
     */
    @Nullable
    public CountDownTimer countDownTimer;
    /**
     * Task waiting on an activity result with request code 104. onActivityResult clears it and
     * opens the task, but only on RESULT_OK.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;
    /**
     * When true, a diamond price is halved with integer division before the balance check. For
     * example 15 becomes 7, and a price of 1 becomes 0.
     */
    public boolean isDiscounted;
    @Nullable
    public PaintingTaskBrief currentBrief;
    /**
     * Passed to bindRewards as its enabled flag whenever the theme's rewards are bound.
     */
    public boolean isRewardEnabled;
    public boolean isLoadingFlag;
    /**
     * Cleared by showTaskList and showEmptyState. While it is true, showLoadingState does not make
     * the progress bar visible.
     */
    public boolean isLoading;
    public SwipeRefreshLayout swipeLayout;
    @Nullable
    public ViewGroup contentContainer;
    @Nullable
    public View notHighlightArea;
    @Nullable
    public View notHighlightAreaBody;
    public AppCompatTextView tvTitle;
    public AppCompatTextView tvDescription;
    public AppCompatTextView tvDuration;
    public AppCompatImageView ivDuration;
    public RecyclerView rvTaskList;
    public AppCompatImageView ivBanner;
    public AppCompatImageView ivGift;
    public AppCompatTextView tvReward;
    public ConstraintLayout clReward1;
    public AppCompatImageView ivReward1;
    public AppCompatTextView tvReward1;
    public ConstraintLayout clReward2;
    public AppCompatImageView ivReward2;
    public AppCompatTextView tvReward2;
    /**
     * Task ids treated as already in processing: for an id in this set, openTask and
     * showTaskDetail only log. The LinkedHashSet keeps insertion order and ignores duplicates.
     */
    @NotNull
    public final LinkedHashSet unlockedTaskIds = new LinkedHashSet<>();
    /**
     * Diamond-priced tasks already paid for. A tap on a task whose id matches an entry's taskId
     * opens it without charging again.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList<>();
    @NotNull
    public ArrayList taskList = new ArrayList<>();
    /**
     * Length of one ad wait. The timers tick every tenth of it, so 7000 ms gives a tick every 700
     * ms.
     */
    public final long adTimeoutMillis;
    @NotNull
    public List<ThemeReward> rewards;
    /**
     * Set to true in the constructor. Together with FeatureFlags.isTaskDialogEnabled, it routes
     * openTask and onJigsawClick to the task dialog.
     */
    public final boolean isAdUnlockEnabled;
    @NotNull
    public final TaskCollectListener collectCallback;
    /**
     * Receives the actions of the task list adapter and of TaskPreviewDialog. onCreate registers
     * it with the adapter, and onPreviewCaptured hands it to each preview.
     */
    @NotNull
    public final PaintingTaskListAdapter.TaskActionListener taskClickListener;

    /**
     * Sets the final fields: a 7000 ms ad wait, an empty reward list, ad unlock switched on, and
     * the listener that handles task taps.
     */
    public ThemeDetailActivity() {
        adTimeoutMillis = 7000L;
        rewards = ListConstants.EMPTY;
        isAdUnlockEnabled = true;
        collectCallback = new TaskCollectListener();
        taskClickListener = new PaintingTaskListAdapter.TaskActionListener() {
            // Shows or hides the preview overlay around the list. The "not highlight" body is
            // visible only while a preview is shown, and gone otherwise.
            @Override
            public final void onPreviewTransition(boolean isShow, @Nullable View ignoredView,
                    @Nullable View ignoredView1) {
                String tag = TaskPreviewDialog.TAG;
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                RecyclerView rvTaskListCall = activity.rvTaskList;
                if (rvTaskListCall == null) {
                    Checks.throwUninitializedProperty("rvTaskList");
                    throw null;
                }
                View noHighlightArea = activity.notHighlightArea;
                ViewGroup container = activity.longClickContainer;
                if (container == null) {
                    Checks.throwUninitializedProperty("longClickContainer");
                    throw null;
                }
                // TaskPreviewDialog.Helper lays out the overlay from the list, the nullable
                // not-highlight area and the long-press container. The two views passed through
                // may be null, for example when onDestroy hides the preview.
                TaskPreviewDialog.Helper.bindPreview(isShow, ignoredView, ignoredView1, rvTaskListCall,
                        noHighlightArea, container);
                View preViewed = ThemeDetailActivity.this.notHighlightAreaBody;
                if (preViewed != null) {
                    preViewed.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }

            // Plays the collect burst at a touch point. The view is sized to a 52 dp square, and
            // its top-left corner is set so its centre lands 13 dp right of and below the point.
            // At density 2, px is 104 and half is 52, so centerX 300 gives x = 300 − 52 + 26 =
            // 274.
            @Override
            public final void onSwipe(float centerX, float centerY) {
                int px = (int) DpUtils.toPx(52.0F);
                View view = ThemeDetailActivity.this.collectAnimation;
                if (view == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                if (view == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                ViewParent parent = view.getParent();
                // The new params match the parent's type, because ConstraintLayout and
                // CoordinatorLayout each expect their own LayoutParams subclass. Any other parent
                // gets plain ViewGroup.LayoutParams.
                view.setLayoutParams(parent instanceof ConstraintLayout ? new ConstraintLayout.LayoutParams(px, px)
                        : parent instanceof CoordinatorLayout ? new CoordinatorLayout.LayoutParams(px, px)
                        : new ViewGroup.LayoutParams(px, px));
                View collectStop = ThemeDetailActivity.this.collectAnimation;
                if (collectStop == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                // px / 2 is integer division done before widening to float, so an odd size such as
                // 105 gives 52.
                float halfPx = px / 2;
                collectStop.setX(centerX - halfPx + (int) DpUtils.toPx(13.0F));
                View collectStop1 = ThemeDetailActivity.this.collectAnimation;
                if (collectStop1 == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                collectStop1.setY(centerY - halfPx + (int) DpUtils.toPx(13.0F));
                ItemClickCollectView collectView = ThemeDetailActivity.this.collectAnimation;
                if (collectView == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                collectView.setVisibility(View.VISIBLE);
                ItemClickCollectView animationView = ThemeDetailActivity.this.collectAnimation;
                if (animationView == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                animationView.rewind();
                ItemClickCollectView animationView1 = ThemeDetailActivity.this.collectAnimation;
                if (animationView1 == null) {
                    Checks.throwUninitializedProperty("collectAnimation");
                    throw null;
                }
                animationView1.playBurst();
                Handler handler = new Handler();
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // A Handler built without a looper argument uses the calling thread's looper.
                // CollectDoneRunnable runs 500 ms after the burst starts.
                handler.postDelayed(new CollectDoneRunnable(activity, 10), 500L);
            }

            // Opens a non-cancelable TaskPreviewDialog for the task, with its captured bitmap and
            // on-screen location. is_hint comes from thisIsWheel and is_collect is always false.
            // The dialog gets this same listener, so its actions come back through these methods.
            @Override
            public final void onPreviewCaptured(@NotNull int[] location, @NotNull PaintingTaskBrief task, int taskIndex,
                    boolean outsideGalleryAndSectionList, @NotNull Bitmap rawBitmap, boolean thisIsWheel) {
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                Checks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                TaskPreviewDialog preview = new TaskPreviewDialog();
                preview.setCancelable(false);
                Bundle config = new Bundle();
                config.putBoolean("is_hint", thisIsWheel);
                config.putBoolean("is_collect", false);
                preview.setArguments(config);
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                preview.location = location;
                preview.setTask(task, taskIndex, outsideGalleryAndSectionList);
                PaintingTaskListAdapter.TaskActionListener listener = activity.taskClickListener;
                Checks.checkNotNullParameter(listener, "taskClickListener");
                preview.taskActionListener = listener;
                preview.setBitmap(rawBitmap);
                // When the preview's lifecycle reaches ON_DESTROY, the overlay is hidden again
                // through onPreviewTransition(false, ...), whatever closed the dialog.
                preview.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public final void onDestroy() {
                        onPreviewTransition(false, null, null);
                    }
                });
                preview.show(supportFragmentManager, "");
            }

            // Only a like marks the task through ThemeViewModel.updateTask; otherwise nothing
            // happens here.
            @Override
            public final void onTaskOpen(@NotNull PaintingTaskBrief task, boolean isLike) {
                Checks.checkNotNullParameter(task, "task");
                if (isLike) {
                    ThemeViewModel viewModel = ThemeDetailActivity.this.model;
                    if (viewModel == null) {
                        Checks.throwUninitializedProperty("model");
                        throw null;
                    }
                    ThemeViewModel.updateTask(viewModel, task.getId());
                }
            }

            // Keeps the interface's default long-press handling.
            @Override
            public final void onTaskLongPress(@NotNull Point point, @NotNull PaintingTaskBrief task) {
                PaintingTaskListAdapter.TaskActionListener.super.onTaskLongPress(point, task);
            }

            // Decides what a task tap does, in this order. Finished tasks show their detail.
            // Halloween tasks open free when the pack is owned. Diamond-priced tasks open if
            // already paid, or else ask to spend diamonds or point to the store. Free tasks go
            // through the subscription, continue-ad and unlock-ad gates when ads are on, or open
            // directly. The labelled block is left only by break, never by return, so every tap
            // reaches the click events at the bottom.
            @Override
            public final void onTaskClick(int position, @NotNull PaintingTaskBrief task) {
                Checks.checkNotNullParameter(task, "task");
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                List<AdLocation> locations = ThemeDetailActivity.adLocations;
                handled: {
                    if (task.getExecuteStatus() == ExecuteStatus.Done) {
                        showTaskDetail(task.getId());
                    } else {
                        // A Halloween task whose pack is not owned falls through to the normal
                        // price and ad rules below.
                        if (task.isCertainTask("Halloween")) {
                            BillingViewModel billing = ThemeDetailActivity.this.billingViewModel;
                            if (billing == null) {
                                Checks.throwUninitializedProperty("mBillingViewModel");
                                throw null;
                            }
                            if (billing.ownsHalloweenPack()) {
                                ThemeDetailActivity.this.openTask(task, true);
                                // break handled skips the remaining unlock rules but still reaches
                                // the click events.
                                break handled;
                            }
                        }
                        int diamondPrice = task.getDiamondPrice();
                        if (diamondPrice > 0) {
                            List<UnlockTaskInfo> list = ThemeDetailActivity.this.unlockTasks;
                            boolean isUnlocked = false;
                            // Linear scan of unlockTasks for an entry whose taskId equals this
                            // task's id. With an empty list, the task counts as not yet paid.
                            if (!(list instanceof Collection) || !list.isEmpty()) {
                                Iterator<UnlockTaskInfo> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (Checks.areEqual(iterator.next().taskId, task.getId())) {
                                        isUnlocked = true;
                                        break;
                                    }
                                }
                            }
                            if (isUnlocked) {
                                ThemeDetailActivity.this.openTask(task, true);
                            } else {
                                int currentAmountToUnlock;
                                // Example: a price of 9 with the discount on costs 4, because 9 /
                                // 2 truncates.
                                if (ThemeDetailActivity.this.isDiscounted) {
                                    currentAmountToUnlock = task.getDiamondPrice() / 2;
                                } else {
                                    currentAmountToUnlock = task.getDiamondPrice();
                                }
                                DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                                // A missing diamondViewModel counts as not enough diamonds, so the
                                // tap goes to the store path.
                                if (diamonds != null && diamonds.hasEnough(currentAmountToUnlock)) {
                                    ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this,
                                            currentAmountToUnlock, task);
                                } else {
                                    String tag = PromotionStoreDialog.TAG;
                                    // The promotion store opens only when its factory allows it,
                                    // but the insufficient-diamond toast shows either way.
                                    if (PromotionStoreDialog.Factory.canShow(ThemeDetailActivity.this)) {
                                        FragmentManager supportFragmentManager =
                                                ThemeDetailActivity.this.getSupportFragmentManager();
                                        Checks.checkNotNullExpressionValue(supportFragmentManager,
                                                "this@ThemeDetailActivity.supportFragmentManager");
                                        PromotionStoreDialog.Factory.newInstance("purchase")
                                                .show(supportFragmentManager, "promotion_store_dialog");
                                    }
                                    int toastStyle = ToastHelper.style;
                                    ToastHelper.Factory.makeText(ThemeDetailActivity.this,
                                            R.string.diamond_insufficient, 1).show();
                                }
                            }
                        } else {
                            // Free task. The ad gates apply only while ads are enabled and this
                            // task's enter ad is not recorded. With enter-ad tracking off,
                            // isTaskAdShown(id, false) always reports false, so the gates then run
                            // whenever ads are enabled.
                            if (AdConfig.adsEnabled && !ThemeDetailActivity.this.isTaskAdShown(task.getId(), false)) {
                                // A task with subscript 6 sends a user who is not subscribed to
                                // the subscription screen instead of an ad. Subscribed users fall
                                // through to the ad rules.
                                if (task.getSubScript() == 6) {
                                    if (AdConfig.adsEnabled && !AppConfig.isSubscribed) {
                                        Intent intent = SubscriptionLauncher.createIntent(ThemeDetailActivity.this,
                                                false, "4.99usd_week", null, "vip", 48);
                                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                                                ThemeDetailActivity.this, intent);
                                        break handled;
                                    }
                                }
                                FirebaseRemoteConfigManager.Companion remoteConfig =
                                        FirebaseRemoteConfigManager.companion;
                                // Continue-ad route: remote config must enable it, and the id must
                                // be in the stored shown set when read with alwaysCheck true.
                                // Example: with enter-ad tracking off and the id already stored,
                                // the outer check sees false and this one sees true.
                                if (FirebaseRemoteConfigManager.Companion.getInstance(ThemeDetailActivity.this)
                                        .isContinueAdEnabled()
                                        && ThemeDetailActivity.this.isTaskAdShown(task.getId(), true)) {
                                    RewardAdHelper rewardAdHelper = RewardAdHelper.INSTANCE;
                                    // When the continue ad is not ready, the task opens instead of
                                    // leaving the tap unanswered.
                                    if (RewardAdHelper.isReady("continue")) {
                                        rewardAdHelper.show(new ContinueAdCallback(ThemeDetailActivity.this, task),
                                                "continue", false);
                                    } else {
                                        ThemeDetailActivity.this.openTask(task, true);
                                    }
                                } else {
                                    AdFrequencyController controller = AdFrequencyController.INSTANCE;
                                    String adKey = ThemeDetailActivity.this.getAdUnlockKey(task);
                                    ThemeDetailActivity thisActivity = ThemeDetailActivity.this;
                                    // AdFrequencyController decides per key from getAdUnlockKey.
                                    // When no ad is due, the task opens straight away.
                                    if (!AdFrequencyController.needToShowAd(thisActivity, adKey, true)) {
                                        ThemeDetailActivity.this.openTask(task, true);
                                    } else {
                                        String tag = UnlockRewardDialog.TAG;
                                        // The ad plays directly only when the unlock-image dialog
                                        // is off, an ad is ready and the user holds no ad ticket.
                                        // Any other case falls through to UnlockRewardDialog
                                        // below.
                                        if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(ThemeDetailActivity.this)
                                                && ThemeDetailActivity.this.isAdReady()) {
                                            AdTicketViewModel ticketViewModel = ThemeDetailActivity.this.adTicketViewModel;
                                            if (ticketViewModel == null) {
                                                Checks.throwUninitializedProperty("adTicketViewModel");
                                                throw null;
                                            }
                                            if (!ticketViewModel.hasTicket()) {
                                                // The ad unlock is recorded before the ad is shown,
                                                // whether or not it is later rewarded.
                                                ThemeDetailActivity.this.showSomeEvent(task.getId());
                                                // AdManager.usesRewardAdHelper picks between the
                                                // RewardAdHelper flow and the AdManager flow for
                                                // unlock ads.
                                                if (AdManager.usesRewardAdHelper("unlock")) {
                                                    ThemeDetailActivity secondActivity = ThemeDetailActivity.this;
                                                    secondActivity.showRewardedUnlock(secondActivity, task);
                                                    break handled;
                                                }
                                                ThemeDetailActivity secondActivity = ThemeDetailActivity.this;
                                                secondActivity.showAdUnlock(secondActivity, task);
                                                break handled;
                                            }
                                        }
                                        // Fallback: a dialog tagged watch_ad_to_unlock whose
                                        // UnlockWatchAdCallback gets the task and the fragment
                                        // manager.
                                        ThemeDetailActivity.this.showSomeEvent(task.getId());
                                        FragmentManager fragmentManager =
                                                ThemeDetailActivity.this.getSupportFragmentManager();
                                        Checks.checkNotNullExpressionValue(fragmentManager,
                                                "this@ThemeDetailActivity.supportFragmentManager");
                                        UnlockRewardDialog dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics");
                                        dialog.setCallback(new UnlockWatchAdCallback(ThemeDetailActivity.this, task,
                                                fragmentManager));
                                        dialog.show(fragmentManager, "watch_ad_to_unlock");
                                    }
                                }
                            } else {
                                ThemeDetailActivity.this.openTask(task, true);
                            }
                        }
                    }
                }
                // Click events are logged for every tap, including taps that opened nothing. The
                // theme id put into the bundle may be null.
                String themeKey = ThemeDetailActivity.this.getThemeId();
                EventTracker.Companion tracker = EventTracker.companion;
                Bundle bupTheme = BundleUtils.of("themeKey", themeKey);
                bupTheme.putString("cardName", task.getId());
                Unit unit = Unit.INSTANCE;
                EventTracker.Companion.logEvent(bupTheme, "Theme_Image_onClick");
                Bundle bupModule = new Bundle();
                bupModule.putString("from", "module");
                EventTracker.Companion.logEvent(bupModule, "Image_onClick");
                EventTracker.Companion.logCardClick(task.getId());
            }

            // Jigsaw-tap version of onTaskClick. It has no Halloween, subscription or continue-ad
            // checks. Tasks in Processing state are never charged diamonds and open directly.
            @Override
            public final void onJigsawClick(int position, @NotNull PaintingTaskBrief task) {
                Checks.checkNotNullParameter(task, "task");
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                List<AdLocation> locations = ThemeDetailActivity.adLocations;
                if (task.getExecuteStatus() == ExecuteStatus.Done) {
                    showTaskDetail(task.getId());
                } else {
                    int diamondPrice = task.getDiamondPrice();
                    if (diamondPrice > 0) {
                        List<UnlockTaskInfo> list = ThemeDetailActivity.this.unlockTasks;
                        boolean isUnlocked = false;
                        if (!(list instanceof Collection) || !list.isEmpty()) {
                            Iterator<UnlockTaskInfo> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                if (Checks.areEqual(iterator.next().taskId, task.getId())) {
                                    isUnlocked = true;
                                    break;
                                }
                            }
                        }
                        // openTask(task, true) still sends a paid task that is not in Processing
                        // to the task dialog when the flags allow it.
                        if (!isUnlocked && task.getExecuteStatus() != ExecuteStatus.Processing) {
                            int currentAmountToUnlock;
                            if (ThemeDetailActivity.this.isDiscounted) {
                                currentAmountToUnlock = task.getDiamondPrice() / 2;
                            } else {
                                currentAmountToUnlock = task.getDiamondPrice();
                            }
                            DiamondViewModel diamonds = ThemeDetailActivity.this.diamondViewModel;
                            if (diamonds != null && diamonds.hasEnough(currentAmountToUnlock)) {
                                ThemeDetailActivity.showDiamondConfirm(ThemeDetailActivity.this, currentAmountToUnlock,
                                        task);
                            } else {
                                String tag = PromotionStoreDialog.TAG;
                                if (PromotionStoreDialog.Factory.canShow(ThemeDetailActivity.this)) {
                                    FragmentManager supportFragmentManager =
                                            ThemeDetailActivity.this.getSupportFragmentManager();
                                    Checks.checkNotNullExpressionValue(supportFragmentManager,
                                            "this@ThemeDetailActivity.supportFragmentManager");
                                    PromotionStoreDialog.Factory.newInstance("purchase")
                                            .show(supportFragmentManager, "promotion_store_dialog");
                                }
                                int toastStyle = ToastHelper.style;
                                ToastHelper.Factory.makeText(ThemeDetailActivity.this, R.string.diamond_insufficient, 1)
                                        .show();
                            }
                        } else {
                            ThemeDetailActivity.this.openTask(task, true);
                        }
                    } else {
                        // Free jigsaw task with ads on and no recorded enter ad.
                        if (AdConfig.adsEnabled && !ThemeDetailActivity.this.isTaskAdShown(task.getId(), false)) {
                            ThemeDetailActivity themeActivity1;
                            if (FeatureFlags.isTaskDialogEnabled()
                                    && (themeActivity1 = ThemeDetailActivity.this).isAdUnlockEnabled) {
                                if (themeActivity1.isTaskAdShown(task.getId(), false)) {
                                    // A task not in Processing goes to the task dialog and returns
                                    // early, so this tap logs none of the click events at the
                                    // bottom.
                                    if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                        ThemeDetailActivity.this.openTaskDetail(task);
                                        return;
                                    }
                                    ThemeDetailActivity.this.openTask(task, false);
                                } else {
                                    ThemeDetailActivity.unlockTaskWithAd(ThemeDetailActivity.this, task);
                                }
                            } else {
                                if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                    ThemeDetailActivity.this.openTaskDetail(task);
                                    return;
                                }
                                // A Processing task here still has to pass the unlock-ad gate in
                                // unlockTaskWithAd.
                                ThemeDetailActivity.unlockTaskWithAd(ThemeDetailActivity.this, task);
                            }
                        } else {
                            // Without the ad gate, a task not in Processing still goes to the
                            // dialog and skips the click events, while a Processing task opens
                            // directly.
                            if (task.getExecuteStatus() != ExecuteStatus.Processing) {
                                ThemeDetailActivity.this.openTaskDetail(task);
                                return;
                            }
                            ThemeDetailActivity.this.openTask(task, true);
                        }
                    }
                }
                // Jigsaw taps log Explorer_Image_onClick, with the theme id used as both
                // moduleName and themeName.
                String themeKey = ThemeDetailActivity.this.getThemeId();
                EventTracker.Companion tracker = EventTracker.companion;
                Bundle params = new Bundle();
                params.putString("cardName", task.getId());
                params.putString("moduleName", themeKey);
                params.putString("themeName", themeKey);
                Unit unit = Unit.INSTANCE;
                EventTracker.Companion.logEvent(params, "Explorer_Image_onClick");
                Bundle params1 = new Bundle();
                params1.putString("from", "module");
                EventTracker.Companion.logEvent(params1, "Image_onClick");
                EventTracker.Companion.logCardClick(task.getId());
            }

            // Opens the non-cancelable TaskDetailFragment for a finished task. If the id is in
            // unlockedTaskIds, it only logs that the task is in processing.
            public final void showTaskDetail(String taskId) {
                if (ThemeDetailActivity.this.unlockedTaskIds.contains(taskId)) {
                    List<AdLocation> locations = ThemeDetailActivity.adLocations;
                    LogHelper.logConcat("Task ", taskId, " is in processing.", "ThemeDetailActivity");
                    return;
                }
                String tag = TaskDetailFragment.Factory.getTAG();
                TaskDetailFragment fragment = TaskDetailFragment.Factory.newInstance(taskId, null);
                fragment.setCancelable(false);
                FragmentManager supportFragmentManager = ThemeDetailActivity.this.getSupportFragmentManager();
                Checks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                fragment.show(supportFragmentManager, "task_detail_dialog");
            }

            // Starts an activity after logging the call and passing the intent to
            // BrandSafetyUtils.detectAdClick. A null intent returns quietly. It behaves the same
            // as the activity's static wrapper of the same name.
            public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context,
                    Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                BrandSafetyUtils.detectAdClick(intent, "bolts");
                context.startActivity(intent);
            }

            // This page does nothing with the remaining list events.
            @Override
            public final void onHide() {
            }

            @Override
            public final void onDismiss() {
            }

            @Override
            public final void onNewTask() {
            }

            @Override
            public final void onScrollEnd() {
            }

            @Override
            public final void onUnlockTask(@NotNull PaintingTaskBrief paintingTaskBrief) {
            }

            @Override
            public final void onRefresh() {
            }
        };
    }

    /**
     * Passes the visible item range to the adapter's updateVideoPreviewRange. A
     * StaggeredGridLayoutManager reports one first and one last position per span, so the lowest
     * first and highest last are used: firsts [4, 3] and lasts [9, 10] give 3 to 10. A
     * GridLayoutManager gives the range directly. Any other manager yields -1, and nothing is
     * updated.
     */
    public static final void refreshVisibleItems(ThemeDetailActivity activity) {
        RecyclerView rvTaskList = activity.rvTaskList;
        PaintingTaskListAdapter taskAdapter = null;
        if (rvTaskList == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = rvTaskList.getLayoutManager();
        int firstItem;
        int lastItem;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // An empty position array gives null, which maps to -1 and skips the update.
            Integer first = ArrayUtils.minOrNull(manager.findFirstVisibleItemPositions(null));
            if (first != null) {
                firstItem = first;
            } else {
                firstItem = -1;
            }
            Integer last = ArrayUtils.maxOrNull(manager.findLastVisibleItemPositions(null));
            if (last != null) {
                lastItem = last;
            } else {
                lastItem = -1;
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager manager = (GridLayoutManager) layoutManager;
            firstItem = manager.findFirstVisibleItemPosition();
            lastItem = manager.findLastVisibleItemPosition();
        } else {
            lastItem = -1;
            firstItem = -1;
        }
        if (firstItem != -1 && lastItem != -1) {
            RecyclerView rvTaskLists = activity.rvTaskList;
            if (rvTaskLists == null) {
                Checks.throwUninitializedProperty("rvTaskList");
                throw null;
            }
            RecyclerView.Adapter adapter = rvTaskLists.getAdapter();
            // The range is passed only when the list's adapter is a PaintingTaskListAdapter.
            if (adapter instanceof PaintingTaskListAdapter) {
                taskAdapter = (PaintingTaskListAdapter) adapter;
            }
            if (taskAdapter != null) {
                taskAdapter.updateVideoPreviewRange(firstItem, lastItem);
            }
        }
    }

    /**
     * Ad gate used by onJigsawClick, matching the frequency branch of onTaskClick. On the
     * AdManager path it shows the ad at once with AdUnlockResultCallback, instead of going through
     * showAdUnlock and its wait timer. A ticket holder, an ad that is not ready, or an enabled
     * unlock-image dialog leads to UnlockRewardDialog.
     */
    public static final void unlockTaskWithAd(ThemeDetailActivity activity, PaintingTaskBrief brief) {
        AdFrequencyController controller = AdFrequencyController.INSTANCE;
        String adKey = activity.getAdUnlockKey(brief);
        if (!AdFrequencyController.needToShowAd(activity, adKey, true)) {
            activity.openTask(brief, true);
        } else {
            String tag = UnlockRewardDialog.TAG;
            if (!UnlockRewardDialog.Factory.isUnlockImageDialogEnabled(activity) && activity.isAdReady()) {
                AdTicketViewModel ticketViewModel = activity.adTicketViewModel;
                if (ticketViewModel == null) {
                    Checks.throwUninitializedProperty("adTicketViewModel");
                    throw null;
                }
                if (!ticketViewModel.hasTicket()) {
                    activity.showSomeEvent(brief.getId());
                    if (AdManager.usesRewardAdHelper("unlock")) {
                        activity.showRewardedUnlock(activity, brief);
                        return;
                    }
                    AdManager.show(activity, "unlock", adLocations, new AdUnlockResultCallback(activity, brief));
                    return;
                }
            }
            activity.showSomeEvent(brief.getId());
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Checks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            UnlockRewardDialog dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics");
            dialog.setCallback(new UnlockWatchAdCallback(activity, brief, supportFragmentManager));
            dialog.show(supportFragmentManager, "watch_ad_to_unlock");
        }
    }

    /**
     * Asks whether to spend price diamonds on brief. DiamondConfirmCallback receives the activity,
     * the price already discounted by the caller, and the task.
     */
    public static final void showDiamondConfirm(ThemeDetailActivity activity, int price, PaintingTaskBrief brief) {
        int requestCode = DiamondConfirmDialog.requestCode;
        DiamondConfirmDialog dialog = DiamondConfirmDialog.Factory.newInstance(price);
        dialog.callback = new DiamondConfirmCallback(activity, price, brief);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Checks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialog.show(supportFragmentManager, "diamond_confirm");
    }

    /**
     * Frequency key for unlock ads, so animated tasks and other special cards are counted apart.
     */
    public final String getAdUnlockKey(PaintingTaskBrief task) {
        if (task.isAnimTask()) {
            return "ad_unlock_anim";
        }
        return "ad_special_card";
    }

    /**
     * Null when the extra is missing. onCreate finishes in that case, and other callers substitute
     * "" where a string is needed.
     */
    public final String getThemeId() {
        return getIntent().getStringExtra("extra_theme_id");
    }

    /**
     * Opens a task. When the task dialog flag and isAdUnlockEnabled are on, needCheckAd is true
     * and the task is not in Processing, the task goes to the task dialog instead. Otherwise an id
     * in unlockedTaskIds only logs. Any other task is marked through updateTask and launched as a
     * jigsaw, in the new painting UI, or in PaintingTaskActivity, in that order of precedence.
     */
    public final void openTask(@NotNull PaintingTaskBrief task, boolean needCheckAd) {
        Checks.checkNotNullParameter(task, "task");
        if (FeatureFlags.isTaskDialogEnabled() && isAdUnlockEnabled && needCheckAd
                && task.getExecuteStatus() != ExecuteStatus.Processing) {
            openTaskDetail(task);
            return;
        }
        String key = task.getId();
        if (unlockedTaskIds.contains(key)) {
            LogHelper.logConcat("Task ", key, " is in processing.", "ThemeDetailActivity");
        } else {
            ThemeViewModel viewModel = model;
            if (viewModel == null) {
                Checks.throwUninitializedProperty("model");
                throw null;
            }
            ThemeViewModel.updateTask(viewModel, task.getId());
            if (task.isJigsaw()) {
                String taskId = task.getId();
                task.getJigsawIsLandscape();
                Navigator.openJigsaw(this, taskId, "theme_detail");
                return;
            }
            if (FeatureFlags.isNewUiEnabled()) {
                String taskId = task.getId();
                String themeId = getThemeId();
                UrlFormatter.startPainting(this, taskId, "theme_detail", themeId == null ? "" : themeId, "", "", "",
                        "");
                return;
            }
            String themeId = getThemeId();
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this,
                    PaintingTaskActivity.Launcher.createIntentWithDefaults(this, task, "theme_detail",
                            themeId == null ? "" : themeId, null, null, null, null, null, 1008));
            // Only the PaintingTaskActivity launch records pendingTaskId, so jigsaw and new-UI
            // launches do not start the last-opened highlight.
            pendingTaskId = key;
        }
    }

    /**
     * Reports whether the enter ad for taskId is stored in the prefTaskIdSetShownEnterAd set. With
     * enter-ad tracking off and alwaysCheck false, it returns false without reading preferences.
     */
    public final boolean isTaskAdShown(@NotNull String taskId, boolean alwaysCheck) {
        Checks.checkNotNullParameter(taskId, "taskId");
        if (!AppConfig.enterAdTracking && !alwaysCheck) {
            return false;
        }
        return PreferenceHelper.getStringSet(this, "prefTaskIdSetShownEnterAd").contains(taskId);
    }

    /**
     * Readiness follows the same switch as the unlock flows: the RewardAdHelper unlock slot, or
     * AdManager with the reward ad locations.
     */
    public final boolean isAdReady() {
        return AdManager.usesRewardAdHelper("unlock") ? RewardAdHelper.isReady("unlock")
                : AdManager.isAdReady(this, PaintingTaskListFragment.rewardAdLocations);
    }

    /**
     * Request code 104 with RESULT_OK (-1) opens the stored pendingBrief, clearing it first so a
     * repeated result cannot open it twice. Any other result leaves it in place.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 104) {
            PaintingTaskBrief paintingTaskBrief = pendingBrief;
            if (paintingTaskBrief == null) {
                return;
            }
            pendingBrief = null;
            openTask(paintingTaskBrief, true);
        }
    }

    /**
     * Builds the page in a fixed order: views, then colours, then the list with its adapter,
     * decoration and scroll listener, then the view models and their observers, the refresh
     * layout, the header binder and the page-show event. A missing theme id finishes the activity
     * before any layout is set.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String themeId = getThemeId();
        if (themeId == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_theme_datail);
        // contentContainer and the two not-highlight views go into nullable fields, and the
        // preview code handles them being null.
        contentContainer = (ViewGroup) findViewById(R.id.cl_container);
        View findViewById = findViewById(R.id.long_click_container);
        Checks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.long_click_container)");
        longClickContainer = (ViewGroup) findViewById;
        notHighlightArea = findViewById(R.id.not_highlight_area);
        notHighlightAreaBody = findViewById(R.id.not_highlight_area_body);
        View findViewById2 = findViewById(R.id.tv_title);
        Checks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
        tvTitle = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_description);
        Checks.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_description)");
        tvDescription = (AppCompatTextView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_duration);
        Checks.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_duration)");
        tvDuration = (AppCompatTextView) findViewById4;
        View findViewById5 = findViewById(R.id.iv_duration);
        Checks.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.iv_duration)");
        ivDuration = (AppCompatImageView) findViewById5;
        View findViewById6 = findViewById(R.id.iv_banner);
        Checks.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.iv_banner)");
        ivBanner = (AppCompatImageView) findViewById6;
        View findViewById7 = findViewById(R.id.iv_gift);
        Checks.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.iv_gift)");
        ivGift = (AppCompatImageView) findViewById7;
        View findViewById8 = findViewById(R.id.tv_reward);
        Checks.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.tv_reward)");
        tvReward = (AppCompatTextView) findViewById8;
        View findViewById9 = findViewById(R.id.cl_reward_1);
        Checks.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.cl_reward_1)");
        clReward1 = (ConstraintLayout) findViewById9;
        View findViewById10 = findViewById(R.id.iv_reward_1);
        Checks.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.iv_reward_1)");
        ivReward1 = (AppCompatImageView) findViewById10;
        View findViewById11 = findViewById(R.id.tv_reward_count_1);
        Checks.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.tv_reward_count_1)");
        tvReward1 = (AppCompatTextView) findViewById11;
        View findViewById12 = findViewById(R.id.cl_reward_2);
        Checks.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.cl_reward_2)");
        clReward2 = (ConstraintLayout) findViewById12;
        View findViewById13 = findViewById(R.id.iv_reward_2);
        Checks.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.iv_reward_2)");
        ivReward2 = (AppCompatImageView) findViewById13;
        View findViewById14 = findViewById(R.id.tv_reward_count_2);
        Checks.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.tv_reward_count_2)");
        tvReward2 = (AppCompatTextView) findViewById14;
        // The "#99" alpha is 153/255, about 60% opacity, for the description.
        if (isDarkTheme) {
            TextView textView = tvTitle;
            if (textView == null) {
                Checks.throwUninitializedProperty("tvTitle");
                throw null;
            }
            textView.setTextColor(Color.WHITE);
            TextView textView2 = tvDescription;
            if (textView2 == null) {
                Checks.throwUninitializedProperty("tvDescription");
                throw null;
            }
            textView2.setTextColor(Color.parseColor("#99FFFFFF"));
            TextView textView3 = tvDuration;
            if (textView3 == null) {
                Checks.throwUninitializedProperty("tvDuration");
                throw null;
            }
            textView3.setTextColor(Color.WHITE);
            AppCompatImageView durationIcon = ivDuration;
            if (durationIcon == null) {
                Checks.throwUninitializedProperty("ivDuration");
                throw null;
            }
            durationIcon.setImageResource(R.drawable.ic_theme_clock_dark);
            View constraintLayout = clReward1;
            if (constraintLayout == null) {
                Checks.throwUninitializedProperty("clReward1");
                throw null;
            }
            constraintLayout.setBackgroundResource(R.drawable.bg_theme_reward_dark);
            View constraintLayout2 = clReward2;
            if (constraintLayout2 == null) {
                Checks.throwUninitializedProperty("clReward2");
                throw null;
            }
            constraintLayout2.setBackgroundResource(R.drawable.bg_theme_reward_dark);
            TextView tvReward1BgDrawable = tvReward1;
            if (tvReward1BgDrawable == null) {
                Checks.throwUninitializedProperty("tvReward1");
                throw null;
            }
            tvReward1BgDrawable.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
            TextView tvReward2BgDrawable = tvReward2;
            if (tvReward2BgDrawable == null) {
                Checks.throwUninitializedProperty("tvReward2");
                throw null;
            }
            tvReward2BgDrawable.setTextColor(getColorStateList(R.color.theme_reward_test_color_dark));
        } else {
            TextView textView0 = tvTitle;
            if (textView0 == null) {
                Checks.throwUninitializedProperty("tvTitle");
                throw null;
            }
            textView0.setTextColor(Color.BLACK);
            TextView textView4 = tvDescription;
            if (textView4 == null) {
                Checks.throwUninitializedProperty("tvDescription");
                throw null;
            }
            textView4.setTextColor(Color.parseColor("#99000000"));
            TextView textView5 = tvDuration;
            if (textView5 == null) {
                Checks.throwUninitializedProperty("tvDuration");
                throw null;
            }
            textView5.setTextColor(Color.BLACK);
            AppCompatImageView durationIcon = ivDuration;
            if (durationIcon == null) {
                Checks.throwUninitializedProperty("ivDuration");
                throw null;
            }
            durationIcon.setImageResource(R.drawable.ic_theme_clock_light);
            View constraintLayout3 = clReward1;
            if (constraintLayout3 == null) {
                Checks.throwUninitializedProperty("clReward1");
                throw null;
            }
            constraintLayout3.setBackgroundResource(R.drawable.bg_theme_reward_light);
            View constraintLayout4 = clReward2;
            if (constraintLayout4 == null) {
                Checks.throwUninitializedProperty("clReward2");
                throw null;
            }
            constraintLayout4.setBackgroundResource(R.drawable.bg_theme_reward_light);
            TextView tvReward1BgDrawable0 = tvReward1;
            if (tvReward1BgDrawable0 == null) {
                Checks.throwUninitializedProperty("tvReward1");
                throw null;
            }
            tvReward1BgDrawable0.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
            TextView tvReward2BgDrawable0 = tvReward2;
            if (tvReward2BgDrawable0 == null) {
                Checks.throwUninitializedProperty("tvReward2");
                throw null;
            }
            tvReward2BgDrawable0.setTextColor(getColorStateList(R.color.theme_reward_test_color_light));
        }
        View findViewById15 = findViewById(R.id.task_list);
        Checks.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.task_list)");
        rvTaskList = (RecyclerView) findViewById15;
        Context applicationContext = getApplicationContext();
        Checks.checkNotNullExpressionValue(applicationContext, "applicationContext");
        String listThemeId = getThemeId();
        Boolean enableCollect = AppConfig.enableCollect;
        Checks.checkNotNullExpressionValue(enableCollect, "enableCollect");
        // The adapter gets the application context, 0, the theme id, this activity and the collect
        // flag. The layout manager and the item decoration are both taken from it.
        PaintingTaskListAdapter create = PaintingTaskAdapterFactory.create(applicationContext, 0, listThemeId, this,
                enableCollect);
        paintingTaskAdapter = create;
        create.setListener(taskClickListener);
        RecyclerView.LayoutManager layoutManager = create.createLayoutManager(create);
        RecyclerView recyclerView = rvTaskList;
        if (recyclerView == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView newRecyclerView = rvTaskList;
        if (newRecyclerView == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter paintingTaskListAdapter = paintingTaskAdapter;
        if (paintingTaskListAdapter == null) {
            Checks.throwUninitializedProperty("paintingTaskAdapter");
            throw null;
        }
        newRecyclerView.setAdapter(paintingTaskListAdapter);
        RecyclerView decoratedRecyclerView = rvTaskList;
        if (decoratedRecyclerView == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        PaintingTaskListAdapter decorationAdapter = paintingTaskAdapter;
        if (decorationAdapter == null) {
            Checks.throwUninitializedProperty("paintingTaskAdapter");
            throw null;
        }
        Resources resources = getResources();
        Checks.checkNotNullExpressionValue(resources, "resources");
        decoratedRecyclerView.addItemDecoration(decorationAdapter.getItemDecoration(resources));
        RecyclerView scrolledRecyclerView = rvTaskList;
        if (scrolledRecyclerView == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so the visible range is recomputed each
        // time a scroll settles.
        scrolledRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NotNull RecyclerView recyclerView2, int newState) {
                Checks.checkNotNullParameter(recyclerView2, "recyclerView");
                if (newState == 0) {
                    ThemeDetailActivity.refreshVisibleItems(ThemeDetailActivity.this);
                }
            }
        });
        Application application = getApplication();
        Checks.checkNotNullExpressionValue(application, "application");
        // The ViewModel is built against this activity's ViewModelStore, so a configuration change
        // gets the same ThemeViewModel back.
        ThemeViewModelFactory themeFactory = new ThemeViewModelFactory(application, themeId, 1);
        ViewModelStore viewModelStore = getViewModelStore();
        model = new ViewModelProvider(viewModelStore, themeFactory).get(ThemeViewModel.class);
        // themeId is non-null here. A non-empty id observes the LiveData held as the current value
        // of themeLiveData; an empty id observes the task list instead.
        if (!TextUtils.isEmpty(themeId)) {
            ThemeViewModel themeViewModel = model;
            if (themeViewModel == null) {
                Checks.throwUninitializedProperty("model");
                throw null;
            }
            ((MutableLiveData) themeViewModel.themeLiveData.getValue()).observe(this,
                    new ThemeIdObserver(0, this, themeId));
        } else {
            ThemeViewModel themeViewModel = model;
            if (themeViewModel == null) {
                Checks.throwUninitializedProperty("model");
                throw null;
            }
            themeViewModel.getTaskListLiveData().observe(this, new ThemeFlagObserver(this, 0));
        }
        Application application1 = getApplication();
        Checks.checkNotNullExpressionValue(application1, "this.application");
        RewardViewModelFactory rewardFactory = new RewardViewModelFactory(application1);
        ViewModelStore viewModelStore1 = getViewModelStore();
        (rewardViewModel = new ViewModelProvider(viewModelStore1, rewardFactory).get(RewardViewModel.class))
                .getLiveData().observe(this, new ThemeDetailObserver(this, 0));
        Application application2 = getApplication();
        Checks.checkNotNullExpressionValue(application2, "application");
        DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application2);
        // The diamond and ad-ticket view models are scoped to this activity. The diamond checks
        // tolerate diamondViewModel being null.
        diamondViewModel = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
        Application application3 = getApplication();
        Checks.checkNotNullExpressionValue(application3, "application");
        AdTicketViewModelFactory ticketFactory = new AdTicketViewModelFactory(application3);
        adTicketViewModel = new ViewModelProvider(this, ticketFactory).get(AdTicketViewModel.class);
        new ViewModelProvider(this).get(TaskListViewModel.class).liveData.observe(this, new LiveDataObserver(this, 5));
        View findViewById16 = findViewById(R.id.iv_back);
        Checks.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.iv_back)");
        ((AppCompatImageView) findViewById16).setOnClickListener(new ClickDispatcher(this, 11));
        View findViewById17 = findViewById(R.id.loading);
        Checks.checkNotNullExpressionValue(findViewById17, "findViewById(R.id.loading)");
        loadingView = (ProgressBar) findViewById17;
        View findViewById18 = findViewById(R.id.empty);
        Checks.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.empty)");
        emptyView = findViewById18;
        View findViewById19 = findViewById(R.id.loading_ad);
        Checks.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.loading_ad)");
        loadingAdView = (LoadingView) findViewById19;
        View findViewById21 = findViewById(R.id.collect_view);
        Checks.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.collect_view)");
        collectAnimation = (ItemClickCollectView) findViewById21;
        View findViewById22 = findViewById(R.id.refresh_layout);
        Checks.checkNotNullExpressionValue(findViewById22, "findViewById(R.id.refresh_layout)");
        (swipeLayout = (SwipeRefreshLayout) findViewById22).setOnRefreshListener(new SwipeRefreshListener(this, 15));
        SwipeRefreshLayout swipeRefreshLayout2 = swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Checks.throwUninitializedProperty("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setColorSchemeColors(
                getResources().getColor(com.ironsource.sdk.mediation.R.color.colorAccent));

        // Binds the loaded theme's texts, rewards and banner.
        final class ThemeInfoBinder extends LambdaBase implements OneArgFunction {
            @Override
            public final Object invoke(Object obj) {
                // Runs for each loaded Theme. A missing ticket value counts as no ticket, and a
                // missing active card event counts as not collecting. getRewardList gets the
                // negations of the VIP and ticket states, so a non-VIP user with no ticket passes
                // true, true.
                Theme theme = (Theme) obj;
                Checks.checkNotNullParameter(theme, "it");
                TextView titleView = ThemeDetailActivity.this.tvTitle;
                if (titleView == null) {
                    Checks.throwUninitializedProperty("tvTitle");
                    throw null;
                }
                titleView.setText(theme.getTitle());
                TextView descriptionView = ThemeDetailActivity.this.tvDescription;
                if (descriptionView == null) {
                    Checks.throwUninitializedProperty("tvDescription");
                    throw null;
                }
                descriptionView.setText(theme.getDescription());
                TextView durationView = ThemeDetailActivity.this.tvDuration;
                if (durationView == null) {
                    Checks.throwUninitializedProperty("tvDuration");
                    throw null;
                }
                durationView.setText(theme.getDisplayDuration());
                // billingViewModel is assigned only after this observer is registered. This works
                // because LiveData dispatches to an observer only once its owner is at least
                // STARTED, which comes after onCreate returns.
                BillingViewModel billing = ThemeDetailActivity.this.billingViewModel;
                if (billing == null) {
                    Checks.throwUninitializedProperty("mBillingViewModel");
                    throw null;
                }
                boolean isVip = billing.isVip();
                AdTicketViewModel tickets = ThemeDetailActivity.this.adTicketViewModel;
                if (tickets == null) {
                    Checks.throwUninitializedProperty("adTicketViewModel");
                    throw null;
                }
                Boolean aBoolean = (Boolean) tickets.ticketLiveData.getValue();
                boolean hasTicket = aBoolean == null ? Boolean.FALSE : aBoolean;
                CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                boolean collecting = activateEvent != null ? activateEvent.isEnableCollecting() : false;
                ThemeDetailActivity.this.rewards = theme.getRewardList(!isVip, !hasTicket, collecting);
                ThemeDetailActivity themeDetailActivity = ThemeDetailActivity.this;
                themeDetailActivity.bindRewards(themeDetailActivity.rewards, themeDetailActivity.isRewardEnabled);
                // Glide rejects loads for a destroyed activity, so the banner loads only while the
                // page is alive. BannerImageTarget receives the bitmap.
                if (ContextUtils.isAlive(ThemeDetailActivity.this)) {
                    Glide.with(ThemeDetailActivity.this).asBitmap().load(theme.getBannerImage())
                            .into(new BannerImageTarget(ThemeDetailActivity.this));
                }
                return Unit.INSTANCE;
            }

            public ThemeInfoBinder() {
                super(1);
            }
        }
        ThemeInfoBinder themeInfoBinder = new ThemeInfoBinder();
        String detailThemeId = getThemeId();
        // getThemeId was already checked for null above, so this branch runs whenever onCreate
        // gets this far.
        if (detailThemeId != null) {
            Application application4 = getApplication();
            Checks.checkNotNullExpressionValue(application4, "application");
            ThemeDetailViewModelFactory detailFactory = new ThemeDetailViewModelFactory(application4, detailThemeId);
            new ViewModelProvider(this, detailFactory).get(ThemeDetailViewModel.class).themeLiveData
                    .observe(this, new LiveDataObserver(themeInfoBinder, 6));
        }
        (billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class)).vipLiveData
                .observe(this, new ThemeFlagObserver(this, 1));
        ((MutableLiveData) new ViewModelProvider(this).get(UserViewModel.class).profileLiveData.getValue())
                .observe(this, new ThemeDetailObserver(this, 1));
        FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.companion;
        // When remote config enables continue ads, the continue slot is preloaded so onTaskClick
        // can show it on a tap.
        if (FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
            RewardAdHelper.INSTANCE.load(this, "continue", true, false);
        }
        EventTracker.Companion tracker = EventTracker.companion;
        Bundle showBundle = new Bundle();
        String shownThemeId = getThemeId();
        showBundle.putString("themeKey", shownThemeId == null ? "" : shownThemeId);
        Unit unit = Unit.INSTANCE;
        EventTracker.Companion.logEvent(showBundle, "Theme_DetailPage_show");
    }

    /**
     * Cancelling the ad wait timer keeps its ticks from showing an ad or a toast for a destroyed
     * page.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    /**
     * Reapplies the immersive full-screen flags on each resume. It then marks the page as resumed
     * for the ad timers and reloads tasks if pendingRefresh is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Window window = getWindow();
        final View view = window.getDecorView();
        final int visibility = view.getSystemUiVisibility();
        int i = visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        i |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        i |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        i |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        i |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(i);
        this.isResumed = true;
        if (pendingRefresh) {
            refreshModel();
        }
    }

    /**
     * Records an ad unlock of taskId under the model's themeKey. Callers do this before showing
     * any unlock ad or dialog.
     */
    public final void showSomeEvent(@NotNull String taskId) {
        Checks.checkNotNullParameter(taskId, "taskId");
        ThemeViewModel viewModel = model;
        if (viewModel == null) {
            Checks.throwUninitializedProperty("model");
            throw null;
        }
        TaskTracking.Recorder.recordAdUnlock(TaskTracking.INSTANCE, viewModel.themeKey, taskId);
    }

    /**
     * loadTasks gets true for a non-empty theme id, and false for null or "".
     */
    public final void refreshModel() {
        String id = getThemeId();
        ThemeViewModel model = this.model;
        if (model == null) {
            Checks.throwUninitializedProperty("model");
            throw null;
        }
        model.loadTasks(!TextUtils.isEmpty(id));
    }

    public final void setLoadingAdVisible(boolean visible) {
        View findViewById = loadingAdView;
        if (findViewById == null) {
            Checks.throwUninitializedProperty("loadingAdView");
            throw null;
        }
        findViewById.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment manager is only null-checked; Navigator.showTaskDialog receives just the task.
     */
    public final void openTaskDetail(PaintingTaskBrief task) {
        Checks.checkNotNullExpressionValue(getSupportFragmentManager(), "supportFragmentManager");
        Navigator.showTaskDialog(task);
    }

    /**
     * Shows the empty view and leaves pull-to-refresh enabled so the user can retry. showTaskList
     * disables it instead once items are on screen.
     */
    public final void showEmptyState() {
        View recyclerView = rvTaskList;
        if (recyclerView == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        View progressBar = loadingView;
        if (progressBar == null) {
            Checks.throwUninitializedProperty("loadingView");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        View view = emptyView;
        if (view == null) {
            Checks.throwUninitializedProperty("emptyView");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        SwipeRefreshLayout swipeRefreshLayout = swipeLayout;
        if (swipeRefreshLayout == null) {
            Checks.throwUninitializedProperty("swipeLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        SwipeRefreshLayout swipeRefreshLayout2 = swipeLayout;
        if (swipeRefreshLayout2 == null) {
            Checks.throwUninitializedProperty("swipeLayout");
            throw null;
        }
        swipeRefreshLayout2.setEnabled(true);
        isLoading = false;
    }

    /**
     * Shows the list and hides the empty view. The progress bar appears only when isLoading is
     * false.
     */
    public final void showLoadingState() {
        View rv = rvTaskList;
        if (rv == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        rv.setVisibility(View.VISIBLE);
        View emptyView1 = emptyView;
        if (emptyView1 == null) {
            Checks.throwUninitializedProperty("emptyView");
            throw null;
        }
        emptyView1.setVisibility(View.GONE);
        if (!isLoading) {
            View view = loadingView;
            if (view == null) {
                Checks.throwUninitializedProperty("loadingView");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * State after a page loads: list visible, loading and empty views hidden, refresh stopped and
     * disabled, isLoading cleared.
     */
    public final void showTaskList() {
        View rv = rvTaskList;
        if (rv == null) {
            Checks.throwUninitializedProperty("rvTaskList");
            throw null;
        }
        rv.setVisibility(View.VISIBLE);
        View loading = loadingView;
        if (loading == null) {
            Checks.throwUninitializedProperty("loadingView");
            throw null;
        }
        loading.setVisibility(View.GONE);
        View empty = emptyView;
        if (empty == null) {
            Checks.throwUninitializedProperty("emptyView");
            throw null;
        }
        empty.setVisibility(View.GONE);
        SwipeRefreshLayout swipe = swipeLayout;
        if (swipe == null) {
            Checks.throwUninitializedProperty("swipeLayout");
            throw null;
        }
        swipe.setRefreshing(false);
        SwipeRefreshLayout swipe1 = swipeLayout;
        if (swipe1 == null) {
            Checks.throwUninitializedProperty("swipeLayout");
            throw null;
        }
        swipe1.setEnabled(false);
        isLoading = false;
    }

    /**
     * Stores taskId in the prefTaskIdSetShownEnterAd set that isTaskAdShown reads, then schedules
     * an upload of shared preferences. It writes when enter-ad tracking is on, when alwaysMark is
     * true, or when continue ads are enabled; with all three off it returns early. Adding an id
     * that is already stored leaves the set unchanged.
     */
    public final void markTaskAdShown(@NotNull String taskId, boolean alwaysMark) {
        Checks.checkNotNullParameter(taskId, "taskId");
        if (!AppConfig.enterAdTracking && !alwaysMark) {
            FirebaseRemoteConfigManager.Companion remoteConfig = FirebaseRemoteConfigManager.companion;
            if (!FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
                return;
            }
        }
        HashSet set = PreferenceHelper.getStringSet(this, "prefTaskIdSetShownEnterAd");
        set.add(taskId);
        PreferenceHelper.putStringSet(this, "prefTaskIdSetShownEnterAd", set);
        UploadManager uploadManager = UploadManager.INSTANCE;
        UploadManager.scheduleUpload(this, "type_shared_preference");
    }

    /**
     * Fills the reward badges from the first two rewards; any further rewards are ignored. An
     * empty list hides the gift, the label and both badges. When enabled is true and this theme's
     * id is not in prefThemeRewardIdSet, ThemeRewardActivity opens for the theme.
     */
    public final void bindRewards(List<ThemeReward> list, boolean enabled) {
        if (list.isEmpty()) {
            View ivGiftView = ivGift;
            if (ivGiftView == null) {
                Checks.throwUninitializedProperty("ivGift");
                throw null;
            }
            ivGiftView.setVisibility(View.GONE);
            View tvRewardView = tvReward;
            if (tvRewardView == null) {
                Checks.throwUninitializedProperty("tvReward");
                throw null;
            }
            tvRewardView.setVisibility(View.GONE);
            View clRewardView1 = clReward1;
            if (clRewardView1 == null) {
                Checks.throwUninitializedProperty("clReward1");
                throw null;
            }
            clRewardView1.setVisibility(View.GONE);
            View clRewardView2 = clReward2;
            if (clRewardView2 == null) {
                Checks.throwUninitializedProperty("clReward2");
                throw null;
            }
            clRewardView2.setVisibility(View.GONE);
        } else {
            View ivGiftView = ivGift;
            if (ivGiftView == null) {
                Checks.throwUninitializedProperty("ivGift");
                throw null;
            }
            ivGiftView.setVisibility(View.VISIBLE);
            View tvRewardView = tvReward;
            if (tvRewardView == null) {
                Checks.throwUninitializedProperty("tvReward");
                throw null;
            }
            tvRewardView.setVisibility(View.VISIBLE);
            // The first badge always shows its real count; enabled only changes the enabled state
            // of its views.
            ThemeReward reward = (ThemeReward) ListUtils.getOrNull(0, list);
            if (reward != null) {
                View clTheme = clReward1;
                if (clTheme == null) {
                    Checks.throwUninitializedProperty("clReward1");
                    throw null;
                }
                clTheme.setVisibility(View.VISIBLE);
                // Type 2 loads the active card event's icon with Glide. Without an event or an
                // icon URL, the image keeps whatever it showed before.
                if (reward.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        String iconUrl = activateEvent.getTopGatherPropsIcon();
                        if (iconUrl != null) {
                            AppCompatImageView rewardIcon = ivReward1;
                            if (rewardIcon == null) {
                                Checks.throwUninitializedProperty("ivReward1");
                                throw null;
                            }
                            if (ContextUtils.isAlive(this)) {
                                Glide.with(this).asBitmap().load(iconUrl).into(new RewardIconTarget(enabled, rewardIcon));
                            }
                        }
                    }
                } else {
                    AppCompatImageView rewardIcon = ivReward1;
                    if (rewardIcon == null) {
                        Checks.throwUninitializedProperty("ivReward1");
                        throw null;
                    }
                    int type = reward.getRewardType();
                    // Type 0 shows the hint icon and type 1 the ad ticket icon. Any other type
                    // sets resource 0, which clears the image.
                    rewardIcon.setImageResource(type != 0 ? type != 1 ? 0 : R.drawable.ic_ad_ticket_select
                            : R.drawable.ic_hint_select);
                }
                int count = reward.getRewardCount();
                TextView countView = tvReward1;
                if (countView == null) {
                    Checks.throwUninitializedProperty("tvReward1");
                    throw null;
                }
                countView.setText(getString(R.string.multiply_n, Integer.valueOf(count)));
                View cl = clReward1;
                if (cl == null) {
                    Checks.throwUninitializedProperty("clReward1");
                    throw null;
                }
                cl.setEnabled(enabled);
                View icon = ivReward1;
                if (icon == null) {
                    Checks.throwUninitializedProperty("ivReward1");
                    throw null;
                }
                icon.setEnabled(enabled);
                View countText = tvReward1;
                if (countText == null) {
                    Checks.throwUninitializedProperty("tvReward1");
                    throw null;
                }
                countText.setEnabled(enabled);
            }
            ThemeReward reward2 = (ThemeReward) ListUtils.getOrNull(1, list);
            if (reward2 != null) {
                View cl2 = clReward2;
                if (cl2 == null) {
                    Checks.throwUninitializedProperty("clReward2");
                    throw null;
                }
                cl2.setVisibility(View.VISIBLE);
                // A disabled second badge hides its content, showing a gift icon and the
                // multiply_unknown text instead of its own icon and count.
                if (!enabled) {
                    AppCompatImageView rewardIcon2 = ivReward2;
                    if (rewardIcon2 == null) {
                        Checks.throwUninitializedProperty("ivReward2");
                        throw null;
                    }
                    rewardIcon2.setImageResource(R.drawable.ic_theme_reward_gift);
                } else if (reward2.getRewardType() == 2) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        String iconUrl = activateEvent.getTopGatherPropsIcon();
                        if (iconUrl != null) {
                            AppCompatImageView rewardIcon2 = ivReward2;
                            if (rewardIcon2 == null) {
                                Checks.throwUninitializedProperty("ivReward2");
                                throw null;
                            }
                            if (ContextUtils.isAlive(this)) {
                                Glide.with(this).asBitmap().load(iconUrl).into(new RewardIconTarget(enabled, rewardIcon2));
                            }
                        }
                    }
                } else {
                    AppCompatImageView rewardIcon2 = ivReward2;
                    if (rewardIcon2 == null) {
                        Checks.throwUninitializedProperty("ivReward2");
                        throw null;
                    }
                    int rewardType = reward2.getRewardType();
                    rewardIcon2.setImageResource(rewardType != 0 ? rewardType != 1 ? 0 : R.drawable.ic_ad_ticket_select
                            : R.drawable.ic_hint_select);
                }
                int rewardCount = reward2.getRewardCount();
                TextView countView2 = tvReward2;
                if (countView2 == null) {
                    Checks.throwUninitializedProperty("tvReward2");
                    throw null;
                }
                countView2.setText(enabled ? getString(R.string.multiply_n, Integer.valueOf(rewardCount))
                        : getString(R.string.multiply_unknown));
                View cl2Item = clReward2;
                if (cl2Item == null) {
                    Checks.throwUninitializedProperty("clReward2");
                    throw null;
                }
                cl2Item.setEnabled(enabled);
                View icon2 = ivReward2;
                if (icon2 == null) {
                    Checks.throwUninitializedProperty("ivReward2");
                    throw null;
                }
                icon2.setEnabled(enabled);
                View countText2 = tvReward2;
                if (countText2 == null) {
                    Checks.throwUninitializedProperty("tvReward2");
                    throw null;
                }
                countText2.setEnabled(enabled);
            }
        }
        // The theme id must be non-null and absent from the shown set. This method only reads that
        // set and never adds to it.
        if (enabled) {
            HashSet shownThemes = PreferenceHelper.getStringSet(this, "prefThemeRewardIdSet");
            String key = getThemeId();
            if (key != null && !shownThemes.contains(key)) {
                Intent intent = new Intent(this, ThemeRewardActivity.class);
                intent.putExtra("extra_theme_id", key);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
            }
        }
    }

    /**
     * Plays the unlock ad through RewardAdHelper and opens the task only if a reward was granted
     * before the ad closed. If the ad is not ready, it starts loading, shows the loading view and
     * waits up to adTimeoutMillis. The ad shows on the first tick where the page is resumed and
     * the ad is ready.
     */
    public final void showRewardedUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(task, "task");
        // Shared by onRewarded and onAdClosed. A close without a reward leaves it false, and no
        // task opens.
        BooleanHolder rewarded = new BooleanHolder();
        AdSdk.RewardCallback adCallback = new AdSdk.RewardCallback() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity themeActivity = ThemeDetailActivity.this;
                List<AdLocation> locations = ThemeDetailActivity.adLocations;
                themeActivity.setLoadingAdVisible(false);
                AdEventHelper.onRewardedClosed(activity, "unlock");
                if (rewarded.value) {
                    ThemeDetailActivity.this.openTask(task, true);
                }
            }

            @Override
            public final void onRewarded(int amount, @Nullable String type) {
                rewarded.value = true;
                // Marks the task's enter ad and counts the ad against its frequency key before the
                // close callback opens the task.
                ThemeDetailActivity.this.markTaskAdShown(task.getId(), false);
                AdFrequencyController controller = AdFrequencyController.INSTANCE;
                String adKey = ThemeDetailActivity.this.getAdUnlockKey(task);
                AdFrequencyController.recordAdShown(adKey);
            }

            @Override
            public final void onAdShown() {
                EventTracker.Companion tracker = EventTracker.companion;
                EventTracker.Companion.logRewardShow("theme_pic");
            }
        };
        RewardAdHelper rewardAdHelper = RewardAdHelper.INSTANCE;
        if (RewardAdHelper.isReady("unlock")) {
            RewardAdHelper.setCallback(adCallback);
            AdEventHelper.showRewardedAd();
            EventTracker.Companion.logSimpleEvent(EventTracker.companion, "RewardVideo_SpecialCard_show");
        } else {
            // The callback is set before the wait, so a later show from a tick or onFinish reports
            // to it.
            rewardAdHelper.load(activity, "unlock", true, false);
            RewardAdHelper.setCallback(adCallback);
            long timeout = adTimeoutMillis;
            // Example: a 7000 ms timeout gives a 700 ms interval, so the ad gets about ten chances
            // to show.
            long interval = timeout / 10;
            (countDownTimer = new CountDownTimer(timeout, interval) {
                // Timeout. It hides the loading view, and a page that is not resumed just stops.
                // Otherwise the ad shows if it has become ready; if not, a failure toast appears
                // and an ErrorMessage_onCreate event is logged.
                @Override
                public final void onFinish() {
                    ThemeDetailActivity themeActivity = ThemeDetailActivity.this;
                    themeActivity.setLoadingAdVisible(false);
                    if (!themeActivity.isResumed) {
                        return;
                    }
                    if (RewardAdHelper.isReady("unlock")) {
                        AdEventHelper.showRewardedAd();
                        EventTracker.Companion.logSimpleEvent(EventTracker.companion,
                                "RewardVideo_SpecialCard_show");
                    } else {
                        int toastStyle = ToastHelper.style;
                        ToastHelper.Factory.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
                        EventTracker.Companion tracker = EventTracker.companion;
                        Bundle message = BundleUtils.of("type", "Ad is not ready");
                        Unit unit = Unit.INSTANCE;
                        EventTracker.Companion.logEvent(message, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                // On any tick where the page is resumed and the ad is ready, it cancels the
                // countdown, shows the ad and hides the loading view, so onFinish does not run as
                // well.
                @Override
                public final void onTick(long millisUntilFinished) {
                    if (ThemeDetailActivity.this.isResumed && RewardAdHelper.isReady("unlock")) {
                        cancel();
                    }
                    if (ThemeDetailActivity.this.isResumed && RewardAdHelper.isReady("unlock")) {
                        AdEventHelper.showRewardedAd();
                        EventTracker.Companion.logSimpleEvent(EventTracker.companion,
                                "RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.setLoadingAdVisible(false);
                        cancel();
                    }
                }
            }).start();
            // The loading view is shown here and hidden again on show, on timeout or when the ad
            // closes.
            setLoadingAdVisible(true);
        }
    }

    /**
     * AdManager version of showRewardedUnlock, with the same wait and reward flow. It also logs
     * request, show, finish and close events, reloads the unlock ad after every close, and
     * preloads a native ad unit while waiting. Readiness is checked on
     * PaintingTaskListFragment.rewardAdLocations, but the ad is shown with adLocations.
     */
    public final void showAdUnlock(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(task, "task");
        BooleanHolder rewarded = new BooleanHolder();
        // The cast requires the activity argument to be a ThemeDetailActivity; any other Activity
        // throws ClassCastException.
        ThemeDetailActivity themeActivity = (ThemeDetailActivity) activity;
        AdSdk.RewardCallback adCallback = new AdSdk.RewardCallback() {
            @Override
            public final void onAdClosed() {
                ThemeDetailActivity self = ThemeDetailActivity.this;
                List<AdLocation> locations = ThemeDetailActivity.adLocations;
                self.setLoadingAdVisible(false);
                // The unlock ad is reloaded on every close, rewarded or not, so the next tap may
                // find one ready.
                AdManager.load(AdManager.INSTANCE, (Activity) themeActivity, "unlock",
                        PaintingTaskListFragment.rewardAdLocations);
                // Only a rewarded close opens the task; each outcome logs its own close event.
                if (rewarded.value) {
                    ThemeDetailActivity.this.openTask(task, true);
                    EventTracker.Companion tracker = EventTracker.companion;
                    Bundle bundle = BundleUtils.of("adType", "admob");
                    Unit unit = Unit.INSTANCE;
                    EventTracker.Companion.logEvent(bundle, "RV_SpecialCard_Close_Rewarded");
                } else {
                    EventTracker.Companion tracker = EventTracker.companion;
                    Bundle bundle = BundleUtils.of("adType", "admob");
                    Unit unit = Unit.INSTANCE;
                    EventTracker.Companion.logEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdFailed(@Nullable String errorMessage) {
                EventTracker.Companion tracker = EventTracker.companion;
                Bundle extras = BundleKt.bundleOf(new kotlin.Pair<>("result", "fail"),
                        new kotlin.Pair<>("adType", "admob"));
                Unit unit = Unit.INSTANCE;
                EventTracker.Companion.logEvent(extras, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object ad) {
                EventTracker.Companion tracker = EventTracker.companion;
                Bundle extras = BundleKt.bundleOf(new kotlin.Pair<>("result", "success"),
                        new kotlin.Pair<>("adType", "admob"));
                Unit unit = Unit.INSTANCE;
                EventTracker.Companion.logEvent(extras, "RV_SpecialCard_Request");
            }

            @Override
            public final void onRewarded(int amount, @Nullable String type) {
                rewarded.value = true;
                ThemeDetailActivity.this.markTaskAdShown(task.getId(), false);
                AdFrequencyController controller = AdFrequencyController.INSTANCE;
                String adKey = ThemeDetailActivity.this.getAdUnlockKey(task);
                AdFrequencyController.recordAdShown(adKey);
                EventTracker.Companion tracker = EventTracker.companion;
                Bundle bundle2 = BundleUtils.of("adType", "admob");
                Unit unit = Unit.INSTANCE;
                EventTracker.Companion.logEvent(bundle2, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                EventTracker.Companion tracker = EventTracker.companion;
                Bundle bundle1 = BundleUtils.of("adType", "admob");
                Unit unit = Unit.INSTANCE;
                EventTracker.Companion.logEvent(bundle1, "RV_SpecialCard_Show");
                EventTracker.Companion.logRewardShow("theme_pic");
            }
        };
        AdManager adManager = AdManager.INSTANCE;
        List<AdLocation> locations = PaintingTaskListFragment.rewardAdLocations;
        if (AdManager.isAdReady(this, locations)) {
            AdManager.show(activity, "unlock", adLocations, adCallback);
            EventTracker.Companion.logSimpleEvent(EventTracker.companion, "RewardVideo_SpecialCard_show");
        } else {
            // Starts loading the unlock ad and preloads a native ad unit before the wait begins.
            AdManager.load(adManager, activity, "unlock", locations);
            Object sdk = AdSdk.instance;
            AdSdk.Holder.loader.preload(activity,
                    AdManager.getAdUnitId("admob_native_ad_enter_detail_sepcial"), false);
            long timeout = adTimeoutMillis;
            long interval = timeout / 10;
            (countDownTimer = new CountDownTimer(timeout, interval) {
                @Override
                public final void onFinish() {
                    ThemeDetailActivity self = ThemeDetailActivity.this;
                    self.setLoadingAdVisible(false);
                    if (!self.isResumed) {
                        return;
                    }
                    AdManager manager = AdManager.INSTANCE;
                    Activity targetActivity = (Activity) themeActivity;
                    List<AdLocation> rewardLocations = PaintingTaskListFragment.rewardAdLocations;
                    if (AdManager.isAdReady(targetActivity, rewardLocations)) {
                        AdManager.show((Activity) themeActivity, "unlock", ThemeDetailActivity.adLocations, adCallback);
                        EventTracker.Companion.logSimpleEvent(EventTracker.companion,
                                "RewardVideo_SpecialCard_show");
                    } else {
                        int toastStyle = ToastHelper.style;
                        ToastHelper.Factory.makeText((Activity) themeActivity, R.string.toast_message_unlock_fail, 0)
                                .show();
                        EventTracker.Companion tracker = EventTracker.companion;
                        Bundle message = BundleUtils.of("type", "Ad is not ready");
                        Unit unit = Unit.INSTANCE;
                        EventTracker.Companion.logEvent(message, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    // Both checks need a resumed page and a ready ad. The first only cancels, and
                    // the second shows the ad. Cancelling ends the countdown, so onFinish does not
                    // show it again.
                    if (ThemeDetailActivity.this.isResumed) {
                        AdManager manager = AdManager.INSTANCE;
                        Activity targetActivity = (Activity) themeActivity;
                        List<AdLocation> rewardLocations = PaintingTaskListFragment.rewardAdLocations;
                        if (AdManager.isAdReady(targetActivity, rewardLocations)) {
                            cancel();
                        }
                    }
                    AdManager manager = AdManager.INSTANCE;
                    Activity targetActivity = (Activity) themeActivity;
                    List<AdLocation> rewardLocations = PaintingTaskListFragment.rewardAdLocations;
                    if (ThemeDetailActivity.this.isResumed && AdManager.isAdReady(targetActivity, rewardLocations)) {
                        AdManager.show((Activity) themeActivity, "unlock", ThemeDetailActivity.adLocations, adCallback);
                        EventTracker.Companion.logSimpleEvent(EventTracker.companion,
                                "RewardVideo_SpecialCard_show");
                        ThemeDetailActivity.this.setLoadingAdVisible(false);
                        cancel();
                    }
                }
            }).start();
            setLoadingAdVisible(true);
        }
    }

    /**
     * Starts an activity after logging the call and passing the intent to
     * BrandSafetyUtils.detectAdClick. A null intent is ignored.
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
     * Each touch is passed to DetectTouchUtils first and then dispatched as usual; the return
     * value is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("bolts", event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the intent this activity expects. The theme id goes into extra_theme_id, which
     * getThemeId reads back.
     */
    public static final class IntentFactory {
        @NotNull
        public static Intent createIntent(@NotNull Context context, @NotNull String themeId) {
            Checks.checkNotNullParameter(context, "context");
            Checks.checkNotNullParameter(themeId, "themeId");
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("extra_theme_id", themeId);
            return intent;
        }
    }
}
