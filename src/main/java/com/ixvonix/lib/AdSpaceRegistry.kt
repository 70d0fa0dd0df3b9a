/*
 * Builds the app's ad placements as AdSpace values, each computed once on first read through a
 * Kotlin lazy delegate and then reused for the life of the process. Most placements choose between
 * two unit sets by calling AdManager.isEnabled with a placement flag: when it returns true they
 * use AppLovinRewardedAd or InterstitialAdWrapper units, otherwise RewardAdUnit or
 * InterstitialAdUnit units built from per-placement AdManager keys. Every reward placement on the
 * first path maps the shared rewardVideoIds, so that list is resolved once by whichever of them is
 * read first. Show frequencies are either fixed or read from FirebaseRemoteConfigManager at first
 * access, so a config change after that point does not reach an already built space.
 */
package com.ixvonix.lib

import com.norsalix.art.ad.AdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Lazily built ad space definitions used by the app.
 */
object AdSpaceRegistry {

    /**
     * Resolved once, by the first reward placement that needs it; a later change to the
     * second-video flag does not alter the list already built.
     */
    val rewardVideoIds: List<String> by lazy {
        // With the second-video flag on, two keys are resolved, otherwise one; the list order is
        // the order in which the AppLovin units are created below.
        val ids = if (com.ixvonix.lib.FeatureFlags.isSecondRewardVideoEnabled())
            listOf("max_ad_id_reward_video", "max_ad_id_reward_video_2")
        else
            listOf("max_ad_id_reward_video")
        // Each key goes through AdManager.getAdId and blank results are dropped, so the list can
        // be shorter than the key list or empty. Example: two keys requested and the second
        // resolves blank gives a one-element list, so a placement mapping it gets one AppLovin
        // unit; if both resolve blank, such a placement gets no units at all.
        ids.map { AdManager.getAdId(it) }.filter { !it.isBlank() }
    }

    // ---- Unlock rewarded video ----
    val unlockAdSpace: AdSpace by lazy {
        // The flag passed to isEnabled belongs to the placement, not to the ad type: unlock,
        // continue, back, finish and the others each switch only the placements that name them.
        val rewardAds: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("unlock")) {
            // One AppLovinRewardedAd per surviving reward id, in list order, each with true as its
            // second argument.
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        } else {
            // The fallback is three AdMob reward units in fixed order; unlike rewardVideoIds,
            // these ids are not filtered for blanks.
            listOf(
                RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_1"), true),
                RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_2"), true),
                RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true)
            )
        }
        // Five placements here use the key name ad_space_unlock: this one,
        // unlockInterstitialAdSpace, unlockAdSpaceAlt, unlockRewardAdSpace and
        // unlockAdSpaceSimple; they differ in units, refresh time and caching.
        AdSpace(
            keyName = "ad_space_unlock",
            adUnits = rewardAds,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Unlock interstitial ----
    val unlockInterstitialAdSpace: AdSpace by lazy {
        // Same key name as unlockAdSpace, but a single interstitial wrapper, refresh time 10
        // instead of 7, and no isEnabled check.
        AdSpace(
            keyName = "ad_space_unlock",
            adUnits = listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true)),
            showFrequency = ShowFrequency(1),
            refreshTime = 10,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Unlock interstitial no cache ----
    // The Lazy itself is the field: the purchase screen reads it as AdSpaceRegistry.unlockAdSpaceAlt.getValue().
    @JvmField
    val unlockAdSpaceAlt: Lazy<AdSpace> = lazy {
        // Matches unlockInterstitialAdSpace except that shouldSaveCached is false. The first
        // getValue() call builds the space, and every later call returns that same instance.
        AdSpace(
            keyName = "ad_space_unlock",
            adUnits = listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true)),
            showFrequency = ShowFrequency(1),
            refreshTime = 10,
            options = AdSpaceOptions(shouldSaveCached = false)
        )
    }

    // ---- Continue interstitial (fixed frequency) ----
    val continueAdSpaceStatic: AdSpace by lazy {
        // Same unit choice as continueAdSpace, but the frequency is fixed at 1 instead of being
        // read from remote config.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("continue")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"), true)
            )
        }
        AdSpace(
            keyName = "ad_space_continue",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Unlock rewarded (remote-config frequency and load time) ----
    val unlockRewardAdSpace: AdSpace by lazy {
        // A three-way choice: the unlock flag wins first, then hasMultipleUnlockAds picks three
        // AdMob units over one.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("unlock")) {
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        } else if (FirebaseRemoteConfigManager.getInstance().hasMultipleUnlockAds()) {
            listOf(
                RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_1"), true),
                RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_2"), true),
                RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true)
            )
        } else {
            // When only one AdMob unit is wanted, it is the third enter-detail id, not the first.
            listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true))
        }
        // Read once at first access. toInt keeps only the low 32 bits of the config Long, so the
        // value is expected to fit in Int range. Unlike most config-driven placements below, no
        // FeatureFlags override applies here.
        val frequency = FirebaseRemoteConfigManager.getInstance()
            .getConfig("show_ad_every_n_times_unlock_reward")
            .asLong().toInt()
        val rc = FirebaseRemoteConfigManager.getInstance()
        // The registered default for UnlockPic_AdLoad is passed as the fallback. The defaults map
        // must hold a Long under that key, otherwise the cast throws during initialisation,
        // nothing is stored, and the next read of the property runs this block again.
        val refreshTime = rc
            .getLongOrDefault(
                "UnlockPic_AdLoad",
                rc.defaults["UnlockPic_AdLoad"] as Long
            ).toInt()
        AdSpace(
            keyName = "ad_space_unlock",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency),
            refreshTime = refreshTime,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Unlock rewarded (fixed frequency) ----
    val unlockAdSpaceSimple: AdSpace by lazy {
        // Same unit selection as unlockRewardAdSpace, but with the frequency fixed at 1 and
        // refresh time 10 instead of config values.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("unlock")) {
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        } else {
            if (FirebaseRemoteConfigManager.getInstance().hasMultipleUnlockAds()) {
                listOf(
                    RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_1"), true),
                    RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_2"), true),
                    RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true)
                )
            } else {
                listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_enter_detail_3"), true))
            }
        }
        AdSpace(
            keyName = "ad_space_unlock",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 10,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Hint rewarded ----
    @JvmStatic
    val hintAdSpace: AdSpace by lazy {
        // @JvmStatic lets Java callers reach this getter as a static method on AdSpaceRegistry
        // instead of going through INSTANCE. The hint flag chooses the path, and the AdMob path
        // holds a single unit.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("hint")) {
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        } else {
            listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_get_hint"), true))
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        // shouldSaveCached is false here, unlike the unlock and continue placements.
        AdSpace(
            keyName = "ad_space_hint",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = false)
        )
    }

    // ---- Continue interstitial (remote-config frequency) ----
    val continueAdSpace: AdSpace by lazy {
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("continue")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"), true)
            )
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        // When FeatureFlags.isAdsDisabled() is true, the frequency becomes 1 and the remote value
        // is never read. Theme, download, exit, finish, discover and half-progress use 0 in the
        // same case, while this placement and myWorkContinueAdSpace use 1.
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 1L
            else rc.getConfig("show_ad_every_n_times_continue_inter").asLong()
        AdSpace(
            keyName = "ad_space_continue",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Theme interstitial ----
    val themeAdSpace: AdSpace by lazy {
        // Theme reuses the continue flag and the continue AdMob ids, so switching continue also
        // switches this placement; only the key name and the frequency key differ.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("continue")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"), true)
            )
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 0L
            else rc.getConfig("show_ad_every_n_times_theme_inter").asLong()
        AdSpace(
            keyName = "ad_space_theme",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Download interstitial ----
    val downloadAdSpace: AdSpace by lazy {
        // Same units as the continue placements, except that every unit gets false as its second
        // argument on both paths.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("continue")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), false))
        } else {
            listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_1_ins"), false),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_2_ins"), false),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_continue_3_ins"), false)
            )
        }
        // Read at first access only; toInt narrows the Long as in the other config-driven
        // placements.
        val rc = FirebaseRemoteConfigManager.getInstance()
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 0L
            else rc.getConfig("show_ad_every_n_times_download_inter").asLong()
        AdSpace(
            keyName = "ad_space_download",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Event interstitial ----
    val eventAdSpace: AdSpace by lazy {
        // Always the AppLovin interstitial wrapper, with no flag check, no FeatureFlags override
        // and a refresh time of 5, the only 5 in this object.
        val adUnits: List<AdUnit> = listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        val rc = FirebaseRemoteConfigManager.getInstance()
        val frequency = rc.getConfig("show_ad_every_n_times_event_inter").asLong()
        AdSpace(
            keyName = "ad_space_event",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 5,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Exit detail interstitial ----
    val exitDetailAdSpace: AdSpace by lazy {
        // Switched by the back flag; the AdMob path holds a single exit-detail unit rather than
        // three.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("back")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(InterstitialAdUnit(AdManager.getAdId("admob_ad_id_exit_detail_1_ins"), true))
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 0L
            else rc.getConfig("show_ad_every_n_times_exit_inter").asLong()
        AdSpace(
            keyName = "ad_space_exit_detail",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Finish detail interstitial ----
    val finishDetailAdSpace: AdSpace by lazy {
        // Switched by the finish flag; like exitDetailAdSpace, the AdMob path holds a single unit.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("finish")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(InterstitialAdUnit(AdManager.getAdId("admob_ad_id_finish_detail_1_ins"), true))
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        // With ads disabled the frequency is 0; otherwise it is the finish value from remote
        // config.
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 0L
            else rc.getConfig("show_ad_every_n_times_finish_inter").asLong()
        AdSpace(
            keyName = "ad_space_finish_detail",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Discover rewarded ----
    val discoverAdSpace: AdSpace by lazy {
        // Uses rewardVideoIds with no flag check, so the unit list is empty when every reward id
        // resolved blank.
        val adUnits: List<AdUnit> = rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        val rc = FirebaseRemoteConfigManager.getInstance()
        // Frequency 0 when ads are disabled, otherwise the discover config value, read once.
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 0L
            else rc.getConfig("show_ad_every_n_times_discover_unlock_reward").asLong()
        AdSpace(
            keyName = "ad_space_discover",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Discover rewarded (simple fixed frequency) ----
    val discoverAdSpaceSimple: AdSpace by lazy {
        // Same units and key name as discoverAdSpace, but the frequency is fixed at 1 and
        // shouldSaveCached is false.
        val adUnits: List<AdUnit> = rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        AdSpace(
            keyName = "ad_space_discover",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = false)
        )
    }

    // ---- Achievement rewarded ----
    val achievementAdSpace: AdSpace by lazy {
        // Achievement, watermark removal and daily quest pass false as the unit's second argument
        // on both paths, while unlock, hint and the painting placements pass true.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("achievement")) {
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, false) }
        } else {
            listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_achievement"), false))
        }
        AdSpace(
            keyName = "ad_space_achievement",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Remove watermark rewarded ----
    val removeWatermarkAdSpace: AdSpace by lazy {
        // Switched by the remove_watermark flag; this placement does not save a cache, unlike
        // achievement and daily quest.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("remove_watermark")) {
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, false) }
        } else {
            listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_remove_watermark"), false))
        }
        AdSpace(
            keyName = "ad_space_remove_watermark",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = false)
        )
    }

    // ---- Daily quest rewarded ----
    val dailyQuestAdSpace: AdSpace by lazy {
        // Switched by the daily_quest flag, with a single AdMob unit on the fallback path.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("daily_quest")) {
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, false) }
        } else {
            listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_daily_quest"), false))
        }
        AdSpace(
            keyName = "ad_space_daily_quest",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Coin bonus rewarded ----
    val coinBonusAdSpace: AdSpace by lazy {
        // Coin bonus and playing time each build one AdMob reward unit with no flag check,
        // frequency 1 and no cache saving.
        val adUnits: List<AdUnit> = listOf(RewardAdUnit(AdManager.getAdId("admob_coin_bonus_ad"), true))
        AdSpace(
            keyName = "ad_space_coin_bonus",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = false)
        )
    }

    // ---- Playing time rewarded ----
    val playingTimeAdSpace: AdSpace by lazy {
        // The resolved id is used as returned, with no blank filtering.
        val adUnits: List<AdUnit> = listOf(RewardAdUnit(AdManager.getAdId("admob_reward_ad_playing_time"), true))
        AdSpace(
            keyName = "ad_space_playing_time",
            adUnits = adUnits,
            showFrequency = ShowFrequency(1),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = false)
        )
    }

    // ---- Half progress interstitial ----
    val halfProgressAdSpace: AdSpace by lazy {
        // Switched by its own half_progress flag, with three dedicated AdMob ids on the fallback
        // path.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("half_progress")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_half_progress_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_half_progress_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_half_progress_3_ins"), true)
            )
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        // The config key is named halfprogress_exit, not half_progress; changing either name
        // breaks the lookup.
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 0L
            else rc.getConfig("show_ad_every_n_times_halfprogress_exit_inter").asLong()
        AdSpace(
            keyName = "ad_space_half_progress",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Finish section interstitial (the lazy is created but never kept) ----
    init {
        lazy {
            val adUnits: List<AdUnit> = listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_finish_section_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_finish_section_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_finish_section_3_ins"), true)
            )
            val rc = FirebaseRemoteConfigManager.getInstance()
            val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 1L
                else rc.getConfig("show_ad_every_n_times_finishpart_inter").asLong()
            AdSpace(
                keyName = "ad_space_finish_section",
                adUnits = adUnits,
                showFrequency = ShowFrequency(frequency.toInt()),
                refreshTime = 7,
                options = AdSpaceOptions(shouldSaveCached = true)
            )
        }
    }

    // ---- My work continue interstitial ----
    val myWorkContinueAdSpace: AdSpace by lazy {
        // Switched by the my_work_continue flag, with three dedicated AdMob ids rather than the
        // shared continue ids.
        val adUnits: List<AdUnit> = if (com.norsalix.art.ad.AdManager.isEnabled("my_work_continue")) {
            listOf(InterstitialAdWrapper(AdManager.getAdId("max_ad_id_interstitial"), true))
        } else {
            listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_my_work_continue_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_my_work_continue_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_my_work_continue_3_ins"), true)
            )
        }
        val rc = FirebaseRemoteConfigManager.getInstance()
        // Like continueAdSpace, this placement uses 1 rather than 0 when ads are disabled.
        val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 1L
            else rc.getConfig("show_ad_every_n_times_mywork_continue_inter").asLong()
        AdSpace(
            keyName = "ad_space_my_work_continue",
            adUnits = adUnits,
            showFrequency = ShowFrequency(frequency.toInt()),
            refreshTime = 7,
            options = AdSpaceOptions(shouldSaveCached = true)
        )
    }

    // ---- Preview interstitial (no cache; the lazy is created but never kept) ----
    init {
        lazy {
            val adUnits: List<AdUnit> = listOf(
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_preview_1_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_preview_2_ins"), true),
                InterstitialAdUnit(AdManager.getAdId("admob_ad_id_preview_3_ins"), true)
            )
            val rc = FirebaseRemoteConfigManager.getInstance()
            val frequency = if (com.ixvonix.lib.FeatureFlags.isAdsDisabled()) 1L
                else rc.getConfig("show_ad_every_n_times_gamepreview_inter").asLong()
            AdSpace(
                keyName = "ad_space_preview",
                adUnits = adUnits,
                showFrequency = ShowFrequency(frequency.toInt()),
                refreshTime = 7,
                options = AdSpaceOptions(shouldSaveCached = false)
            )
        }
    }

    // ---- Added: rewarded spaces the painting screen uses that were not defined here ----
    // Built like hintAdSpace: the shared reward video ids on the AppLovin path, one AdMob unit
    // otherwise. The frequency of each is decided by the screen (AdFrequencyController).
    private fun paintingRewardSpace(flag: String, admobKey: String, keyName: String) = AdSpace(
        keyName = keyName,
        adUnits = if (com.norsalix.art.ad.AdManager.isEnabled(flag)) {
            // Each call builds a fresh AdSpace; the lazy properties below call it once each, so
            // each painting placement is built only once. The flag decides the path exactly as in
            // hintAdSpace.
            rewardVideoIds.map { id -> AppLovinRewardedAd(id, true) }
        } else {
            // admobKey is resolved by AdManager.getAdId without blank filtering, so the fallback
            // always holds exactly one unit.
            listOf(RewardAdUnit(AdManager.getAdId(admobKey), true))
        },
        showFrequency = ShowFrequency(1),
        refreshTime = 7,
        options = AdSpaceOptions(shouldSaveCached = false)
    )

    /** Unlocks a locked colour (placement "ad_lock_color"). */
    val unlockColorAd: AdSpace by lazy { paintingRewardSpace("lock_color", "admob_reward_ad_lock_color", "ad_space_lock_color") }

    /** Grants the paint bucket. */
    val bucketAd: AdSpace by lazy { paintingRewardSpace("bucket", "admob_reward_ad_bucket", "ad_space_bucket") }

    /** Doubles the card awarded while painting. */
    val cardAwardAd: AdSpace by lazy { paintingRewardSpace("card_award", "admob_reward_ad_card_award", "ad_space_card_award") }
}
