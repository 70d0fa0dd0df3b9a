/*
 * Lists the themes of one module in a RecyclerView and opens the module detail screen for a tapped
 * item, showing a theme interstitial first when one is loaded and allowed. onCreate reads the
 * module type, key, title and optional theme key from the intent and builds the adapter and grid.
 * It also connects the ModuleThemeViewModel task list and the shared activity-state and
 * activity-event view models to observers. The interstitial AdSpace follows the lifecycle: it is
 * loaded in onStart, resumed in onResume, paused in onPause and destroyed in onDestroy.
 * IntentFactory builds the launching intent from a Module.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.ActivityEventObserver;
import com.ixvonix.lib.ActivityEventViewModel;
import com.ixvonix.lib.ActivityStateObserver;
import com.ixvonix.lib.ActivityStateViewModel;
import com.ixvonix.lib.AdConfig;
import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.InterstitialConfig;
import com.ixvonix.lib.ModuleThemeListAdapter;
import com.ixvonix.lib.ModuleThemeListObserver;
import com.ixvonix.lib.ModuleThemeViewModel;
import com.ixvonix.lib.ModuleThemeViewModelFactory;
import com.ixvonix.lib.SpacingItemDecoration;
import com.ixvonix.lib.SwipeRefreshListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.LoadingView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ModuleThemeActivity extends BaseAdActivity {
    public static final int DEFAULT_FLAG = 0;

    @NotNull
    public final AdSpace interstitialAd = AdSpaceRegistry.INSTANCE.getThemeAdSpace();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type becomes -1, which gives the one-column grid with no spacing decoration.
        int moduleType = getIntent().getIntExtra("extra_module_type", -1);
        this.moduleType = moduleType;
        String moduleKey = getIntent().getStringExtra("extra_module_key");
        if (moduleKey == null) {
            // A missing key is passed on as the literal string "Null" to the view model factory
            // and the list observer, and the click listener does the same.
            moduleKey = "Null";
        }
        String moduleTitle = getIntent().getStringExtra("extra_module_title");
        // This may be null, because IntentFactory adds extra_theme_key only when a theme key is
        // given; it is passed as is to the list observer.
        final String stringExtra = getIntent().getStringExtra("extra_theme_key");
        setContentView(R.layout.activity_module_theme);
        View findViewById = findViewById(R.id.cl_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.cl_container)");
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
        View findViewById2 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_title)");
        ((AppCompatTextView) findViewById2).setText(moduleTitle);
        View findViewById3 = findViewById(R.id.task_list);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.task_list)");
        this.rvTaskList = (RecyclerView) findViewById3;
        ModuleThemeListAdapter adapter = new ModuleThemeListAdapter(this, moduleType);
        ModuleThemeListAdapter.OnItemClickListener itemListener = this.itemListener;
        // The listener is assigned in the constructor, so it already exists here; the check throws
        // only if that assignment were removed.
        Intrinsics.checkNotNullParameter(itemListener, "listener");
        adapter.itemClickListener = itemListener;
        this.moduleThemeListAdapter = adapter;
        // Module type 1 gets two columns; any other value, including the -1 default, gets one. For
        // example, type 1 gives spanCount 2 and type 2 gives 1, and type 2 also receives the
        // vertical spacing decoration below.
        int spanCount = this.moduleType == 1 ? 2 : 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = this.rvTaskList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
            if (this.moduleType == 2) {
                RecyclerView recyclerView2 = this.rvTaskList;
                if (recyclerView2 != null) {
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.module_theme_item_vertical_margin);
                    // Spacing is the module_theme_item_vertical_margin dimension converted to
                    // pixels.
                    recyclerView2.addItemDecoration(new SpacingItemDecoration(1, dimensionPixelSize, 0));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
                    throw null;
                }
            }
            RecyclerView recyclerView3 = this.rvTaskList;
            if (recyclerView3 != null) {
                ModuleThemeListAdapter m = this.moduleThemeListAdapter;
                if (m != null) {
                    recyclerView3.setAdapter(m);
                    Application application = getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    ModuleThemeViewModelFactory viewModelFactory = new ModuleThemeViewModelFactory(application, moduleKey, this.moduleType);
                    ViewModelStore viewModelStore = getViewModelStore();
                    // The model comes from this activity's ViewModelStore through a factory keyed
                    // by application, module key and type, so recreation returns the same instance
                    // instead of reloading.
                    this.model = new ViewModelProvider(viewModelStore, viewModelFactory).get(ModuleThemeViewModel.class);
                    // The list observer receives this activity, the optional theme key and the
                    // module key along with each task list.
                    this.model.getTaskList().observe(this, new ModuleThemeListObserver(this, stringExtra, moduleKey));
                    new ViewModelProvider(this).get(ActivityStateViewModel.class).state.observe(this, new ActivityStateObserver(this, 3));
                    new ViewModelProvider(this).get(ActivityEventViewModel.class).events.observe(this, new ActivityEventObserver(this, 4));
                    View findViewById4 = findViewById(R.id.iv_back);
                    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.iv_back)");
                    ((AppCompatImageView) findViewById4).setOnClickListener(new ClickDispatcher(this, 11));
                    View findViewById5 = findViewById(R.id.loading);
                    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.loading)");
                    this.loadingView = (LoadingView) findViewById5;
                    View findViewById6 = findViewById(R.id.empty);
                    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.empty)");
                    this.emptyView = findViewById6;
                    View findViewById7 = findViewById(R.id.refresh_layout);
                    Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.refresh_layout)");
                    // LiveData delivers to the observers above only once the activity is started,
                    // after onCreate returns, so the views found here are set before the first
                    // callback runs.
                    this.swipeLayout = (SwipeRefreshLayout) findViewById7;
                    SwipeRefreshLayout swipeRefreshLayout = this.swipeLayout;
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this, 10));
                    SwipeRefreshLayout swipeRefreshLayout2 = this.swipeLayout;
                    if (swipeRefreshLayout2 != null) {
                        // Tints the refresh spinner with the colorAccent resource; this branch is
                        // the normal way onCreate ends.
                        swipeRefreshLayout2.setColorSchemeColors(getResources().getColor(com.ironsource.sdk.mediation.R.color.colorAccent));
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("moduleThemeListAdapter");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ad space is destroyed after the superclass teardown, so this activity's later
        // lifecycle methods must not use it again.
        this.interstitialAd.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.interstitialAd.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ad is resumed before any refresh. needsRefresh is not cleared here, so every resume
        // refreshes again while the flag stays true.
        this.interstitialAd.resume(this);
        if (this.needsRefresh) {
            ModuleThemeViewModel model = this.model;
            if (model != null) {
                model.refresh(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AdConfig.Companion.getClass();
        // A load starts only when interstitials are enabled and none is loaded yet, so coming back
        // to this screen keeps an ad that is already loaded.
        if (InterstitialConfig.enabled && !this.interstitialAd.isLoaded()) {
            this.interstitialAd.load(this, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Each of these is null until onCreate assigns it.
     */
    public SwipeRefreshLayout swipeLayout = null;
    public RecyclerView rvTaskList = null;
    public ModuleThemeListAdapter moduleThemeListAdapter = null;
    public View emptyView = null;
    public LoadingView loadingView = null;
    public ModuleThemeViewModel model = null;

    public boolean ready = false;
    /**
     * needsRefresh decides whether onResume asks the model to refresh.
     */
    public boolean needsRefresh = false;
    public boolean hasLoaded = false;

    /**
     * A LinkedHashSet keeps ids in the order they were first added and ignores repeats.
     */
    @NotNull
    public final LinkedHashSet seenTaskIds = new LinkedHashSet();
    /**
     * Assigned in the constructor, so it exists before onCreate hands it to the adapter.
     */
    @NotNull
    public final ModuleThemeListAdapter.OnItemClickListener itemListener;

    /**
     * The -1 default is replaced in onCreate by the intent extra, which also defaults to -1.
     */
    public int moduleType = -1;
    /**
     * Writes the extras that onCreate reads. When themeKey is null the extra is omitted, and
     * onCreate then reads null for extra_theme_key.
     */
    public static final class IntentFactory {

        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity fragmentActivity, @NotNull Module module, @Nullable String themeKey) {
            // Only the context is checked for null here; module is dereferenced directly.
            Intrinsics.checkNotNullParameter(fragmentActivity, "context");
            Intent intent = new Intent(fragmentActivity, ModuleThemeActivity.class);
            intent.putExtra("extra_module_type", module.getModuleType());
            intent.putExtra("extra_module_key", module.getId());
            intent.putExtra("extra_module_title", module.getTitle());
            intent.putExtra("extra_module_image", module.getModuleImage());
            if (themeKey != null) {
                intent.putExtra("extra_theme_key", themeKey);
            }
            return intent;
        }
    }

    public ModuleThemeActivity() {
        this.itemListener = new ModuleThemeListAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(@NotNull PaintingTaskBrief brief) {
                String moduleKey = ModuleThemeActivity.this.getIntent().getStringExtra("extra_module_key");
                if (moduleKey == null) {
                    moduleKey = "Null";
                }
                AdConfig.Companion.getClass();
                // The interstitial is shown only when interstitials are enabled, an ad is loaded
                // and canShow(true) agrees; the detail screen then opens from OpenDetailAction
                // once the ad is dismissed. Otherwise the detail screen opens at once.
                if (InterstitialConfig.enabled && interstitialAd.isLoaded() && interstitialAd.canShow(true)) {
                    ModuleThemeActivity moduleThemeActivity = ModuleThemeActivity.this;
                    interstitialAd.show(moduleThemeActivity, new OpenDetailAction(moduleThemeActivity, moduleKey, brief));
                } else {
                    ModuleThemeActivity moduleThemeActivity2 = ModuleThemeActivity.this;
                    List<AdLocation> list = ModuleDetailActivity.UNLOCK_AD_LOCATIONS;
                    // The module type is read again from the intent with a -1 default instead of
                    // the moduleType field, but both come from the same extra.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(moduleThemeActivity2, ModuleDetailActivity.IntentFactory.createIntent(moduleThemeActivity2, ModuleThemeActivity.this.getIntent().getIntExtra("extra_module_type", -1), moduleKey, brief));
                }
                // The click is logged in both branches, with the brief's id as themeName, whether
                // or not the ad was shown.
                Analytics.EventTracker eventTracker = Analytics.tracker;
                Bundle bundle = new Bundle();
                bundle.putString("themeName", brief.getId());
                Unit result = Unit.INSTANCE;
                eventTracker.logEvent(bundle, "Explorer_Theme_onClick");
            }

            // Logs the call and reports the intent to BrandSafetyUtils.detectAdClick before
            // starting it; a null intent is skipped.
            public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (p1 != null) {
                    BrandSafetyUtils.detectAdClick(p1, "bolts");
                    p0.startActivity(p1);
                }
            }
        };
    }
}
