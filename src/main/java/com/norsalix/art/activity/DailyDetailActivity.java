/*
 * Shows one daily card's task grid and hosts the flows that open or unlock its tasks. onCreate
 * reads the card key, tag, title and description from the intent and binds the views. It attaches
 * a two-column DailyTaskAdapter whose actions all go to DailyTaskClickListener, and gets the view
 * models that supply tasks, updates, collect state, ad tickets and billing. updateListState
 * switches between the grid and the empty view after each result. The click listener and the ad
 * timers share the resumed flag, the loading-ad overlay toggled through setLoadingAdVisible, and
 * countDownTimer, which onDestroy cancels.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CollectViewModel;
import com.ixvonix.lib.DailyDetailViewModel;
import com.ixvonix.lib.DailyDetailViewModelFactory;
import com.ixvonix.lib.DailyTaskAdapter;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.GridSpacingItemDecoration;
import com.ixvonix.lib.ListObserver;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.RefreshListener;
import com.ixvonix.lib.RewardedAds;
import com.ixvonix.lib.StateObserver;
import com.ixvonix.lib.TaskEventRecorder;
import com.ixvonix.lib.TaskUpdateViewModel;
import com.ixvonix.lib.UrlFormatter;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.UnlockNewFragment;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyDetailActivity extends BaseAdActivity {

    public static final int STABLE_FLAGS;

    /**
     * Holds the ad-wait timer started by the click listener's unlock paths; onDestroy cancels it
     * so its ticks stop calling back into a destroyed screen.
     */
    @Nullable
    public CountDownTimer countDownTimer;

    /**
     * Task to start once a result with request code 102 and RESULT_OK arrives; onActivityResult
     * clears it before starting, so it is used at most once.
     */
    @Nullable
    public PaintingTaskBrief pendingTaskBrief;
    /**
     * Set after the one automatic refresh that updateListState triggers on an empty list, so a
     * second empty result does not reload again.
     */
    public boolean autoRefreshed;
    /**
     * Cleared by updateListState whenever a list result has been applied, in both the empty and
     * the filled case.
     */
    public boolean isRefreshing;
    public SwipeRefreshLayout swipeLayout;
    public ViewGroup longClickContainer;
    public AppCompatTextView tvTitle;
    public RecyclerView rvTaskList;
    public LoadingView loadingView;
    public View emptyView;
    public LoadingView loadingAdView;
    public DailyTaskAdapter paintingTaskAdapter;
    public ItemClickCollectView collectAnimation;

    @Nullable
    public View notHighlightArea;
    public DailyDetailViewModel model;
    public CollectViewModel collectViewModel;
    public AdTicketViewModel adTicketViewModel;
    public BillingViewModel mBillingViewModel;
    /**
     * When true, onResume asks the view model to reload; onResume itself does not clear it, so
     * every later resume reloads as well.
     */
    public boolean reloadOnResume;
    /**
     * True between onResume and onPause; the ad wait timers show an ad or the failure toast only
     * while it is true.
     */
    public boolean resumed;

    /**
     * Ids in this set are refused by startPaintingTask and by the click listener's tap on a
     * finished task, which only log them.
     */
    @NotNull
    public final LinkedHashSet processingTaskIds = new LinkedHashSet();

    /**
     * Card key from the launching intent, or the literal "Null" when the extra is missing; it
     * reaches the view model factory and is sent as cardName in events.
     */
    @NotNull
    public String dailyKey = "";
    /**
     * Card kind from the intent, default 1; tags 1 to 4 pick the title color, and tag 3 makes the
     * click listener send users without VIP to the store.
     */
    public int dailyTag = 1;

    /**
     * One listener shared by the adapter and the preview dialogs, so every task action goes
     * through the same routing.
     */
    @NotNull
    public final DailyTaskClickListener taskClickListener = new DailyTaskClickListener(this);

    static {
        STABLE_FLAGS = 0;
    }

    /**
     * Static so the ad timers and callbacks can switch the ad-loading overlay. Throws if called
     * before onCreate has assigned loadingAdView.
     */
    public static final void setLoadingAdVisible(DailyDetailActivity activity, boolean visible) {
        View loadingAd = activity.loadingAdView;
        if (loadingAd == null) {
            Checks.throwUninitialized("loadingAdView");
            throw null;
        }
        loadingAd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a task for painting. An id in processingTaskIds is only logged. Otherwise an open
     * event is recorded with the card's key and tag. The task then opens through UrlFormatter when
     * FeatureFlags.isEnabled() is true, or through PaintingTaskActivity's launch intent with
     * source "daily_detail" when it is false.
     */
    public final void startPaintingTask(@NotNull PaintingTaskBrief paintingTaskBrief) {
        Checks.requireParameter(paintingTaskBrief, "taskBrief");
        if (this.processingTaskIds.contains(paintingTaskBrief.getId())) {
            Logger2.e("DailyDetailActivity", "Task " + paintingTaskBrief.getId() + " is in processing.");
            return;
        }
        // The open event needs the view model's key and tag, so a call before onCreate has built
        // the model ends in an exception.
        DailyDetailViewModel dailyDetailViewModel = this.model;
        if (dailyDetailViewModel == null) {
            Checks.throwUninitialized("model");
            throw null;
        }
        String id = paintingTaskBrief.getId();
        Checks.requireParameter(id, "taskId");
        TaskEventRecorder.Companion.recordTaskOpened(id, dailyDetailViewModel.dailyKey, false, dailyDetailViewModel.dailyTag, false);
        if (FeatureFlags.isEnabled()) {
            UrlFormatter.openTask(this, paintingTaskBrief.getId(), "daily_detail");
            return;
        }
        // Goes through the wrapper below, so the intent is reported for click detection before the
        // activity starts.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this,
                PaintingTaskActivity.Launcher.createIntent(this, paintingTaskBrief, "daily_detail"));
    }

    /**
     * Switches between the task grid and the empty view after tasks change or a collect query
     * ends, and does nothing when ActivityUtils reports the screen inactive. With no items, the
     * list and the loader are hidden, the empty view is shown and pull-to-refresh is enabled so
     * the user can retry. With items, the list is shown and pull-to-refresh is disabled. In both
     * cases the spinner stops. A view field not yet set by onCreate leads to an exception.
     */
    public final void updateListState() {
        if (ActivityUtils.isActive(this)) {
            DailyTaskAdapter dailyTaskAdapter = this.paintingTaskAdapter;
            if (dailyTaskAdapter != null) {
                if (dailyTaskAdapter.getItemCount() == 0) {
                    RecyclerView recyclerView = this.rvTaskList;
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                        LoadingView loading = this.loadingView;
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                            View view = this.emptyView;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
                                    if (swipeRefreshLayout2 != null) {
                                        swipeRefreshLayout2.setEnabled(true);
                                        this.isRefreshing = false;
                                        // Reload once automatically when the first result is empty
                                        if (!this.autoRefreshed) {
                                            // Example: the first empty result calls refresh and
                                            // sets autoRefreshed. If the reload is also empty,
                                            // this branch is skipped and only the swipe gesture
                                            // can retry.
                                            DailyDetailViewModel dailyDetailViewModel = this.model;
                                            if (dailyDetailViewModel != null) {
                                                dailyDetailViewModel.refresh();
                                                this.autoRefreshed = true;
                                                EventLogger.Companion.logDefault(EventLogger.Companion, "NoData_AutoRefresh_onCreate");
                                                return;
                                            }
                                            Checks.throwUninitialized("model");
                                            throw null;
                                        }
                                        return;
                                    }
                                    Checks.throwUninitialized("swipeLayout");
                                    throw null;
                                }
                                Checks.throwUninitialized("swipeLayout");
                                throw null;
                            }
                            Checks.throwUninitialized("emptyView");
                            throw null;
                        }
                        Checks.throwUninitialized("loadingView");
                        throw null;
                    }
                    Checks.throwUninitialized("rvTaskList");
                    throw null;
                }
                RecyclerView recyclerView2 = this.rvTaskList;
                if (recyclerView2 != null) {
                    recyclerView2.setVisibility(View.VISIBLE);
                    LoadingView loading2 = this.loadingView;
                    if (loading2 != null) {
                        loading2.setVisibility(View.GONE);
                        View view2 = this.emptyView;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                            SwipeRefreshLayout swipeRefreshLayout3 = this.swipeLayout;
                            if (swipeRefreshLayout3 != null) {
                                swipeRefreshLayout3.setRefreshing(false);
                                SwipeRefreshLayout swipeRefreshLayout4 = this.swipeLayout;
                                if (swipeRefreshLayout4 != null) {
                                    // Disabled while items are shown, so pull-to-refresh is
                                    // offered only on the empty view.
                                    swipeRefreshLayout4.setEnabled(false);
                                    this.isRefreshing = false;
                                    return;
                                }
                                Checks.throwUninitialized("swipeLayout");
                                throw null;
                            }
                            Checks.throwUninitialized("swipeLayout");
                            throw null;
                        }
                        Checks.throwUninitialized("emptyView");
                        throw null;
                    }
                    Checks.throwUninitialized("loadingView");
                    throw null;
                }
                Checks.throwUninitialized("rvTaskList");
                throw null;
            }
            Checks.throwUninitialized("paintingTaskAdapter");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; any other result or request code leaves pendingTaskBrief
        // untouched.
        if (resultCode == -1 && requestCode == 102) {
            PaintingTaskBrief paintingTaskBrief = this.pendingTaskBrief;
            if (paintingTaskBrief != null) {
                // Cleared before starting, so a repeated result cannot open the same task twice.
                this.pendingTaskBrief = null;
                startPaintingTask(paintingTaskBrief);
            }
        }
    }

    /**
     * Reads the card extras, binds every view that updateListState and the ad flows use, builds
     * the two-column grid with its adapter, obtains the view models and registers their observers,
     * then preloads ads. Each findViewById result goes through Checks.requireValue before it is
     * cast.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        int titleColor;
        super.onCreate(bundle);
        // A missing tag extra falls back to 1, the same value as the field default.
        this.dailyTag = getIntent().getIntExtra("extra_daily_tag", 1);
        String stringExtra = getIntent().getStringExtra("extra_daily_key");
        // A missing key becomes the literal string "Null", which is what the view model factory
        // and the events then receive.
        if (stringExtra == null) {
            stringExtra = "Null";
        }
        this.dailyKey = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("extra_daily_title");
        String stringExtra3 = getIntent().getStringExtra("extra_daily_description");
        setContentView(R.layout.activity_daily_datail);
        View findViewById = findViewById(R.id.long_click_container);
        Checks.requireValue(findViewById, "findViewById(R.id.long_click_container)");
        this.longClickContainer = (ViewGroup) findViewById;
        View findViewById2 = findViewById(R.id.cl_container);
        Checks.requireValue(findViewById2, "findViewById(R.id.cl_container)");
        ConstraintLayout container = (ConstraintLayout) findViewById2;
        this.notHighlightArea = findViewById(R.id.not_highlight_area);
        View imageTopView = findViewById(R.id.iv_image_top);
        Checks.requireValue(imageTopView, "findViewById(R.id.iv_image_top)");
        AppCompatImageView imageTop = (AppCompatImageView) imageTopView;
        View findViewById3 = findViewById(R.id.tv_daily_title);
        Checks.requireValue(findViewById3, "findViewById(R.id.tv_daily_title)");
        this.tvTitle = (AppCompatTextView) findViewById3;
        this.tvTitle.setText(stringExtra2);
        // Example: tag 3 picks daily_vip_title_text_color, while tag 5 leaves titleColor at 0, so
        // the layout's own text color stays.
        int tag = this.dailyTag;
        if (tag == 1) {
            titleColor = R.color.daily_bonus_title_text_color;
        } else if (tag == 2) {
            titleColor = R.color.daily_new_title_text_color;
        } else if (tag == 3) {
            titleColor = R.color.daily_vip_title_text_color;
        } else if (tag != 4) {
            titleColor = 0;
        } else {
            titleColor = R.color.daily_popular_title_text_color;
        }
        if (titleColor != 0) {
            AppCompatTextView appCompatTextView = this.tvTitle;
            if (appCompatTextView != null) {
                appCompatTextView.setTextColor(ContextCompat.getColor(this, titleColor));
            } else {
                Checks.throwUninitialized("tvTitle");
                throw null;
            }
        }
        View findViewById4 = findViewById(R.id.tv_daily_subtitle);
        Checks.requireValue(findViewById4, "findViewById(R.id.tv_daily_subtitle)");
        ((AppCompatTextView) findViewById4).setText(stringExtra3);
        View findViewById5 = findViewById(R.id.task_list);
        Checks.requireValue(findViewById5, "findViewById(R.id.task_list)");
        this.rvTaskList = (RecyclerView) findViewById5;
        Context applicationContext = getApplicationContext();
        Checks.requireValue(applicationContext, "this.applicationContext");
        DailyTaskAdapter dailyTaskAdapter = new DailyTaskAdapter(applicationContext);
        dailyTaskAdapter.listener = this.taskClickListener;
        this.paintingTaskAdapter = dailyTaskAdapter;
        // Two vertical columns; the spacing decoration below gets the same span count of 2 plus
        // the vertical margin and the half horizontal margin dimensions.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            RecyclerView recyclerView2 = this.rvTaskList;
            if (recyclerView2 != null) {
                recyclerView2.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_vertical_margin), getResources().getDimensionPixelSize(R.dimen.daily_task_brief_item_horizontal_half_margin)));
                RecyclerView recyclerView3 = this.rvTaskList;
                if (recyclerView3 != null) {
                    DailyTaskAdapter dailyTaskAdapter2 = this.paintingTaskAdapter;
                    if (dailyTaskAdapter2 != null) {
                        recyclerView3.setAdapter(dailyTaskAdapter2);
                        Application application = getApplication();
                        Checks.requireValue(application, "application");
                        // The factory carries the key and the tag, so the view model is built for
                        // this card; ViewModelProvider returns the same instance for this store
                        // across configuration changes.
                        DailyDetailViewModelFactory viewModelFactory = new DailyDetailViewModelFactory(application, this.dailyKey, this.dailyTag);
                        ViewModelStore viewModelStore = getViewModelStore();
                        DailyDetailViewModel dailyDetailViewModel = new ViewModelProvider(viewModelStore, viewModelFactory).get(DailyDetailViewModel.class);
                        this.model = dailyDetailViewModel;
                        ((MutableLiveData) dailyDetailViewModel.tasks.getValue()).observe(this, new ListObserver(this, 1));
                        new ViewModelProvider(this).get(TaskUpdateViewModel.class).updates.observe(this, new StateObserver(this, 1));
                        this.collectViewModel = new ViewModelProvider(this).get(CollectViewModel.class);
                        Application application2 = getApplication();
                        Checks.requireValue(application2, "application");
                        AdTicketViewModelFactory adTicketViewModelFactory = new AdTicketViewModelFactory(application2);
                        this.adTicketViewModel = new ViewModelProvider(this, adTicketViewModelFactory).get(AdTicketViewModel.class);
                        this.mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
                        View closeView = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
                        Checks.requireValue(closeView, "findViewById(R.id.iv_close)");
                        ((AppCompatImageView) closeView).setOnClickListener(new ViewClickListener(this, 7));
                        View findViewById6 = findViewById(R.id.loading);
                        Checks.requireValue(findViewById6, "findViewById(R.id.loading)");
                        this.loadingView = (LoadingView) findViewById6;
                        View findViewById7 = findViewById(R.id.empty);
                        Checks.requireValue(findViewById7, "findViewById(R.id.empty)");
                        this.emptyView = findViewById7;
                        View findViewById8 = findViewById(R.id.loading_ad);
                        Checks.requireValue(findViewById8, "findViewById(R.id.loading_ad)");
                        this.loadingAdView = (LoadingView) findViewById8;
                        // The "unlock_new" ad sources are preloaded only when ads are enabled.
                        if (AdConfig.adsEnabled) {
                            AdManager.preload(AdManager.INSTANCE, this, "unlock_new", UnlockNewFragment.AD_SOURCES);
                        }
                        // Logs the page opening with the tag's name and the card key.
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("type", DailyItem.Companion.getTagName(this.dailyTag));
                        eventBundle.putString("cardName", this.dailyKey);
                        EventLogger.Companion.logEvent(eventBundle, "Daily_SubPage_onCreate");
                        View findViewById9 = findViewById(R.id.collect_view);
                        Checks.requireValue(findViewById9, "findViewById(R.id.collect_view)");
                        this.collectAnimation = (ItemClickCollectView) findViewById9;
                        View findViewById10 = findViewById(R.id.refresh_layout);
                        Checks.requireValue(findViewById10, "findViewById(R.id.refresh_layout)");
                        this.swipeLayout = (SwipeRefreshLayout) findViewById10;
                        SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, 13));
                            SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
                            if (swipeRefreshLayout2 != null) {
                                swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(com.ironsource.sdk.mediation.R.color.colorAccent));
                                // Loads the "continue" rewarded ad up front, so the click
                                // listener's readiness check for "continue" can pass on the first
                                // tap.
                                if (FirebaseRemoteConfigManager.Companion.getInstance(this).isContinueAdEnabled()) {
                                    RewardedAds.INSTANCE.load(this, "continue", true, false);
                                    return;
                                }
                                return;
                            }
                            Checks.throwUninitialized("swipeLayout");
                            throw null;
                        }
                        Checks.throwUninitialized("swipeLayout");
                        throw null;
                    }
                    Checks.throwUninitialized("paintingTaskAdapter");
                    throw null;
                }
                Checks.throwUninitialized("rvTaskList");
                throw null;
            }
            Checks.throwUninitialized("rvTaskList");
            throw null;
        }
        Checks.throwUninitialized("rvTaskList");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops a pending ad wait, so the timer cannot hide the overlay or show an ad after the
        // screen is destroyed.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While false, the ad wait timers show neither the ad nor the failure toast.
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.reloadOnResume) {
            DailyDetailViewModel dailyDetailViewModel = this.model;
            if (dailyDetailViewModel != null) {
                dailyDetailViewModel.refresh();
            } else {
                Checks.throwUninitialized("model");
                throw null;
            }
        }
    }

    /**
     * Starts an activity after logging the call and passing the intent to
     * BrandSafetyUtils.detectAdClick; a null intent is dropped without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch goes to DetectTouchUtils before normal dispatch, and the normal dispatch
        // result is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
