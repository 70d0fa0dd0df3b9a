/*
 * Answers fixed yes-or-no questions that other code asks to pick features, layouts and stores;
 * almost every member returns a literal. Most members take one of three forms: @JvmField constants
 * that Java reads as static fields, @JvmStatic functions that Java calls as static methods, and
 * Lazy<Boolean> fields whose lambda runs on the first .value and is then cached. Only doubleHints,
 * enableGlobalBucket and isDailyBadgeFlavor depend on other state, namely AppConfig and the
 * Halloween interval. No member is assigned at run time, so a fixed switch changes only by editing
 * its literal.
 */
package com.ixvonix.lib

import com.norsalix.art.model.HalloweenActivityInterval

/**
 * Build-variant and experiment switches. This build is the plain app: test-group and experiment
 * switches are off, and so are the flavour switches but the Daily tab's: its calendar entry with
 * the daily quests and the 14-day check-in (isCalendarEntryEnabled, isDailyTaskEntryFlavor,
 * isRunningCheckInFlavor), and the daily badge page inside the Halloween window
 * (isDailyBadgeFlavor). The features it ships with are on: ads, daily, events, badge quests,
 * double hints, collecting, free VIP, shapes, the finish vibration default, task records, the
 * library shop, the stores' remove-ads and premium plans, the unlock dialog's diamond, ticket and
 * remove-ads options, the coupon button, event props, the splash's daily tip, the greeting card,
 * the promoted-app banner, the painting screen's exit dialog, the widget and the non-VIP
 * watermark. The lazily read switches keep the form their callers use (`.value`).
 */
object FeatureFlags {
    /**
     * This is one of several ad-ticket switches that do not read each other. This field is false,
     * while enableAdTicket is true and isAdTicketEnabled() is false.
     */
    @JvmField
    val adTicketBlocked: Boolean = false

    /**
     * True, while interstitialAdEnable() is false. Java reads it as the static field
     * FeatureFlags.ad_enable, with no getter.
     */
    @JvmField
    val ad_enable: Boolean = true

    /**
     * A Lazy switch: the lambda runs on the first .value and its result is kept. Java callers call
     * getValue() on it, and the value here is false.
     */
    @JvmField
    val bannerPeekEnabled: Lazy<Boolean> = lazy { false }

    /**
     * blackTabFontEnabled, boldTabLabelsFlag, mediumTabFontEnabled and tabStyleEnabled all yield
     * false from their lambdas. The tab-font functions such as isLargeTabFontFlavor() also return
     * false.
     */
    @JvmField
    val blackTabFontEnabled: Lazy<Boolean> = lazy { false }

    @JvmField
    val boldTabLabelsFlag: Lazy<Boolean> = lazy { false }

    /**
     * False, alongside isVipWatermarkEnabled() true and isWatermarkEnabled() false; each watermark
     * switch is separate.
     */
    @JvmStatic
    fun canCloseWaterMark(): Boolean = false

    @JvmStatic
    fun checkIapState(): Boolean = false

    /**
     * Copied from AppConfig.doubleHints once, when FeatureFlags is first initialized; FeatureFlags
     * does not read AppConfig again for it.
     */
    @JvmField
    val doubleHints: Boolean = AppConfig.doubleHints

    /**
     * True, unlike the isAdTicketEnabled() function, so which of the two a caller reads decides
     * the answer it gets.
     */
    @JvmField
    val enableAdTicket: Boolean = true

    /**
     * Of the enable* members, the fixed ones are true except enableNewEventTab and
     * enableNewsModule, and enableGlobalBucket alone reads AppConfig.
     */
    @JvmField
    val enableBadgeQuest: Boolean = true

    @JvmField
    val enableCollect: Boolean = true

    @JvmField
    val enableDaily: Boolean = true

    @JvmField
    val enableEvent: Boolean = true

    val enableGlobalBucket: Boolean
        get() = AppConfig.enableGlobalBucket

    /**
     * False, while enableEvent is true; neither of the two depends on the other.
     */
    @JvmField
    val enableNewEventTab: Boolean = false

    @JvmField
    val enableNewsModule: Boolean = false

    /**
     * This bare-named field is false and is distinct from the isEnabled() and isDisabled()
     * functions, which are also false.
     */
    @JvmField
    val enabled: Boolean = false

    /**
     * This is one of the Lazy switches that yield true, along with freeVipEnabled and
     * libraryShopEnabled; every other Lazy switch here yields false.
     */
    @JvmField
    val eventPropsEnabled: Lazy<Boolean> = lazy { true }

    @JvmField
    val extraBonusSkusEnabled: Lazy<Boolean> = lazy { false }

    @JvmStatic
    fun forceWatchAdUnlock(): Boolean = false

    @JvmField
    val freeVipEnabled: Lazy<Boolean> = lazy { true }

    @JvmStatic
    fun hasReservedSkus(): Boolean = false

    /**
     * True. The other has* functions here, hasReservedSkus, hasTabLayoutExtraMargin and
     * hasUnlockDailyBannerAd, return false.
     */
    @JvmStatic
    fun hasShapeSettings(): Boolean = true

    @JvmStatic
    fun hasTabLayoutExtraMargin(): Boolean = false

    @JvmStatic
    fun hasUnlockDailyBannerAd(): Boolean = false

    /**
     * Lazy false. Because the lambda's result is cached, even a lambda that read other state would
     * stay fixed after its first .value.
     */
    @JvmField
    val hideSettings: Lazy<Boolean> = lazy { false }

    /**
     * False, while ad_enable and isAnyProgressExitAdOn() are true; ExitAdConfig.enabled is a
     * separate constant that is also true.
     */
    @JvmStatic
    fun interstitialAdEnable(): Boolean = false

    @JvmStatic
    fun isAdFrequencyOverridden(): Boolean = false

    /**
     * These three ad-ticket functions all return false, independent of the enableAdTicket field.
     */
    @JvmStatic
    fun isAdTicketAnimationEnabled(): Boolean = false

    @JvmStatic
    fun isAdTicketEnabled(): Boolean = false

    @JvmStatic
    fun isAdTicketStyleEnabled(): Boolean = false

    // Build switch that turns the ad frequencies off; this build shows ads (purchases decide).
    @JvmStatic
    fun isAdsDisabled(): Boolean = false

    @JvmStatic
    fun isAltLayout(): Boolean = false

    @JvmStatic
    fun isAltTaskLauncherFlavor(): Boolean = false

    @JvmStatic
    fun isAltWatermarkEnabled(): Boolean = false

    @JvmStatic
    fun isAlternatePaintingEnabled(): Boolean = false

    @JvmStatic
    fun isAlwaysShowProgress(): Boolean = false

    @JvmStatic
    fun isAlwaysSwitchTabFlavor(): Boolean = false

    @JvmStatic
    fun isAnimatedLoginApp(): Boolean = false

    @JvmStatic
    fun isAnimatedShopFlavor(): Boolean = false

    // Back on a picture with progress shows the exit dialog (and its promoted-app offer).
    @JvmStatic
    fun isAnyProgressExitAdOn(): Boolean = true

    @JvmStatic
    fun isAutoChangeColorRemote(): Boolean = false

    @JvmStatic
    fun isBackButtonInStatusBar(): Boolean = false

    @JvmStatic
    fun isBannerAdGroup(): Boolean = false

    @JvmStatic
    fun isBannerRefreshOn(): Boolean = false

    @JvmStatic
    fun isBasicFeedbackApp(): Boolean = false

    @JvmStatic
    fun isBettyTheme(): Boolean = false

    @JvmStatic
    fun isBonusTabIconAltFlavor(): Boolean = false

    @JvmStatic
    fun isBonusTabIconFlavor(): Boolean = false

    @JvmStatic
    fun isBorderDailyStyle(): Boolean = false

    @JvmField
    val isBuyCouponFloatButtonEnabled: Boolean = true

    // The Daily tab's calendar opens from its calendar entry; the app-bar form
    // (isDailyAppBarEnabled, isDailyCalendarBarEnabled, isDailyGuideEnabled) is another build's.
    @JvmStatic
    fun isCalendarEntryEnabled(): Boolean = true

    /**
     * False, like isCalendarGuideSkipped(). The calendar entry itself is on through
     * isCalendarEntryEnabled().
     */
    @JvmStatic
    fun isCalendarGuideEnabled(): Boolean = false

    @JvmStatic
    fun isCalendarGuideSkipped(): Boolean = false

    @JvmStatic
    fun isCardDailyStyle(): Boolean = false

    @JvmStatic
    fun isCategoryDetailFlavor(): Boolean = false

    @JvmStatic
    fun isChallengeMode(): Boolean = false

    @JvmStatic
    fun isChristmasTheme(): Boolean = false

    @JvmStatic
    fun isClassicDailyStyle(): Boolean = false

    @JvmStatic
    fun isClassicHintsStore(): Boolean = false

    @JvmStatic
    fun isCoinCounterEnabled(): Boolean = false

    @JvmStatic
    fun isCoinNumberFlavor(): Boolean = false

    @JvmStatic
    fun isCoinStore(): Boolean = false

    @JvmStatic
    fun isCollectionMode(): Boolean = false

    @JvmStatic
    fun isColorSearchStyle(): Boolean = false

    @JvmStatic
    fun isColorizeDaily(): Boolean = false

    @JvmStatic
    fun isColorizeDailyEnabled(): Boolean = false

    @JvmStatic
    fun isColorizeLayout(): Boolean = false

    @JvmStatic
    fun isCompactMode(): Boolean = false

    @JvmStatic
    fun isCompactSync(): Boolean = false

    @JvmStatic
    fun isCompactTabFlavor(): Boolean = false

    @JvmStatic
    fun isCustomFont(): Boolean = false

    @JvmStatic
    fun isCustomFontFlavor(): Boolean = false

    @JvmStatic
    fun isDailyAppBarEnabled(): Boolean = false

    // The Daily tab is the Halloween daily badge page (pumpkins) in the Halloween window, else the
    // calendar page.
    @JvmStatic
    fun isDailyBadgeFlavor(): Boolean = HalloweenActivityInterval.isInHalloweenIAPInterval()

    @JvmStatic
    fun isDailyCalendarBarEnabled(): Boolean = false

    @JvmStatic
    fun isDailyGuideEnabled(): Boolean = false

    @JvmStatic
    fun isDailyGuideSkipped(): Boolean = false

    @JvmStatic
    fun isDailyMode(): Boolean = false

    @JvmStatic
    fun isDailyPriceEnabled(): Boolean = false

    @JvmStatic
    fun isDailyProgressEnabled(): Boolean = false

    @JvmStatic
    fun isDailyRewardEnabled(): Boolean = false

    /**
     * Among the isDaily* functions, only this one and isDailyTipsEnabled() return a fixed true.
     * isDailyBadgeFlavor() depends on HalloweenActivityInterval, and the rest return false.
     */
    @JvmStatic
    fun isDailyTaskEntryFlavor(): Boolean = true

    @JvmStatic
    fun isDailyTipsEnabled(): Boolean = true

    /**
     * False, as is each isDarkThemeFlavorN below. Those 19 numbered flavours are ordered as text:
     * 1, then 10 to 19, then 2 to 9.
     */
    @JvmStatic
    fun isDarkTheme(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor1(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor10(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor11(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor12(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor13(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor14(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor15(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor16(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor17(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor18(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor19(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor2(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor3(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor4(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor5(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor6(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor7(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor8(): Boolean = false

    @JvmStatic
    fun isDarkThemeFlavor9(): Boolean = false

    @JvmStatic
    fun isDefaultTabFlavor(): Boolean = false

    /**
     * False, like isEnabled() below. Neither reads the enabled field, so each has to be changed on
     * its own.
     */
    @JvmStatic
    fun isDisabled(): Boolean = false

    @JvmStatic
    fun isDoneLabelHidden(): Boolean = false

    /**
     * The ordinal Canvas, Sketch, Palette, Brush and Studio app checks are spread alphabetically
     * through the object, and each returns false.
     */
    @JvmStatic
    fun isEighthCanvasApp(): Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isEventBannerFlavor(): Boolean = false

    /**
     * False, with no link to enableEvent, which is true.
     */
    @JvmStatic
    fun isEventMode(): Boolean = false

    @JvmStatic
    fun isExtraFeatureEnabled(): Boolean = false

    @JvmStatic
    fun isExtraStartupTaskFlavor(): Boolean = false

    @JvmStatic
    fun isFifthCanvasApp(): Boolean = false

    @JvmStatic
    fun isFifthPaletteApp(): Boolean = false

    @JvmStatic
    fun isFifthSketchApp(): Boolean = false

    /**
     * Both isFinished* checks return false.
     */
    @JvmStatic
    fun isFinishedBackgroundEnabled(): Boolean = false

    @JvmStatic
    fun isFinishedPreviewEnabled(): Boolean = false

    @JvmStatic
    fun isFirstBrushApp(): Boolean = false

    @JvmStatic
    fun isFirstCanvasApp(): Boolean = false

    @JvmStatic
    fun isFirstPaletteApp(): Boolean = false

    @JvmStatic
    fun isFirstSketchApp(): Boolean = false

    @JvmStatic
    fun isFirstStudioApp(): Boolean = false

    @JvmStatic
    fun isFourthCanvasApp(): Boolean = false

    @JvmStatic
    fun isFourthPaletteApp(): Boolean = false

    @JvmStatic
    fun isFourthSketchApp(): Boolean = false

    @JvmStatic
    fun isFullCatalogStore(): Boolean = false

    @JvmStatic
    fun isFullSyncMode(): Boolean = false

    @JvmStatic
    fun isFullWidthBannerAltFlavor(): Boolean = false

    @JvmStatic
    fun isFullWidthBannerFlavor(): Boolean = false

    @JvmField
    val isGoButtonAnimationEnabled: Boolean = false

    /**
     * Returns true on every call. No remote or purchase check happens here, so turning it off
     * means changing this literal.
     */
    @JvmStatic
    fun isGpBannerEnabled(): Boolean = true

    @JvmStatic
    fun isGreetingEnabled(): Boolean = true

    @JvmStatic
    fun isGroupedLayout(): Boolean = false

    @JvmField
    val isHighlightEnabled: Boolean = false

    /**
     * The isHint* functions, including isHintsCardEventStore(), all return false, while
     * doubleHints comes from AppConfig.
     */
    @JvmStatic
    fun isHintBlocked(): Boolean = false

    @JvmStatic
    fun isHintEnabled(): Boolean = false

    @JvmStatic
    fun isHintRewardEnabled(): Boolean = false

    @JvmStatic
    fun isHintTimerEnabled(): Boolean = false

    @JvmStatic
    fun isHintsCardEventStore(): Boolean = false

    @JvmStatic
    fun isInsetEnabled(): Boolean = false

    /**
     * The six isJigsaw* checks all return false.
     */
    @JvmStatic
    fun isJigsawApp(): Boolean = false

    @JvmStatic
    fun isJigsawEnabled(): Boolean = false

    @JvmStatic
    fun isJigsawMode(): Boolean = false

    @JvmStatic
    fun isJigsawNoSubscriptionApp(): Boolean = false

    @JvmStatic
    fun isJigsawNumberMode(): Boolean = false

    @JvmStatic
    fun isJigsawVariantApp(): Boolean = false

    @JvmStatic
    fun isLargeLayout(): Boolean = false

    @JvmStatic
    fun isLargeSelectedTabFlavor(): Boolean = false

    @JvmStatic
    fun isLargeTabFontFlavor(): Boolean = false

    @JvmStatic
    fun isLegacyTabs(): Boolean = false

    @JvmStatic
    fun isLiteStore(): Boolean = false

    @JvmStatic
    fun isLoadingDisabled(): Boolean = false

    @JvmStatic
    fun isLogOutHidden(): Boolean = false

    @JvmStatic
    fun isLongPressDisabled(): Boolean = false

    /**
     * A fixed false that never inspects the device's memory or hardware.
     */
    @JvmStatic
    fun isLowEndDevice(): Boolean = false

    @JvmStatic
    fun isMediumTabFontFlavor(): Boolean = false

    @JvmStatic
    fun isMonthSelectEnabled(): Boolean = false

    @JvmStatic
    fun isMultiHintsEnabled(): Boolean = false

    @JvmStatic
    fun isMyWorkEnabled(): Boolean = false

    @JvmStatic
    fun isMyWorksCollectionHidden(): Boolean = false

    /**
     * FeatureConfig.isAltPaintingEnabled() returns this value. It is separate from
     * isAlternatePaintingEnabled() and useAlternativePainting(), which are also false.
     */
    @JvmStatic
    fun isNewUiEnabled(): Boolean = false

    @JvmStatic
    fun isNewUserGuideEnabled(): Boolean = false

    @JvmStatic
    fun isNightTheme(): Boolean = false

    @JvmStatic
    fun isPaddedTabFlavor(): Boolean = false

    @JvmStatic
    fun isPaintingLayoutEnabled(): Boolean = false

    @JvmStatic
    fun isPinnedTasksEnabled(): Boolean = false

    @JvmStatic
    fun isPixelTaskEnabled(): Boolean = false

    @JvmStatic
    fun isPlainSelectedTabFontFlavor(): Boolean = false

    @JvmStatic
    fun isPlainTabFontFlavor(): Boolean = false

    /**
     * True, while isPremiumUser() just below is a fixed false that does not look at purchases.
     */
    @JvmStatic
    fun isPremiumEnabled(): Boolean = true

    @JvmStatic
    fun isPremiumUser(): Boolean = false

    @JvmStatic
    fun isPreviewEnabled(): Boolean = false

    @JvmStatic
    fun isPrimaryFlavor(): Boolean = false

    /**
     * False, while isAnyProgressExitAdOn() is true; the two are separate switches.
     */
    @JvmStatic
    fun isProgressExitAdOn(): Boolean = false

    @JvmStatic
    fun isPumpkinEventFlavor(): Boolean = false

    @JvmStatic
    fun isPumpkinTheme(): Boolean = false

    @JvmStatic
    fun isPurpleSearchStyle(): Boolean = false

    /**
     * False, separate from the enableBadgeQuest field, which is true.
     */
    @JvmStatic
    fun isQuestEnabled(): Boolean = false

    @JvmStatic
    fun isQuickUnlockEnabled(): Boolean = false

    @JvmStatic
    fun isQuoteTipsEnabled(): Boolean = false

    @JvmField
    val isRecommendCarouselEnabled: Boolean = false

    @JvmStatic
    fun isRecommendTaskEnabled(): Boolean = false

    @JvmStatic
    fun isRemoveAdCardDisabled(): Boolean = false

    @JvmStatic
    fun isRemoveAdsBundleEnabled(): Boolean = false

    @JvmStatic
    fun isRemoveAdsBundleVariantEnabled(): Boolean = false

    /**
     * True. The remove-ads card, bundle, bundle variant, sale and only-store checks around it
     * return false, and none of them reads another.
     */
    @JvmStatic
    fun isRemoveAdsEnabled(): Boolean = true

    @JvmStatic
    fun isRemoveAdsOnlyStore(): Boolean = false

    @JvmStatic
    fun isRemoveAdsSaleEnabled(): Boolean = false

    @JvmStatic
    fun isRenewalDescriptionEnabled(): Boolean = false

    @JvmStatic
    fun isResourceEnabled(): Boolean = false

    /**
     * The three isReturnDay* checks, blocked, disabled and skipped, all return false.
     */
    @JvmStatic
    fun isReturnDayBlocked(): Boolean = false

    @JvmStatic
    fun isReturnDayDisabled(): Boolean = false

    @JvmStatic
    fun isReturnDaySkipped(): Boolean = false

    @JvmStatic
    fun isRevenueEnabled(): Boolean = false

    @JvmStatic
    fun isRunningCheckInFlavor(): Boolean = true

    @JvmStatic
    fun isScaleInAnimationEnabled(): Boolean = false

    @JvmStatic
    fun isSearchViewFlavor(): Boolean = false

    @JvmStatic
    fun isSecondBrushApp(): Boolean = false

    @JvmStatic
    fun isSecondCanvasApp(): Boolean = false

    @JvmStatic
    fun isSecondPaletteApp(): Boolean = false

    // Experiment: a second rewarded video unit; off in this build.
    @JvmStatic
    fun isSecondRewardVideoEnabled(): Boolean = false

    @JvmStatic
    fun isSecondSketchApp(): Boolean = false

    @JvmStatic
    fun isSecondStudioApp(): Boolean = false

    @JvmStatic
    fun isSecondTabDefaultFlavor(): Boolean = false

    @JvmStatic
    fun isSecondaryFlavor(): Boolean = false

    @JvmStatic
    fun isSeventhCanvasApp(): Boolean = false

    @JvmStatic
    fun isSeventhSketchApp(): Boolean = false

    /**
     * The five isShop*Flavor checks (button, dialog, page, popup, sheet) all return false.
     */
    @JvmStatic
    fun isShopButtonFlavor(): Boolean = false

    @JvmStatic
    fun isShopDialogFlavor(): Boolean = false

    @JvmStatic
    fun isShopPageFlavor(): Boolean = false

    @JvmStatic
    fun isShopPopupFlavor(): Boolean = false

    @JvmStatic
    fun isShopSheetFlavor(): Boolean = false

    @JvmStatic
    fun isSimilarRecommendEnabled(): Boolean = false

    @JvmStatic
    fun isSixthCanvasApp(): Boolean = false

    @JvmStatic
    fun isSixthPaletteApp(): Boolean = false

    @JvmStatic
    fun isSixthSketchApp(): Boolean = false

    @JvmStatic
    fun isStaticBannerFlavor(): Boolean = false

    @JvmStatic
    fun isStoreIconFlavor(): Boolean = false

    @JvmStatic
    fun isStoryMode(): Boolean = false

    @JvmStatic
    fun isSubscriptionPeriodLabelEnabled(): Boolean = false

    @JvmStatic
    fun isSuccessTitleEnabled(): Boolean = false

    @JvmStatic
    fun isSystemFontFlavor(): Boolean = false

    @JvmStatic
    fun isTabLayoutAdjustEnabled(): Boolean = false

    /**
     * A fixed false that does not measure the screen.
     */
    @JvmStatic
    fun isTabletLayout(): Boolean = false

    @JvmStatic
    fun isTaskDateEnabled(): Boolean = false

    /**
     * FeatureConfig.isPreviewFlowEnabled() returns this value, so false here makes that preview
     * flow report off too.
     */
    @JvmStatic
    fun isTaskDialogEnabled(): Boolean = false

    @JvmStatic
    fun isTaskListBannerFlavor(): Boolean = false

    // A finished picture is recorded per source (pref*TaskFinishRecord) for the daily quests.
    @JvmStatic
    fun isTaskRecordEnabled(): Boolean = true

    /**
     * The four isTestGroup* checks all return false, with no user or group assignment read.
     */
    @JvmStatic
    fun isTestGroupFour(): Boolean = false

    @JvmStatic
    fun isTestGroupOne(): Boolean = false

    @JvmStatic
    fun isTestGroupThree(): Boolean = false

    @JvmStatic
    fun isTestGroupTwo(): Boolean = false

    @JvmStatic
    fun isTestMode(): Boolean = false

    @JvmStatic
    fun isThirdBrushApp(): Boolean = false

    @JvmStatic
    fun isThirdCanvasApp(): Boolean = false

    @JvmStatic
    fun isThirdPaletteApp(): Boolean = false

    @JvmStatic
    fun isThirdSketchApp(): Boolean = false

    @JvmStatic
    fun isThirdStudioApp(): Boolean = false

    @JvmStatic
    fun isTierBased(): Boolean = false

    /**
     * The four isToday* checks all return false.
     */
    @JvmStatic
    fun isTodayGiftEnabled(): Boolean = false

    @JvmStatic
    fun isTodayHidden(): Boolean = false

    @JvmStatic
    fun isTodayTaskAltOn(): Boolean = false

    @JvmStatic
    fun isTodayTaskOn(): Boolean = false

    @JvmStatic
    fun isTopTipsEnabled(): Boolean = false

    @JvmStatic
    fun isTopViewHidden(): Boolean = false

    @JvmStatic
    fun isVipWatermarkEnabled(): Boolean = true

    @JvmStatic
    fun isWatermarkEnabled(): Boolean = false

    @JvmStatic
    fun isWeeklyPlanHidden(): Boolean = false

    @JvmStatic
    fun isWhiteSearchStyle(): Boolean = false

    @JvmStatic
    fun isWideAppBarFlavor(): Boolean = false

    /**
     * True, while isWidgetFlavor() just below is false; they are separate switches.
     */
    @JvmStatic
    fun isWidgetEnabled(): Boolean = true

    @JvmStatic
    fun isWidgetFlavor(): Boolean = false

    @JvmField
    val keepCountdownSpace: Lazy<Boolean> = lazy { false }

    @JvmField
    val libraryShopEnabled: Lazy<Boolean> = lazy { true }

    @JvmField
    val mediumTabFontEnabled: Lazy<Boolean> = lazy { false }

    @JvmStatic
    fun needsPumpkinMargin(): Boolean = false

    @JvmStatic
    fun needsStatusBarMargin(): Boolean = false

    @JvmField
    val paintAnimEffect: Boolean = false

    @JvmStatic
    fun randomVersion0(): Boolean = false

    /**
     * Lazy false, computed from the literal with no remote lookup in FeatureFlags.
     */
    @JvmField
    val remoteBannerEnabled: Lazy<Boolean> = lazy { false }

    @JvmField
    val removeAdsArrowHidden: Lazy<Boolean> = lazy { false }

    /**
     * Both sells* checks return false.
     */
    @JvmStatic
    fun sellsCardEventDiscount(): Boolean = false

    @JvmStatic
    fun sellsSingleUnlimitedHint(): Boolean = false

    /**
     * The three should* checks return false. shouldHideDoubleHints does not read doubleHints.
     */
    @JvmStatic
    fun shouldHideDoubleHints(): Boolean = false

    @JvmStatic
    fun shouldHideVideoController(): Boolean = false

    @JvmStatic
    fun shouldObservePromotion(): Boolean = false

    @JvmField
    val showAdIdToast: Boolean = false

    @JvmField
    val showRecommendListInFinishActivity: Boolean = false

    @JvmField
    val showYearInMonth: Lazy<Boolean> = lazy { false }

    @JvmStatic
    fun skipLoadingTransition(): Boolean = false

    @JvmField
    val splashFadeInEnabled: Lazy<Boolean> = lazy { false }

    @JvmStatic
    fun supportsLandscapeTasks(): Boolean = false

    @JvmField
    val tabStyleEnabled: Lazy<Boolean> = lazy { false }

    @JvmField
    val topViewFlag: Lazy<Boolean> = lazy { false }

    /**
     * Both tracks* checks return false.
     */
    @JvmStatic
    fun tracksDailySource(): Boolean = false

    @JvmStatic
    fun tracksModuleSource(): Boolean = false

    /**
     * The use* functions and fields here all yield false, including the Lazy ones read through
     * .value.
     */
    @JvmStatic
    fun useAlternateTaskOpener(): Boolean = false

    @JvmStatic
    fun useAlternativePainting(): Boolean = false

    @JvmStatic
    fun useBriefPaintingPage(): Boolean = false

    @JvmStatic
    fun useDailyTimeAsDate(): Boolean = false

    @JvmField
    val useGenericSubscribeText: Lazy<Boolean> = lazy { false }

    @JvmField
    val useLoadingFadeOut: Lazy<Boolean> = lazy { false }

    @JvmStatic
    fun useMediumTypeface(): Boolean = false

    @JvmField
    val useProgressIcon: Lazy<Boolean> = lazy { false }

    @JvmStatic
    fun useThemePaintingPage(): Boolean = false

    @JvmStatic
    fun usesLocalExecuteStates(): Boolean = false

    @JvmStatic
    fun usesPremiumUnlimitedHints(): Boolean = false

    /**
     * A fixed true used as a default. FeatureFlags holds no setting that overrides it.
     */
    @JvmField
    val vibrateDefaultValue: Boolean = true

    /**
     * The eight ordinal gated-flavour checks, first through eighth, all return false.
     */
    @JvmStatic
    fun isFirstGatedFlavor(): Boolean = false

    @JvmStatic
    fun isSecondGatedFlavor(): Boolean = false

    @JvmStatic
    fun isThirdGatedFlavor(): Boolean = false

    @JvmStatic
    fun isFourthGatedFlavor(): Boolean = false

    @JvmStatic
    fun isFifthGatedFlavor(): Boolean = false

    @JvmStatic
    fun isSixthGatedFlavor(): Boolean = false

    @JvmStatic
    fun isSeventhGatedFlavor(): Boolean = false

    @JvmStatic
    fun isEighthGatedFlavor(): Boolean = false
}
