/*
 * Shows the daily badge task grid with a pumpkin counter and decides what happens when a task or a
 * badge is tapped. Three view models come from lazy fields whose store producers return this
 * fragment's own store. Billing, unlock-task, diamond and task-state view models are fetched in
 * onCreate, and their LiveData feeds the shared fields isSubscribed and unlockTasks as well as the
 * adapter. onCreateView builds binding and onViewCreated creates adapter, so both are null before
 * those run. A tap reaches taskListener, then unlockTask, which opens the task directly or first
 * gates it behind a purchase, diamonds or an ad before startTaskActivity launches the painting
 * screen.
 */
package com.norsalix.art.activity.fragment;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdGate;
import com.ixvonix.lib.AdPlacement;
import com.ixvonix.lib.AdShowCounter;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppFlags;
import com.ixvonix.lib.BadgeAnimationRunnable;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DailyBadgeListAdapter;
import com.ixvonix.lib.DailyBadgeViewModel;
import com.ixvonix.lib.DailyTaskViewModel;
import com.ixvonix.lib.DeviceUtils;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.EnterAdFlags;
import com.ixvonix.lib.FragmentClickListener;
import com.ixvonix.lib.FragmentRefreshListener;
import com.ixvonix.lib.KClassFactory;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.Lazies;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.LogHelper;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.NativeAdLoader;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.PumpkinLowDialogListener;
import com.ixvonix.lib.PumpkinRewardViewModel;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.RewardLoadingTimer;
import com.ixvonix.lib.RewardUnlockListener;
import com.ixvonix.lib.TaskListBinding;
import com.ixvonix.lib.TaskStateViewModel;
import com.ixvonix.lib.TaskStateViewModelFactory;
import com.ixvonix.lib.TextBuilders;
import com.ixvonix.lib.TimeUtils;
import com.ixvonix.lib.ToastCompat;
import com.ixvonix.lib.UnitValue;
import com.ixvonix.lib.UnlockRecorder;
import com.ixvonix.lib.UnlockState;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.ixvonix.lib.UnlockTaskViewModelFactory;
import com.ixvonix.lib.UploadManager;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyBadgeFragment extends BaseFragment {
    public static final String TAG = DailyBadgeFragment.class.getSimpleName();
    /**
     * Turns a task's daily time into the daily_date extra in startTaskActivity; it formats in the
     * device's default locale.
     */
    @NotNull
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Set in onCreateView; every method that touches views assumes it is already non-null.
     */
    public TaskListBinding binding;

    /**
     * Created in onViewCreated; callbacks that can run earlier check it for null.
     */
    @Nullable
    public DailyBadgeListAdapter adapter;

    /**
     * Each view model is created on the first getValue. The producer chain hands back this
     * fragment's own ViewModelStore, so the instance is scoped to the fragment and not to the
     * activity.
     */
    @NotNull
    public final ViewModelLazy badgeViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, KClassFactory.kotlinClass(DailyBadgeViewModel.class), new BadgeStoreProducer(new ActivityFragmentSupplier(this)), this::getDefaultViewModelCreationExtras, null);
    @NotNull
    public final ViewModelLazy pumpkinRewardViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, KClassFactory.kotlinClass(PumpkinRewardViewModel.class), new PumpkinStoreProducer(new LiveDataFragmentSupplier(this)), this::getDefaultViewModelCreationExtras, null);

    @NotNull
    public final ViewModelLazy dailyTaskViewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, KClassFactory.kotlinClass(DailyTaskViewModel.class), new TaskStoreProducer(new ProviderFragmentSupplier(this)), this::getDefaultViewModelCreationExtras, null);

    /**
     * Assigned in onCreate; unlockTask reads isPurchased from it without a null check, so
     * unlockTask must not run before onCreate.
     */
    public BillingViewModel mBillingViewModel;

    /**
     * Banner ad shown by showEnterAd and paused, resumed and destroyed in step with the fragment's
     * lifecycle callbacks.
     */
    @NotNull
    public AdSpace bannerAdHelper = new AdSpace();
    /**
     * Mirrors the billing subscribed LiveData; when true, unlockTask halves the diamond price.
     */
    public boolean isSubscribed;
    /**
     * Each animator set is built by its factory on first access; in this class only the loading
     * set is read, to skip the badge animation while it runs.
     */
    @NotNull
    public final LazyValue glowAnimatorSet = Lazies.lazyOf(GlowAnimatorFactory.INSTANCE);
    @NotNull
    public final LazyValue bounceAnimatorSet = Lazies.lazyOf(BounceAnimatorFactory.INSTANCE);
    @NotNull
    public final LazyValue loadingAnimatorSet = Lazies.lazyOf(LoadingAnimatorFactory.INSTANCE);

    /**
     * Ids of tasks currently being unlocked; while an id is present, startTaskActivity and
     * showTaskDetailDialog refuse that task. This class only reads the set.
     */
    @NotNull
    public final LinkedHashSet unlockingTaskIds = new LinkedHashSet();
    /**
     * Latest unlocked-task list from dailyListViewModel; unlockTask scans it by task id so a task
     * that was paid for once opens without another charge.
     */
    @NotNull
    public List<UnlockTaskInfo> unlockTasks = new ArrayList();

    public UnlockTaskViewModel dailyListViewModel;

    /**
     * Null until onCreate; unlockTask treats null as not having enough diamonds.
     */
    @Nullable
    public DiamondViewModel diamondViewModel;

    /**
     * Kept once built, so showPumpkinLowDialog reuses a single dialog rather than creating a new
     * one on every tap.
     */
    @Nullable
    public PumpkinPropsLowDialog unlockDialog;

    /**
     * The getters cast the lazy values; the first call to each one creates its value.
     */
    public final PumpkinRewardViewModel getPumpkinRewardViewModel() {
        return (PumpkinRewardViewModel) this.pumpkinRewardViewModel.getValue();
    }

    public final AnimatorSet getGlowAnimatorSet() {
        return (AnimatorSet) this.glowAnimatorSet.getValue();
    }

    public final AnimatorSet getBounceAnimatorSet() {
        return (AnimatorSet) this.bounceAnimatorSet.getValue();
    }

    public final AnimatorSet getLoadingAnimatorSet() {
        return (AnimatorSet) this.loadingAnimatorSet.getValue();
    }

    public final DailyBadgeViewModel getBadgeViewModel() {
        return (DailyBadgeViewModel) this.badgeViewModel.getValue();
    }

    /**
     * Badge key of the last task opened through startTaskActivity; empty means none is pending.
     * DailyTaskListObserver clears it after showing the success toast.
     */
    @NotNull
    public String pendingBadgeKey = "";

    @NotNull
    public final LazyValue legacyAdapter = Lazies.lazyOf(new LegacyAdapterSupplier());

    private final class LegacyAdapterSupplier extends LambdaBase implements ResultProvider {
        LegacyAdapterSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new DailyBadgeLegacyAdapter(DailyBadgeFragment.this);
        }
    }

    /**
     * Handed to the adapter in onViewCreated, so row callbacks reach this fragment.
     */
    @NotNull
    public final PaintingTaskListAdapter.TaskActionListener taskListener = new PaintingTaskListAdapter.TaskActionListener() {
        // Only task clicks (onTaskLongPress, which carries the tap point) and badge clicks
        // (onUnlockTask) do anything; every other callback is empty.
        @Override
        public final void onTaskLongPress(@NotNull Point point, @NotNull PaintingTaskBrief brief) {
            PaintingTaskListAdapter.TaskActionListener.super.onTaskLongPress(point, brief);
            // Callbacks can arrive after the fragment detaches; with no activity, nothing happens.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // A locked task costs pumpkins. With 300 or more (a null count is read as 0), the
            // pumpkins are spent, the task is unlocked, the adapter's unlocked set is reloaded and
            // the brief is marked. With fewer, a locked click is logged and the low-pumpkin dialog
            // opens. An already unlocked task goes straight to unlockTask.
            if (!brief.isUnlockDailyBadge()) {
                Number number = (Long) getPumpkinRewardViewModel().pumpkinCount.getValue();
                if ((number == null ? Long.valueOf(0L) : number).longValue() >= 300L) {
                    Bundle bundle = BundleUtils.of("from", "unlocked");
                    Analytics.Tracker.logEvent(bundle, "Daily_Image_onClick");
                    // enterFrom is a static field shared with DailyTaskListObserver, which
                    // compares it with "push".
                    DailyTaskFragment.enterFrom = "daily";
                    getPumpkinRewardViewModel().spendPumpkins(activity);
                    getPumpkinRewardViewModel().unlockDailyTask(activity, brief.getId());
                    DailyBadgeListAdapter adapterRef = adapter;
                    if (adapterRef != null) {
                        adapterRef.unlockedTaskIds = PreferenceHelper.getStringSet(adapterRef.context, "prefHalloweenDailyUnlockTaskIdSet");
                    }
                    // The brief is changed in place, so later taps on the same row take the
                    // unlocked branch without waiting for a reload.
                    brief.setUnlockDailyBadge(true);
                    // The badge animation is posted to the gift image only while the loading
                    // animation is idle; otherwise the unlock still happens, just without the
                    // animation.
                    if (!getLoadingAnimatorSet().isRunning()) {
                        binding.giftImage.post(new BadgeAnimationRunnable(17, DailyBadgeFragment.this, point, brief));
                    }
                } else {
                    Bundle bundle = BundleUtils.of("from", "locked");
                    Analytics.Tracker.logEvent(bundle, "Daily_Image_onClick");
                    showPumpkinLowDialog(DailyBadgeFragment.this, activity);
                }
            } else {
                Bundle bundle = BundleUtils.of("from", "unlocked");
                Analytics.Tracker.logEvent(bundle, "Daily_Image_onClick");
                DailyTaskFragment.enterFrom = "daily";
                unlockTask(brief);
            }
        }

        @Override
        public final void onUnlockTask(@NotNull PaintingTaskBrief brief) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // A badge can be lit only when it is already unlocked and its daily time has passed.
            // Daily time is in seconds, and now() is compared in milliseconds, hence the factor
            // 1000: a daily time of 1,000,000 is reached once now() returns at least
            // 1,000,000,000.
            if (getBadgeViewModel().isBadgeUnlocked(brief.getReferenceBadgeKey())) {
                if (TimeUtils.now() >= brief.getDailyTime() * 1000L) {
                    brief.setLightBadge(true);
                    getPumpkinRewardViewModel().lightBadge(activity, brief.getReferenceBadgeKey());
                    // When this dialog closes, BadgeLightDialogListener reloads the lit ids and
                    // redraws the list.
                    BaseDialogFragment dialog = BadgeLightDialog.Factory.newInstance(brief.getDailyBadgeLightUrl(), new BadgeLightDialogListener(DailyBadgeFragment.this));
                    FragmentManager fragmentManager = getChildFragmentManager();
                    dialog.show(fragmentManager, "daily_badge_unlock");
                } else {
                    // A Toast duration of 0 is LENGTH_SHORT.
                    Toast.makeText(activity,
                            activity.getResources()
                            .getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.daily_badge_time_tips),
                            0).show();
                }
            } else {
                Toast.makeText(activity,
                        activity.getResources()
                        .getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.unlock_daily_badge_tips),
                        0).show();
            }
            // These analytics events are logged on every path, including both toast cases.
            Bundle bundle = BundleUtils.of("from", "daily_badge");
            Analytics.Tracker.logEvent(bundle, "Image_onClick");
            Analytics.Tracker.logTaskClick(brief.getId());
        }

        @Override
        public final void onPreviewTransition(boolean z, @Nullable View view, @Nullable View view1) {}

        @Override
        public final void onHide() {}

        @Override
        public final void onSwipe(float x, float y) {}

        @Override
        public final void onPreviewCaptured(@NotNull int[] colors, @NotNull PaintingTaskBrief brief, int index, boolean z,
                @NotNull Bitmap bitmap, boolean z1) {}

        @Override
        public final void onDismiss() {}

        @Override
        public final void onTaskOpen(@NotNull PaintingTaskBrief task, boolean z) {}

        @Override
        public final void onScrollEnd() {}

        @Override
        public final void onRefresh() {}

        @Override
        public final void onJigsawClick(int position, @NotNull PaintingTaskBrief task) {}

        @Override
        public final void onNewTask() {}

        @Override
        public final void onTaskClick(int position, @NotNull PaintingTaskBrief task) {}
    };

    /**
     * Finished tasks open the detail dialog and clear enterFrom. Other tasks are marked unlocked,
     * the list is redrawn, and unlockTask decides how they open.
     */
    public static final void onTaskTapped(DailyBadgeFragment fragment, PaintingTaskBrief task) {
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            fragment.showTaskDetailDialog(task);
            DailyTaskFragment.enterFrom = null;
        } else {
            task.setUnlockDailyBadge(true);
            RecyclerView.Adapter adapterRef = fragment.adapter;
            if (adapterRef != null) {
                adapterRef.notifyDataSetChanged();
            }
            fragment.unlockTask(task);
        }
    }

    /**
     * Builds the non-cancelable dialog on first use and stores it in unlockDialog. show is called
     * only when the dialog is not already added, so repeated taps never add it twice.
     */
    public static final void showPumpkinLowDialog(DailyBadgeFragment fragment, FragmentActivity activity) {
        PumpkinPropsLowDialog currentDialog = fragment.unlockDialog;
        if (currentDialog == null) {
            PumpkinLowDialogListener listener = new PumpkinLowDialogListener(fragment, activity);
            PumpkinPropsLowDialog dialog = new PumpkinPropsLowDialog();
            dialog.setCancelable(false);
            dialog.listener = listener;
            fragment.unlockDialog = dialog;
        }
        Fragment shownDialog = fragment.unlockDialog;
        if (!(shownDialog != null && shownDialog.isAdded())) {
            BaseDialogFragment pendingDialog = fragment.unlockDialog;
            if (pendingDialog != null) {
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                pendingDialog.show(fragmentManager, "pumpkinPropsLowFragment");
            }
        }
    }

    /**
     * The observers here are tied to the fragment's lifecycle, not the view's, so they stay active
     * until the fragment itself is destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            FragmentActivity parentActivity = getActivity();
            if (parentActivity == null) {
                // A missing activity becomes an exception that sneakyThrow rethrows unchecked.
                throw new Exception("Invalid activity");
            }

            mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
            mBillingViewModel.subscribed.observe(this, new LambdaObserver(new SubscriptionCallback()));

            Application app = parentActivity.getApplication();
            ViewModelProvider.Factory dailyFactory = new UnlockTaskViewModelFactory(app);
            dailyListViewModel = new ViewModelProvider(this, dailyFactory).get(UnlockTaskViewModel.class);
            dailyListViewModel.getUnlockTasks().observe(this, new LambdaObserver(new UnlockTasksCallback()));

            Application app2 = parentActivity.getApplication();
            diamondViewModel = new ViewModelProvider(this, new DiamondViewModelFactory(app2)).get(DiamondViewModel.class);
            Application app3 = parentActivity.getApplication();
            // The TaskStateViewModel is requested but not stored; the call only creates it in this
            // fragment's store.
            new ViewModelProvider(this, new TaskStateViewModelFactory(app3)).get(TaskStateViewModel.class);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Replaces unlockTasks with each new list and pushes the list to the adapter when one exists;
     * the field keeps the list even before an adapter is created.
     */
    private final class UnlockTasksCallback extends LambdaBase implements OneArgFunction {
        UnlockTasksCallback() {
            super(1);
        }

        @Override
        public final Object invoke(@Nullable Object value) {
            List tasks = (List) value;
            unlockTasks = tasks;
            PaintingTaskListAdapter adapterRef = adapter;
            if (adapterRef != null) {
                adapterRef.setUnlockTasks(unlockTasks);
            }
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Stores the subscribed flag, switches the adapter's half-price display and redraws every row.
     * The Boolean is unboxed into isSubscribed, so a null value would throw NullPointerException.
     */
    private final class SubscriptionCallback extends LambdaBase implements OneArgFunction {
        SubscriptionCallback() {
            super(1);
        }

        @Override
        public final Object invoke(@Nullable Object value) {
            Boolean subscribed = (Boolean) value;
            isSubscribed = subscribed;
            PaintingTaskListAdapter adapterRef = adapter;
            if (adapterRef != null) {
                adapterRef.setHalfPriceEnabled(subscribed);
            }
            RecyclerView.Adapter adapterRef2 = adapter;
            if (adapterRef2 != null) {
                adapterRef2.notifyDataSetChanged();
            }
            return UnitValue.INSTANCE;
        }
    }

    @Override
    public void onPageShown() {
    }

    /**
     * Inflates the layout and looks up each required child in turn. id always holds the view being
     * looked for, so when any lookup returns null, the exception names that missing view's
     * resource.
     */
    @Override
    public @NotNull View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(com.paint.by.numbers.coloring.book.theme.joker.R.layout.fragment_daily_badge, container, false);

        int id = com.paint.by.numbers.coloring.book.theme.joker.R.id.animation_iv1;
        AppCompatImageView animationIv1 = (AppCompatImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.animation_iv1);
        if (animationIv1 != null) {
            id = com.paint.by.numbers.coloring.book.theme.joker.R.id.animation_iv2;
            AppCompatImageView animationIv2 = (AppCompatImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.animation_iv2);
            if (animationIv2 != null) {
                id = com.paint.by.numbers.coloring.book.theme.joker.R.id.animation_iv3;
                AppCompatImageView animationIv3 = (AppCompatImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.animation_iv3);
                if (animationIv3 != null) {
                    id = com.paint.by.numbers.coloring.book.theme.joker.R.id.loading_ad_view;
                    LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.loading_ad_view);
                    if (loadingView != null) {
                        id = com.paint.by.numbers.coloring.book.theme.joker.R.id.pumpkin_count_tv;
                        AppCompatTextView pumpkinCountTv = (AppCompatTextView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.pumpkin_count_tv);
                        if (pumpkinCountTv != null) {
                            id = com.paint.by.numbers.coloring.book.theme.joker.R.id.pumpkin_iv;
                            AppCompatImageView pumpkinIv = (AppCompatImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.pumpkin_iv);
                            if (pumpkinIv != null) {
                                id = com.paint.by.numbers.coloring.book.theme.joker.R.id.refresh_layout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.refresh_layout);
                                if (refreshLayout != null) {
                                    id = com.paint.by.numbers.coloring.book.theme.joker.R.id.rule_iv;
                                    AppCompatImageView ruleIv = (AppCompatImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.rule_iv);
                                    if (ruleIv != null) {
                                        id = com.paint.by.numbers.coloring.book.theme.joker.R.id.rule_view;
                                        AppCompatImageView ruleView = (AppCompatImageView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.rule_view);
                                        if (ruleView != null) {
                                            id = com.paint.by.numbers.coloring.book.theme.joker.R.id.rv_paint_list;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.rv_paint_list);
                                            if (recyclerView != null) {
                                                id = com.paint.by.numbers.coloring.book.theme.joker.R.id.view_daily;
                                                AppCompatTextView viewDaily = (AppCompatTextView) ViewBindings.findChildViewById(root, com.paint.by.numbers.coloring.book.theme.joker.R.id.view_daily);
                                                if (viewDaily != null) {
                                                    // The binding is stored before returning, because
                                                    // onViewCreated and the callbacks read views through
                                                    // it.
                                                    binding = new TaskListBinding(
                                                            (ConstraintLayout) root,
                                                            animationIv1,
                                                            animationIv2,
                                                            animationIv3,
                                                            loadingView,
                                                            pumpkinCountTv,
                                                            pumpkinIv,
                                                            refreshLayout,
                                                            ruleIv,
                                                            ruleView,
                                                            recyclerView,
                                                            viewDaily
                                                    );
                                                    return (ConstraintLayout) root;

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner goes with the view, although the fragment itself may live on.
        bannerAdHelper.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerAdHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // resume needs an activity, so it is skipped while the fragment is detached.
        if (activity != null) {
            bannerAdHelper.resume(activity);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            // Without an activity the whole setup is skipped and adapter stays null.
            return;
        }

        // The enter ad and banner load only while the global EnterAdFlags.skipEnterAd flag is
        // false.
        if (!EnterAdFlags.skipEnterAd) {
            showEnterAd();
        }

        // A new adapter is built for each view and stored in the field that every callback reads;
        // the listener is attached before it is set on the list.
        DailyBadgeListAdapter taskAdapter = (adapter = new DailyBadgeListAdapter(parentActivity));
        taskAdapter.actionListener = taskListener;
        binding.taskRecyclerView.setAdapter(taskAdapter);

        // Two columns on phones, four on tablets; DailyTaskListObserver later installs a grid with
        // the same count.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), DeviceUtils.isTablet(getContext()) ? 4 : 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // With no adapter the view type is read as -1, which gives a single span.
                DailyBadgeListAdapter adapterRef = adapter;
                // View type 0 spans the whole row
                return (adapterRef != null ? adapterRef.getItemViewType(position) : -1) == 0 ? DeviceUtils.isTablet(getContext()) ? 4 : 2 : 1;
            }
        });

        binding.taskRecyclerView.setLayoutManager(layoutManager);
        // Both observers follow the view's lifecycle, so they stop when the view is destroyed and
        // are added again for the next view.
        getPumpkinRewardViewModel().pumpkinCount.observe(getViewLifecycleOwner(), new LambdaObserver(new CoinCountCallback()));
        ((MutableLiveData) getBadgeViewModel().dailyTasks.getValue()).observe(getViewLifecycleOwner(), new LambdaObserver(new DailyTaskListObserver(parentActivity, this)));

        PaintingTaskListAdapter adapterRef = adapter;
        if (adapterRef != null) {
            getBadgeViewModel();
            // Seeds the grid with one badge entry followed by placeholder entries, all carrying a
            // fixed date string.
            ArrayList<PaintingTaskBrief> badgeTaskList = new ArrayList<>();
            badgeTaskList.add(new PaintingTaskBrief("badge_id", "2024-09-12"));

            // Ten placeholder entries after the badge entry
            for (int index = 0; index < 10; index++) {
                PaintingTaskBrief invalidTask = new PaintingTaskBrief("invalid_id", "2024-09-12");

                badgeTaskList.add(invalidTask);
            }

            adapterRef.setItems(badgeTaskList);
        }

        binding.refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this, 18));
        binding.coinImage.setOnClickListener(new FragmentClickListener(this, 26));

        getBadgeViewModel();
        // One-time grant: the flag is written before the 300 pumpkins are added and the reward
        // dialog is shown, so the grant happens only once for as long as the preference is kept.
        boolean alreadyRewarded = PreferenceHelper.getBoolean(parentActivity, "prefAlreadyGetHalloweenDailyReward", false);
        if (!alreadyRewarded) {
            getBadgeViewModel();
            PreferenceHelper.putBoolean(parentActivity, "prefAlreadyGetHalloweenDailyReward", true);
            getPumpkinRewardViewModel().addPumpkins(parentActivity, 300L);
            BaseDialogFragment dialog = PumpkinRewardDialog.Factory.newInstance(300);
            FragmentManager fragmentManager = getChildFragmentManager();
            dialog.show(fragmentManager, "reward_pumpkin");
        }

        addPressAnimation(binding.emptyText);
        addPressAnimation(binding.giftImage);
        addPressAnimation(binding.coinImage);
        addPressAnimation(binding.hintImage);

        Analytics.Tracker.logSimpleEvent(Analytics.TRACKER, "Daily_Page_onCreate");
    }

    /**
     * Writes each new pumpkin count into the title text; String.valueOf turns a null count into
     * the text "null".
     */
    private final class CoinCountCallback extends LambdaBase implements OneArgFunction {
        CoinCountCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object countObj) {
            Long count = (Long) countObj;
            binding.titleText.setText(String.valueOf(count));
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Opens the painting screen for a task unless its id is in unlockingTaskIds. It remembers the
     * task's badge key in pendingBadgeKey so the list observer can show a toast once that badge
     * reads as unlocked, and it converts the daily time from seconds to milliseconds before
     * formatting it as the daily_date extra.
     */
    public final void startTaskActivity(final PaintingTaskBrief task) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        String taskId = task.getId();
        if (unlockingTaskIds.contains(taskId)) {
            LogHelper.logJoined("Task ", taskId, " is in processing.", TAG);
            return;
        }
        pendingBadgeKey = task.getReferenceBadgeKey();
        Intent intent = PaintingTaskActivity.Launcher.createIntent(parentActivity, task, "module_detail");

        intent.putExtra("daily_date", dateFormat.format(Long.valueOf(task.getDailyTime() * 1000L)));
        // Launched through the wrapper below, which ignores a null intent.
        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, intent);
    }

    /**
     * Returns true only when the task id is in the stored set of tasks that already showed the
     * enter ad. With AppFlags.trackEnterAd off, the set is read only for daily calls; with no
     * activity the answer is false.
     */
    public final boolean isEnterAdShown(@NotNull String taskId, boolean isDaily) {
        if (!AppFlags.trackEnterAd && !isDaily) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        HashSet shownIds = PreferenceHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        return shownIds.contains(taskId);
    }

    /**
     * Adds the task id to the stored set and schedules a sync of shared preferences. Nothing is
     * written unless trackEnterAd is on or remote config enables the enter ad.
     */
    public final void markEnterAdShown(@NotNull String taskId, boolean isDaily) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!AppFlags.trackEnterAd) {
            if (!FirebaseRemoteConfigManager.Companion.getInstance(activity).isEnterAdEnabled()) {
                return;
            }
        }
        HashSet shownIds = PreferenceHelper.getStringSet(activity, "prefTaskIdSetShownEnterAd");
        shownIds.add(taskId);
        PreferenceHelper.putStringSet(activity, "prefTaskIdSetShownEnterAd", shownIds);
        UploadManager.scheduleSync(activity, "type_shared_preference");
    }

    /**
     * Preloads the unlock ad before any task is tapped: through the reward manager when it is
     * chosen for unlock, otherwise through AdManager plus a native ad. Then it shows the banner.
     */
    public final void showEnterAd() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        AdManager adManager = AdManager.INSTANCE;
        if (AdManager.useRewardManager("unlock")) {
            RewardAdManager.INSTANCE.load(activity, "unlock", true, false);
        } else {
            AdManager.preload(adManager, activity, "unlock", PaintingTaskListFragment.AD_PLACEMENTS);
            NativeAdLoader.Holder.LOADER.preload(getActivity(), AdManager.placementId("admob_native_ad_enter_detail_sepcial"), false);
        }

        bannerAdHelper.show(activity, null);
    }

    /**
     * Decides how a tapped task opens, checking in this order: a finished task shows the detail
     * dialog; a purchased Halloween task opens directly; a task with a diamond price opens if
     * already unlocked, otherwise it asks to spend diamonds or points to the store; a free task
     * goes through the ad gate.
     */
    public final void unlockTask(final PaintingTaskBrief task) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }
        if (task.getExecuteStatus() == ExecuteStatus.Done) {
            showTaskDetailDialog(task);
            return;
        }

        // adKey picks the frequency-cap key, so animation tasks and other cards are counted
        // separately.
        boolean isAnimTask = task.isAnimTask();

        String adKey;
        if (isAnimTask) {
            adKey = "ad_unlock_anim";
        } else {
            adKey = "ad_special_card";
        }

        // A purchased Halloween task skips every other gate; an unpurchased one falls through to
        // the price checks.
        if (task.isCertainTask("Halloween")) {
            BillingViewModel mBillingViewModel = this.mBillingViewModel;
            if (mBillingViewModel.isPurchased()) {
                startTaskActivity(task);
                return;
            }
        }
        PaintingTaskBrief item = task;

        int diamondPrice = task.getDiamondPrice();
        if (diamondPrice > 0) {
            Collection unlockTaskList = unlockTasks;
            boolean alreadyUnlocked = false;

            for (Object element : unlockTaskList) {
                if (Checks.areEqual(((UnlockTaskInfo) element).taskId, task.getId())) {
                    alreadyUnlocked = true;
                    break;
                }
            }

            if (alreadyUnlocked) {
                startTaskActivity(task);
                return;
            }

            // Subscribers pay half, with integer division: a price of 25 needs 12 and a price of 1
            // needs 0.
            int requirePts;
            if (isSubscribed) {
                requirePts = task.getDiamondPrice() / 2;
            } else {
                requirePts = task.getDiamondPrice();
            }

            DiamondViewModel diamondViewModel = this.diamondViewModel;
            // A null diamondViewModel counts as not enough diamonds.
            boolean hasEnough = diamondViewModel != null && diamondViewModel.hasEnough(requirePts);
            if (hasEnough) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The confirmation dialog goes on the activity's fragment manager, and
                    // DiamondUnlockListener receives the price, the task and the activity to act
                    // on the user's choice.
                    DiamondConfirmDialog dialog = DiamondConfirmDialog.Factory.newInstance(requirePts);
                    dialog.listener = new DiamondUnlockListener(this, requirePts, task, activity);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    dialog.show(fragmentManager, "diamond_confirm");
                }
                return;
            } else {
                // Short of diamonds: the promotion store dialog opens only when its factory allows
                // it, but the insufficient-diamond toast shows either way.
                boolean canShowStore = PromotionStoreDialog.Factory.canShow(parentActivity);
                if (canShowStore) {
                    FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
                    PromotionStoreDialog.Factory.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
                }
                ToastCompat.Maker.makeFromRes(parentActivity, com.paint.by.numbers.coloring.book.theme.joker.R.string.diamond_insufficient, 1).show();
                return;
            }
        } else {
            // With the ad gate off, free tasks open directly through the final else.
            if (AdGate.enabled) {
                // A task that has already shown its enter ad opens without another ad.
                if (isEnterAdShown(task.getId(), false)) {
                    startTaskActivity(task);
                    return;
                } else {
                    // For non-premium users, tasks with subscript 6 launch the store screen
                    // instead of the task.
                    if (item.getSubScript() == 6 && AdGate.enabled && !AppFlags.isPremium) {
                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, StoreIntentFactory.createStoreIntent(parentActivity, false, "4.99usd_week", (Intent) null, "vip", 48));
                        return;
                    } else {
                        // When remote config enables the enter ad and the daily check finds this
                        // task, a loaded continue reward ad plays first and the task opens in
                        // onAdFinished; with no ad loaded, the task opens at once.
                        if (FirebaseRemoteConfigManager.Companion.getInstance(parentActivity).isEnterAdEnabled() && isEnterAdShown(task.getId(), true)) {
                            RewardAdManager rewardManager = RewardAdManager.INSTANCE;
                            if (RewardAdManager.isLoaded("continue")) {
                                rewardManager.show(new NativeAdLoader.AdCallback() {
                                    @Override
                                    public final void onAdFinished() {
                                        startTaskActivity(task);
                                    }
                                }, "continue", false);
                                return;
                            } else {
                                startTaskActivity(task);
                                return;
                            }
                        } else {
                            // The frequency controller decides for adKey whether an ad is due;
                            // when none is due, the task opens without one.
                            boolean needToShow = AdFrequencyController.needToShowAd(parentActivity, adKey, true);
                            if (!needToShow) {
                                startTaskActivity(task);
                                return;
                            } else {
                                // The ad unlock is recorded before any ad is shown or loaded.
                                String taskId = item.getId();
                                Activity recordActivity = getActivity();
                                if (recordActivity != null) {
                                    getBadgeViewModel();
                                    Application app = recordActivity.getApplication();
                                    UnlockRecorder.Recorder.recordAdUnlock(UnlockRecorder.RECORDER, app, taskId);
                                }

                                AdManager adManager = AdManager.INSTANCE;
                                boolean needUnlockSpecial = AdManager.useRewardManager("unlock");
                                // Reward-manager path: if the ad is loaded, it is shown now and
                                // the impression is counted. Otherwise it is loaded, the callback
                                // is attached as the listener, the loading timer starts and the
                                // spinner shows.
                                if (needUnlockSpecial) {
                                    UnlockState unlockResult = new UnlockState();
                                    RewardUnlockListener rewardCallback = new RewardUnlockListener(this, parentActivity, unlockResult, task);
                                    RewardAdManager rewardManager = RewardAdManager.INSTANCE;
                                    if (RewardAdManager.isLoaded("unlock")) {
                                        rewardManager.show(rewardCallback, "unlock", false);
                                        AdShowCounter.increase();
                                        Analytics.Tracker.logSimpleEvent(Analytics.TRACKER, "RewardVideo_SpecialCard_show");
                                    } else {
                                        rewardManager.load(parentActivity, "unlock", true, false);
                                        RewardAdManager.setListener(rewardCallback);
                                        new RewardLoadingTimer(this, parentActivity).start();
                                        setLoadingVisible(true);
                                    }
                                    return;
                                } else {
                                    // AdManager path, same shape: show when ready; otherwise
                                    // preload both ads and start AdLoadingTimer with the same
                                    // callback while the spinner shows.
                                    UnlockState unlockResult = new UnlockState();
                                    AdUnlockCallback admobCallback = new AdUnlockCallback(this, parentActivity, unlockResult, task);
                                    List<AdPlacement> placements = PaintingTaskListFragment.AD_PLACEMENTS;
                                    boolean ready = AdManager.isReady(parentActivity, placements);
                                    if (ready) {
                                        AdManager.show(parentActivity, "unlock", ModuleDetailActivity.UNLOCK_AD_LOCATIONS, admobCallback);
                                        Analytics.Tracker.logSimpleEvent(Analytics.TRACKER, "RewardVideo_SpecialCard_show");
                                    } else {
                                        AdManager.preload(adManager, parentActivity, "unlock", placements);
                                        NativeAdLoader.Holder.LOADER.preload(parentActivity, AdManager.placementId("admob_native_ad_enter_detail_sepcial"), false);
                                        (new AdLoadingTimer(this, parentActivity, admobCallback)).start();
                                        setLoadingVisible(true);
                                    }

                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                startTaskActivity(task);
                return;
            }
        }
    }

    public final void setLoadingVisible(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        binding.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the non-cancelable detail dialog on the activity's fragment manager, unless the task
     * is being unlocked, in which case it only logs an error.
     */
    public final void showTaskDetailDialog(PaintingTaskBrief task) {
        if (unlockingTaskIds.contains(task.getId())) {
            Logger2.e(TAG, TextBuilders.start("Task ").append(task.getId()).append(" is in processing.").toString());
            return;
        } else {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity == null) {
                return;
            }

            TaskDetailFragment dialog = TaskDetailFragment.Factory.newInstance(task.getId(), task);
            dialog.setCancelable(false);
            FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
            dialog.show(fragmentManager, "task_detail_dialog");
            return;
        }
    }

    /**
     * Launch wrapper: logs the call, returns on a null intent, passes the intent to an ad-click
     * check, then starts the activity from the given fragment.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
