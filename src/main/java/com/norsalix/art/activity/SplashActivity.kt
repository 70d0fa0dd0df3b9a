/*
 * Runs the launch screen: it shows the splash layout and daily tip, sets up billing observers,
 * attribution and deferred deep-link listening, then hands off to the painting task list or a
 * full-screen ad. The countdown is started from onStart and onActivityResult and cancelled in
 * onStop, so each return to the foreground restarts it at full length. The timer's ticks and
 * finish decide between proceedToMainScreen and launchFullScreenAd, and both of those finish the
 * activity. Launch extras such as widget ids, local push info and bonus links are read here and
 * forwarded to the next screen.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.applovin.sdk.AppLovinSdk
import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdActivity
import com.ixvonix.lib.AdMediationConfig
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppInstanceIdListener
import com.ixvonix.lib.AttributionConfig
import com.ixvonix.lib.AttributionInstance
import com.ixvonix.lib.AttributionSdk
import com.ixvonix.lib.BillingStateCallback
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BlockResManager
import com.ixvonix.lib.BonusSubscriber
import com.ixvonix.lib.CallableSingle
import com.ixvonix.lib.CallableTask
import com.ixvonix.lib.ContextProvider
import com.ixvonix.lib.DailyTipsViewModel
import com.ixvonix.lib.DeepLinkRunnable
import com.ixvonix.lib.DeferredDeepLinkListener
import com.ixvonix.lib.DelResourceCallback
import com.ixvonix.lib.EventLogger
import com.ixvonix.lib.ExceptionReporter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.HomeViewModel
import com.ixvonix.lib.LaunchInitializer
import com.ixvonix.lib.LinkHandler
import com.ixvonix.lib.LinkUtils
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.MaxAdManager
import com.ixvonix.lib.MediationEventListener
import com.ixvonix.lib.NetworkPushLauncher
import com.ixvonix.lib.ObserveOnSingle
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PromotionScheduler
import com.ixvonix.lib.PurchaseStateCallback
import com.ixvonix.lib.PurchaseViewModel
import com.ixvonix.lib.PurchaseViewModelFactory
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.TaskSchedulers
import com.ixvonix.lib.SplashViewHolder
import com.ixvonix.lib.StorageMigrator
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.ThrowableUtils
import com.ixvonix.lib.TipsFallbackRunnable
import com.ixvonix.lib.TodayTipsRunnable
import com.ixvonix.lib.WidgetTaskCallback
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.BaseAdActivity.SplashAdUtils
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.ad.SplashAdManager
import com.norsalix.art.request.RequestManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.widget.WidgetDataInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

@SuppressLint("CustomSplashScreen")
class SplashActivity : AdActivity() {

    /**
     * The handler is shared by every instance, so the attribution SDK can keep using it after this
     * activity is gone; it opens the link on the main dispatcher with the context from
     * ContextProvider, not with this activity.
     */
    companion object {
        // Opens links resolved by the attribution SDK
        val angularHandler = LinkHandler { deepLink ->
            CoroutineScope(Dispatchers.Main).launch {
                LinkUtils.openDeepLink(ContextProvider.get(), deepLink)
            }
        }
    }

    val homeViewModel: HomeViewModel by viewModels()
    val tipsViewModel: DailyTipsViewModel by viewModels()

    var splashViews: SplashViewHolder? = null
    var splashTimer: SplashCountdownTimer? = null
    lateinit var billingViewModel: BillingViewModel
    lateinit var purchaseViewModel: PurchaseViewModel
    var pendingNavigation = false
    var navigationDone = false
    var fromWidget = false
    var widgetId = 0
    val deferredDeepLinkPrefs: SharedPreferences by lazy { getSharedPreferences("google.analytics.deferred.deeplink.prefs", MODE_PRIVATE) }
    val prefsChangeListener: SharedPreferences.OnSharedPreferenceChangeListener by lazy { DeferredDeepLinkListener(this@SplashActivity, 1) }

    /**
     * The quote flag is checked before the daily-tips flag, so with both on the fixed quote wins;
     * with neither on an empty string is returned.
     */
    private fun getTodayTip(): String {
        return if (FeatureFlags.isQuoteTipsEnabled()) {
            "You can't truly control anything but how well you do things."
        } else if (FeatureFlags.isDailyTipsEnabled()) {
            val tips = arrayOf(
                "Pumpkins ripe for carving, Halloween on the farm.",
                "Fields of sunflowers, faces turned towards the sun.",
                "The gentle mooing of cows was a comforting sound.",
                "Friendly waves from neighbors, a close-knit community.",
                "Summer days are spent picnicking in the shade of old trees."
            )
            tips.random()
        } else {
            ""
        }
    }

    /**
     * Polls every 100 ms; once showTime has elapsed it leaves as soon as the ad is ready or no ad
     * is wanted, otherwise it waits for the full millisInFuture and decides once more in onFinish.
     */
    inner class SplashCountdownTimer(
        private val millisInFuture: Long,
        private val showTime: Long,
    ) : CountDownTimer(millisInFuture, 100L) {

        /**
         * Last chance for the ad: when one is wanted but the availability check fails, the user
         * goes to the main screen anyway.
         */
        override fun onFinish() {
            splashViews
            if (isPromotionPending()) {
                val shown = if (isMaxInsAdEnabled()) {
                    MaxAdManager.isAdReady("continue")
                } else {
                    SplashAdManager.isAdAvailable(this@SplashActivity, SplashAdUtils.getAdLocations())
                }
                if (shown) {
                    launchFullScreenAd()
                    return
                }
            }
            proceedToMainScreen()
        }

        override fun onTick(millisUntilFinished: Long) {
            val percent = 100 * millisUntilFinished / this.millisInFuture
            splashViews
            // With millisInFuture 6000 and showTime 4000, this holds once 2000 ms or less remain,
            // so nothing leaves the splash during the first 4 seconds.
            if (millisUntilFinished <= this.millisInFuture - showTime) {
                if (isPromotionPending()) {
                    val shown = if (isMaxInsAdEnabled()) {
                        MaxAdManager.isAdReady("continue")
                    } else {
                        SplashAdManager.isAdReady(this@SplashActivity, SplashAdUtils.getAdLocations())
                    }
                    if (shown) {
                        launchFullScreenAd()
                        // Cancelling stops further ticks and onFinish from also navigating once
                        // the ad activity has been started.
                        cancel()
                    }
                }
                // When an ad is wanted but not ready yet, this is false and the timer keeps
                // ticking until the ad loads or the timer runs out.
                if (!isPromotionPending()) {
                    proceedToMainScreen()
                    cancel()
                }
            }
        }
    }

    private fun launchFullScreenAd() {
        // The end-and-finish flag is passed on explicitly so the ad screen knows it should close
        // after the ad rather than open the task list.
        if (intent.hasExtra("key_end_and_finish")) {
            startActivity(
                Intent(this@SplashActivity, ShowFullScreenAdActivity::class.java)
                    .putExtras(intent)
                    .putExtra("key_end_and_finish", true),
            )
        } else {
            startActivity(
                Intent(this@SplashActivity, ShowFullScreenAdActivity::class.java)
                    .putExtras(intent),
            )
        }
        // The splash leaves the back stack, so backing out of the ad screen does not return here.
        finish()
    }

    /**
     * Every branch ends in finish; when the launch intent carries the end-and-finish flag, nothing
     * new is started and the splash just closes.
     */
    fun proceedToMainScreen() {
        if (intent.hasExtra("key_end_and_finish")) {
            finish()
            return
        }
        // Falls back to a marker id when the extra is absent; it is only forwarded together with a
        // valid widget id.
        val taskId = intent.getStringExtra("task_id") ?: "invalid_id"

        // putExtras runs after the promotion flag is set, so a value for the same key in the
        // launch intent overwrites it.
        if (HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(this@SplashActivity) && !fromWidget) {
            startActivity(
                Intent(this@SplashActivity, PaintingTaskListActivity::class.java)
                    .apply {
                        putExtra("key_show_promotion", true)
                        putExtras(intent)
                        if (AppConfig.enableDeepLink) {
                            intent.data?.let { data = it }
                        }
                    },
            )
        } else if (HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(this@SplashActivity) &&
            PreferenceHelper.getLongPrefToMainProcess(this@SplashActivity, "prefLastChristmasPromotionTimestamp") <= 0L
        ) {
            startActivity(
                Intent(this@SplashActivity, PaintingTaskListActivity::class.java)
                    .apply {
                        putExtra("key_show_promotion", true)
                        putExtras(intent)
                        if (widgetId != 0 && FeatureFlags.isWidgetEnabled()) {
                            putExtra("widget_id", widgetId)
                            putExtra("task_id", taskId)
                            putExtra("key_move_to_page", 0)
                        }
                        if (AppConfig.enableDeepLink) {
                            intent.data?.let { data = it }
                        }
                    },
            )
        } else {
            if (intent.hasExtra("EXTRA_LOCAL_PUSH_INFO")) {
                // The extra is a space-separated pair: the first token is the logged type and the
                // second selects the push kind.
                val localPushInfo = intent.getStringExtra("EXTRA_LOCAL_PUSH_INFO")!!
                val data = localPushInfo.split(" ")
                // Removed before putExtras copies the intent below, so the task list never handles
                // the same push again; the target extras added next are forwarded instead.
                intent.removeExtra("EXTRA_LOCAL_PUSH_INFO")
                var type = data[0]
                var pushType = data[1]
                var userType = ""
                var pictureId = FirebaseRemoteConfigManager.getInstance(this@SplashActivity).pushPictureId()
                // The three inactivity and all-user kinds point the list at the remote-configured
                // picture with target type 70; the in-progress kind only sets 99999; an unknown
                // kind adds no target and leaves the user type empty.
                when (pushType) {
                    "PushTypeAllUser" -> {
                        userType = "all"
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", pictureId)
                    }
                    "PushTypeInactive3Days" -> {
                        userType = "3day"
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", pictureId)
                    }
                    "PushTypeInactive5Days" -> {
                        userType = "5day"
                        intent.putExtra("targetType", 70)
                        intent.putExtra("targetValue", pictureId)
                    }
                    "PushTypeInProgress" -> {
                        intent.putExtra("targetType", 99999)
                    }
                }
                LogUtils.debug("LocalPushWorker", "click " + type)
                // In-progress pushes get their own event without parameters; the others log type
                // and user bucket together.
                if (pushType == "PushTypeInProgress") {
                    EventLogger.logEvent("InProgress_AutoPush_onClick")
                } else {
                    val event = bundleOf(
                        "type" to type,
                        "user" to userType
                    )
                    EventLogger.logEvent(event, "LocalPush_onClick")
                }
            }
            // Cleared so the task list does not show a full-screen ad on this plain path.
            BaseAdActivity.pendingFullScreenAd = false
            startActivity(
                Intent(this@SplashActivity, PaintingTaskListActivity::class.java)
                    .apply {
                        putExtras(intent)
                        // Widget extras go only when a non-zero widget id was read in onCreate and
                        // the widget feature is on; key_move_to_page 0 goes with them.
                        if (widgetId != 0 && FeatureFlags.isWidgetEnabled()) {
                            putExtra("widget_id", widgetId)
                            putExtra("task_id", taskId)
                            putExtra("key_move_to_page", 0)
                        }
                        if (AppConfig.enableDeepLink) {
                            intent.data?.let { data = it }
                        }
                    },
            )
        }

        finish()
    }

    /**
     * Chooses between the MAX interstitial placement and SplashAdManager for both loading and the
     * readiness checks.
     */
    fun isMaxInsAdEnabled(): Boolean {
        return FirebaseRemoteConfigManager.getInstance().splashAdType() == "max_ins_ad"
    }

    /**
     * True only when the splash ad is allowed, the promotion timestamp is positive and the
     * promotion gate is closed, so a visible promotion always suppresses the splash ad.
     */
    fun isPromotionPending(): Boolean {
        return SplashAdUtils.shouldShowSplashAd(this@SplashActivity, false) &&
                PreferenceHelper.getLongPrefToMainProcess(this@SplashActivity, "prefLastChristmasPromotionTimestamp") > 0L &&
                !HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(this@SplashActivity)
    }

    /**
     * Runs again on every onStart and onActivityResult, which reinitializes the ad SDK and reloads
     * the ad each time.
     */
    fun startCountdown() {
        // Low-end devices skip the ad SDK initialization; ads are still requested below when a
        // promotion is pending.
        if (!PaintingApplication.isLowEndDevice) {
            AppLovinSdk.getInstance(applicationContext).mediationProvider = "max"
            AppLovinSdk.getInstance(applicationContext).initializeSdk({})
        }
        if (isPromotionPending()) {
            if (isMaxInsAdEnabled()) {
                MaxAdManager.loadAd(this, "continue", true, false)
            } else {
                SplashAdManager.loadAd(this, "splash", SplashAdUtils.getAdLocations())
            }
        }

        splashViews?.lottieView?.playAnimation()
        val config = FirebaseRemoteConfigManager.getInstance()
        // Values under 100 are taken as seconds, larger ones as milliseconds: 6 becomes 6000 ms,
        // 3000 stays 3000 ms, and zero or negative becomes 6 seconds.
        var networkTimeout = config.getLong("splash_end_time", config.defaultValues["splash_end_time"] as Long)
        if (networkTimeout <= 0L) networkTimeout = 6L
        if (networkTimeout < 100L) networkTimeout *= 1000L
        val showConfig = FirebaseRemoteConfigManager.getInstance()
        // Same conversion with a 4 second fallback, and the result is then capped at the total
        // time, so showTime never exceeds millisInFuture and the tick condition is always
        // reachable.
        var showMaxTimeout = showConfig.getLong("splash_show_time", showConfig.defaultValues["splash_show_time"] as Long)
        if (showMaxTimeout <= 0L) showMaxTimeout = 4L
        if (showMaxTimeout < 100L) showMaxTimeout *= 1000L
        if (showMaxTimeout > networkTimeout) showMaxTimeout = networkTimeout
        // The new timer replaces the reference; onStop cancels and clears whichever timer is
        // stored here.
        splashTimer = SplashCountdownTimer(networkTimeout, showMaxTimeout).also { it.start() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        startCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val paintingApplication = application as? PaintingApplication
        // When the application already counts live activities, the splash is skipped and the user
        // is sent straight on.
        if ((paintingApplication?.activityCount ?: 0) > 0) {
            proceedToMainScreen()
            return
        }
        if (FeatureFlags.splashFadeInEnabled.value) {
            val fadeIn = AlphaAnimation(0f, 1f).apply {
                duration = resources.getInteger(R.integer.splash_animation_duration).toLong()
            }
            val root = findViewById<View>(android.R.id.content)
            root?.startAnimation(fadeIn)
        }
        widgetId = intent.getIntExtra("widget_id", 0)
        // Widget launches are tagged so that proceedToMainScreen later passes the widget id and
        // task id along.
        if (widgetId != 0 && FeatureFlags.isWidgetEnabled()) {
            fromWidget = true
            val id = widgetId
            EventLogger.logEvent("widget_homepage_NewPics_onClick")
            try {
                // The stored JSON holds one entry per placed widget; only the entry whose widgetId
                // matches the launch extra is used, and if none matches nothing is loaded.
                val widgetDataInfoList =
                    LoganSquare.parseList<WidgetDataInfo>(
                        PreferenceHelper.getStringPrefToMainProcess(
                            this,
                            "prefWidgetTaskData",
                        ),
                        WidgetDataInfo::class.java,
                    )
                val widgetDataInfo = widgetDataInfoList.firstOrNull { it.widgetId == id }
                widgetDataInfo?.let {
                    homeViewModel
                    // The list id depends on the build flavor, with an empty id for any other
                    // flavor.
                    val listId =
                        if (FeatureFlags.isPrimaryFlavor()) {
                            "2AaH_4GwWl"
                        } else {
                            if (FeatureFlags.isSecondaryFlavor()) {
                                "zg22DhZgr0"
                            } else {
                                ""
                            }
                        }
                    TaskRepository.loadTaskList(listId).observe(
                        this@SplashActivity,
                        Observer(WidgetTaskCallback(this@SplashActivity, it)),
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        (application as? PaintingApplication)?.let { app ->
            if (FeatureFlags.isExtraFeatureEnabled())
                PromotionScheduler(PaintingApplication.promotionList)
            if (AppConfig.enableEvent)
                TaskRepository.eventDataSource.eventList
            if (AppConfig.enableEaster)
                TaskRepository.easterDataSource.easterEventInfo

            // Refresh the blocked resource list from preferences and the server
            LogUtils.debug("BlockResManager", "refreshBlockedList")
            // The locally stored blocked ids are merged into the shared set first, so filtering
            // works before the server reply from DelResourceCallback arrives.
            val blockedSet = PreferenceHelper.getStringSetPrefToMainProcess(app, "prefBlockedResSet")
            BlockResManager.blockedSet.addAll(blockedSet)
            RequestManager.getApi().getDelResource().enqueue(DelResourceCallback(app))
        }
        val app = application as? PaintingApplication
        app?.let {
            if (FeatureFlags.isExtraFeatureEnabled()) {
                // Assigns the same flag it just checked, so mediation is turned on with a fresh
                // MediationEventListener only while the extra feature is enabled.
                AdMediationConfig.enabled = FeatureFlags.isExtraFeatureEnabled()
                AdMediationConfig.listener = MediationEventListener()
            }
        }
        // Placed after the early return above, so no layout is inflated when the splash is
        // skipped.
        setContentView(R.layout.activity_splash)
        if (FeatureFlags.isDailyTipsEnabled()) {
            if (AppConfig.enableDaily) {
                // Ids are looked up by name at runtime, so any of these views may be null when a
                // layout lacks them; only tvTips is checked before posting.
                val appName = findViewById<AppCompatImageView>(
                    ResourceUtils.getIdentifier(resources, "iv_app_name", "id", packageName)
                )
                val textTips = findViewById<AppCompatImageView>(
                    ResourceUtils.getIdentifier(resources, "iv_text_tips", "id", packageName)
                )
                val tvTips = findViewById<AppCompatTextView>(
                    ResourceUtils.getIdentifier(resources, "tv_tips", "id", packageName)
                )
                val loadStart = System.currentTimeMillis()
                tipsViewModel.loadDailyTasks().observe(this@SplashActivity) { gm ->
                    when (gm.status) {
                        LoadStatus.LOADING -> {}
                        LoadStatus.ERROR -> {
                            val now = System.currentTimeMillis()
                            // Keeps the fallback from showing before one second has passed since
                            // loading began: an error after 300 ms waits 700 ms, an error after
                            // 1500 ms runs at once.
                            val duration = if (now - loadStart < 1000L) 1000L - (now - loadStart) else 0L
                            if (tvTips != null) {
                                tvTips.postDelayed(
                                    TipsFallbackRunnable(appName, textTips, tvTips, this@SplashActivity),
                                    duration,
                                )
                            }
                        }
                        else -> {
                            val data = gm.data
                            // A null or empty list leaves the tip views as they are; otherwise the
                            // first item's text is used, and if it is missing or empty the local
                            // tip takes its place.
                            if (data != null && !data.isEmpty()) {
                                val item = data[0]
                                val tips =
                                    item?.getTodayTipsText()?.takeIf { it.isNotEmpty() } ?: getTodayTip()
                                if (tvTips != null) {
                                    // On success the delay is a fixed second from now rather than
                                    // the rest of a second since load start.
                                    tvTips.postDelayed(TodayTipsRunnable(appName, textTips, tvTips, tips), 1000L)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The holder must exist before onStart, because startCountdown plays its lottie view.
        SplashViewHolder().also { splashViews = it }.bind(this@SplashActivity)
        PreferenceHelper.setLongPrefToMainProcess(System.currentTimeMillis(), this@SplashActivity, "prefAppLastLaunchTimestamp")
        StorageMigrator.migrate(this@SplashActivity, "type_shared_preference")
        LaunchInitializer.init(this@SplashActivity, null)
        // The default provider is used for billing; the purchase model needs a factory because it
        // takes the application.
        billingViewModel = ViewModelProvider(this@SplashActivity).get(BillingViewModel::class.java)
        purchaseViewModel = ViewModelProvider(this@SplashActivity, PurchaseViewModelFactory(application)).get(PurchaseViewModel::class.java)
        billingViewModel.billingState.observe(
            this@SplashActivity,
            Observer(BillingStateCallback(this@SplashActivity)),
        )
        billingViewModel.purchaseState.observe(
            this@SplashActivity,
            Observer(PurchaseStateCallback(this@SplashActivity)),
        )
        if (AppConfig.enableAttribution) {
            val attributionConfig = AttributionConfig()
            attributionConfig.loggingEnabled = true
            attributionConfig.logLevel = 1
            attributionConfig.facebookAppId = getString(R.string.facebook_app_id)
            val launchIntent = intent
            val linkHandler = angularHandler
            // The link callback set next is the companion handler, so links resolved by the
            // attribution SDK open through LinkUtils.
            if (attributionConfig.deepLinkHandler == null) {
                attributionConfig.deepLinkHandler = AttributionConfig.DeepLinkHandler()
            }
            attributionConfig.linkCallback = linkHandler
            attributionConfig.shortLinkTimeoutSec = 10L
            if (launchIntent != null) {
                attributionConfig.openUri = launchIntent.data
                // Counted as opened by deep link only for a VIEW action that carries data; other
                // intents keep their uri without that flag.
                if (attributionConfig.openUri != null && Intent.ACTION_VIEW == launchIntent.action) {
                    attributionConfig.openedWithDeepLink = true
                }
            }
            val attributionApp = application
            if (attributionApp != null) {
                try {
                    // Recorded before the instance is replaced, so it reflects whether an earlier
                    // instance existed.
                    AttributionSdk.reinitialized = AttributionSdk.instance != null
                    val sdkInstance = AttributionInstance.create(attributionApp, attributionConfig)
                    AttributionSdk.instance = sdkInstance
                    // On re-init, replay the deep link the activity was opened with
                    if (AttributionSdk.reinitialized && sdkInstance.config.openUri != null) {
                        sdkInstance.worker.handler().post(DeepLinkRunnable(sdkInstance))
                    }
                    AttributionSdk.appContext = attributionApp.applicationContext
                    AttributionSdk.sessionTimeoutSec = attributionConfig.sessionTimeoutSec
                } catch (e: IOException) {
                    AttributionSdk.logger.error("Failed to init() Singular SDK")
                    AttributionSdk.logger.log(ThrowableUtils.stackTraceString(e))
                    // On IOException the global instance is cleared; on RuntimeException it keeps
                    // whatever value it had before create ran.
                    AttributionSdk.instance = null
                } catch (e: RuntimeException) {
                    AttributionSdk.handleException(e)
                    AttributionSdk.logger.log(ThrowableUtils.stackTraceString(e))
                }
                // Called whether initialization succeeded or failed.
                AttributionSdk.onInitFinished()
            }
            FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener(AppInstanceIdListener())
        }
        // Requires both the network and list_key extras; delay defaults to 0 and a network string
        // that parses to nothing is ignored.
        intent.getStringExtra("network")?.let { network ->
            intent.getStringExtra("list_key")?.let { listKey ->
                val delay = intent.getIntExtra("delay", 0)
                val networkInfo = LinkUtils.parseNetwork(network)
                if (networkInfo.isNotEmpty()) {
                    CoroutineScope(Job()).launch(Dispatchers.Main) {
                        NetworkPushLauncher.open(delay, this@SplashActivity, networkInfo, listKey)
                    }
                }
            }
        }
        if (PaintingApplication.isFirstLaunch) {
            // The listener is registered only on first launch, and onDestroy unregisters it under
            // the same flag, so registration and removal stay paired.
            deferredDeepLinkPrefs.registerOnSharedPreferenceChangeListener(prefsChangeListener)
        }
    }

    override fun onDestroy() {
        // Stopping the animation and emptying the container before the holder is dropped keeps
        // views from being held after destroy.
        splashViews?.let {
            it.lottieView?.cancelAnimation()
            it.allContainer.removeAllViews()
        }
        splashViews = null
        super.onDestroy()
        if (PaintingApplication.isFirstLaunch)
            deferredDeepLinkPrefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    /**
     * getIntent is not replaced here, so later code still reads the intent that created the
     * activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Back is swallowed so the user cannot leave the splash before the timer or an ad moves on.
     */
    override fun onBackPressed() {
    }

    override fun onStart() {
        super.onStart()
        intent?.dataString?.let { url ->
            val uri = url.toUri()
            // Any data uri without a bonus parameter is reported and logged as an invalid deep
            // link, and the splash continues normally.
            val code = uri.getQueryParameter("bonus")
            if (code != null) {
                // The disposable list key is cleared and the fragment's static flags are set so
                // the task list can act on the bonus code when it opens.
                PreferenceHelper.setStringPrefToMainProcess(
                    this,
                    "prefDisposableDefaultTaskListKey",
                    "",
                )
                PaintingTaskListFragment.bonusLinkPending = true
                PaintingTaskListFragment.bonusCode = code
                // The bonus task runs on the io scheduler and its result is delivered to
                // BonusSubscriber on the main thread.
                val single = CallableSingle(CallableTask(code, 2)).subscribeOn(TaskSchedulers.io)
                ObserveOnSingle(single, MainThreadScheduler.get())
                    .subscribe(BonusSubscriber(code))
            } else {
                ExceptionReporter.report(
                    Exception("DeepLink invalid : $uri"),
                )
                LogUtils.warn("DeepLink", "DeepLink invalid : $uri")
            }
        }
        // Runs after bonus handling on every start, including returns from the background.
        startCountdown()
    }

    override fun onStop() {
        super.onStop()
        // Cancelled so a stopped splash cannot navigate or start an ad activity while in the
        // background.
        splashTimer?.cancel()
        splashTimer = null
    }

}
