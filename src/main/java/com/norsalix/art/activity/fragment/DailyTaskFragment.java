/*
 * Shows the daily painting tasks in a two- or four-column grid and turns taps on them into opening
 * a task, showing its detail dialog, or unlocking it with diamonds, tickets or reward ads.
 * onCreate obtains several view models and mirrors their LiveData into fields and into the
 * adapter. onViewCreated builds the list, fills it with placeholder briefs, and then observes the
 * paged task list. TaskClickListener receives the adapter's callbacks and calls back into
 * openTask, showTaskDetail and the two unlock methods; the launch path of openTask and
 * showTaskDetail both skip ids held in processingTaskIds. A calendar dialog moves the list to a
 * chosen date.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdLoadedViewModel;
import com.ixvonix.lib.AdLoadedViewModelFactory;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdPlacement;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppState;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.CalendarDay;
import com.ixvonix.lib.CalendarDialog;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickUtils;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.DailyBriefAdapter;
import com.ixvonix.lib.DailyScrollListener;
import com.ixvonix.lib.DailySpanSizeLookup;
import com.ixvonix.lib.DailyTaskViewModel;
import com.ixvonix.lib.DateUtils;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GridSpacingDecoration;
import com.ixvonix.lib.GuideDialogListener;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.LogUtils;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.OnDateSelectedListener;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PaintingLauncher;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.PreviewLoader;
import com.ixvonix.lib.ProcessingTaskViewModel;
import com.ixvonix.lib.ReflectionUtils;
import com.ixvonix.lib.RefreshDispatcher;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ResourceViews;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.RewardAds;
import com.ixvonix.lib.RewardVideoHelper;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.TaskListObserver;
import com.ixvonix.lib.TaskListViewDelegate;
import com.ixvonix.lib.TaskNavigator;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.TransitionUtils;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.ixvonix.lib.UploadManager;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyTaskFragment extends BaseFragment {

    /**
     * Static, so every instance shares it; getCurrentTasks lists it ahead of the paged tasks when
     * it is set.
     */
    @Nullable
    public static PaintingTaskBrief currentTask;
    @Nullable
    public static String enterFrom;
    public static final String TAG = DailyTaskFragment.class.getSimpleName();
    /**
     * Run by TaskClickListener.onScrollEnd when the adapter reports the end of scrolling; nothing
     * runs while it is null.
     */
    @Nullable
    public ResultProvider<EventTrackerHolder> unlockCallback;
    /**
     * Assigned in onViewCreated. Apart from scrollToTop, which returns early, the code that reads
     * it throws through NullChecks.throwUninitialized while it is still null, so those callers
     * need onViewCreated to have run.
     */
    public RecyclerView rvTaskList;
    /**
     * Shown while a reward ad is awaited; only setLoadingAdVisible changes its visibility.
     */
    public LoadingView loadingAdView;
    /**
     * The preview views are looked up by resource name only when the preview flag is on. Otherwise
     * they stay null, so each use checks for null first.
     */
    @Nullable
    public AppCompatImageView previewImage;
    @Nullable
    public AppCompatImageView lockImage;
    @Nullable
    public AppCompatTextView progressText;
    @Nullable
    public AppCompatImageView progressImage;
    @Nullable
    public AppCompatImageView animationView;
    /**
     * Found only when one of the three daily layout flags is on. scrollToTop and the calendar date
     * handler expand or collapse it only when it is present.
     */
    @Nullable
    public AppBarLayout appBarLayout;
    @Nullable
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created in onViewCreated. The observers registered in onCreate write subscription, unlock
     * and ad-loaded state straight into it.
     */
    public DailyBriefAdapter paintingTaskAdapter;
    /**
     * This and the view models below are created in onCreate and scoped to this fragment.
     */
    public BillingViewModel mBillingViewModel;
    public UnlockTaskViewModel unlockTaskViewModel;
    @Nullable
    public DiamondViewModel diamondWallet;
    public AdTicketViewModel adTicketViewModel;
    /**
     * Consumed by onActivityResult, which clears it before opening the task, so a second result
     * finds null and opens nothing.
     */
    @Nullable
    public PaintingTaskBrief pendingUnlockTask;
    /**
     * Replaced on each showCalendar call. The date listener dismisses whichever dialog the field
     * holds at the moment a date is picked.
     */
    @Nullable
    public CalendarDialog calendarDialog;
    /**
     * Mirrors the billing subscription LiveData. While it is true, TaskClickListener halves the
     * diamond price and the adapter has half price enabled.
     */
    public boolean isSubscribed;
    public boolean calendarGuideShown;
    /**
     * Creates the DailyTaskViewModel on the first getViewModel call and keeps it in this
     * fragment's ViewModelStore.
     */
    @NotNull
    public final ViewModelLazy viewModel$delegate;
    /**
     * Replaced wholesale by the unlock-task observer. TaskClickListener treats a diamond task as
     * unlocked when any entry's taskId equals the task's id.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTaskList;
    /**
     * The same set instance is kept for the fragment's life and refilled by the processing-task
     * observer. openTask's launch path and showTaskDetail refuse any id found here.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds;
    /**
     * Final and set to true in the constructor, so openTask's quick-unlock path depends only on
     * the feature flag and the task status.
     */
    public final boolean autoUnlockEnabled;
    /**
     * Created once per fragment and attached to each new adapter in onViewCreated.
     */
    @NotNull
    public final TaskClickListener taskClickListener;

    public DailyTaskFragment() {
        // The lazy view model uses the store that ViewModelStoreProducer reads through
        // FragmentProvider, built from this fragment, together with this fragment's default
        // creation extras. The null factory producer makes it use the default factory.
        FragmentProvider ownerProducer = new FragmentProvider(this);
        viewModel$delegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                ReflectionUtils.kotlinClass(DailyTaskViewModel.class),
                new ViewModelStoreProducer(ownerProducer),
                this::getDefaultViewModelCreationExtras,
                null);
        unlockTaskList = new ArrayList<>();
        processingTaskIds = new LinkedHashSet();
        autoUnlockEnabled = true;
        taskClickListener = new TaskClickListener(this);
    }

    /**
     * Picks the ad-frequency key: animated tasks use one key and every other task uses another.
     * TaskClickListener asks needToShowAd under this key, and both unlock callbacks record shows
     * under the same key, so the check and the record always agree.
     */
    public static final String getUnlockKey(DailyTaskFragment fragment, PaintingTaskBrief task) {
        if (task.isAnimTask()) {
            return "ad_unlock_anim";
        } else {
            return "ad_special_card";
        }
    }

    /**
     * Reports whether a reward ad can be shown now, asking the same ad system TaskClickListener
     * then uses. When useRewardAds("unlock") is true it asks RewardAds, which leads to
     * unlockWithRewardVideo; otherwise it asks AdManager, which leads to unlockWithNativeAd. It
     * returns false when there is no activity.
     */
    public static final boolean canShowRewardAd(DailyTaskFragment fragment) {
        final FragmentActivity parentActivity = fragment.getActivity();
        if (parentActivity == null) {
            return false;
        }
        if (AdManager.useRewardAds("unlock")) {
            return RewardAds.isReady("unlock");
        }
        return AdManager.isRewardedAdReady(parentActivity, PaintingTaskListFragment.rewardAdPlacements);
    }

    /**
     * Opens the detail dialog on the activity's fragment manager; the calendar path opens the same
     * dialog on the child fragment manager instead. A task still processing is only logged.
     * setCancelable(false) stops back press and outside taps from closing the dialog.
     */
    public static final void showTaskDetail(DailyTaskFragment fragment, String taskId) {
        if (fragment.processingTaskIds.contains(taskId)) {
            LogUtils.logJoined("Task ", taskId, " is in processing.", TAG);
            return;
        }
        final FragmentActivity parentActivity = fragment.getActivity();
        if (parentActivity == null) {
            return;
        }

        final TaskDetailFragment taskDetailFragment = TaskDetailFragment.Factory.newInstance(taskId, null);
        taskDetailFragment.setCancelable(false);
        FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
        NullChecks.checkExpressionNotNull(supportFragmentManager, "parentActivity.supportFragmentManager");
        taskDetailFragment.show(supportFragmentManager, "task_detail_dialog");
    }

    /**
     * Either hands the task to TaskNavigator.prepareAutoUnlock, or marks it started and launches a
     * screen. The auto-unlock path is taken when quick unlock is on and the task is not
     * Processing; if the activity is gone in that case nothing happens, because the launch code
     * sits in the else branch. The launch path checks processingTaskIds and records the start. It
     * then opens a jigsaw first, the alternate painting screen second, and PaintingTaskActivity
     * with a shared-element transition last.
     */
    public static void openTask(DailyTaskFragment fragment, PaintingTaskBrief task) {
        NullChecks.checkParameterNotNull(task, "task");
        Bundle options = null;
        if (FeatureFlags.isQuickUnlockEnabled() && fragment.autoUnlockEnabled
                && task.getExecuteStatus() != ExecuteStatus.Processing) {
            final FragmentActivity parentActivity = fragment.getActivity();
            if (parentActivity != null) {
                NullChecks.checkExpressionNotNull(parentActivity.getSupportFragmentManager(),
                        "parentActivity.supportFragmentManager");
                TaskNavigator.prepareAutoUnlock(task);
                return;
            }
        } else {
            FragmentActivity parentActivity = fragment.getActivity();
            if (parentActivity == null) {
                return;
            }
            final String taskId = task.getId();
            // This check runs before the task is marked started, so a task that is still
            // processing is neither recorded nor launched.
            if (fragment.processingTaskIds.contains(taskId)) {
                LogUtils.logJoined("Task ", taskId, " is in processing.", TAG);
                return;
            }
            fragment.getViewModel();
            final String taskIdCopy = task.getId();
            final String key = DailyTaskViewModel.Keys.getTaskKey();
            NullChecks.checkParameterNotNull(taskIdCopy, "taskId");
            NullChecks.checkParameterNotNull(key, "taskKey");
            // The start is recorded before the screen is chosen, so jigsaw, alternate painting and
            // default launches all count as a start under the view model's task key.
            TaskRepository.Holder.markTaskStarted(taskIdCopy, key, true, 0, false);

            if (task.isJigsaw()) {
                String productId = task.getId();
                task.getJigsawIsLandscape();
                TaskNavigator.openJigsaw(parentActivity, productId, "module_detail");
                return;
            }

            // Only reached for non-jigsaw tasks. When this flag is on, the task opens without the
            // shared-element transition.
            if (FeatureFlags.isAlternatePaintingEnabled()) {
                PaintingLauncher.open(parentActivity, task.getId(), "module_detail");
                return;
            }
            final DailyBriefAdapter adapter = fragment.paintingTaskAdapter;
            if (adapter == null) {
                NullChecks.throwUninitialized("paintingTaskAdapter");
                throw null;
            }
            PagedList<PaintingTaskBrief> list = adapter.getCurrentList();
            // The transition starts from the tapped cell's position. indexOf compares with equals
            // and gives -1 when there is no current list or the task is not in the snapshot.
            final int indexOf = list != null ? list.snapshot().indexOf(task) : -1;
            final RecyclerView rvTaskListNew = fragment.rvTaskList;
            if (rvTaskListNew == null) {
                NullChecks.throwUninitialized("rvTaskList");
                throw null;
            }
            final ActivityOptionsCompat sceneTransitionAnimation = TransitionUtils.makeSceneTransition(rvTaskListNew, indexOf);
            final Intent intent = PaintingTaskActivity.Launcher.createIntent(parentActivity, task, "module_detail");
            intent.putExtra("daily_date", task.getDate());
            // When makeSceneTransition returns null, options is still null, so the activity starts
            // with no transition bundle. The daily_date extra carries the brief's date to the
            // painting screen.
            safeStartActivity(fragment, intent,
                    sceneTransitionAnimation != null ? sceneTransitionAnimation.toBundle() : options);
        }
    }

    @Override
    public final void scrollToTop() {
        if (this.rvTaskList == null) {
            return;
        }
        final AppBarLayout appBarLayout2 = appBarLayout;
        if (appBarLayout2 != null) {
            appBarLayout2.setExpanded(true);
        }
        final RecyclerView rvTaskListNew = rvTaskList;
        if (rvTaskListNew == null) {
            NullChecks.throwUninitialized("rvTaskList");
            throw null;
        }
        rvTaskListNew.scrollToPosition(0);
    }

    @NotNull
    public final ArrayList getCurrentTasks() {
        ArrayList all = new ArrayList<>();
        PaintingTaskBrief task = currentTask;
        if (task != null) {
            all.add(task);
        }
        Resource curPageResult = (Resource) getViewModel().getTaskList().getValue();
        if (curPageResult != null) {
            PagedList curPageArray = (PagedList) curPageResult.data;
            if (curPageArray != null) {
                all.addAll(curPageArray.snapshot());
            }
        }
        return all;
    }

    public final DailyTaskViewModel getViewModel() {
        return (DailyTaskViewModel) viewModel$delegate.getValue();
    }

    /**
     * Tells whether this task id is in the persisted set of tasks that already showed an enter ad.
     * The set is read only when global tracking is on or accumulate is true; otherwise the answer
     * is false even for a stored id. TaskClickListener depends on this: its first call passes
     * false, which lets every task through unless tracking is always on.
     */
    public final boolean isEnterAdShown(@NotNull String taskId, boolean accumulate) {
        NullChecks.checkParameterNotNull(taskId, "taskId");
        if (!AppState.enterAdAlwaysTracked && !accumulate) {
            return false;
        }
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return false;
        }
        return PreferenceHelper.getStringSet(parentActivity, "prefTaskIdSetShownEnterAd").contains(taskId);
    }

    /**
     * Asks TaskRepository to prepare the task with the application context. TaskClickListener
     * calls it before each reward-ad unlock and before showing the watch-ad dialog. Nothing
     * happens without an activity.
     */
    public final void loadRewardAd(@NotNull String taskId) {
        NullChecks.checkParameterNotNull(taskId, "taskId");
        final Activity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        getViewModel();
        TaskRepository.Holder loader = TaskRepository.holder;
        final Application application = parentActivity.getApplication();
        NullChecks.checkExpressionNotNull(application, "activity.application");
        TaskRepository.Holder.prepareTask(loader, application, taskId);
    }

    /**
     * Clears the old image and shows the animation view at once. It then posts a PreviewLoader to
     * the preview view's message queue, so loading runs after the pending UI work. Nothing is
     * posted when the preview view is absent or the activity is no longer alive.
     */
    public final void showPreviewImage(@NotNull Activity activity, boolean fromCache, @NotNull String uri) {
        NullChecks.checkParameterNotNull(uri, "uri");
        AppCompatImageView previewImage2 = previewImage;
        if (previewImage2 != null) {
            previewImage2.setImageResource(android.R.color.transparent);
        }
        View animationView2 = animationView;
        if (animationView2 != null) {
            animationView2.setVisibility(View.VISIBLE);
        }
        if (previewImage == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        View previewImage3 = previewImage;
        if (previewImage3 != null) {
            previewImage3.post(new PreviewLoader(activity, this, uri, fromCache));
        }
    }

    /**
     * GONE removes the indicator from the layout as well as hiding it. The reward-ad timers and
     * close callbacks call this. Before onViewCreated it throws, because loadingAdView is still
     * unset.
     */
    public final void setLoadingAdVisible(boolean loading) {
        final View loadingAdView2 = loadingAdView;
        if (loadingAdView2 == null) {
            NullChecks.throwUninitialized("loadingAdView");
            throw null;
        }
        loadingAdView2.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new calendar dialog on every call and shows it as a child dialog. The static
     * CalendarDialog.opened flag is set first; TaskClickListener.onRefresh reads that flag so it
     * will not open a second calendar. A blank defaultDateStr, as passed by the guide and the
     * app-bar icon, leaves the dialog's default date untouched.
     */
    public final void showCalendar(String defaultDateStr) {
        CalendarDialog.opened = true;
        this.calendarDialog = new CalendarDialog();
        // With any of the three daily layout flags on, the calendar starts at the date of the
        // first loaded brief, formatted as yyyy.M.d, so month and day have no leading zero. A
        // blank date, an unparsable date or a time of 0 leaves startDate unset.
        if (FeatureFlags.isDailyGuideEnabled() || FeatureFlags.isDailyAppBarEnabled()
                || FeatureFlags.isDailyCalendarBarEnabled()) {
            final CalendarDialog calendarDialog2 = this.calendarDialog;
            if (calendarDialog2 != null) {
                final DailyBriefAdapter adapter = paintingTaskAdapter;
                String taskDate = null;
                if (adapter == null) {
                    NullChecks.throwUninitialized("paintingTaskAdapter");
                    throw null;
                }
                PagedList<PaintingTaskBrief> list = adapter.getCurrentList();
                if (list != null) {
                    final PaintingTaskBrief briefFirst = (PaintingTaskBrief) CollectionUtils.firstOrNull(list.snapshot());
                    if (briefFirst != null) {
                        taskDate = briefFirst.getDate();
                    }
                }
                if (taskDate != null && !StringUtils.isBlank(taskDate)) {
                    Date date = DateUtils.parseDate(taskDate);
                    long taskTime = date != null ? date.getTime() : 0L;
                    if (taskTime > 0L) {
                        calendarDialog2.startDate = DateUtils.formatTime(taskTime, "yyyy.M.d");
                    }
                }
            }
        }
        final CalendarDialog calendarDialog3 = this.calendarDialog;
        if (calendarDialog3 != null) {
            // Finds the first brief with the picked date and a non-blank id, which skips the
            // placeholder whose id is empty. When no brief matches, the method returns before
            // dismissing, so the calendar stays open.
            calendarDialog3.dateSelectedListener = new OnDateSelectedListener() {
                @Override
                public final void onDateSelected(@NotNull CalendarDay info) {
                    final DailyBriefAdapter adapter = paintingTaskAdapter;
                    if (adapter == null) {
                        NullChecks.throwUninitialized("paintingTaskAdapter");
                        throw null;
                    }
                    final PagedList<PaintingTaskBrief> list = adapter.getCurrentList();
                    if (list == null) {
                        return;
                    }
                    int i = -1;
                    int position = 0;
                    for (PaintingTaskBrief brief : list) {
                        if (NullChecks.areEqual(brief.getDate(), info.getDate()) && !StringUtils.isBlank(brief.getId())) {
                            i = position;
                            break;
                        }
                        position++;
                    }
                    if (i == -1) {
                        return;
                    }
                    // Without the daily layout flags, the list just scrolls smoothly to the match.
                    // With them, a finished task opens its detail dialog, and any other task is
                    // jumped to and given the selection border.
                    if (!FeatureFlags.isDailyGuideEnabled() && !FeatureFlags.isDailyAppBarEnabled()
                            && !FeatureFlags.isDailyCalendarBarEnabled()) {
                        final RecyclerView calendarTaskList = rvTaskList;
                        if (calendarTaskList == null) {
                            NullChecks.throwUninitialized("rvTaskList");
                            throw null;
                        }
                        calendarTaskList.smoothScrollToPosition(i);
                    } else {
                        final PaintingTaskBrief item = list.get(i);
                        final ExecuteStatus executeStatus = item != null ? item.getExecuteStatus() : null;
                        if (executeStatus == ExecuteStatus.Done) {
                            final AppBarLayout newAppBarLayout = appBarLayout;
                            if (newAppBarLayout != null) {
                                // The app bar stays expanded only when the match is the first
                                // item, and collapses for any later one.
                                newAppBarLayout.setExpanded(i == 0);
                            }
                            // getChildFragmentManager can only be used while the fragment is
                            // attached, hence the isAdded check. The brief is passed to the dialog
                            // together with its id.
                            if (DailyTaskFragment.this.isAdded()) {
                                final PaintingTaskBrief selected = list.get(i);
                                NullChecks.checkNotNull(selected);
                                final TaskDetailFragment taskDetailFragment =
                                        TaskDetailFragment.Factory.newInstance(selected.getId(), list.get(i));
                                taskDetailFragment.setCancelable(false);
                                final FragmentManager childFragmentManager = getChildFragmentManager();
                                NullChecks.checkExpressionNotNull(childFragmentManager, "childFragmentManager");
                                taskDetailFragment.show(childFragmentManager, "task_detail_dialog");
                            }
                        } else {
                            final RecyclerView calendarTaskList = rvTaskList;
                            if (calendarTaskList == null) {
                                NullChecks.throwUninitialized("rvTaskList");
                                throw null;
                            }
                            calendarTaskList.scrollToPosition(i);
                            // The border only moves for a match past the first item. The old
                            // border is cleared only when it sits above index 0 and differs from
                            // the match. For example, a border at 3 and a match at 5 clears 3 and
                            // sets 5, while a border at 0 stays. Each changed row is redrawn with
                            // notifyItemChanged.
                            if (i > 0) {
                                final PagedList<PaintingTaskBrief> list2 = adapter.getCurrentList();
                                int selectedIndex = -1;
                                if (list2 != null) {
                                    int borderPosition = 0;
                                    for (PaintingTaskBrief thisBrief : list2) {
                                        if (thisBrief.getShowBorder()) {
                                            selectedIndex = borderPosition;
                                            break;
                                        }
                                        borderPosition++;
                                    }
                                }
                                if ((selectedIndex > 0) && (selectedIndex != i)) {
                                    final PagedList<PaintingTaskBrief> selectedList = adapter.getCurrentList();
                                    PaintingTaskBrief selectedBrief = null;
                                    if (selectedList != null) {
                                        selectedBrief = (PaintingTaskBrief) CollectionUtils.getOrNull(selectedIndex, selectedList);
                                    }
                                    if (selectedBrief != null) {
                                        selectedBrief.setShowBorder(false);
                                    }
                                    adapter.notifyItemChanged(selectedIndex);
                                }
                                PagedList<PaintingTaskBrief> itemList = adapter.getCurrentList();
                                PaintingTaskBrief itemBrief = null;
                                if (itemList != null) {
                                    itemBrief = (PaintingTaskBrief) CollectionUtils.getOrNull(i, itemList);
                                }
                                if (itemBrief != null) {
                                    itemBrief.setShowBorder(true);
                                }
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                    // Dismisses whichever dialog the field now holds. The allowing-state-loss
                    // variant avoids an exception when the fragment's state has already been
                    // saved.
                    final BottomSheetDialogFragment dialog = calendarDialog;
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                }
            };
        }
        if (defaultDateStr != null && !StringUtils.isBlank(defaultDateStr)) {
            final CalendarDialog calendar = this.calendarDialog;
            if (calendar != null) {
                NullChecks.checkParameterNotNull(defaultDateStr, "defaultDateStr");
                calendar.defaultDateStr = defaultDateStr;
            }
        }
        // Showing through the child fragment manager needs the fragment to be attached, hence this
        // check.
        if (!isAdded()) {
            return;
        }
        final CalendarDialog calendarDialogFinal = this.calendarDialog;
        if (calendarDialogFinal != null) {
            calendarDialogFinal.show(getChildFragmentManager(), "calendar");
        }
    }

    /**
     * Adds the task id to the persisted enter-ad set and starts an upload sync of shared
     * preferences. The id is written when global tracking is on, when accumulate is true, or,
     * failing both, when remote config enables enter ads; otherwise nothing is stored. A repeated
     * id leaves the set unchanged, but the sync still runs.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean accumulate) {
        NullChecks.checkParameterNotNull(taskId, "taskId");
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        if (!AppState.enterAdAlwaysTracked && !accumulate) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance(parentActivity).isEnterAdEnabled()) {
                return;
            }
        }
        HashSet adViewedTaskIds = PreferenceHelper.getStringSet(parentActivity, "prefTaskIdSetShownEnterAd");
        adViewedTaskIds.add(taskId);
        PreferenceHelper.putStringSet(parentActivity, "prefTaskIdSetShownEnterAd", adViewedTaskIds);
        UploadManager.sync(parentActivity, "type_shared_preference");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) together with request code 104 opens the pending task. The field is
        // cleared before openTask runs, so a repeated result finds null and returns.
        if (resultCode == -1 && requestCode == 104) {
            PaintingTaskBrief task = pendingUnlockTask;
            if (task == null) {
                return;
            }
            pendingUnlockTask = null;
            openTask(this, task);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        try {
            super.onCreate(bundle);
            Activity parentActivity = getActivity();
            if (parentActivity == null) {
                throw new Exception("Invalid activity");
            }
            // The billing view model uses the default factory; the view models that need an
            // Application each get their own factory.
            mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
            LiveData subscribed = mBillingViewModel.subscribed;
            final class SubscriptionObserver extends LambdaBase implements OneArgFunction {
                @Override
                public final Object invoke(Object noName_0) {
                    Boolean isSubscribed = (Boolean) noName_0;
                    NullChecks.checkExpressionNotNull(isSubscribed, "isSubscribed");
                    DailyTaskFragment.this.isSubscribed = isSubscribed;
                    DailyBriefAdapter adapter = paintingTaskAdapter;
                    if (adapter == null) {
                        NullChecks.throwUninitialized("paintingTaskAdapter");
                        throw null;
                    }
                    // notifyDataSetChanged redraws every card, because the half-price setting
                    // affects all of them.
                    adapter.setHalfPriceEnabled(isSubscribed);
                    adapter.notifyDataSetChanged();
                    return EventTrackerHolder.INSTANCE;
                }

                public SubscriptionObserver() {
                    super(1);
                }
            }
            subscribed.observe(this, new ObserverWrapper(new SubscriptionObserver()));
            Application application = parentActivity.getApplication();
            NullChecks.checkExpressionNotNull(application, "parentActivity.application");
            UnlockTaskViewModelFactory unlockTaskFactory = new UnlockTaskViewModelFactory(application);
            unlockTaskViewModel = new ViewModelProvider(this, unlockTaskFactory).get(UnlockTaskViewModel.class);
            LiveData unlockTasks = unlockTaskViewModel.getUnlockTasks();
            final class UnlockTasksObserver extends LambdaBase implements OneArgFunction {
                @Override
                public final Object invoke(Object noName_0) {
                    List<UnlockTaskInfo> it = (List<UnlockTaskInfo>) noName_0;
                    NullChecks.checkExpressionNotNull(it, "it");
                    DailyTaskFragment.this.unlockTaskList = it;
                    DailyBriefAdapter adapter = paintingTaskAdapter;
                    if (adapter == null) {
                        NullChecks.throwUninitialized("paintingTaskAdapter");
                        throw null;
                    }
                    // The adapter gets the same list instance that TaskClickListener later scans
                    // for unlocked ids.
                    adapter.setUnlockTasks(unlockTaskList);
                    return EventTrackerHolder.INSTANCE;
                }

                public UnlockTasksObserver() {
                    super(1);
                }
            }
            unlockTasks.observe(this, new ObserverWrapper(new UnlockTasksObserver()));
            Application application1 = parentActivity.getApplication();
            NullChecks.checkExpressionNotNull(application1, "parentActivity.application");
            DiamondViewModelFactory diamondFactory = new DiamondViewModelFactory(application1);
            diamondWallet = new ViewModelProvider(this, diamondFactory).get(DiamondViewModel.class);
            Application application2 = parentActivity.getApplication();
            NullChecks.checkExpressionNotNull(application2, "parentActivity.application");
            AdTicketViewModelFactory adTicketFactory = new AdTicketViewModelFactory(application2);
            adTicketViewModel = new ViewModelProvider(this, adTicketFactory).get(AdTicketViewModel.class);
            LiveData processingIds = new ViewModelProvider(this).get(ProcessingTaskViewModel.class).processingTaskIds;
            final class ProcessingTasksObserver extends LambdaBase implements OneArgFunction {
                @Override
                public final Object invoke(Object noName_0) {
                    final Set set = (Set) noName_0;
                    // The final set is cleared and refilled rather than replaced, so it always
                    // mirrors the latest LiveData value while remaining one instance.
                    DailyTaskFragment.this.processingTaskIds.clear();
                    Set processing = DailyTaskFragment.this.processingTaskIds;
                    NullChecks.checkExpressionNotNull(set, "set");
                    processing.addAll(set);
                    return EventTrackerHolder.INSTANCE;
                }

                public ProcessingTasksObserver() {
                    super(1);
                }
            }
            processingIds.observe(this, new ObserverWrapper(new ProcessingTasksObserver()));
            Application application3 = parentActivity.getApplication();
            NullChecks.checkExpressionNotNull(application3, "parentActivity.application");
            AdLoadedViewModelFactory adLoadedFactory = new AdLoadedViewModelFactory(application3);
            LiveData loaded = new ViewModelProvider(this, adLoadedFactory).get(AdLoadedViewModel.class).loaded;
            final class AdLoadedObserver extends LambdaBase implements OneArgFunction {
                @Override
                public final Object invoke(Object noName_0) {
                    Boolean it = (Boolean) noName_0;
                    DailyBriefAdapter adapter = paintingTaskAdapter;
                    if (adapter == null) {
                        NullChecks.throwUninitialized("paintingTaskAdapter");
                        throw null;
                    }
                    NullChecks.checkExpressionNotNull(it, "it");
                    adapter.wasLoaded = it;
                    return EventTrackerHolder.INSTANCE;
                }

                public AdLoadedObserver() {
                    super(1);
                }
            }
            loaded.observe(this, new ObserverWrapper(new AdLoadedObserver()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(inflater, "inflater");
        // Inflates without attaching to the container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_paint_color_daily, container, false);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        if (FeatureFlags.isColorizeDaily()) {
            Analytics.Tracker.logEvent(Analytics.tracker, "ColorizeDaily_onCreate");
        } else {
            Analytics.Tracker.logEvent(Analytics.tracker, "Daily_Page_onCreate");
        }
        final FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }
        // The calendar guide shows while its preference is false. Confirming it opens the calendar
        // with a blank date, so no default date is set.
        if (FeatureFlags.isCalendarGuideEnabled() &&
                !PreferenceHelper.getBoolean(parentActivity, "prefAlreadyShowCalendarGuideDialog", false)) {
            final CalendarGuideDialog calendarGuideDialog = new CalendarGuideDialog();
            final Bundle calendarGuideArguments = new Bundle();
            calendarGuideArguments.putInt("marginStart", 0);
            calendarGuideDialog.setArguments(calendarGuideArguments);
            calendarGuideDialog.listener = new GuideDialogListener() {
                @Override
                public final void onConfirm() {
                    DailyTaskFragment.this.showCalendar("");
                }

                @Override
                public final void onCancel() {
                }

                @Override
                public final void onDismiss() {
                }
            };
            final FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
            NullChecks.checkExpressionNotNull(fragmentManager, "parentActivity.supportFragmentManager");
            calendarGuideDialog.show(fragmentManager, "calendar_guide");
        }
        if (FeatureFlags.isDailyGuideEnabled() && !PreferenceHelper.getBoolean(parentActivity, "prefAlreadyShowDailyGuide",
                false)) {
            // The daily guide cannot be closed by back press or outside tap, and its listener does
            // nothing.
            final DailyGuideListener dismissListener = new DailyGuideListener();
            final DailyGuideDialog dailyGuideDialog = new DailyGuideDialog();
            dailyGuideDialog.listener = dismissListener;
            dailyGuideDialog.setCancelable(false);
            final Bundle arguments = new Bundle();
            arguments.putInt("marginStart", 0);
            dailyGuideDialog.setArguments(arguments);
            FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
            NullChecks.checkExpressionNotNull(supportFragmentManager, "parentActivity.supportFragmentManager");
            dailyGuideDialog.show(supportFragmentManager, "daily_guide");
        }
        // The calendar entry views are looked up by resource name, so a layout without them just
        // skips their setup. The open_calendar_dialog argument opens the calendar at today as soon
        // as the view is created.
        if (FeatureFlags.isCalendarEntryEnabled()) {
            boolean openCalendar = false;
            if (getArguments() != null) {
                openCalendar = requireArguments().getBoolean("open_calendar_dialog", false);
            }
            if (openCalendar) {
                final String today = DateUtils.today();
                showCalendar(today);
            }
            final Resources resources = this.getResources();
            final View calendarEntryView = ResourceViews.findViewByName(resources, "resources", parentActivity,
                    resources, "calendar_entry", "id", view);
            if (calendarEntryView != null) {
                final class CalendarEntryClick extends LambdaBase implements OneArgFunction {
                    @Override
                    public final Object invoke(Object noName_0) {
                        NullChecks.checkParameterNotNull((View) noName_0, "it");
                        Analytics.Tracker.logEvent(Analytics.tracker, "Daily_Calendar_onClick");
                        DailyTaskFragment.this.showCalendar(DateUtils.today());
                        return EventTrackerHolder.INSTANCE;
                    }

                    public CalendarEntryClick() {
                        super(1);
                    }
                }
                // Both entry points open the calendar at today, and their clicks go through
                // ClickUtils with a 200 ms interval. The calendar entry also gets a new badge.
                ClickUtils.setThrottledClickListener(200L, calendarEntryView, new CalendarEntryClick());
                addNewBadge(calendarEntryView);
            }
            final Resources resources2 = this.getResources();
            final View bannerCalendarEntryView = ResourceViews.findViewByName(resources2, "resources", parentActivity,
                    resources2, "iv_enter", "id", view);
            if (bannerCalendarEntryView != null) {
                final class BannerEntryClick extends LambdaBase implements OneArgFunction {
                    @Override
                    public final Object invoke(Object noName_0) {
                        NullChecks.checkParameterNotNull((View) noName_0, "it");
                        Analytics.Tracker.logEvent(Analytics.tracker, "Daily_Banner_onClick");
                        DailyTaskFragment.this.showCalendar(DateUtils.today());
                        return EventTrackerHolder.INSTANCE;
                    }

                    public BannerEntryClick() {
                        super(1);
                    }
                }
                ClickUtils.setThrottledClickListener(200L, bannerCalendarEntryView, new BannerEntryClick());
            }
            final Resources resources3 = this.getResources();
            final View calendarClickViewView = ResourceViews.findViewByName(resources3, "resources", parentActivity,
                    resources3, "iv_click_button", "id", view);
            if (calendarClickViewView != null) {
                // Pulses the button about its center between 90% and full size. Each 800 ms leg
                // reverses the last, so one grow-and-shrink cycle takes 1.6 s, and it repeats with
                // no end.
                final Animation animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(800L);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                calendarClickViewView.startAnimation(animation);
            }
        }
        final View taskListView = view.findViewById(R.id.task_list);
        NullChecks.checkExpressionNotNull(taskListView, "view.findViewById(R.id.task_list)");
        rvTaskList = (RecyclerView) taskListView;
        // A new adapter is built for each view; taskClickListener, created once in the
        // constructor, is attached to it below.
        paintingTaskAdapter = new DailyBriefAdapter(parentActivity);

        if (FeatureFlags.isPinnedTasksEnabled()) {
            final DailyBriefAdapter pinnedAdapter = this.paintingTaskAdapter;
            if (pinnedAdapter == null) {
                NullChecks.throwUninitialized("paintingTaskAdapter");
                throw null;
            }
            getViewModel();
            final List taskBriefs = DailyTaskViewModel.getPinnedTasks(parentActivity);
            // The adapter's pinned list is cleared before the pinned tasks are copied in, so it
            // holds only the current set.
            pinnedAdapter.pinnedTasks.clear();
            pinnedAdapter.pinnedTasks.addAll(taskBriefs);
        }

        final DailyBriefAdapter listenerAdapter = paintingTaskAdapter;
        if (listenerAdapter == null) {
            NullChecks.throwUninitialized("paintingTaskAdapter");
            throw null;
        }
        listenerAdapter.setListener(taskClickListener);
        final RecyclerView decoratedList = rvTaskList;
        if (decoratedList == null) {
            NullChecks.throwUninitialized("rvTaskList");
            throw null;
        }
        decoratedList.addItemDecoration(new GridSpacingDecoration(2, 0,
                getResources().getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)));
        final RecyclerView recyclerView = rvTaskList;
        final DailyBriefAdapter progressAdapter = paintingTaskAdapter;
        if (progressAdapter == null) {
            NullChecks.throwUninitialized("paintingTaskAdapter");
            throw null;
        }
        recyclerView.setAdapter(progressAdapter);
        final RecyclerView progressRv = rvTaskList;
        progressRv.getLayoutManager();
        final RecyclerView progressRvWrapper = rvTaskList;
        progressRvWrapper.addOnScrollListener(new DailyScrollListener(this));
        getViewModel();

        // add loading placeholders at the beginning
        final ArrayList<PaintingTaskBrief> placeholderBriefs = new ArrayList<>();
        // Every placeholder gets today's date in the device locale, formatted yyyy-MM-dd. Without
        // pinned tasks the list is one invalid_id, one empty id, then ten more invalid_id, 12
        // items in all; with pinned tasks the leading invalid_id is left out, giving 11. They are
        // set on the adapter before the task-list observer is registered.
        final Date now = new Date();
        final Locale locale = Locale.getDefault();
        final String formattedDate = new SimpleDateFormat("yyyy-MM-dd", locale).format(now);
        if (!FeatureFlags.isPinnedTasksEnabled()) {
            NullChecks.checkExpressionNotNull(formattedDate, "formattedDate");
            placeholderBriefs.add(new PaintingTaskBrief("invalid_id", formattedDate));
        }
        NullChecks.checkExpressionNotNull(formattedDate, "formattedDate");
        placeholderBriefs.add(new PaintingTaskBrief("", formattedDate));
        for (int placeholderIndex = 0; placeholderIndex < 10; placeholderIndex++) {
            placeholderBriefs.add(new PaintingTaskBrief("invalid_id", formattedDate));
        }

        // Four columns on large screens and two otherwise; DailySpanSizeLookup decides how many
        // columns each item spans.
        final int columnCount = DeviceUtils.isLargeScreen(getContext()) ? 4 : 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new DailySpanSizeLookup(this));
        final RecyclerView dailyTaskList = rvTaskList;
        if (dailyTaskList == null) {
            NullChecks.throwUninitialized("rvTaskList");
            throw null;
        }
        dailyTaskList.setLayoutManager(layoutManager);
        final DailyBriefAdapter finalPaintingTaskAdapter = paintingTaskAdapter;
        if (finalPaintingTaskAdapter == null) {
            NullChecks.throwUninitialized("paintingTaskAdapter");
            throw null;
        }
        finalPaintingTaskAdapter.setItems(placeholderBriefs);

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and a recreated view does not gain a second one.
        LiveData taskList = getViewModel().getTaskList();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        taskList.observe(viewLifecycleOwner, new ObserverWrapper(new TaskListObserver(this, parentActivity)));
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        swipeRefresh = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshDispatcher(this, 15));
        }

        final View loadingAd = view.findViewById(R.id.loading_ad);
        NullChecks.checkExpressionNotNull(loadingAd, "view.findViewById(R.id.loading_ad)");
        // Must be assigned here, before any unlock flow calls setLoadingAdVisible.
        loadingAdView = (LoadingView) loadingAd;

        PreferenceHelper.putBoolean(parentActivity, "prefAlreadyShowDailyPage", true);
        if (FeatureFlags.isPreviewEnabled()) {
            final Resources resources6 = getResources();
            previewImage = (AppCompatImageView) ResourceViews.findViewByName(resources6, "resources", parentActivity,
                    resources6, "iv_preview", "id", view);
            final Resources resources7 = getResources();
            lockImage = (AppCompatImageView) ResourceViews.findViewByName(resources7, "resources", parentActivity,
                    resources7, "iv_lock", "id", view);
            final Resources resources8 = getResources();
            animationView = (AppCompatImageView) ResourceViews.findViewByName(resources8, "resources", parentActivity,
                    resources8, "animation_view", "id", view);
            final Resources resources9 = getResources();
            progressText = (AppCompatTextView) ResourceViews.findViewByName(resources9, "resources", parentActivity,
                    resources9, "tv_progress", "id", view);
            final Resources resources10 = getResources();
            progressImage = (AppCompatImageView) ResourceViews.findViewByName(resources10, "resources", parentActivity,
                    resources10, "iv_progress", "id", view);

            // Click handlers are attached only to the preview views that were found.
            final View previewImageView = previewImage;
            if (previewImageView != null) {
                previewImageView.setOnClickListener(new ClickDispatcher(this, 27));
            }

            final View lockImageView = lockImage;
            if (lockImageView != null) {
                lockImageView.setOnClickListener(new ClickDispatcher2(this, 23));
            }
        }
        // The app-bar calendar icon opens the calendar with a blank date, unlike the entries
        // above, which pass today.
        if (FeatureFlags.isDailyGuideEnabled() || FeatureFlags.isDailyAppBarEnabled()
                || FeatureFlags.isDailyCalendarBarEnabled()) {
            final Resources appViewResources = parentActivity.getResources();
            appBarLayout = (AppBarLayout) ResourceViews.findViewByName(appViewResources, "parentActivity.resources",
                    parentActivity, appViewResources, "view_app_bar", "id", view);

            final Resources calendarResources = parentActivity.getResources();
            final AppCompatImageView calendarEntryView = (AppCompatImageView) ResourceViews.findViewByName(
                    calendarResources, "parentActivity.resources", parentActivity, calendarResources, "iv_calendar",
                    "id", view);
            if (calendarEntryView != null) {
                final class AppBarCalendarClick extends LambdaBase implements OneArgFunction {
                    @Override
                    public final Object invoke(Object noName_0) {
                        NullChecks.checkParameterNotNull((View) noName_0, "it");
                        DailyTaskFragment.this.showCalendar("");
                        Analytics.Tracker.logEvent(Analytics.tracker, "Daily_Calendar_onClick");
                        return EventTrackerHolder.INSTANCE;
                    }

                    public AppBarCalendarClick() {
                        super(1);
                    }
                }
                ClickUtils.setThrottledClickListener(200L, calendarEntryView, new AppBarCalendarClick());
            }
        }
        // The skip flags mark the guides as shown in preferences, so the preference checks at the
        // top of this method treat them as shown from then on.
        if (FeatureFlags.isCalendarGuideSkipped()) {
            PreferenceHelper.putBoolean(parentActivity,
                    "prefAlreadyShowCalendarGuideDialog", true);
        }
        if (FeatureFlags.isDailyGuideSkipped()) {
            PreferenceHelper.putBoolean(parentActivity, "prefAlreadyShowDailyGuide",
                    true);
        }
        final RecyclerView insetsList = rvTaskList;
        if (insetsList == null) {
            NullChecks.throwUninitialized("rvTaskList");
            throw null;
        }
        ViewCompat.setOnApplyWindowInsetsListener(insetsList,
                new TaskListViewDelegate());

    }

    /**
     * Unlocks a task through a RewardAds video. The task opens only if onRewarded fired before
     * onAdClosed, which isUnlockedNow tracks; closing without the reward just hides the loader and
     * reloads. A ready ad is shown at once; otherwise a load starts and a timer polls every 700 ms
     * for 7 s, about 10 checks, showing the ad on the first tick where it is ready and the
     * fragment is resumed. The activity must be a FragmentActivity, or the cast throws
     * ClassCastException.
     */
    public final void unlockWithRewardVideo(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        NullChecks.checkParameterNotNull(activity, "activity");
        NullChecks.checkParameterNotNull(task, "task");
        final BooleanHolder isUnlockedNow = new BooleanHolder();
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        final AdLoader.AdCallback callback = new AdLoader.AdCallback() {
            @Override
            public final void onAdClosed() {
                DailyTaskFragment.this.setLoadingAdVisible(false);
                RewardVideoHelper.reload(fragmentActivity, "unlock");
                if (isUnlockedNow.value) {
                    DailyTaskFragment.openTask(DailyTaskFragment.this, task);
                }
            }

            @Override
            public final void onRewarded(int code, @Nullable String errorMsg) {
                // Marking with accumulate false stores the id only under the conditions in
                // markEnterAdShown. The show is counted under the same frequency key that
                // TaskClickListener checks.
                isUnlockedNow.value = true;
                DailyTaskFragment.this.markEnterAdShown(task.getId(), false);
                String key = DailyTaskFragment.getUnlockKey(DailyTaskFragment.this, task);
                AdFrequencyController.recordAdShown(key);
            }

            @Override
            public final void onAdShown() {
                Analytics.Tracker.logAdShow("theme_pic");
            }
        };
        RewardAds rewardAds = RewardAds.instance;
        if (RewardAds.isReady("unlock")) {
            RewardAds.setListener(callback);
            RewardVideoHelper.show();
            Analytics.Tracker.logEvent(Analytics.tracker, "RewardVideo_SpecialCard_show");
        } else {
            // On this path the load starts first and the listener is set next. The timer below
            // then shows the ad once it is ready.
            rewardAds.load(activity, "unlock", true, false);
            RewardAds.setListener(callback);
            new CountDownTimer(7000L, 700L) {
                @Override
                public final void onFinish() {
                    // When the timer ends with the fragment not resumed, nothing is shown, and the
                    // loading indicator is hidden.
                    DailyTaskFragment.this.setLoadingAdVisible(false);
                    if (!DailyTaskFragment.this.isResumed()) {
                        return;
                    }
                    if (RewardAds.isReady("unlock")) {
                        RewardVideoHelper.show();
                        Analytics.Tracker.logEvent(Analytics.tracker, "RewardVideo_SpecialCard_show");
                    } else {
                        // When no ad is ready after 7 s, the user sees the unlock-failed toast and
                        // the failure is logged.
                        ToastUtils.Companion.makeText(fragmentActivity, R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                        Analytics.Tracker.logEventWithParams(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    // Each tick cancels and shows the ad under the same test: the fragment is
                    // resumed and an ad is ready. The ad is therefore shown on the first tick that
                    // passes.
                    if (DailyTaskFragment.this.isResumed() && RewardAds.isReady("unlock")) {
                        cancel();
                    }
                    if (DailyTaskFragment.this.isResumed() && RewardAds.isReady("unlock")) {
                        RewardVideoHelper.show();
                        Analytics.Tracker.logEvent(Analytics.tracker, "RewardVideo_SpecialCard_show");
                        DailyTaskFragment.this.setLoadingAdVisible(false);
                        cancel();
                    }
                }
            }.start();
            // The loader is shown after the timer starts. The first of onAdClosed, a successful
            // tick or onFinish hides it again.
            setLoadingAdVisible(true);
        }
    }

    /**
     * Uses the same reward-before-close rule and the same 7 s polling at 700 ms as
     * unlockWithRewardVideo, but through AdManager with
     * PaintingTaskListFragment.rewardAdPlacements. It also preloads a native ad while waiting. It
     * logs request success or failure, the show, the reward, and whether the ad closed rewarded.
     * Every close, rewarded or not, starts loading a new rewarded ad.
     */
    public final void unlockWithNativeAd(@NotNull Activity activity, @NotNull PaintingTaskBrief task) {
        NullChecks.checkParameterNotNull(activity, "activity");
        NullChecks.checkParameterNotNull(task, "task");
        final BooleanHolder isUnlockedNow = new BooleanHolder();
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        final AdLoader.AdCallback callback = new AdLoader.AdCallback() {
            @Override
            public final void onAdClosed() {
                DailyTaskFragment.this.setLoadingAdVisible(false);
                AdManager.loadRewardedAd(AdManager.INSTANCE, fragmentActivity, "unlock",
                        PaintingTaskListFragment.rewardAdPlacements);
                if (isUnlockedNow.value) {
                    DailyTaskFragment.openTask(DailyTaskFragment.this, task);
                    Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                    Analytics.Tracker.logEventWithParams(bundle, "RV_SpecialCard_Close_Rewarded");
                } else {
                    Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                    Analytics.Tracker.logEventWithParams(bundle, "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            @Override
            public final void onAdFailed(@Nullable String errorMsg) {
                Bundle bundle = new Bundle();
                bundle.putString("result", "fail");
                bundle.putString("adType", "admob");
                Analytics.Tracker.logEventWithParams(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onAdLoaded(@Nullable Object adData) {
                Bundle bundle = new Bundle();
                bundle.putString("result", "success");
                bundle.putString("adType", "admob");
                Analytics.Tracker.logEventWithParams(bundle, "RV_SpecialCard_Request");
            }

            @Override
            public final void onRewarded(int code, @Nullable String errorMsg) {
                isUnlockedNow.value = true;
                // Same marking and frequency record as the video path, followed by a finish event.
                DailyTaskFragment.this.markEnterAdShown(task.getId(), false);
                String key = DailyTaskFragment.getUnlockKey(DailyTaskFragment.this, task);
                AdFrequencyController.recordAdShown(key);
                Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                Analytics.Tracker.logEventWithParams(bundle, "RV_SpecialCard_Finish");
            }

            @Override
            public final void onAdShown() {
                Bundle bundle = BundleUtils.bundleOf("adType", "admob");
                Analytics.Tracker.logEventWithParams(bundle, "RV_SpecialCard_Show");
                Analytics.Tracker.logAdShow("theme_pic");
            }
        };
        final AdManager adManager = AdManager.INSTANCE;
        final List<AdPlacement> placements = PaintingTaskListFragment.rewardAdPlacements;
        if (AdManager.isRewardedAdReady(activity, placements)) {
            AdManager.showRewardedAd(activity, "unlock", ModuleDetailActivity.UNLOCK_AD_LOCATIONS, callback);
            Analytics.Tracker.logEvent(Analytics.tracker, "RewardVideo_SpecialCard_show");
        } else {
            AdManager.loadRewardedAd(adManager, activity, "unlock", placements);
            // The rewarded load and the native preload both start before polling begins.
            AdLoader.Companion.nativeAds.preload(activity,
                    AdManager.getPlacementId("admob_native_ad_enter_detail_sepcial"), false);
            new CountDownTimer(7000L, 700L) {
                @Override
                public final void onFinish() {
                    DailyTaskFragment.this.setLoadingAdVisible(false);
                    if (!DailyTaskFragment.this.isResumed()) {
                        return;
                    }
                    List<AdPlacement> placementsRef = PaintingTaskListFragment.rewardAdPlacements;
                    if (AdManager.isRewardedAdReady(fragmentActivity, placementsRef)) {
                        AdManager.showRewardedAd(fragmentActivity, "unlock", ModuleDetailActivity.UNLOCK_AD_LOCATIONS,
                                callback);
                        Analytics.Tracker.logEvent(Analytics.tracker, "RewardVideo_SpecialCard_show");
                    } else {
                        ToastUtils.Companion.makeText(fragmentActivity, R.string.toast_message_unlock_fail, 0).show();
                        Bundle bundle = BundleUtils.bundleOf("type", "Ad is not ready");
                        Analytics.Tracker.logEventWithParams(bundle, "ErrorMessage_onCreate");
                    }
                    cancel();
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                    if (DailyTaskFragment.this.isResumed()) {
                        List<AdPlacement> placementsRef = PaintingTaskListFragment.rewardAdPlacements;
                        if (AdManager.isRewardedAdReady(fragmentActivity, placementsRef)) {
                            cancel();
                        }
                    }
                    List<AdPlacement> placementsRef = PaintingTaskListFragment.rewardAdPlacements;
                    if (DailyTaskFragment.this.isResumed() && AdManager.isRewardedAdReady(fragmentActivity, placementsRef)) {
                        AdManager.showRewardedAd(fragmentActivity, "unlock", ModuleDetailActivity.UNLOCK_AD_LOCATIONS,
                                callback);
                        Analytics.Tracker.logEvent(Analytics.tracker, "RewardVideo_SpecialCard_show");
                        DailyTaskFragment.this.setLoadingAdVisible(false);
                        cancel();
                    }
                }
            }.start();
            setLoadingAdVisible(true);
        }
    }

    public static void safeStartActivity(Fragment fragment, Intent intent, Bundle options) {
        // Starts the activity with options unless the intent is null. The call is logged first,
        // and the intent goes through BrandSafetyUtils.detectAdClick before it is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent, options);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
