/*
 * Decides, per named ad placement, whether an ad may show now, from a per-placement frequency and
 * a skip counter kept through PreferenceHelper. needToShowAd first turns the placement into a
 * frequency. That frequency is a number read from remote config through
 * FirebaseRemoteConfigManager, a fixed 0 or 1 when FeatureFlags.isAdFrequencyOverridden is true,
 * or a constant. prefKeyFor then gives the counter key, which needToShowAd reads and may advance
 * on a skip, and which recordAdShown sets back to 0. canShow, shouldShowAd and recordShown only
 * forward to these methods, and the six lazy pair fields are filled from the Group*AdLimits
 * providers on first read.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import org.jetbrains.annotations.NotNull;

public final class AdFrequencyController {

    /**
     * Log tag, the class's simple name; each decision and each reset is logged under it through
     * Logger2.w.
     */
    public static final String TAG = AdFrequencyController.class.getSimpleName();

    /**
     * Shared instance made when the class loads; every field and method here is static, so it
     * carries no state of its own.
     */
    @NotNull
    public static final AdFrequencyController instance = new AdFrequencyController();
    // Added for callers outside this file: the same controller under INSTANCE, and the settings
    // PaintingApplication writes at startup (needToShowAd does not read them).
    public static final AdFrequencyController INSTANCE = instance;
    public static AdFrequencyCallback callback;
    public static boolean isLowMemoryDevice;
    /** Remote "ad_cooldown_time". */
    public static int cooldownTime;

    /**
     * The 20 placement names. prefKeyFor and the switch in needToShowAd each have a case for every
     * one of them. A new name needs a case in both, or it gets frequency 1 and no counter and is
     * always shown.
     */
    @NotNull
    public static final String[] adPlacements = {
        "ad_splash",
        "ad_theme",
        "ad_new_card",
        "ad_special_card",
        "ad_daily_card",
        "ad_finish_detail",
        "ad_exit_detail",
        "ad_continue",
        "ad_my_work_continue",
        "ad_download_inter",
        "ad_preview",
        "ad_hint",
        "ad_coin_bonus",
        "ad_half_progress",
        "ad_finish_section",
        "ad_unlock_ugc",
        "ad_unlock_inter",
        "ad_unlock_anim",
        "ad_lock_color",
        "ad_discover_tab",
    };

    /**
     * Each lazy runs its provider's invoke once, on the first value read, and keeps the returned
     * Pair. Kotlin's default lazy is synchronized, so racing first reads still compute it once,
     * and a FeatureFlags change after that read is not seen.
     */
    @NotNull
    public static final kotlin.Lazy mixedGroupAdLimits = kotlin.LazyKt.lazy(MixedGroupAdLimits.instance::invoke);
    @NotNull
    public static final kotlin.Lazy groupThreeAdLimits = kotlin.LazyKt.lazy(GroupThreeAdLimits.instance::invoke);
    @NotNull
    public static final kotlin.Lazy groupThreeExtraAdLimits = kotlin.LazyKt.lazy(GroupThreeExtraAdLimits.instance::invoke);
    @NotNull
    public static final kotlin.Lazy groupFourAdLimits = kotlin.LazyKt.lazy(GroupFourAdLimits.instance::invoke);
    @NotNull
    public static final kotlin.Lazy groupOneExtraAdLimits = kotlin.LazyKt.lazy(GroupOneExtraAdLimits.instance::invoke);
    @NotNull
    public static final kotlin.Lazy groupOneAdLimits = kotlin.LazyKt.lazy(GroupOneAdLimits.instance::invoke);
    /**
     * Preference keys for the per-placement skip counters, one per name in adPlacements, handed
     * out by prefKeyFor; changing a key's text leaves the counter stored under the old text
     * unread.
     */
    private static final String PREF_AD_SKIP_TIMES_SPLASH = "prefAdSkipTimesSplash";
    private static final String PREF_AD_SKIP_TIMES_THEME = "prefAdSkipTimesTheme";
    private static final String PREF_AD_SKIP_TIMES_NEW_CARD = "prefAdSkipTimesNewCard";
    private static final String PREF_AD_SKIP_TIMES_SPECIAL_CARD = "prefAdSkipTimesSpecialCard";
    private static final String PREF_AD_SKIP_TIMES_DAILY_CARD = "prefAdSkipTimesDailyCard";
    private static final String PREF_AD_SKIP_TIMES_FINISH_DETAIL = "prefAdSkipTimesFinishDetail";
    private static final String PREF_AD_SKIP_TIMES_EXIT_DETAIL = "prefAdSkipTimesExitDetail";
    private static final String PREF_AD_SKIP_TIMES_CONTINUE = "prefAdSkipTimesContinue";
    private static final String PREF_AD_SKIP_TIMES_MY_WORK_CONTINUE = "prefAdSkipTimesMyWorkContinue";
    private static final String PREF_AD_SKIP_TIMES_DOWNLOAD_INTER = "prefAdSkipTimesDownloadInter";
    private static final String PREF_AD_SKIP_TIMES_PREVIEW = "prefAdSkipTimesPreview";
    private static final String PREF_AD_SKIP_TIMES_HINT = "prefAdSkipTimesHint";
    private static final String PREF_AD_SKIP_TIMES_COIN_BONUS = "prefAdSkipTimesCoinBonus";
    private static final String PREF_AD_SKIP_TIMES_HALF_PROGRESS = "prefAdSkipTimesHalfProgress";
    private static final String PREF_AD_SKIP_TIMES_FINISH_SECTION = "prefAdSkipTimesFinishSection";
    private static final String PREF_AD_SKIP_TIMES_UNLOCK_UGC = "prefAdSkipTimesUnlockUgc";
    private static final String PREF_AD_SKIP_TIMES_UNLOCK_INTER = "prefAdSkipTimesUnlockInter";
    private static final String PREF_AD_SKIP_TIMES_UNLOCK_ANIM = "prefAdSkipTimesUnlockAnim";
    private static final String PREF_AD_SKIP_TIMES_LOCK_COLOR = "prefAdSkipTimesLockColor";
    private static final String PREF_AD_SKIP_TIMES_DISCOVER_TAB = "prefAdSkipTimesDiscoverTab";

    /**
     * Returns whether the ad for a placement may show now. Trace with frequency 3, a stored
     * counter 0 and save true: 0+1=1<3 gives false and stores 1, then 2<3 gives false and stores
     * 2, then 3>=3 gives true and stores nothing. Every later check is then true until
     * recordAdShown writes 0. With save false a false answer stores nothing, so the same false
     * repeats.
     */
    public static boolean needToShowAd(@NotNull Context context, @NotNull String placement, boolean save) {
        // Only context is checked; a null placement throws NullPointerException at the string
        // switch below.
        NullChecks.checkParameterNotNull(context, "context");
        int times;
        FirebaseRemoteConfigManager remoteConfigInstance;
        switch (placement) {
            case "ad_unlock_inter":
                // The (int) cast keeps the low 32 bits of the remote long. ad_special_card reads
                // this same key, so the two share one frequency while keeping separate counters.
                times = (int) FirebaseRemoteConfigManager.Companion.getInstance()
                        .getConfigValue("show_ad_every_n_times_unlock_reward").asLong();
                break;
            case "ad_theme":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                // With the override flag set the remote key is not read, and 0 here makes ad_theme
                // always false.
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    String KEY_THEME_ENTRY_INTER = "show_ad_every_n_times_theme_inter";
                    times = (int) remoteConfigInstance.getConfigValue(KEY_THEME_ENTRY_INTER).asLong();
                }
                break;
            case "ad_continue":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                // Override value 1: with a non-negative stored counter, or none, every check
                // passes.
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 1;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_continue_inter").asLong();
                }
                break;
            case "ad_hint":
                // Fixed frequency 1; the getInstance result is discarded and no remote key is
                // read.
                FirebaseRemoteConfigManager.Companion.getInstance();
                times = 1;
                break;
            case "ad_finish_detail":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_finish_inter").asLong();
                }
                break;
            case "ad_lock_color":
                // Takes field b of getLockColorAdFrequency's result as a Number; a value of any
                // other type throws ClassCastException.
                times = ((Number) FirebaseRemoteConfigManager.Companion.getInstance().getLockColorAdFrequency().b).intValue();
                break;
            case "ad_preview":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 1;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_gamepreview_inter").asLong();
                }
                break;
            case "ad_daily_card":
                // Fixed 0, so ad_daily_card, like ad_new_card below, always returns false before
                // any counter is read.
                FirebaseRemoteConfigManager.Companion.getInstance();
                times = 0;
                break;
            case "ad_discover_tab":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_discover_unlock_reward").asLong();
                }
                break;
            case "ad_exit_detail":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_exit_inter").asLong();
                }
                break;
            case "ad_half_progress":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_halfprogress_exit_inter").asLong();
                }
                break;
            case "ad_splash":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_splash_inter").asLong();
                }
                break;
            case "ad_new_card":
                FirebaseRemoteConfigManager.Companion.getInstance();
                times = 0;
                break;
            case "ad_finish_section":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 1;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_finishpart_inter").asLong();
                }
                break;
            case "ad_download_inter":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 0;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_download_inter").asLong();
                }
                break;
            case "ad_coin_bonus":
                FirebaseRemoteConfigManager.Companion.getInstance();
                times = 1;
                break;
            // No remote config call at all; fixed frequency 1.
            case "ad_unlock_anim":
                times = 1;
                break;
            case "ad_unlock_ugc":
                times = (int) FirebaseRemoteConfigManager.Companion.getInstance()
                        .getConfigValue("show_ad_every_n_times_ugc_reward").asLong();
                break;
            case "ad_my_work_continue":
                remoteConfigInstance = FirebaseRemoteConfigManager.Companion.getInstance();
                if (FeatureFlags.isAdFrequencyOverridden()) {
                    times = 1;
                } else {
                    times = (int) remoteConfigInstance.getConfigValue("show_ad_every_n_times_mywork_continue_inter").asLong();
                }
                break;
            case "ad_special_card":
                times = (int) FirebaseRemoteConfigManager.Companion.getInstance()
                        .getConfigValue("show_ad_every_n_times_unlock_reward").asLong();
                break;
            // Any name outside adPlacements lands here, including one that differs only in letter
            // case or spacing; with no counter key it always returns true.
            default:
                times = 1;
                break;
        }
        // A negative remote value passes this test and then beats any non-negative counter, since
        // the next count is at least 1, so it behaves like 1.
        if (times == 0) { // a frequency of 0 disables this placement
            Logger2.w(TAG, "needToShowAd " + placement + " false");
            return false;
        }
        String prefKey = prefKeyFor(placement);
        if (prefKey != null) {
            int times1 = 0;
            // With no stored counter the answer is true and nothing is written, even when save is
            // true. This method never creates the key, so these checks stay true until another
            // write stores it.
            if (!PreferenceHelper.contains(context, prefKey)) {
                Logger2.w(TAG, "needToShowAd " + placement + " true");
                return true;
            } else {
                times1 = PreferenceHelper.getInt(context, times1, prefKey);
            }

            // With save true, if the caller calls recordAdShown after each true answer, frequency
            // n gives n-1 false answers before each true; frequency 1 gives no false answers.
            int skipTimesNew = times1 + 1;
            if (skipTimesNew >= times) {
                Logger2.w(TAG, "needToShowAd " + placement + " true");
                return true;
            } else {
                // Only skips advance the counter; a true answer leaves it unchanged.
                if (save) {
                    PreferenceHelper.putInt(context, skipTimesNew, prefKey);
                }
            }
        } else {
            Logger2.w(TAG, "needToShowAd " + placement + " true");
            return true;
        }
        Logger2.w(TAG, "needToShowAd " + placement + " false");
        return false;
    }

    /**
     * Writes 0 under the placement's counter key through putIntGlobal, which takes no Context;
     * names without a key write nothing but are still logged.
     */
    public static void recordAdShown(@NotNull String placement) {
        Logger2.w(TAG, "recordAdShown " + placement);
            String prefKey = prefKeyFor(placement);
            if (prefKey != null) {
                PreferenceHelper.putIntGlobal(0, prefKey);
            }
    }

    /**
     * Maps each of the 20 adPlacements names to its own counter key and any other string to null;
     * a null argument throws NullPointerException at the switch.
     */
    public static String prefKeyFor(String placement) {
        switch (placement) {
            case "ad_splash": return PREF_AD_SKIP_TIMES_SPLASH;
            case "ad_theme": return PREF_AD_SKIP_TIMES_THEME;
            case "ad_new_card": return PREF_AD_SKIP_TIMES_NEW_CARD;
            case "ad_special_card": return PREF_AD_SKIP_TIMES_SPECIAL_CARD;
            case "ad_daily_card": return PREF_AD_SKIP_TIMES_DAILY_CARD;
            case "ad_finish_detail": return PREF_AD_SKIP_TIMES_FINISH_DETAIL;
            case "ad_exit_detail": return PREF_AD_SKIP_TIMES_EXIT_DETAIL;
            case "ad_continue": return PREF_AD_SKIP_TIMES_CONTINUE;
            case "ad_my_work_continue": return PREF_AD_SKIP_TIMES_MY_WORK_CONTINUE;
            case "ad_download_inter": return PREF_AD_SKIP_TIMES_DOWNLOAD_INTER;
            case "ad_preview": return PREF_AD_SKIP_TIMES_PREVIEW;
            case "ad_hint": return PREF_AD_SKIP_TIMES_HINT;
            case "ad_coin_bonus": return PREF_AD_SKIP_TIMES_COIN_BONUS;
            case "ad_half_progress": return PREF_AD_SKIP_TIMES_HALF_PROGRESS;
            case "ad_finish_section": return PREF_AD_SKIP_TIMES_FINISH_SECTION;
            case "ad_unlock_ugc": return PREF_AD_SKIP_TIMES_UNLOCK_UGC;
            case "ad_unlock_inter": return PREF_AD_SKIP_TIMES_UNLOCK_INTER;
            case "ad_unlock_anim": return PREF_AD_SKIP_TIMES_UNLOCK_ANIM;
            case "ad_lock_color": return PREF_AD_SKIP_TIMES_LOCK_COLOR;
            case "ad_discover_tab": return PREF_AD_SKIP_TIMES_DISCOVER_TAB;
            default: return null;
        }
    }

    /** Same as needToShowAd, under the names some callers use. */
    public static boolean canShow(@NotNull Context context, @NotNull String placement, boolean save) {
        return needToShowAd(context, placement, save);
    }

    /**
     * Another forwarding name for needToShowAd that uses the same counter, so asking through two
     * of these names for one decision with save true advances the counter twice.
     */
    public static boolean shouldShowAd(@NotNull Context context, @NotNull String placement, boolean save) {
        return needToShowAd(context, placement, save);
    }

    /** Same as recordAdShown. */
    public static void recordShown(@NotNull String placement) {
        recordAdShown(placement);
    }
}
