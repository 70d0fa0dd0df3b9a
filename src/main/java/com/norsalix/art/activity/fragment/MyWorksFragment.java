/*
 * Drives the "my works" screen: a ViewPager2 of task-list pages under a custom tab strip, a
 * scroll-to-top button, an achievement badge row, a floating ad-ticket counter and, when
 * UploadManager reports signed in, a sync panel. onViewCreated binds the views, sets click
 * listeners and subscribes to several ViewModels, whose LiveData updates then drive the panels.
 * The pager's page callback keeps tab selection, analytics and the scroll-to-top button in step
 * with the current page. Sign-in and sync start in onActivityResult and continue through
 * UploadManager and the callback classes, which call back into launchLogin and launchSync. The
 * view fields stay null until onViewCreated has run.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.AccountClickListener;
import com.ixvonix.lib.AccountManager;
import com.ixvonix.lib.AchievementAdapter;
import com.ixvonix.lib.AchievementBadgeClickListener;
import com.ixvonix.lib.AchievementCountObserver;
import com.ixvonix.lib.AchievementViewModel;
import com.ixvonix.lib.AchievementViewModelFactory;
import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.CleanupRunnable;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FontLoader;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.LogMessages;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.LoginClickListener;
import com.ixvonix.lib.MyWorksClickListener;
import com.ixvonix.lib.MyWorksTabClickListener;
import com.ixvonix.lib.NewIconClickListener;
import com.ixvonix.lib.ObserverCallback;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ResourceHelper;
import com.ixvonix.lib.Selectable;
import com.ixvonix.lib.SettingsClickListener;
import com.ixvonix.lib.SignInViewModel;
import com.ixvonix.lib.SignInViewModelFactory;
import com.ixvonix.lib.StartSignInCallback;
import com.ixvonix.lib.StartSyncCallback;
import com.ixvonix.lib.Styleables;
import com.ixvonix.lib.SyncStateObserver;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.UploadTabClickListener;
import com.ixvonix.lib.UserDataRepository;
import com.ixvonix.lib.ViewFinder;
import com.ixvonix.lib.VoidResult;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.DeveloperActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("all")
public final class MyWorksFragment extends BaseFragment {

    /**
     * Log tag used here and by the sync callbacks in this package when they report errors.
     */
    public static final String TAG = MyWorksFragment.class.getSimpleName();

    /**
     * Bound in onViewCreated; selectTab callers, scrollToTop and updateScrollToTopButton read its
     * current item, and onDestroyView posts cleanup on it.
     */
    public ViewPager2 pager;
    /**
     * Supplies the page fragments; getFragmentAt on the current item is how scroll handling
     * reaches the visible list.
     */
    public TaskTabPagerAdapter pagerAdapter;

    /**
     * Tab containers and labels are required views, bound in onViewCreated and toggled together by
     * selectTab.
     */
    public ConstraintLayout clTabInProgress;
    public AppCompatTextView tvTabInProgressLabel;
    public ConstraintLayout clTabDone;
    public AppCompatTextView tvTabDoneLabel;
    /**
     * Starts as "0" in onViewCreated; showSyncingState makes it visible, and selectTab styles it
     * along with the Done tab.
     */
    public AppCompatTextView tvTabDoneCount;
    /**
     * Both highlight masks are shown or removed together by VisibilityListener; either may be
     * missing from the layout, so both are nullable.
     */
    public @Nullable View notHighlightArea;
    public @Nullable View notHighlightAreaTab;
    public ConstraintLayout clTabCollection;
    public AppCompatTextView tvTabCollectionLabel;
    public ConstraintLayout clTabUpload;
    public AppCompatTextView tvTabUploadLabel;
    /**
     * Opens settings through SettingsClickListener; with the coin counter feature on, it also gets
     * the top inset.
     */
    public AppCompatImageView ivSettings;

    /**
     * Its visibility depends on topViewFlag and three layout modes, decided once in onViewCreated.
     */
    public View vTopView;
    /**
     * Always removed from layout in onViewCreated.
     */
    public View topSpace;

    /**
     * Visible only while the current list is scrolled past the threshold from
     * updateScrollToTopButton; scrollToTop hides it after resetting the list.
     */
    public AppCompatImageView ivScrollToTop;

    /**
     * Found by resource name at run time; null when the layout lacks it, which also leaves the
     * card null.
     */
    public @Nullable AppCompatTextView tvFloatingAdTicketCount;
    /**
     * Not looked up by id: it is the count text's parent when that parent is a CardView, and null
     * otherwise.
     */
    public @Nullable CardView cardFloatingAdTicket;

    /**
     * Kept opposite to the scroll-to-top button: hidden while that button shows and shown when it
     * hides.
     */
    public @Nullable
    AppCompatImageView ivNew;

    // sync UI
    public @Nullable ViewGroup clContainer;
    /**
     * Opens the account screen on tap; loadAccountImage puts the user's photo into it.
     */
    public @Nullable AppCompatImageView ivAccountImage;
    // not logged in
    public @Nullable AppCompatTextView clickToSyncText;
    /**
     * The not-logged-in panel; showSyncingState makes it visible and uses its visibility to skip
     * repeat calls.
     */
    public @Nullable LinearLayout llNotLogIn;
    // logging in
    public @Nullable LinearLayout logInSyncingLayout;
    public @Nullable AppCompatTextView syncingAccountName;
    public @Nullable AppCompatTextView syncingDescription;
    // logged in
    public @Nullable ConstraintLayout logInSyncedLayout;
    public @Nullable AppCompatTextView syncedAccountName;
    public @Nullable AppCompatTextView syncedFinishedPicturesValue;
    public @Nullable AppCompatTextView syncedBadgeCount;
    public @Nullable AppCompatTextView syncedBadgeCountValue;
    public @Nullable AppCompatTextView syncedLastSyncTime;
    public @Nullable AppCompatTextView syncedLastSyncTimeValue;
    // logging out
    public @Nullable LinearLayout logInLoggingOutLayout;
    public @Nullable AppCompatTextView loggingOutAccountName;
    public @Nullable ConstraintLayout achievementBadgeList;
    /**
     * Created even when the badge row is hidden; tapping an entry reaches
     * AchievementClickListener.
     */
    public @Nullable AchievementAdapter achievementAdapter;
    public @Nullable RecyclerView achievementRecyclerView;

    /**
     * Resolved by name only when the widget feature is on; hidden once the prefIsOpenWidgetPage
     * preference is true, and checked again in onResume.
     */
    public @Nullable View widgetView;

    /**
     * Created only in the signed-in branch of onViewCreated, so it stays null otherwise.
     */
    public @Nullable SignInViewModel signInViewModel;
    /**
     * SignInCallback clears it on both success and failure.
     */
    public boolean signInInProgress;

    /**
     * Scoped to this fragment's ViewModelStore; onResume expects it to be bound already.
     */
    public AchievementViewModel model;
    /**
     * Scoped to the activity, so the same instance is returned to anything else that asks that
     * activity for it; bound only when AppConfig.enableAdTicket is set.
     */
    public AdTicketViewModel adTicketViewModel;

    /**
     * Optional hook that VisibilityListener calls with each highlight change before it updates the
     * mask views.
     */
    public @Nullable OneArgFunction<? super Boolean, VoidResult> visibilityListener;

    /**
     * Static so the callback classes can call it. It does nothing once the fragment is detached,
     * because getActivity is then null. force goes straight to startSync: the callbacks pass false
     * for an optional sync and true for a forced one.
     */
    public static final void launchSync(MyWorksFragment fragment, boolean force) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            UploadManager.startSync(activity, new StartSyncCallback(activity, fragment), force);
        }
    }

    /**
     * Starts sign-in with a StartSignInCallback bound to the activity and this fragment; it does
     * nothing when the fragment is detached.
     */
    public static final void launchLogin(MyWorksFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            UploadManager.startSignIn(activity, new StartSignInCallback(activity, fragment));
        }
    }

    /**
     * Reads the selected flag, so selectTab must set selection before calling this; selected views
     * get bold style, others normal.
     */
    public static void updateSelectionStyle(Selectable selectable) {
        if (selectable.isSelected()) {
            selectable.setBoldStyle();
        } else {
            selectable.setNormalStyle();
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override
    public @Nullable
    View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Checks.checkParameter(inflater, "inflater");
        final View view = inflater.inflate(R.layout.fragment_local_task_list_container, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (pager == null) {
            Checks.uninitialized("pager");
        }
        // Posted on the pager, so the cleanup runs on a later main-thread pass, after this method
        // and super.onDestroyView have returned.
        pager.post(new CleanupRunnable(this, 13));
        super.onDestroyView();
    }

    /**
     * Repeats the widget check from onViewCreated, so the view follows the preference each time
     * the screen resumes; it also asks the repository loader to reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (model == null) {
            Checks.uninitialized("model");
        }
        UserDataRepository.Loader.reload();
        final FragmentActivity context = getActivity();
        if (context != null) {
            if (widgetView != null) {
                boolean hasOpen = PreferenceHelper.getBoolean(context, "prefIsOpenWidgetPage", false);
                widgetView.setVisibility(hasOpen ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The show event is logged on every start, but only when achievements are enabled.
        boolean showAchievement = AppConfig.enableAchievement;
        if (showAchievement) {
            Analytics.Tracker.logEvent(Analytics.instance, "MyWorks_Honor_show");
        }
    }

    /**
     * Binds in this order: pager and tabs, then settings and top bar, the sync panel when signed
     * in, the badge row, ticket views, ViewModel observers, the page chosen by arguments, and
     * insets. With no activity it returns at once and the fields stay null. The argument page is
     * set only after the tab views exist, so the page callback's selectTab can reach them.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Checks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity parentActivity = getActivity();
        if (parentActivity == null) {
            return;
        }

        clContainer = (ViewGroup) view.findViewById(R.id.cl_container);

        // A layout without view_widget gives id 0, which skips the lookup and leaves widgetView
        // null.
        if (FeatureFlags.isWidgetEnabled()) {
            final int widgetId = ResourceHelper.getResourceId(
                    view.getResources(),
                    "view_widget",
                    "id",
                    parentActivity.getPackageName()
            );
            if (widgetId != 0) {
                widgetView = view.findViewById(widgetId);
                if (widgetView != null) {
                    boolean hasOpen = PreferenceHelper.getBoolean(parentActivity, "prefIsOpenWidgetPage", false);
                    widgetView.setVisibility(hasOpen ? View.GONE : View.VISIBLE);
                }
            }
        }

        final View pagerView = view.findViewById(R.id.pager);
        Checks.checkExpressionValue(pagerView, "view.findViewById(R.id.pager)");
        pager = (ViewPager2) pagerView;

        pagerAdapter = new TaskTabPagerAdapter(this);
        // The adapter reports highlight changes to VisibilityListener and list scrolls to the
        // listener below; a scroll re-checks the button with show false, so it never logs the show
        // event.
        pagerAdapter.enabledChangeListener = new VisibilityListener();
        LocalTaskListFragment.ScrollListener listener = new LocalTaskListFragment.ScrollListener() {
            @Override
            public final void onListScrolled() {
                MyWorksFragment.this.updateScrollToTopButton(false);
            }
        };
        pagerAdapter.taskListListener = listener;
        pager.setAdapter(pagerAdapter);
        // Fires on every page change, including the one from the argument-driven setCurrentItem
        // near the end of onViewCreated.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public final void onPageSelected(int i) {
                    selectTab(i);
                    // true marks a page change, the only case in which updateScrollToTopButton may
                    // log its show event.
                    updateScrollToTopButton(true);
                    // Maps the page index to an event suffix. In progress gives
                    // MyWorks_InprogressPage_show, achieved gives MyWorks_AchievePage_show, and
                    // the upload index gives an empty suffix, so MyWorks_show. The collection page
                    // logs its own onCreate event instead.
                    String resultPage = i == TaskTabPagerAdapter.tabHelper.getInProgressIndex()
                            ? "_InprogressPage"
                            : i == TaskTabPagerAdapter.tabHelper.getAchievedIndex()
                                ? "_AchievePage"
                                : i == TaskTabPagerAdapter.tabHelper.getCollectionIndex()
                                    ? "_CollectPage"
                                    : "";
                    if (i == TaskTabPagerAdapter.tabHelper.getCollectionIndex()) {
                        Analytics.Tracker.logEvent(Analytics.instance, "MyWorks_CollectPage_onCreate");
                    }
                    else {
                        String event = "MyWorks" + resultPage + "_show";
                        Analytics.Tracker.logEvent(Analytics.instance, event);
                    }

                }

                @Override
                public final void onPageScrollStateChanged(int state) {

                }

                @Override
                public final void onPageScrolled(int position, float progress, int positionPixels) {

                }

        });

        final View inProgressView = view.findViewById(R.id.tab_in_progress);
        Checks.checkExpressionValue(inProgressView, "view.findViewById(R.id.tab_in_progress)");
        clTabInProgress = (ConstraintLayout) inProgressView;

        notHighlightArea = view.findViewById(R.id.not_highlight_area);
        Resources resources = getResources();
        // Found by resource name, so it may be null when the layout lacks not_highlight_area_tab.
        notHighlightAreaTab = ViewFinder.findViewByName(resources, "resources", parentActivity, resources,
                "not_highlight_area_tab", "id", view);

        final View doneView = view.findViewById(R.id.tab_done);
        Checks.checkExpressionValue(doneView, "view.findViewById(R.id.tab_done)");
        clTabDone = (ConstraintLayout) doneView;

        final View collectionView = view.findViewById(R.id.tab_collection);
        Checks.checkExpressionValue(collectionView, "view.findViewById(R.id.tab_collection)");
        clTabCollection = (ConstraintLayout) collectionView;

        final View uploadView = view.findViewById(R.id.tab_upload);
        Checks.checkExpressionValue(uploadView, "view.findViewById(R.id.tab_upload)");
        clTabUpload = (ConstraintLayout) uploadView;

        clTabInProgress.setOnClickListener(new ClickDispatcher(this, 26));
        clTabDone.setOnClickListener(new MyWorksClickListener(this, 1));

        // With showCollection false, the collection tab is hidden here and its label further down;
        // the click listener is still attached.
        boolean showCollection = AppConfig.showCollectionTab;
        if (!showCollection) {
            clTabCollection.setVisibility(View.GONE);
        }
        clTabCollection.setOnClickListener(new MyWorksTabClickListener(this, 1));
        clTabUpload.setOnClickListener(new UploadTabClickListener(this, 21));

        final View inProgressLabel = view.findViewById(R.id.tab_in_progress_label);
        Checks.checkExpressionValue(inProgressLabel, "view.findViewById(R.id.tab_in_progress_label)");
        tvTabInProgressLabel = (AppCompatTextView) inProgressLabel;

        final View doneLabel = view.findViewById(R.id.tab_done_label);
        Checks.checkExpressionValue(doneLabel, "view.findViewById(R.id.tab_done_label)");
        tvTabDoneLabel = (AppCompatTextView) doneLabel;

        final View doneCount = view.findViewById(R.id.tab_done_count);
        Checks.checkExpressionValue(doneCount, "view.findViewById(R.id.tab_done_count)");
        tvTabDoneCount = (AppCompatTextView) doneCount;

        final View collectionLabel = view.findViewById(R.id.tab_collection_label);
        Checks.checkExpressionValue(collectionLabel, "view.findViewById(R.id.tab_collection_label)");
        tvTabCollectionLabel = (AppCompatTextView) collectionLabel;

        final View uploadLabel = view.findViewById(R.id.tab_upload_label);
        Checks.checkExpressionValue(uploadLabel, "view.findViewById(R.id.tab_upload_label)");
        tvTabUploadLabel = (AppCompatTextView) uploadLabel;

        // Repeats the collection flag for the label: VISIBLE when the tab is offered, GONE
        // otherwise.
        tvTabCollectionLabel.setVisibility(showCollection ? View.VISIBLE : View.GONE);
        tvTabDoneCount.setText("0");
        // The first page is set without animation and tab 0 is selected directly, so the strip is
        // right before any page callback arrives.
        pager.setCurrentItem(0, false);
        selectTab(0);

        // The in-progress show event is logged here for the first page, separate from the page
        // callback.
        Analytics.Tracker.logEvent(Analytics.instance, "MyWorks_InprogressPage_show");

        final View settings = view.findViewById(R.id.iv_settings);
        Checks.checkExpressionValue(settings, "view.findViewById(R.id.iv_settings)");
        ivSettings = (AppCompatImageView) settings;
        ivSettings.setOnClickListener(new SettingsClickListener(parentActivity, 1));

        View topViewView = view.findViewById(R.id.top_view);
        Checks.checkExpressionValue(topViewView, "view.findViewById(R.id.top_view)");
        vTopView = topViewView;

        View topSpaceView = view.findViewById(R.id.top_space);
        Checks.checkExpressionValue(topSpaceView, "view.findViewById(R.id.top_space)");
        topSpace = topSpaceView;
        // topSpace is always removed from layout here.
        topSpace.setVisibility(View.GONE);

        // With topViewFlag on, the top view keeps its space but is invisible, unless full-sync
        // mode, tablet layout or a hidden top view applies, in which case it is GONE. With the
        // flag off it is VISIBLE.
        boolean flag = (Boolean) FeatureFlags.topViewFlag.getValue();
        if (flag) {
            if (!FeatureFlags.isFullSyncMode() && !FeatureFlags.isTabletLayout() && !FeatureFlags.isTopViewHidden()) {
                vTopView.setVisibility(View.INVISIBLE);
            }
            else {
                vTopView.setVisibility(View.GONE);
            }
        }
        else {
            vTopView.setVisibility(View.VISIBLE);
        }

        // The sync panel is bound only if sign-in is offered. Otherwise all its fields stay null,
        // and the show*State methods skip them.
        final boolean signedIn = UploadManager.isSignedIn();
        if (signedIn) {
            ivAccountImage = (AppCompatImageView) view.findViewById(R.id.iv_account_image);
            if (ivAccountImage != null) {
                ivAccountImage.setOnClickListener(new AccountClickListener(parentActivity, 1));
            }
            clickToSyncText = (AppCompatTextView) view.findViewById(R.id.tv_click_to_sync);
            llNotLogIn = (LinearLayout) view.findViewById(R.id.ll_not_log_in);
            final AppCompatTextView logInButton = (AppCompatTextView) view.findViewById(R.id.tv_log_in_button);
            if (logInButton != null) {
                // The login button starts the sign-in flow through LoginClickListener, which is
                // bound to this fragment and the activity.
                logInButton.setOnClickListener(new LoginClickListener(2, this, parentActivity));
            }
            AppCompatTextView notLoggedInDescription = (AppCompatTextView) view.findViewById(R.id.tv_not_log_in_description);
            logInSyncingLayout = (LinearLayout) view.findViewById(R.id.ll_log_in_syncing);
            syncingAccountName = (AppCompatTextView) view.findViewById(R.id.tv_syncing_account_name);
            syncingDescription = (AppCompatTextView) view.findViewById(R.id.tv_syncing_description);
            if (syncingDescription != null) {
                // The syncing text starts from the log_in_syncing format with a count of 0, the
                // same reset showSyncingState applies.
                syncingDescription.setText(getString(R.string.log_in_syncing, Integer.valueOf(0)));
            }

            logInSyncedLayout = (ConstraintLayout) view.findViewById(R.id.cl_log_in_synced);
            syncedAccountName = (AppCompatTextView) view.findViewById(R.id.tv_synced_account_name);
            Resources syncResources = getResources();
            AppCompatTextView syncedFinishedPictures = (AppCompatTextView) ViewFinder.findViewByName(syncResources,
                    "resources", parentActivity, syncResources, "tv_synced_finished_pictures", "id", view);
            syncedFinishedPicturesValue = (AppCompatTextView) ViewFinder.findViewByName(syncResources, "resources",
                    parentActivity, syncResources, "tv_synced_finished_pictures_value", "id", view);
            syncedBadgeCount = (AppCompatTextView) ViewFinder.findViewByName(syncResources, "resources",
                    parentActivity, syncResources, "tv_synced_badge_count", "id", view);
            syncedBadgeCountValue = (AppCompatTextView) ViewFinder.findViewByName(syncResources, "resources",
                    parentActivity, syncResources, "tv_synced_badge_count_value", "id", view);
            // The badge count row is hidden when achievements are off or compact sync is on;
            // compact sync also hides the last-sync row below.
            if (!AppConfig.enableAchievement || FeatureFlags.isCompactSync()) {
                if (syncedBadgeCount != null) {
                    syncedBadgeCount.setVisibility(View.GONE);
                }
                if (syncedBadgeCountValue != null) {
                    syncedBadgeCountValue.setVisibility(View.GONE);
                }
            }
            syncedLastSyncTime = (AppCompatTextView) view.findViewById(R.id.tv_synced_last_sync_time);
            syncedLastSyncTimeValue = (AppCompatTextView) view.findViewById(R.id.tv_synced_last_sync_time_value);
            if (FeatureFlags.isCompactSync()) {
                if (syncedLastSyncTime != null) {
                    syncedLastSyncTime.setVisibility(View.GONE);
                }
                if (syncedLastSyncTimeValue != null) {
                    syncedLastSyncTimeValue.setVisibility(View.GONE);
                }
            }
            logInLoggingOutLayout = (LinearLayout) view.findViewById(R.id.ll_log_in_logging_out);
            loggingOutAccountName = (AppCompatTextView) view.findViewById(R.id.tv_logging_out_account_name);

            Application application = parentActivity.getApplication();
            Checks.checkExpressionValue(application, "parentActivity.application");
            SignInViewModelFactory signInViewModelFactory = new SignInViewModelFactory(application);
            // Bound to this fragment's store, so the same ViewModel is returned when the view is
            // recreated.
            ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), signInViewModelFactory);
            signInViewModel = (SignInViewModel) provider.get(SignInViewModel.class);

            // The ViewModel exposes LiveData that holds a MutableLiveData; the inner one is
            // observed only if it already exists at this point.
            MutableLiveData userData = (MutableLiveData) signInViewModel.userLiveData.getValue();
            if (userData != null) {
                // Observers use the view lifecycle owner, so they stop at onDestroyView and are
                // added fresh on the next onViewCreated, without stacking.
                userData.observe(getViewLifecycleOwner(), new SyncStateObserver(2, parentActivity, this));
            }

            SignInViewModel model = signInViewModel;
            if (model != null) {
                MutableLiveData syncData = (MutableLiveData) model.syncLiveData.getValue();
                if (syncData != null) {
                    // Sync updates go to ObserverCallback with variant 1; achievement state uses
                    // variant 0 further down.
                    syncData.observe(getViewLifecycleOwner(), new ObserverCallback(this, 1));
                }
            }
        }

        achievementBadgeList = (ConstraintLayout) view.findViewById(R.id.cl_achievement_badge_list);
        // The badge row is hidden on tablet layout or when achievements are off; its click
        // listener is attached either way.
        if (FeatureFlags.isTabletLayout() || !AppConfig.enableAchievement) {
            if (achievementBadgeList != null) {
                achievementBadgeList.setVisibility(View.GONE);
            }
        }

        if (achievementBadgeList != null) {
            achievementBadgeList.setOnClickListener(new AchievementBadgeClickListener(3, this, parentActivity));
        }
        achievementAdapter = new AchievementAdapter(parentActivity);
        achievementAdapter.clickListener = new AchievementClickListener(parentActivity, this);

        achievementRecyclerView = (RecyclerView) view.findViewById(R.id.rv_achievement_badge);
        if (achievementRecyclerView != null) {
            achievementRecyclerView.setAdapter(achievementAdapter);
        }
        if (achievementRecyclerView != null) {
            // A one-span grid lays the badges out in a single horizontal row.
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            achievementRecyclerView.setLayoutManager(layoutManager);
        }

        AppCompatTextView achievementTitle = (AppCompatTextView) view.findViewById(R.id.tv_achievement_title);
        AppCompatImageView achievementMore = (AppCompatImageView) view.findViewById(R.id.iv_achievement_more);
        if (achievementMore != null) {
            achievementMore.setOnClickListener(new MyWorksClickListener(this, 0));
        }

        final View scrollTopView = view.findViewById(R.id.iv_scroll_to_top);
        Checks.checkExpressionValue(scrollTopView, "view.findViewById(R.id.iv_scroll_to_top)");
        ivScrollToTop = (AppCompatImageView) scrollTopView;
        // The scroll-to-top button uses the same listener class as the collection tab, with a
        // different variant number.
        ivScrollToTop.setOnClickListener(new MyWorksTabClickListener(this, 0));

        Resources fragmentResources = getResources();
        String packageName = parentActivity.getPackageName();
        tvFloatingAdTicketCount = (AppCompatTextView) view.findViewById(ResourceHelper.getResourceId(fragmentResources, "tv_floating_ad_ticket_count", "id", packageName));
        ViewParent parent = null;
        if (tvFloatingAdTicketCount != null) {
            parent = tvFloatingAdTicketCount.getParent();
        }

        // Only a CardView parent counts as the card; any other parent type leaves it null, and the
        // visibility updates skip it.
        cardFloatingAdTicket = parent instanceof CardView ? (CardView) parent : null;

        ivNew = (AppCompatImageView) view.findViewById(R.id.iv_new);
        if (ivNew != null) {
            // The new-item icon later has its visibility flipped by updateScrollToTopButton.
            ivNew.setOnClickListener(new NewIconClickListener(6, this, parentActivity));
        }

        Application modelApplication = parentActivity.getApplication();
        Checks.checkExpressionValue(modelApplication, "parentActivity.application");
        AchievementViewModelFactory modelFactory = new AchievementViewModelFactory(modelApplication, 1);
        // The achievement ViewModel is fragment-scoped, unlike the ad-ticket one below, which uses
        // the activity.
        model = (AchievementViewModel) new ViewModelProvider(getViewModelStore(), modelFactory).get(AchievementViewModel.class);
        model.getStateLiveData().observe(getViewLifecycleOwner(), new ObserverCallback(this, 0));

        Application ticketApplication = parentActivity.getApplication();
        Checks.checkExpressionValue(ticketApplication, "parentActivity.application");
        TicketViewModelFactory ticketFactory = new TicketViewModelFactory(ticketApplication);
        // The ticket ViewModel's inner LiveData is observed with AchievementCountObserver.
        TicketViewModel ticketViewModel = (TicketViewModel) new ViewModelProvider(getViewModelStore(), ticketFactory).get(TicketViewModel.class);
        ((LiveData) ticketViewModel.dataLiveData.getValue())
                .observe(getViewLifecycleOwner(), new AchievementCountObserver(this, 4));

        // Ticket count and reward availability are observed separately, and each listener reads
        // the other's current value, so the card is right whichever update arrives last.
        if (AppConfig.enableAdTicket) {
            Application adApplication = parentActivity.getApplication();
            Checks.checkExpressionValue(adApplication, "parentActivity.application");
            AdTicketViewModelFactory adTicketFactory = new AdTicketViewModelFactory(adApplication);
            adTicketViewModel = (AdTicketViewModel) new ViewModelProvider(parentActivity, adTicketFactory).get(AdTicketViewModel.class);
            LiveData ticketCountData = adTicketViewModel.ticketCountLiveData;
            LifecycleOwner countOwner = getViewLifecycleOwner();
            TicketCountListener ticketCountListener = new TicketCountListener();
            ticketCountData.observe(countOwner, new ObserverWrapper(ticketCountListener));
            LiveData availableData = adTicketViewModel.adTicketAvailableLiveData;
            LifecycleOwner availableOwner = getViewLifecycleOwner();
            TicketAvailableListener ticketAvailableListener = new TicketAvailableListener();
            availableData.observe(availableOwner, new ObserverWrapper(ticketAvailableListener));
        }
        else {
            // With ad tickets off, both floating views are removed from layout and no observers
            // are added.
            if (tvFloatingAdTicketCount != null) {
                tvFloatingAdTicketCount.setVisibility(View.GONE);
            }

            if (cardFloatingAdTicket != null) {
                cardFloatingAdTicket.setVisibility(View.GONE);
            }
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, which opens the first page; a caller
            // passes key_move_to_subpage_int to open a given tab.
            int subpage = arguments.getInt("key_move_to_subpage_int");
            pager.setCurrentItem(subpage, false);
        }

        boolean hidden = FeatureFlags.isMyWorksCollectionHidden();
        if (hidden) {
            // This flag hides both the collection and upload tabs, after the separate
            // showCollection check.
            clTabCollection.setVisibility(View.GONE);
            clTabUpload.setVisibility(View.GONE);
        }
        // The app bar always gets the top inset; with the coin counter on, so do the coin number,
        // app name and settings views.
        applyTopInset(view.findViewById(R.id.app_bar));
        boolean coinCounter = FeatureFlags.isCoinCounterEnabled();
        if (coinCounter) {
            Resources activityResources = parentActivity.getResources();
            Checks.checkExpressionValue(activityResources, "parentActivity.resources");
            applyTopInset(view.findViewById(ResourceHelper.getResourceId(activityResources, "view_coin_number", "id", parentActivity.getPackageName())));
            activityResources = parentActivity.getResources();
            Checks.checkExpressionValue(activityResources, "parentActivity.resources");
            applyTopInset(view.findViewById(ResourceHelper.getResourceId(activityResources, "tv_app_name", "id", parentActivity.getPackageName())));
            if (ivSettings == null) {
                Checks.uninitialized("ivSettings");
            }
            applyTopInset(ivSettings);
        }

    }

    /**
     * Marks each tab container and label selected only when page equals that tab's index from
     * tabHelper; an index matching no tab clears them all. Selection is set before styling,
     * because updateSelectionStyle reads it. With boldTabLabelsFlag on, the typeface of all four
     * labels is also set through setTabTypeface.
     */
    public final void selectTab(int page) {
        if (clTabInProgress == null) {
            Checks.uninitialized("clTabInProgress");
        }
        clTabInProgress.setSelected(page == TaskTabPagerAdapter.tabHelper.getInProgressIndex());
        if (clTabDone == null) {
            Checks.uninitialized("clTabDone");
        }
        clTabDone.setSelected(page == TaskTabPagerAdapter.tabHelper.getAchievedIndex());
        if (clTabCollection == null) {
            Checks.uninitialized("clTabCollection");
        }
        clTabCollection.setSelected(page == TaskTabPagerAdapter.tabHelper.getCollectionIndex());
        if (clTabUpload == null) {
            Checks.uninitialized("clTabUpload");
        }
        clTabUpload.setSelected(page == TaskTabPagerAdapter.tabHelper.getUploadIndex());

        if (tvTabInProgressLabel == null) {
            Checks.uninitialized("tvTabInProgressLabel");
        }
        tvTabInProgressLabel.setSelected(page == TaskTabPagerAdapter.tabHelper.getInProgressIndex());
        if (tvTabDoneLabel == null) {
            Checks.uninitialized("tvTabDoneLabel");
        }
        tvTabDoneLabel.setSelected(page == TaskTabPagerAdapter.tabHelper.getAchievedIndex());
        if (tvTabCollectionLabel == null) {
            Checks.uninitialized("tvTabCollectionLabel");
        }
        tvTabCollectionLabel.setSelected(page == TaskTabPagerAdapter.tabHelper.getCollectionIndex());
        if (tvTabUploadLabel == null) {
            Checks.uninitialized("tvTabUploadLabel");
        }
        tvTabUploadLabel.setSelected(page == TaskTabPagerAdapter.tabHelper.getUploadIndex());

        // Styles are applied only to labels that implement Selectable; plain text views keep the
        // typeface that setTabTypeface or the layout gives them.
        if (tvTabInProgressLabel instanceof Selectable) {
            updateSelectionStyle((Selectable) tvTabInProgressLabel);
        }
        if (tvTabDoneLabel instanceof Selectable) {
            updateSelectionStyle((Selectable) tvTabDoneLabel);
        }
        if (tvTabDoneCount == null) {
            Checks.uninitialized("tvTabDoneCount");
        }
        if (tvTabDoneCount instanceof Selectable) {
            updateSelectionStyle((Selectable) tvTabDoneCount);
        }
        if (tvTabCollectionLabel instanceof Selectable) {
            updateSelectionStyle((Selectable) tvTabCollectionLabel);
        }
        if (tvTabUploadLabel instanceof Selectable) {
            updateSelectionStyle((Selectable) tvTabUploadLabel);
        }

        if ((Boolean) FeatureFlags.boldTabLabelsFlag.getValue()) {
            setTabTypeface(tvTabInProgressLabel, page == TaskTabPagerAdapter.tabHelper.getInProgressIndex());
            setTabTypeface(tvTabDoneLabel, page == TaskTabPagerAdapter.tabHelper.getAchievedIndex());
            setTabTypeface(tvTabCollectionLabel, page == TaskTabPagerAdapter.tabHelper.getCollectionIndex());
            setTabTypeface(tvTabUploadLabel, page == TaskTabPagerAdapter.tabHelper.getUploadIndex());
        }

    }

    /**
     * checkable is true for the selected tab. Legacy tabs are left unchanged. A selected tab gets
     * Roboto-Medium through FontLoader when custom fonts are on, otherwise the platform bold face.
     * An unselected tab gets the font family and text style from MineTabDefaultStyle's
     * TextAppearance attributes.
     */
    public final void setTabTypeface(AppCompatTextView tabView, boolean checkable) {
        if (FeatureFlags.isLegacyTabs()) {
            return;
        }
        if (checkable) {
            Typeface typeface;
            if (FeatureFlags.isCustomFont()) {
                Context context = tabView.getContext();
                Checks.checkExpressionValue(context, "tabView.context");
                typeface = FontLoader.Loader.loadFont(context, "Roboto-Medium.ttf");
            }
            else {
                typeface = Typeface.DEFAULT_BOLD;
            }
            tabView.setTypeface(typeface);
        }
        else {
            // With no context, as when the fragment is detached, an unselected label keeps its
            // current typeface.
            Context context = this.getContext();
            TypedArray styleArray = null;
            if (context != null) {
                styleArray = context.obtainStyledAttributes(R.style.MineTabDefaultStyle, Styleables.TextAppearance);
            }

            if (styleArray != null) {
                // The text style defaults to 0, which is normal, when the style does not set it.
                tabView.setTypeface(Typeface.create(styleArray.getString(androidx.appcompat.R.styleable.TextAppearance_android_fontFamily), styleArray.getInt(androidx.appcompat.R.styleable.TextAppearance_android_textStyle, 0)));
            }

            if (styleArray != null) {
                // The TypedArray is recycled after use, as the platform requires.
                styleArray.recycle();
            }
        }

    }

    /**
     * Loads the user's photo into the avatar with a circle crop. With no current user or no photo
     * URL, the load gets null and Glide shows the img_account fallback. It is skipped when the
     * avatar view is missing or ActivityUtils reports the activity unusable.
     */
    public final void loadAccountImage() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final AppCompatImageView ivAccountImage = this.ivAccountImage;
        if (ivAccountImage != null && ActivityUtils.isValid(activity)) {
            RequestManager glide = Glide.with(activity);
            Uri photoUrl = null;
            final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                photoUrl = currentUser.getPhotoUrl();
            }
            glide.load(photoUrl)
                .circleCrop()
                .fallback(R.drawable.img_account)
                .into(ivAccountImage);
        }
    }

    /**
     * Shows the not-logged-in panel. It clears both account names, resets the syncing text to a
     * count of 0, makes llNotLogIn visible, makes the other three layouts INVISIBLE so they keep
     * their space, and removes the click-to-sync text.
     */
    public final void showSyncingState() {
        final LinearLayout llNotLogIn = this.llNotLogIn;
        // While the panel is already shown nothing is reset, so the event below is logged once
        // per switch.
        if ((llNotLogIn != null && llNotLogIn.getVisibility() == View.VISIBLE)) {
            return;
        }
        // The avatar is reloaded on the switch; with no user it shows the fallback image.
        this.loadAccountImage();
        if (this.syncingAccountName != null) {
            this.syncingAccountName.setText("");
        }

        if (this.syncedAccountName != null) {
            this.syncedAccountName.setText("");
        }

        if (this.syncingDescription != null) {
            this.syncingDescription.setText(this.getString(R.string.log_in_syncing, Integer.valueOf(0)));
        }

        if (this.llNotLogIn != null) {
            this.llNotLogIn.setVisibility(View.VISIBLE);
        }

        if (this.logInSyncingLayout != null) {
            this.logInSyncingLayout.setVisibility(View.INVISIBLE);
        }

        if (this.logInSyncedLayout != null) {
            this.logInSyncedLayout.setVisibility(View.INVISIBLE);
        }

        if (this.logInLoggingOutLayout != null) {
            this.logInLoggingOutLayout.setVisibility(View.INVISIBLE);
        }

        if (this.clickToSyncText != null) {
            this.clickToSyncText.setVisibility(View.GONE);
        }

        if (this.tvTabDoneCount == null) {
            Checks.uninitialized("tvTabDoneCount");
        }

        // The done count is shown again in this state.
        this.tvTabDoneCount.setVisibility(View.VISIBLE);
        Analytics.Tracker.logEvent(Analytics.instance, "Login_MyWorkButton_onCreate");
    }

    /**
     * Returns without doing anything when detached. Otherwise the last-sync time is written on
     * every call, before the early return, so it keeps updating while the synced panel is already
     * shown. The avatar, display name and layout switch run only when switching into this state.
     */
    public final void showSyncedState(final String lastSyncTime) {
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        if (this.syncedLastSyncTimeValue != null) {
            this.syncedLastSyncTimeValue.setText(lastSyncTime);
        }
        final ConstraintLayout logInSyncedLayout = this.logInSyncedLayout;
        if ((logInSyncedLayout != null && logInSyncedLayout.getVisibility() == View.VISIBLE)) {
            return;
        }
        this.loadAccountImage();
        // The display name comes from AccountManager for the activity, not from the Firebase user
        // used for the photo.
        final String displayName = AccountManager.getDisplayName(activity);
        if (this.syncedAccountName != null) {
            this.syncedAccountName.setText(displayName);
        }

        if (this.llNotLogIn != null) {
            this.llNotLogIn.setVisibility(View.INVISIBLE);
        }
        if (this.logInSyncingLayout != null) {
            this.logInSyncingLayout.setVisibility(View.INVISIBLE);
        }
        if (this.logInSyncedLayout != null) {
            // Only the synced layout becomes VISIBLE; the other three become INVISIBLE rather than
            // GONE, so the panel keeps its size.
            this.logInSyncedLayout.setVisibility(View.VISIBLE);
        }
        if (this.logInLoggingOutLayout != null) {
            this.logInLoggingOutLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing until onViewCreated has bound the adapter and button. Whichever of the two list
     * types the current page holds jumps to position 0 without animation, and the button is hidden
     * even when neither type matched.
     */
    @Override
    public final void scrollToTop() {
        if (pagerAdapter != null && ivScrollToTop != null) {
            if (pager == null) {
                Checks.uninitialized("pager");
            }
            Fragment fragmentAt = pagerAdapter.getFragmentAt(pager.getCurrentItem());
            LocalTaskListFragment localFragment = fragmentAt instanceof LocalTaskListFragment
                    ? (LocalTaskListFragment) fragmentAt : null;
            if (localFragment != null) {
                final RecyclerView rvTaskList = localFragment.taskRecyclerView;
                if (rvTaskList != null) {
                    rvTaskList.scrollToPosition(0);
                }
            }

            Fragment fragmentAt2 = pagerAdapter.getFragmentAt(pager.getCurrentItem());
            PaintingTaskListFragment paintingFragment = fragmentAt2 instanceof PaintingTaskListFragment
                    ? (PaintingTaskListFragment) fragmentAt2 : null;
            if (paintingFragment != null) {
                final RecyclerView rvTaskList = paintingFragment.taskRecyclerView;
                if (rvTaskList != null) {
                    rvTaskList.scrollToPosition(0);
                }
            }

            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the button when the current page's list is visible and scrolled past offset pixels: 0
     * normally, or the pager's height in painting layout. For example, a 1200-pixel pager needs an
     * offset of 1201. Every call sets ivNew opposite to the button. The page event is logged only
     * when show is true; with show false the method returns once the button is visible.
     */
    public final void updateScrollToTopButton(boolean show) {
        final int offset;
        if (FeatureFlags.isPaintingLayoutEnabled()) {
            if (pager == null) {
                Checks.uninitialized("pager");
            }
            offset = pager.getHeight();
        } else {
            offset = 0;
        }

        if (this.pagerAdapter == null) {
            Checks.uninitialized("pagerAdapter");
        }
        if (this.pager == null) {
            Checks.uninitialized("pager");
        }

        // The local-list type is checked first; the painting-list type is tried only when the page
        // is not a local list.
        final Fragment fragmentAt = pagerAdapter.getFragmentAt(pager.getCurrentItem());
        LocalTaskListFragment fragment;
        if (fragmentAt instanceof LocalTaskListFragment) {
            fragment = (LocalTaskListFragment) fragmentAt;
        }
        else {
            fragment = null;
        }

        boolean showButton;
        if (fragment != null) {
            final View listView = fragment.taskRecyclerView;
            if (listView != null && listView.getVisibility() == View.VISIBLE) {
                final RecyclerView taskLists = fragment.taskRecyclerView;
                if (taskLists == null) {
                    Checks.uninitialized("mRvPaintingTaskList");
                }
                // The comparison is strict, so a list resting exactly at offset keeps the button
                // hidden.
                showButton = taskLists.computeVerticalScrollOffset() > offset;
            } else {
                showButton = false;
            }
        }
        else {
            final Fragment fragmentAt2 = pagerAdapter.getFragmentAt(pager.getCurrentItem());
            PaintingTaskListFragment paintingTaskListFragment;
            if (fragmentAt2 instanceof PaintingTaskListFragment) {
                paintingTaskListFragment = (PaintingTaskListFragment) fragmentAt2;
            }
            else {
                paintingTaskListFragment = null;
            }

            if (paintingTaskListFragment != null) {
                final RecyclerView taskRecyclerView = paintingTaskListFragment.taskRecyclerView;
                // A missing or hidden painting list counts the same as being at the top.
                showButton = taskRecyclerView != null && taskRecyclerView.getVisibility() == View.VISIBLE
                        && taskRecyclerView.computeVerticalScrollOffset() > offset;
            } else {
                showButton = false;
            }
        }

        if (showButton) {
            if (this.ivNew != null) {
                this.ivNew.setVisibility(View.GONE);
            }

            if (this.ivScrollToTop == null) {
                Checks.uninitialized("ivScrollToTop");
            }

            ivScrollToTop.setVisibility(View.VISIBLE);
            if (!show) {
                if (ivScrollToTop.getVisibility() == View.VISIBLE) {
                    return;
                }
            }

            // Page names for the event parameter: "in progress", "achieve", "collect", and an
            // empty string for the upload tab or any other index.
            final int currentItem = pager.getCurrentItem();
            String page;
            if (currentItem == TaskTabPagerAdapter.tabHelper.getInProgressIndex()) {
                page = "in progress";
            }
            else if (currentItem == TaskTabPagerAdapter.tabHelper.getAchievedIndex()) {
                page = "achieve";
            }
            else if (currentItem == TaskTabPagerAdapter.tabHelper.getCollectionIndex()) {
                page = "collect";
            }
            else {
                page = "";
            }

            Analytics.Tracker.logEventWithParams(BundleFactory.create("page", page), "ScrollToTop_Button_show");
        }
        else {
            // When the list is at the top or not a list, the new-item icon comes back and the
            // button is removed from layout.
            if (this.ivNew != null) {
                this.ivNew.setVisibility(View.VISIBLE);
            }

            if (this.ivScrollToTop == null) {
                Checks.uninitialized("ivScrollToTop");
            }

            ivScrollToTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged first, with data written as null when absent; a detached fragment
        // then returns without acting.
        Logger2.error(TAG, LogMessages.build("requestCode=", requestCode, " resultCode=", resultCode, " data=").append(data != null ? data.toString() : null).toString());
        final FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        }
        // Other request codes, and request 9000 with a result other than RESULT_OK, are ignored
        // after logging.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            // If sign-in is offered, SYNCING is set before SyncCallback chooses between sign-in and
            // sync.
            if (UploadManager.isSignedIn()) {
                UploadManager.setSyncStatus(parentActivity, "SYNCING");
                UploadManager.checkLoginState(parentActivity, new SyncCallback(parentActivity, this));
            }
        }
        else if (requestCode == 9002 && (resultCode == Activity.RESULT_OK || DeveloperActivity.activityInitialized)) {
            AccountManager.handleSignInResult(parentActivity, data, new SignInCallback(parentActivity, this));
        }
    }

    /**
     * Bridges the adapter's boolean callback. The generic invoke unboxes the value and calls the
     * typed one, which first forwards to visibilityListener. It then shows both highlight masks
     * when enabled and removes them from layout when not.
     */
    private final class VisibilityListener extends LambdaBase implements OneArgFunction {

        public VisibilityListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            return invoke(((Boolean) o).booleanValue());
        }

        public final Object invoke(boolean enabled) {
            OneArgFunction<? super Boolean, VoidResult> listener = visibilityListener;
            if (listener != null) {
                listener.invoke(enabled);
            }

            if (notHighlightArea != null) {
                notHighlightArea.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            if (notHighlightAreaTab != null) {
                notHighlightAreaTab.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            return VoidResult.INSTANCE;
        }
    }

    /**
     * Writes the count through the multiply_n format, then shows the card and the text only when
     * the count is positive and a reward is not marked available. For example, a count of 3 with
     * availability false or unset shows them; a count of 3 with availability true, or a count of
     * 0, hides them.
     */
    private final class TicketCountListener extends LambdaBase implements OneArgFunction {

        public TicketCountListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object t) {
            invoke((Integer) t);
            return VoidResult.INSTANCE;
        }

        public final void invoke(@Nullable Integer count) {
            if (tvFloatingAdTicketCount != null) {
                tvFloatingAdTicketCount.setText(getString(R.string.multiply_n, count));
            }

            if (cardFloatingAdTicket != null) {
                boolean visible;
                if (count.intValue() > 0) {
                    if (adTicketViewModel == null) {
                        Checks.uninitialized("adTicketViewModel");
                    }
                    // areEqual against TRUE treats an unset availability value as not available,
                    // so the views show.
                    visible = !Checks.areEqual(adTicketViewModel.adTicketAvailableLiveData.getValue(), Boolean.TRUE);
                } else {
                    visible = false;
                }
                cardFloatingAdTicket.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            if (tvFloatingAdTicketCount != null) {
                boolean visible;
                if (count.intValue() > 0) {
                    if (adTicketViewModel == null) {
                        Checks.uninitialized("adTicketViewModel");
                    }
                    visible = !Checks.areEqual(adTicketViewModel.adTicketAvailableLiveData.getValue(), Boolean.TRUE);
                } else {
                    visible = false;
                }
                tvFloatingAdTicketCount.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Mirrors the count listener. When a reward is available both views hide; otherwise they show
     * only if the stored ticket count is above 0, and a missing count is treated as 0.
     */
    private final class TicketAvailableListener extends LambdaBase implements OneArgFunction {

        public TicketAvailableListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object t) {
            invoke(((Boolean) t).booleanValue());
            return VoidResult.INSTANCE;
        }

        public final void invoke(boolean availableToReward) {
            if (tvFloatingAdTicketCount != null) {
                boolean visible;
                if (!availableToReward) {
                    if (adTicketViewModel == null) {
                        Checks.uninitialized("adTicketViewModel");
                    }
                    Integer ticketCount = (Integer) adTicketViewModel.ticketCountLiveData.getValue();
                    // For example, a count of 2 shows the views, while a count of 0 or null hides
                    // them.
                    visible = (ticketCount != null ? ticketCount.intValue() : 0) > 0;
                } else {
                    visible = false;
                }
                tvFloatingAdTicketCount.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            if (cardFloatingAdTicket != null) {
                boolean visible;
                if (!availableToReward) {
                    if (adTicketViewModel == null) {
                        Checks.uninitialized("adTicketViewModel");
                    }
                    Integer ticketCount = (Integer) adTicketViewModel.ticketCountLiveData.getValue();
                    visible = (ticketCount != null ? ticketCount.intValue() : 0) > 0;
                } else {
                    visible = false;
                }
                cardFloatingAdTicket.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }
}
