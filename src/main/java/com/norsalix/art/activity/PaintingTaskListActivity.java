package com.norsalix.art.activity;

import com.norsalix.art.activity.fragment.BonusRewardDialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.CollectHintState;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FreeVipFragment;
import com.ixvonix.lib.ConsentResult;
import com.ixvonix.lib.ConsentResultHandler;
import com.ixvonix.lib.ConsentStore;
import com.ixvonix.lib.LoginRewardViewModel;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.TabInfo;
import com.ixvonix.lib.UploadManager;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyTaskFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.EventFragment;
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.SecondDayLoginRewardFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.privacy.consent.ConsentForm;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The tabbed home: library, daily, discover, event, my works and free VIP, one fragment at a time
 * in R.id.content. Launch extras pick the tab, a sub-page list or a picture to open.
 */
public final class PaintingTaskListActivity extends BaseAdActivity {
    public static final String EXTRA_TAB = "key_tab";
    public static final String EXTRA_SUBPAGE = "key_subpage";
    public static final String EXTRA_EVENT = "key_event";
    public static final String EXTRA_FROM = "from";

    static final String TAB_LIBRARY = "library";
    static final String TAB_DAILY = "daily";
    static final String TAB_DISCOVER = "discover";
    static final String TAB_EVENT = "event";
    static final String TAB_MY_WORKS = "my_works";
    static final String TAB_FREE_VIP = "free_vip";

    private static final long LOGIN_CHECK_PERIOD = 60_000L;
    private static final long DAY_MILLIS = 86_400_000L;
    /**
     * "Log in again" of the other-device warning; LogInActivity answers RESULT_OK once signed in.
     */
    private static final int REQUEST_LOG_IN_AGAIN = 9000;

    /** The tab last chosen through switchTab; null until one is. */
    @Nullable
    public TabInfo selectedTab;
    @Nullable
    public String selectedTabName;
    public View loadingView;
    /** Runs while this screen is started; PaintingApplication cancels it on stop. */
    @Nullable
    public Timer loginCheckTimer;
    @Nullable
    public CollectHintState collectHintState;
    /** Set once the ad SDKs were started after a consent result (ConsentResultHandler). */
    public final java.util.concurrent.atomic.AtomicBoolean initialized = new java.util.concurrent.atomic.AtomicBoolean(false);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting_task_list);
        loadingView = findViewById(R.id.loading_view);
        bindTab(R.id.tab_library, TAB_LIBRARY);
        bindTab(R.id.tab_daily, TAB_DAILY);
        bindTab(R.id.tab_discover, TAB_DISCOVER);
        bindTab(R.id.tab_event, TAB_EVENT);
        bindTab(R.id.tab_my_works, TAB_MY_WORKS);
        bindTab(R.id.tab_free_vip, TAB_FREE_VIP);
        // The free VIP experience has its tab while the user may still take part in it.
        findViewById(R.id.tab_free_vip).setVisibility(
                FreeVipFragment.VipEligibility.INSTANCE.isFreeVipEnabled() ? View.VISIBLE : View.GONE);
        if (savedInstanceState == null) {
            String tab = getIntent().getStringExtra(EXTRA_TAB);
            showTab(tab != null ? tab : TAB_LIBRARY);
        }
        handleIntent(getIntent());
        // The consent form's answer (3: consent obtained) goes to Firebase, AppLovin and the
        // data-sharing pref, and starts the ad SDKs that wait for it.
        ConsentForm.request(this, granted -> {
            ConsentStore.setStatus(3);
            new ConsentResultHandler(this).invoke(new ConsentResult(null, granted, granted, granted, granted));
        });
    }

    /** A bonus code redeemed for the first time (BonusSubscriber): the home shows its reward once. */
    public static boolean bonusRewardPending;

    @Override
    protected void onResume() {
        super.onResume();
        showPendingBonusReward();
        showSecondDayLoginReward();
    }

    /** A new user back on the day after the first start (24 to 48 h) is offered the login reward once. */
    public void showSecondDayLoginReward() {
        long sinceFirstLaunch = System.currentTimeMillis() - PreferenceHelper.getLong(this, "prefInstallTimestampMillis");
        if (sinceFirstLaunch >= DAY_MILLIS && sinceFirstLaunch < 2 * DAY_MILLIS
                && PreferenceHelper.getInt(this, 0, LoginRewardViewModel.PREF_STATE) == 0
                && !getSupportFragmentManager().isStateSaved()) {
            new SecondDayLoginRewardFragment().show(getSupportFragmentManager(), "second_day_login_reward");
        }
    }

    public void showPendingBonusReward() {
        if (bonusRewardPending && !getSupportFragmentManager().isStateSaved()) {
            bonusRewardPending = false;
            new BonusRewardDialog().show(getSupportFragmentManager(), "bonus_reward");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String tab = intent.getStringExtra(EXTRA_TAB);
        if (tab != null) {
            showTab(tab);
        }
        handleIntent(intent);
    }

    private void bindTab(int id, final String tab) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> showTab(tab));
        }
    }

    /**
     * Acts on the launch extras: promotion, pushed picture, widget task, sub-page or event list.
     */
    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("key_show_promotion", false)) {
            intent.removeExtra("key_show_promotion");
            startActivity(new Intent(this, HalloweenPromotionActivity.class).putExtra("from", "openscreen"));
        }
        int targetType = intent.getIntExtra("targetType", 0);
        if (targetType == 70) {
            String pictureId = intent.getStringExtra("targetValue");
            if (pictureId != null && !pictureId.isEmpty()) {
                openPicture(pictureId, "local_push");
            }
        } else if (targetType == 99999) {
            showTab(TAB_MY_WORKS);
        }
        intent.removeExtra("targetType");
        if (intent.getIntExtra("widget_id", 0) != 0) {
            if (intent.hasExtra("key_move_to_page")) {
                showTab(TAB_LIBRARY);
            }
            String taskId = intent.getStringExtra("task_id");
            if (taskId != null && !"invalid_id".equals(taskId)) {
                openPicture(taskId, "widget");
            }
            intent.removeExtra("widget_id");
        }
        // An event's key (newEventIntent) opens that event's list as a sub-page does.
        String subpage = intent.hasExtra(EXTRA_EVENT)
                ? intent.getStringExtra(EXTRA_EVENT) : intent.getStringExtra(EXTRA_SUBPAGE);
        if (subpage != null) {
            intent.removeExtra(EXTRA_SUBPAGE);
            intent.removeExtra(EXTRA_EVENT);
            showSubpage(subpage, intent.getStringExtra(EXTRA_FROM));
        }
    }

    private void openPicture(String id, String from) {
        startActivity(PaintingTaskActivity.Launcher.createIntent(this, new PaintingTaskBrief(id), from));
    }

    /** The list of one task-list key over the current tab; back returns to the tab. */
    private void showSubpage(String key, @Nullable String from) {
        PaintingTaskListFragment fragment = new PaintingTaskListFragment();
        Bundle args = new Bundle();
        args.putString("task_list_key", key);
        args.putString("key_from", from != null ? from : "subpage");
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(key)
                .commitAllowingStateLoss();
    }

    private void showTab(String tab) {
        Fragment fragment;
        switch (tab) {
            case TAB_DAILY:
                // The daily badge (pumpkin) page takes the tab while its Halloween window lasts.
                fragment = FeatureFlags.isDailyBadgeFlavor() ? new DailyBadgeFragment() : new DailyTaskFragment();
                break;
            case TAB_DISCOVER:
                fragment = new DiscoverFragment();
                break;
            case TAB_EVENT:
                fragment = new EventFragment();
                break;
            case TAB_MY_WORKS:
                fragment = new MyWorksFragment();
                break;
            case TAB_FREE_VIP:
                fragment = new FreeVipFragment();
                break;
            default:
                fragment = new PaintingTaskListContainerFragment();
                break;
        }
        selectedTabName = tab;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /** Shows the tab for [tabInfo]; extra and log are the caller's source and logging wish. */
    public void switchTab(TabInfo tabInfo, @Nullable String extra, boolean log) {
        selectedTab = tabInfo;
        String name = String.valueOf(tabInfo).toLowerCase(Locale.ROOT);
        if (name.contains("daily")) {
            showTab(TAB_DAILY);
        } else if (name.contains("discover")) {
            showTab(TAB_DISCOVER);
        } else if (name.contains("event")) {
            showTab(TAB_EVENT);
        } else if (name.contains("work")) {
            showTab(TAB_MY_WORKS);
        } else {
            showTab(TAB_LIBRARY);
        }
    }

    /** Default-argument form: bits of mask mark the arguments left at their defaults. */
    public static void switchTab$default(PaintingTaskListActivity activity, TabInfo tabInfo, @Nullable String extra, boolean log, int mask) {
        activity.switchTab(tabInfo, (mask & 2) != 0 ? null : extra, log);
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Nullable
    public CollectHintState getCollectHintState() {
        return collectHintState;
    }

    /** The library banner changed; the loading cover of a finished banner load goes away. */
    public void onBannerChanged() {
        hideLoading();
    }

    /** A free VIP trial started: the current tab is rebuilt so it reads the new VIP state. */
    public void onFreeVipUsed() {
        showTab(selectedTabName != null ? selectedTabName : TAB_LIBRARY);
    }

    /** Moves the tab bar's tint from the old theme hue to the new one (hues in degrees). */
    public void applyNewTheme(float originalColor, float newColor) {
        View tabBar = findViewById(R.id.tab_bar);
        if (tabBar == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(originalColor, newColor);
        animator.addUpdateListener(a -> tabBar.setBackgroundColor(
                Color.HSVToColor(new float[] {(float) a.getAnimatedValue(), 0.15f, 1f})));
        animator.setDuration(300L);
        animator.start();
    }

    /** Checks every minute whether the account was signed in on another device. */
    public void startLoginCheckTimer() {
        if (loginCheckTimer != null) {
            loginCheckTimer.cancel();
        }
        loginCheckTimer = new Timer("login_check", true);
        loginCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(PaintingTaskListActivity.this::checkLoginOnOtherDevice);
            }
        }, LOGIN_CHECK_PERIOD, LOGIN_CHECK_PERIOD);
    }

    private void checkLoginOnOtherDevice() {
        if (isFinishing() || !UploadManager.isLoggedInElsewhere(this)
                || !LogInOnOtherDeviceDialog.ShowRules.shouldShow(this)) {
            return;
        }
        LogInOnOtherDeviceDialog dialog = new LogInOnOtherDeviceDialog();
        dialog.listener = new LogInOnOtherDeviceDialog.LogInDialogListener() {
            @Override
            public void onLogInAgain() {
                startActivityForResult(new Intent(PaintingTaskListActivity.this, LogInActivity.class), REQUEST_LOG_IN_AGAIN);
            }

            @Override
            public void onLogInLater() {
                UploadManager.setSyncStatus(PaintingTaskListActivity.this, "NONE");
            }
        };
        dialog.show(getSupportFragmentManager(), "log_in_on_other_device");
    }

    /**
     * Signed in again after the other-device warning: as My Works does after a sign-in, the
     * account's cloud copy is taken and this device writes it back as the account's device, so the
     * warning is resolved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOG_IN_AGAIN && resultCode == RESULT_OK) {
            UploadManager.startSync(this, null, true);
        }
    }

    // ---- intents ----

    static Intent intentFor(Context context, String tab) {
        return new Intent(context, PaintingTaskListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_TAB, tab);
    }

    public static Intent newIntent(Context context) {
        return intentFor(context, TAB_LIBRARY);
    }

    /** subpage, when given, opens that task list over the library; daily opens the daily tab. */
    public static Intent newIntent(Context context, @Nullable String subpage, boolean daily) {
        Intent intent = intentFor(context, daily ? TAB_DAILY : TAB_LIBRARY);
        if (subpage != null) {
            intent.putExtra(EXTRA_SUBPAGE, subpage);
        }
        return intent;
    }

    public static Intent newXmasIntent(Context context, String from) {
        return newEventIntent(context, from, "Xmas");
    }

    public static Intent newEventIntent(Context context, String from, String key) {
        return intentFor(context, TAB_EVENT).putExtra(EXTRA_EVENT, key).putExtra(EXTRA_FROM, from);
    }

    public static Intent createSubpageIntent(Context context, String key) {
        return intentFor(context, TAB_LIBRARY).putExtra(EXTRA_SUBPAGE, key);
    }

    public static Intent createSubpageIntent(Context context, String key, @Nullable String from) {
        return createSubpageIntent(context, key).putExtra(EXTRA_FROM, from);
    }

    /** Builders of the home's intents, reached under the names callers use. */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public static Intent createTaskIntent(Context context) {
            return intentFor(context, TAB_DAILY);
        }

        /** The library tab itself. */
        public static Intent createSubpageIntent(Context context) {
            return newIntent(context);
        }

        /** Default-argument form; from and title are optional (mask bits 4 and 8). */
        public static Intent createSubpageIntent$default(Context context, String key, @Nullable String from, @Nullable String title, int mask) {
            return PaintingTaskListActivity.createSubpageIntent(context, key, (mask & 4) != 0 ? null : from);
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public static Intent createSubpageIntent(Context context, String key) {
            return PaintingTaskListActivity.createSubpageIntent(context, key);
        }

        public static Intent createSubpageIntent(Context context, String key, @Nullable String from) {
            return PaintingTaskListActivity.createSubpageIntent(context, key, from);
        }
    }

    public static final class CompanionFactory {
        CompanionFactory() {
        }

        /** Daily tab; the trailing int is the default-argument mask. */
        public Intent createTaskIntent(Context context, @Nullable String from, boolean singleTop, int mask) {
            return intentFor(context, TAB_DAILY).putExtra(EXTRA_FROM, from);
        }

        public Intent createSubpageIntent(Context context, String key, @Nullable String from, @Nullable String title, int mask) {
            return IntentFactory.createSubpageIntent$default(context, key, from, title, mask);
        }

        /** The library tab, as opened from the home-screen widget. */
        public Intent createWidgetIntent(Context context) {
            return intentFor(context, TAB_LIBRARY).putExtra(EXTRA_FROM, "widget");
        }
    }

    public static final CompanionFactory Companion = new CompanionFactory();
}
