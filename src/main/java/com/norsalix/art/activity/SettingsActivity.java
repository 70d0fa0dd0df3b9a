/*
 * Builds the settings screen. onCreate picks one of three layouts and binds the views; then each
 * setup method loads a stored preference or app config flag into a switch or thumbnail before
 * attaching that row's change listener. The store, VIP, coupon, widget and log-out rows get their
 * visibility from billing state, remote config and feature flags, and onResume refreshes the
 * widget tip and log-out row. Cache clearing runs ClearCacheTask on the IO dispatcher; that task
 * calls the static deleteAndMeasure and then posts ClearCacheMessageTask to show the freed size. A
 * preference listener is registered at the end of onCreate and removed in onDestroy, and the
 * settings view model is created lazily through the three activity provider classes.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.AccountSession;
import com.ixvonix.lib.AdsSwitch;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.CheckedChangeHandler;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.Coroutines;
import com.ixvonix.lib.ErrorReporter;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.IntHolder;
import com.ixvonix.lib.KotlinClasses;
import com.ixvonix.lib.Logger;
import com.ixvonix.lib.LoginManager;
import com.ixvonix.lib.MusicSwitchListener;
import com.ixvonix.lib.NoBranchMatchedException;
import com.ixvonix.lib.OptionSwitchListener;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ResourceUtils;
import com.ixvonix.lib.ScopeFactory;
import com.ixvonix.lib.SettingsActionListener;
import com.ixvonix.lib.SettingsClickListener;
import com.ixvonix.lib.SettingsLinkListener;
import com.ixvonix.lib.SettingsPageListener;
import com.ixvonix.lib.SettingsPreferenceListener;
import com.ixvonix.lib.SettingsStoreListener;
import com.ixvonix.lib.SettingsSwitchListener;
import com.ixvonix.lib.SettingsViewModel;
import com.ixvonix.lib.StoragePaths;
import com.ixvonix.lib.StringBuilderFactory;
import com.ixvonix.lib.SwitchChangeHandler;
import com.ixvonix.lib.TaskDispatchers;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.ad.BannerAdView;
import com.norsalix.art.activity.fragment.LoginFragment;
import com.norsalix.art.model.VipCouponList;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.SettingsHighlightAreaItem;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings screen. Every optional view field may stay null when the inflated layout lacks that id,
 * so each use is null-guarded.
 */
public final class SettingsActivity extends BaseAdActivity {
    public static final int DEFAULT_VALUE = 0;
    public BillingViewModel billingViewModel;
    public int settingsState;
    @Nullable
    public AppCompatImageView backButton;
    @Nullable
    public Toolbar toolbar;
    @Nullable
    public AppCompatTextView highlightAreasLabel;
    @Nullable
    public AppCompatImageView highlightAreasThumb;
    @Nullable
    public AppCompatTextView shapesLabel;
    @Nullable
    public AppCompatImageView shapePreview;
    @Nullable
    public SwitchCompat soundSwitch;
    @Nullable
    public SwitchCompat vibrationSwitch;
    @Nullable
    public AppCompatTextView autoChangeColorLabel;
    @Nullable
    public SwitchCompat autoChangeColorSwitch;
    @Nullable
    public AppCompatTextView doubleHintsLabel;
    @Nullable
    public SwitchCompat doubleHintsSwitch;
    @Nullable
    public AppCompatTextView starsLabel;
    @Nullable
    public SwitchCompat starsSwitch;
    @Nullable
    public AppCompatTextView orientationLabel;
    @Nullable
    public SwitchCompat orientationSwitch;
    @Nullable
    public SwitchCompat showCompleteSwitch;
    @Nullable
    public AppCompatTextView effectLabel;
    @Nullable
    public LottieAnimationView effectThumb;
    @Nullable
    public AppCompatTextView removeAdsLabel;
    @Nullable
    public AppCompatImageView vipThumb;
    @Nullable
    public AppCompatImageView removeAdsArrow;
    @Nullable
    public AppCompatTextView remainCouponsLabel;
    @Nullable
    public AppCompatImageView remainCouponsArrow;
    @Nullable
    public SwitchCompat musicSwitch;
    @Nullable
    public AppCompatTextView widgetLabel;
    @Nullable
    public View widgetTips;
    /**
     * Set on the first updateEffectAnimation call, so the effect analytics event is logged at most
     * once per activity instance.
     */
    public boolean effectAnimStarted;
    @NotNull
    public final ViewModelLazy settingsViewModel;
    @NotNull
    public final LoginFragment.SettingsToggleListener fragmentListener;
    @NotNull
    public final SettingsPreferenceListener preferenceListener;
    /**
     * These seven rows are looked up in onCreate and passed to Checks.notNull, unlike the optional
     * fields above. Later reads in onCreate and onResume throw if one is still null.
     */
    public AppCompatTextView clearCacheLabel;
    public AppCompatTextView rateUsLabel;
    public AppCompatTextView contactUsLabel;
    public AppCompatTextView privatePolicyLabel;
    public AppCompatTextView termsOfServiceLabel;
    public AppCompatTextView logOutLabel;
    public AppCompatTextView versionLabel;
    
    public SettingsActivity() {
        super();
        ActivityViewModelFactory factory = new ActivityViewModelFactory(this);
        this.settingsViewModel = new ViewModelLazy<>(KotlinClasses.of(SettingsViewModel.class), new ActivityViewModelStore(this), factory, new ActivityCreationExtras(this));
        this.preferenceListener = new SettingsPreferenceListener(this, 0);
        this.fragmentListener = new LoginFragment.SettingsToggleListener() {
            @Override
            public final void onResult(final boolean b) {
                if (b) {
                    LoginManager.handleResult(SettingsActivity.this, "type_settings");
                }
            }
        };
    }
    
    /**
     * Deletes a file, or every file under a directory, and returns the number of bytes removed.
     * For a file, the size comes from FileInputStream.available() before the delete, and the
     * delete result is not checked. For a directory, the children are summed recursively and the
     * directory entry itself is not deleted. A directory that listFiles cannot read adds 0. Any
     * exception, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public static long deleteAndMeasure(final File file) {
        try {
            final boolean isFile = file.isFile();
            long size = 0L;
            if (isFile) {
                if (file.exists()) {
                    Logger.log("SettingsActivity", StringBuilderFactory.create("deleteFile ").append(file.getName()).toString());
                    try (FileInputStream stream = new FileInputStream(file)) {
                        // Adding to 0L widens the int count to long before it is summed into the
                        // directory total.
                        size = 0L + stream.available();
                    }
                    file.delete();
                }
            } else {
                final File[] listFiles = file.listFiles();
                if (listFiles == null) {
                    return 0L;
                }
                for (final File child : listFiles) {
                    Checks.notNull(child, "fileList[i]");
                    size += deleteAndMeasure(child);
                }
            }
            return size;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void finish() {
        // -1 is Activity.RESULT_OK, so every exit through finish reports success to the caller,
        // whether or not any setting changed.
        this.setResult(-1);
        super.finish();
    }
    
    /**
     * Starts cache clearing on the IO dispatcher and returns before any file is deleted. The
     * folder to scan comes from StoragePaths.getContentDir, and a new IntHolder collects the KB
     * total that the follow-up toast task reads. onRequestPermissionsResult also calls this after
     * a grant.
     */
    public final void clearCache() {
        try {
            // lets the compiler accept the IOException catch below
            if (false) {
                throw (IOException) null;
            }
            final File file = new File(StoragePaths.getContentDir(this));
            final IntHolder sizeHolder = new IntHolder();
            Coroutines.launch(ScopeFactory.create(Coroutines.newJob()), TaskDispatchers.io, 0, new ClearCacheTask(file, this, sizeHolder, null), 2);
        }
        catch (IOException ex) {
            ErrorReporter.report(ex);
        }
    }
    
    /**
     * Points the effect thumbnail at one of two Lottie animation files, chosen by the stored
     * prefAnimEffectThumbnail flag, and plays it with images from the settings asset folder. The
     * effect row's click listener is attached again on every call.
     */
    public final void updateEffectAnimation() {
        if (this.effectLabel != null) {
            this.effectLabel.setOnClickListener(new SettingsLinkListener(this, 2));
        }
        final String string = this.getResources().getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.settings_asset_folder_name);
        Checks.notNull(string, "resources.getString(R.st\u2026ttings_asset_folder_name)");
        final Boolean paintAnimEffect = AppConfig.paintAnimEffect;
        Checks.notNull(paintAnimEffect, "paintAnimEffect");
        // The default comes from AppConfig.paintAnimEffect. For example, with nothing stored and
        // paintAnimEffect true, the result is true and the settings_effect_on_file animation is
        // loaded.
        final boolean boolean1 = PreferenceHelper.getBoolean(this, "prefAnimEffectThumbnail", paintAnimEffect);
        final String string2;
        if (!boolean1) {
            string2 = this.getResources().getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.settings_effect_off_file);
        }
        else {
            if (!boolean1) {
                throw new NoBranchMatchedException();
            }
            string2 = this.getResources().getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.settings_effect_on_file);
        }
        Checks.notNull(string2, "when (MiscPref.getBoolea\u2026effect_on_file)\n        }");
        final LottieAnimationView effectThumb = this.effectThumb;
        if (effectThumb != null) {
            effectThumb.setAnimation(string2);
            effectThumb.setImageAssetsFolder(string);
            effectThumb.playAnimation();
        }
        if (!this.effectAnimStarted) {
            this.effectAnimStarted = true;
            Analytics.Tracker.logEvent(Analytics.DEFAULT, "SettingsPaintAnimEffect_onCreate");
        }
    }
    
    /**
     * Shows the auto-change-color row only when AppConfig.switchAutoChangeColor is set, and hides
     * it otherwise. The checked state comes from remote config when
     * FeatureFlags.isAutoChangeColorRemote is set, and otherwise from prefAutoChangeColor, which
     * defaults to true.
     */
    public final void setupAutoChangeColor() {
        final Boolean switchAutoChangeColor = AppConfig.switchAutoChangeColor;
        Checks.notNull(switchAutoChangeColor, "switchAutoChangeColor");
        if (switchAutoChangeColor) {
            if (this.autoChangeColorLabel != null) {
                this.autoChangeColorLabel.setVisibility(View.VISIBLE);
            }
            if (this.autoChangeColorSwitch != null) {
                this.autoChangeColorSwitch.setVisibility(View.VISIBLE);
            }
            if (this.autoChangeColorSwitch != null) {
                boolean v;
                if (FeatureFlags.isAutoChangeColorRemote()) {
                    v = FirebaseRemoteConfigManager.Companion.getInstance(this).isAutoChangeColorOn(this);
                }
                else {
                    v = PreferenceHelper.getBoolean(this, "prefAutoChangeColor", true);
                }
                // setChecked runs before the listener is attached, so loading the stored value
                // does not trigger OptionSwitchListener. The other switch setups keep the same
                // order.
                this.autoChangeColorSwitch.setChecked(v);
            }
            if (this.autoChangeColorSwitch != null) {
                this.autoChangeColorSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new OptionSwitchListener(this, 1));
            }
        }
        else {
            if (this.autoChangeColorLabel != null) {
                this.autoChangeColorLabel.setVisibility(View.GONE);
            }
            if (this.autoChangeColorSwitch != null) {
                this.autoChangeColorSwitch.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Follows the same pattern as setupAutoChangeColor, gated by AppConfig.doubleHints. The stored
     * prefShowDoubleHints defaults to true, so the switch starts on when nothing is stored.
     */
    public final void setupDoubleHints() {
        final Boolean doubleHints = AppConfig.doubleHints;
        Checks.notNull(doubleHints, "doubleHints");
        if (doubleHints) {
            if (this.doubleHintsSwitch != null) {
                this.doubleHintsSwitch.setVisibility(View.VISIBLE);
            }
            if (this.doubleHintsLabel != null) {
                this.doubleHintsLabel.setVisibility(View.VISIBLE);
            }
            final boolean boolean1 = PreferenceHelper.getBoolean(this, "prefShowDoubleHints", true);
            if (this.doubleHintsSwitch != null) {
                this.doubleHintsSwitch.setChecked(boolean1);
            }
            if (this.doubleHintsSwitch != null) {
                this.doubleHintsSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new SettingsSwitchListener(this, 1));
            }
        }
        else {
            if (this.doubleHintsSwitch != null) {
                this.doubleHintsSwitch.setVisibility(View.GONE);
            }
            if (this.doubleHintsLabel != null) {
                this.doubleHintsLabel.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Attaches the highlight-area click listener and sets the thumbnail from the stored
     * prefHighlightAreaPattern, using the default pattern from SettingsHighlightAreaItem when
     * nothing is stored.
     */
    public final void setupHighlightArea() {
        if (this.highlightAreasLabel != null) {
            this.highlightAreasLabel.setOnClickListener(new SettingsPageListener(this, 2));
        }
        final Context applicationContext = this.getApplicationContext();
        Checks.notNull(applicationContext, "context");
        // Only 1, 3, 4 and 5 change the thumbnail. A stored 4, for example, selects the pink grid
        // icon, while 2, 0 or any other value leaves the layout's image in place.
        switch (PreferenceHelper.getInt(applicationContext, SettingsHighlightAreaItem.Companion.getDefaultPattern(), "prefHighlightAreaPattern")) {
            case 1: {
                if (this.highlightAreasThumb != null) {
                    this.highlightAreasThumb.setImageResource(com.paint.by.numbers.coloring.book.theme.joker.R.drawable.icon_settings_highlight_area_gray);
                }
                break;
            }
            case 3: {
                if (this.highlightAreasThumb != null) {
                    this.highlightAreasThumb.setImageResource(com.paint.by.numbers.coloring.book.theme.joker.R.drawable.icon_settings_highlight_area_grid_blue);
                }
                break;
            }
            case 4: {
                if (this.highlightAreasThumb != null) {
                    this.highlightAreasThumb.setImageResource(com.paint.by.numbers.coloring.book.theme.joker.R.drawable.icon_settings_highlight_area_grid_pink);
                }
                break;
            }
            case 5: {
                if (this.highlightAreasThumb != null) {
                    this.highlightAreasThumb.setImageResource(com.paint.by.numbers.coloring.book.theme.joker.R.drawable.icon_settings_highlight_area_grid_gray);
                }
                break;
            }
            default: {
                // For any unmatched value, the default pattern is written back to the preference,
                // so a later read returns it.
                PreferenceHelper.putInt(applicationContext, SettingsHighlightAreaItem.Companion.getDefaultPattern(), "prefHighlightAreaPattern");
                break;
            }
        }
    }
    
    /**
     * Returns early unless shape settings are enabled. shapesLabel and shapePreview are only
     * looked up in onCreate under the same flag, so without it both stay null.
     */
    public final void setupShapes() {
        if (!FeatureFlags.hasShapeSettings()) {
            return;
        }
        if (this.shapesLabel != null) {
            this.shapesLabel.setOnClickListener(new SettingsClickListener(this, 3));
        }
        if (this.shapePreview != null) {
            throw new RuntimeException("Should not be here");
        }
    }
    
    public final void setupShowComplete() {
        // prefShowCompleteInLibrary defaults to false; as elsewhere, the value is loaded before
        // CheckedChangeHandler is attached.
        if (this.showCompleteSwitch != null) {
            this.showCompleteSwitch.setChecked(PreferenceHelper.getBoolean(this, "prefShowCompleteInLibrary", false));
        }
        if (this.showCompleteSwitch != null) {
            this.showCompleteSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new CheckedChangeHandler(this, 5));
        }
    }
    
    /**
     * Builds the screen in a fixed order: inflate the layout, look up the views, set up the action
     * bar, run the setup methods, work out the store, coupon, version, widget and event-row
     * visibility, and finally register the preference listener. The lookups must come before the
     * setup methods, which read the fields and skip any that are null.
     */
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // billingViewModel must be assigned here, because the VIP check further down throws if it
        // is still null.
        this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Colorize takes priority over grouped: if both flags are set, activity_settings_colorize
        // is inflated.
        this.setContentView(FeatureFlags.isColorizeLayout() ? com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_settings_colorize : (FeatureFlags.isGroupedLayout() ? com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_settings_grouped : com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_settings));
        this.backButton = (AppCompatImageView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_back);
        this.toolbar = (Toolbar)this.findViewById(com.ironsource.sdk.mediation.R.id.toolbar);
        this.highlightAreasLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_highlight_areas);
        this.highlightAreasThumb = (AppCompatImageView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_highlight_areas_thumb);
        // The shape, shape preview, sound label and sound switch ids are resolved by name at run
        // time, and only under this flag. Without it soundSwitch stays null and setupSoundEffect
        // changes no view.
        if (FeatureFlags.hasShapeSettings()) {
            Resources resources = this.getResources();
            Checks.notNull(resources, "resources");
            this.shapesLabel = (AppCompatTextView)this.findViewById(ResourceUtils.getIdentifier(resources, "tv_shapes", "id", this.getPackageName()));
            resources = this.getResources();
            Checks.notNull(resources, "resources");
            this.shapePreview = (AppCompatImageView)this.findViewById(ResourceUtils.getIdentifier(resources, "iv_shape_preview", "id", this.getPackageName()));
            resources = this.getResources();
            Checks.notNull(resources, "resources");
            final AppCompatTextView appCompatTextView = (AppCompatTextView)this.findViewById(ResourceUtils.getIdentifier(resources, "tv_sound", "id", this.getPackageName()));
            resources = this.getResources();
            Checks.notNull(resources, "resources");
            this.soundSwitch = (SwitchCompat)this.findViewById(ResourceUtils.getIdentifier(resources, "sound_switch", "id", this.getPackageName()));
        }
        final AppCompatTextView appCompatTextView2 = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_vibration);
        this.vibrationSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.vibration_switch);
        this.autoChangeColorLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_auto_change_color);
        this.autoChangeColorSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.auto_change_color_switch);
        this.doubleHintsLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_double_hints);
        this.doubleHintsSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.switch_double_hints);
        this.starsLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_stars);
        this.starsSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.switch_stars);
        this.orientationLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_orientation);
        this.widgetLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_widget);
        this.widgetTips = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.widget_tips);
        this.orientationSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.switch_orientation);
        final AppCompatTextView appCompatTextView3 = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_show_complete);
        this.showCompleteSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.switch_show_complete);
        this.effectLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_effect);
        this.effectThumb = (LottieAnimationView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_effect_thumb);
        this.removeAdsLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_remove_ads);
        this.vipThumb = (AppCompatImageView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_vip_thumb);
        this.removeAdsArrow = (AppCompatImageView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_remove_ads_go);
        this.remainCouponsLabel = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_remain_coupons);
        this.remainCouponsArrow = (AppCompatImageView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_remain_coupons_go);
        final AppCompatTextView appCompatTextView4 = (AppCompatTextView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_music);
        this.musicSwitch = (SwitchCompat)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.music_switch);
        // Unlike the optional rows above, each of these seven lookups is passed to Checks.notNull.
        View viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_clear_cache);
        Checks.notNull(viewById, "findViewById(R.id.tv_clear_cache)");
        this.clearCacheLabel = (AppCompatTextView)viewById;
        viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_rate_us);
        Checks.notNull(viewById, "findViewById(R.id.tv_rate_us)");
        this.rateUsLabel = (AppCompatTextView)viewById;
        viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_contact_us);
        Checks.notNull(viewById, "findViewById(R.id.tv_contact_us)");
        this.contactUsLabel = (AppCompatTextView)viewById;
        viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_private_policy);
        Checks.notNull(viewById, "findViewById(R.id.tv_private_policy)");
        this.privatePolicyLabel = (AppCompatTextView)viewById;
        viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_terms_of_service);
        Checks.notNull(viewById, "findViewById(R.id.tv_terms_of_service)");
        this.termsOfServiceLabel = (AppCompatTextView)viewById;
        viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_log_out);
        Checks.notNull(viewById, "findViewById(R.id.tv_log_out)");
        this.logOutLabel = (AppCompatTextView)viewById;
        viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_version);
        Checks.notNull(viewById, "findViewById(R.id.tv_version)");
        this.versionLabel = (AppCompatTextView)viewById;
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new SettingsClickListener(this, 0));
        }
        if (this.toolbar != null) {
            // The toolbar becomes the support action bar before getSupportActionBar is read below,
            // so the settings that follow apply to it.
            this.setSupportActionBar(this.toolbar);
            this.toolbar.setNavigationOnClickListener(new SettingsLinkListener(this, 0));
        }
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeButtonEnabled(true);
            // Grouped and colorize layouts drop the action bar shadow by setting its elevation to
            // zero.
            if (FeatureFlags.isGroupedLayout() || FeatureFlags.isColorizeLayout()) {
                supportActionBar.setElevation(0f);
            }
        }
        // Each setup method reads fields bound above, so this block must stay after the lookups.
        this.setupHighlightArea();
        this.setupShapes();
        this.setupSoundEffect();
        this.setupVibration();
        this.setupAutoChangeColor();
        this.setupDoubleHints();
        this.setupStarsAnimation();
        // The orientation row is hidden in every configuration.
        if (this.orientationSwitch != null) {
            this.orientationSwitch.setVisibility(View.GONE);
        }
        if (this.orientationLabel != null) {
            this.orientationLabel.setVisibility(View.GONE);
        }
        this.setupShowComplete();
        if (this.musicSwitch != null) {
            this.musicSwitch.setChecked(PreferenceHelper.getBoolean(this, "prefPlayMusic", false));
        }
        if (this.musicSwitch != null) {
            this.musicSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new MusicSwitchListener(this));
        }
        // Low-end devices never load the Lottie effect; its label and thumbnail are hidden
        // instead.
        if (!PaintingApplication.isLowEndDevice) {
            this.updateEffectAnimation();
        }
        else {
            if (this.effectLabel != null) {
                this.effectLabel.setVisibility(View.GONE);
            }
            if (this.effectThumb != null) {
                this.effectThumb.setVisibility(View.GONE);
            }
        }
        final BillingViewModel billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            Checks.throwUninitialized("billingViewModel");
            throw null;
        }
        // Here 0 is View.VISIBLE and 8 is View.GONE. A non-VIP user gets a clickable store row
        // with its arrow and no VIP badge. A VIP user sees the badge, and the arrow is hidden; the
        // row gets no click listener here.
        if (!billingViewModel.isVip()) {
            if (this.removeAdsLabel != null) {
                this.removeAdsLabel.setOnClickListener(new SettingsStoreListener(this, 0));
            }
            if (this.vipThumb != null) {
                this.vipThumb.setVisibility(8);
            }
            if (this.removeAdsArrow != null) {
                this.removeAdsArrow.setVisibility(0);
            }
        }
        else {
            if (this.vipThumb != null) {
                this.vipThumb.setVisibility(0);
            }
            if (this.removeAdsArrow != null) {
                this.removeAdsArrow.setVisibility(8);
            }
        }
        // The store-row blocks from here on run in order, and later blocks override earlier ones.
        // disableIAB hides the label, badge and arrow, and so does a disabled ad or store state in
        // the next block.
        final Boolean disableIAB = AppConfig.disableIAB;
        Checks.notNull(disableIAB, "disableIAB");
        if (disableIAB) {
            if (this.removeAdsLabel != null) {
                this.removeAdsLabel.setVisibility(8);
            }
            if (this.vipThumb != null) {
                this.vipThumb.setVisibility(8);
            }
            if (this.removeAdsArrow != null) {
                this.removeAdsArrow.setVisibility(8);
            }
        }
        if (!AdsSwitch.instance.getAdsEnabled() || !FirebaseRemoteConfigManager.Companion.getDefaultInstance().isStoreEnabled()) {
            if (this.removeAdsLabel != null) {
                this.removeAdsLabel.setVisibility(8);
            }
            if (this.vipThumb != null) {
                this.vipThumb.setVisibility(8);
            }
            if (this.removeAdsArrow != null) {
                this.removeAdsArrow.setVisibility(8);
            }
        }
        if (this.remainCouponsLabel != null) {
            // Coupon rows show only when the VIP coupon list is non-empty; the list is fetched
            // once for each of the two views.
            this.remainCouponsLabel.setVisibility(!VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty() ? 0 : 8);
        }
        if (this.remainCouponsArrow != null) {
            this.remainCouponsArrow.setVisibility(!VipCouponList.Companion.getVipCouponList().getCouponList().isEmpty() ? 0 : 8);
        }
        if (this.remainCouponsLabel != null) {
            this.remainCouponsLabel.setOnClickListener(new SettingsClickListener(this, 1));
        }
        final AppCompatTextView clearCacheLabel = this.clearCacheLabel;
        if (clearCacheLabel == null) {
            Checks.throwUninitialized("tvClearCache");
            throw null;
        }
        clearCacheLabel.setOnClickListener(new SettingsActionListener(this, 1));
        final AppCompatTextView rateUsLabel = this.rateUsLabel;
        if (rateUsLabel == null) {
            Checks.throwUninitialized("tvRateUs");
            throw null;
        }
        rateUsLabel.setOnClickListener(new SettingsPageListener(this, 1));
        final AppCompatTextView contactUsLabel = this.contactUsLabel;
        if (contactUsLabel == null) {
            Checks.throwUninitialized("tvContactUs");
            throw null;
        }
        contactUsLabel.setOnClickListener(new SettingsLinkListener(this, 1));
        final AppCompatTextView privatePolicyLabel = this.privatePolicyLabel;
        if (privatePolicyLabel == null) {
            Checks.throwUninitialized("tvPrivatePolicy");
            throw null;
        }
        privatePolicyLabel.setOnClickListener(new SettingsStoreListener(this, 1));
        final AppCompatTextView termsOfServiceLabel = this.termsOfServiceLabel;
        if (termsOfServiceLabel == null) {
            Checks.throwUninitialized("tvTermsOfService");
            throw null;
        }
        termsOfServiceLabel.setOnClickListener(new SettingsClickListener(this, 2));
        final AppCompatTextView versionLabel = this.versionLabel;
        if (versionLabel == null) {
            Checks.throwUninitialized("tvVersion");
            throw null;
        }
        versionLabel.setOnClickListener(new SettingsActionListener(this, 2));
        final AppCompatTextView logOutLabel = this.logOutLabel;
        if (logOutLabel == null) {
            Checks.throwUninitialized("tvLogOut");
            throw null;
        }
        logOutLabel.setOnClickListener(new SettingsActionListener(this, 0));
        // getPackageInfo throws when the package name is not found. Any exception here hides the
        // version row rather than leaving it without text.
        try {
            final AppCompatTextView versionText = this.versionLabel;
            if (versionText == null) {
                Checks.throwUninitialized("tvVersion");
                throw null;
            }
            versionText.setText(this.getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.version_n, this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName));
        }
        catch (Exception ex) {
            final AppCompatTextView versionText = this.versionLabel;
            if (versionText == null) {
                Checks.throwUninitialized("tvVersion");
                throw null;
            }
            versionText.setVisibility(8);
        }
        final BannerAdView bannerAdView = (BannerAdView)this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.ad_view);
        if (bannerAdView != null) {
            // The banner is added as a lifecycle observer, so it receives this activity's
            // lifecycle events.
            this.getLifecycle().addObserver(bannerAdView);
        }
        if (this.widgetLabel != null) {
            this.widgetLabel.setVisibility(FeatureFlags.isWidgetEnabled() ? 0 : 8);
        }
        if (this.widgetTips != null) {
            // getValue creates the SettingsViewModel through the lazy providers if it does not
            // exist yet. The tip shows only while widgets are enabled and prefIsOpenWidgetPage is
            // still false.
            final SettingsViewModel viewModel = (SettingsViewModel)this.settingsViewModel.getValue();
            this.widgetTips.setVisibility((FeatureFlags.isWidgetEnabled() && !PreferenceHelper.getBoolean((Context)this, "prefIsOpenWidgetPage", false)) ? 0 : 8);
        }
        if (this.widgetLabel != null) {
            this.widgetLabel.setOnClickListener(new SettingsPageListener(this, 0));
        }
        // When the new event tab is enabled, the label and arrow visibility are computed again,
        // but not the VIP badge, so a row hidden above can reappear. For example, with disableIAB
        // true, ads disabled and the event store enabled, adFree makes showStore true and the
        // label becomes visible again.
        final Boolean enableNewEventTab = AppConfig.enableNewEventTab;
        Checks.notNull(enableNewEventTab, "enableNewEventTab");
        if ((boolean)enableNewEventTab) {
            boolean showStore = false;
            if (FirebaseRemoteConfigManager.Companion.getInstance((Context)this).isEventStoreEnabled()) {
                final boolean adFree = !AdsSwitch.instance.getAdsEnabled();
                if (adFree || FirebaseRemoteConfigManager.Companion.getInstance((Context)this).isStoreOpenForAll()) {
                    showStore = true;
                }
            }
            if (this.removeAdsLabel != null) {
                this.removeAdsLabel.setVisibility(showStore ? 0 : 8);
            }
            if (this.removeAdsArrow != null) {
                this.removeAdsArrow.setVisibility(showStore ? 0 : 8);
            }
        }
        // Logged after every visibility rule above, so it counts only screens where the store row
        // ends up visible. removeAdsArrowHidden is applied afterwards and hides the arrow alone.
        if (this.removeAdsLabel != null && this.removeAdsLabel.getVisibility() == View.VISIBLE) {
            Analytics.Tracker.logEvent(Analytics.DEFAULT, "setting_store_onCreate");
        }
        if ((Boolean)FeatureFlags.removeAdsArrowHidden.getValue()) {
            if (this.removeAdsArrow != null) {
                this.removeAdsArrow.setVisibility(View.GONE);
            }
        }
        this.setStateBarMargin(this.toolbar);
        if (FeatureFlags.isBackButtonInStatusBar()) {
            this.setStateBarMargin(this.backButton);
        }
        // Registered last, after every switch already holds its stored value.
        PreferenceHelper.register(this, this.preferenceListener);
        Analytics.Tracker.logEvent(Analytics.DEFAULT, "Settings_onCreate");
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        PreferenceHelper.unregister(this, this.preferenceListener);
    }
    
    /**
     * For request code 1001, cache clearing starts only when at least one result came back and the
     * first one equals PackageManager.PERMISSION_GRANTED (0). An empty result array, as on a
     * cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(final int n, @NotNull final String[] permissions, @NotNull final int[] grantResults) {
        Checks.notNullParameter(permissions, "permissions");
        Checks.notNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(n, permissions, grantResults);
        if (n == 1001 && grantResults.length != 0 && grantResults[0] == 0) {
            this.clearCache();
        }
    }
    
    /**
     * Recomputes the widget tip and the log-out row each time the screen returns to the
     * foreground, so a preference or login change made elsewhere shows without recreating the
     * activity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.widgetTips != null) {
            final SettingsViewModel viewModel = (SettingsViewModel)this.settingsViewModel.getValue();
            this.widgetTips.setVisibility((FeatureFlags.isWidgetEnabled() && !PreferenceHelper.getBoolean(this, "prefIsOpenWidgetPage", false)) ? View.VISIBLE : View.GONE);
        }
        final AppCompatTextView logOutLabel = this.logOutLabel;
        if (logOutLabel == null) {
            Checks.throwUninitialized("tvLogOut");
            throw null;
        }
        int visibility = View.GONE;
        // The log-out row shows only when the flag does not hide it, login is enabled and
        // AccountSession reports a login; in every other case it is GONE.
        if (!FeatureFlags.isLogOutHidden() && LoginManager.isEnabled()) {
            if (AccountSession.isLoggedIn(this)) {
                visibility = View.VISIBLE;
            }
        }
        logOutLabel.setVisibility(visibility);
    }
    
    /**
     * prefSoundEffect defaults to true. soundSwitch is bound only when
     * FeatureFlags.hasShapeSettings is set, so without that flag this method reads the preference
     * and changes nothing.
     */
    public final void setupSoundEffect() {
        final boolean boolean1 = PreferenceHelper.getBoolean(this, "prefSoundEffect", true);
        if (this.soundSwitch != null) {
            this.soundSwitch.setChecked(boolean1);
        }
        if (this.soundSwitch != null) {
            this.soundSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new SwitchChangeHandler(this, 1));
        }
    }
    
    /**
     * Follows the same pattern as setupDoubleHints, gated by AppConfig.enableTreasureChest;
     * prefShowStarsAnimation defaults to true, and OptionSwitchListener handles changes.
     */
    public final void setupStarsAnimation() {
        final Boolean enableTreasureChest = AppConfig.enableTreasureChest;
        Checks.notNull(enableTreasureChest, "enableTreasureChest");
        if (enableTreasureChest) {
            if (this.starsSwitch != null) {
                this.starsSwitch.setVisibility(View.VISIBLE);
            }
            if (this.starsLabel != null) {
                this.starsLabel.setVisibility(View.VISIBLE);
            }
            final boolean boolean1 = PreferenceHelper.getBoolean(this, "prefShowStarsAnimation", true);
            if (this.starsSwitch != null) {
                this.starsSwitch.setChecked(boolean1);
            }
            if (this.starsSwitch != null) {
                this.starsSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new OptionSwitchListener(this, 0));
            }
        }
        else {
            if (this.starsSwitch != null) {
                this.starsSwitch.setVisibility(View.GONE);
            }
            if (this.starsLabel != null) {
                this.starsLabel.setVisibility(View.GONE);
            }
        }
    }
    
    public final void setupVibration() {
        // Unlike sound, prefFinishedVibration defaults to false, so the switch starts off until a
        // value is stored.
        final boolean boolean1 = PreferenceHelper.getBoolean(this, "prefFinishedVibration", false);
        if (this.vibrationSwitch != null) {
            this.vibrationSwitch.setChecked(boolean1);
        }
        if (this.vibrationSwitch != null) {
            this.vibrationSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new SettingsSwitchListener(this, 0));
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // Each touch goes to DetectTouchUtils before the normal dispatch, and the result of the
        // normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. At
        // the call site T is inferred as RuntimeException, so callers need not declare it, and the
        // RuntimeException return type lets them write throw sneakyThrow(t), though this method
        // never returns normally.
        throw (T) thrown;
    }
}
