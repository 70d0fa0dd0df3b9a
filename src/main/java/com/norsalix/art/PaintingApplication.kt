/*
 * Runs process-wide startup for the painting app and keeps the state other screens read through
 * the companion object. onCreate installs crash capture and works out which process it is running
 * in. Secondary processes stop there; the main process configures the push library, records
 * install and version data, then launches startupTask on appScope without waiting for it.
 * startupTask reads the isFirstLaunch and isUpgrade flags that onCreate set before the launch. It
 * then classifies device memory, sets up ad, analytics and event-report settings, suspends for
 * five seconds and finishes preference resets and scheduling. Activity lifecycle callbacks are
 * registered only inside startupTask; from then on they count started activities and raise the
 * app-open ad flag after the app returns from background.
 */
package com.norsalix.art

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.multidex.MultiDex
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixvonix.lib.AbTestConfig
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdFrequencyCallback
import com.ixvonix.lib.AdFrequencyController
import com.ixvonix.lib.AdPlacementStore
import com.ixvonix.lib.AdSettings
import com.ixvonix.lib.AppInitializer
import com.ixvonix.lib.AppOpenAdContentCallback
import com.ixvonix.lib.AppOpenAdManager
import com.ixvonix.lib.AppPreferences
import com.ixvonix.lib.AppStateHelper
import com.ixvonix.lib.AppStateSaver
import com.ixvonix.lib.ApplicationHolder
import com.ixvonix.lib.CallableSingle
import com.ixvonix.lib.CallbackAdapter
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.CountryConfig
import com.ixvonix.lib.CountryRequest
import com.ixvonix.lib.CountryResultConsumer
import com.norsalix.art.CrashReporter
import com.ixvonix.lib.DefaultResultCallback
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.ObserveOnSingle
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PromotionKeys
import com.ixvonix.lib.PushEventListener
import com.ixvonix.lib.PushHooks
import com.ixvonix.lib.ResultDispatcher
import com.ixvonix.lib.RetentionTracker
import com.ixvonix.lib.RevenueTracker
import com.ixvonix.lib.SerialDescriptors
import com.ixvonix.lib.StorageCleaner
import com.ixvonix.lib.SubscriptionManager
import com.ixvonix.lib.TaskSchedulers
import com.ixvonix.lib.UserIdProvider
import com.ixvonix.lib.VersionPrefs
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.BaseAdActivity
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.ad.AdPreloadCache
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskPreloadItem
import com.norsalix.art.model.VipCouponList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.worker.LocalPushWorker
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.smaato.sdk.core.SmaatoSdk
import com.smartcross.app.SmartCross
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as both the Application and its own ActivityLifecycleCallbacks, so the started/stopped
 * hooks below share activityCount and wasInBackground with onTrimMemory.
 */
class PaintingApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Replaced in onCreate by the running package's real name before any process check, so
         * every process sees the same value.
         */
        @JvmField
        var packageName: String = "com.paint.by.numbers.coloring.book.theme.joker"
        @JvmField
        var isFirstLaunch: Boolean = false
        @JvmField
        var isUpgrade: Boolean = false
        @JvmField
        var currentVersionInstallTime: Long = 0
        @JvmField
        var installTime: Long = 0
        @JvmField
        var instance: PaintingApplication? = null
        @JvmField
        var isLowMemoryDevice: Boolean = false
        @JvmField
        var isLowEndDevice: Boolean = false
        @JvmField
        var showRecommendList = false
        @JvmField
        var preloadItem = PaintingTaskPreloadItem()
        @JvmField
        var deviceVuid = ""
        @JvmField
        val promotionList = arrayListOf(Pair("Halloween", "KmWcXonF4A")).also {
            if (FeatureFlags.enableBadgeQuest) {
                it.add(Pair("BadgeQuest", PromotionKeys.badgeQuest))
            }
        }
        @JvmField
        val startTime = System.currentTimeMillis()
        @JvmField
        var processName = ""
        @JvmField
        var totalMemoryGb = -1f
        // Display modes and switches other screens read; all off unless something turns them on.
        @JvmField
        var isDayTimeMode = false
        @JvmField
        var isSimpleMode = false
        @JvmField
        var isTestMode = false
        @JvmField
        var similarRecommendEnabled = false
        @JvmField
        var OPTIMIZE_MEMORY = false

        /**
         * Gets the name by matching this pid in ActivityManager's running processes and falls back
         * to /proc/<pid>/cmdline when that finds nothing. A non-empty cache is returned with no
         * further work.
         */
        fun getProcessName(context: Context): String? {
            if (PaintingApplication.processName.isNotEmpty()) {
                return PaintingApplication.processName
            }
            var reader: BufferedReader? = null
            try {
                val pid = android.os.Process.myPid()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val list = am.runningAppProcesses
                var processName: String? = null
                if (list != null && list.size > 0) {
                    for (info in list) {
                        if (info != null && info.pid == pid) {
                            processName = info.processName
                            break
                        }
                    }
                }
                if (TextUtils.isEmpty(processName)) {
                    // cmdline holds the arguments separated by NUL characters, so the text before
                    // the first NUL is the process name.
                    val file = File("/proc/" + android.os.Process.myPid() + "/cmdline")
                    reader = BufferedReader(FileReader(file))
                    processName = reader.readLine()?.substringBefore('\u0000')
                }
                // If both sources fail, the non-null assertion throws, the catch returns null and
                // nothing is cached, so the next call tries again.
                PaintingApplication.processName = processName!!
                return processName
            } catch (e: Exception) {
                return null
            } finally {
                // The reader exists only when the /proc fallback opened it; errors while closing
                // it are ignored.
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Loads lazily from preferences. The value is written on first launch and again on every
         * upgrade. While it is still zero, each call reads again and reports the failure again.
         */
        fun getCurrentVersionInstallTime(): Long {
            if (currentVersionInstallTime == 0L) {
                currentVersionInstallTime = AppPreferences.get("paint_current_version_install_time", 0L, java.lang.Long::class.java, AppPreferences.getDefault()) as Long
                if (currentVersionInstallTime == 0L) {
                    Log.e("PaintingApp", "getCurrentVersionInstallTime() Cannot get install time")
                    CrashReporter.logException(RuntimeException("Cannot get install time"))
                }
            }
            return currentVersionInstallTime
        }

        /**
         * Same lazy pattern as above, but this key is written only on first launch, so it keeps
         * the original install time across upgrades.
         */
        fun getInstallTime(): Long {
            if (installTime == 0L) {
                installTime = AppPreferences.get("paint_app_install_time", 0L, java.lang.Long::class.java, AppPreferences.getDefault()) as Long
                if (installTime == 0L) {
                    Log.e("PaintingApp", "getInstallTime() Cannot get install time")
                    CrashReporter.logException(RuntimeException("Cannot get install time"))
                }
            }
            return installTime
        }

        fun getHoursSinceInstall(): Int {
            // Integer division truncates the result. For example, 90,000,000 ms since install
            // gives 25 hours. If the install time is zero, the result counts from the epoch.
            return ((System.currentTimeMillis() - getInstallTime()) / 3600000).toInt()
        }

        /**
         * Locks the companion object; the inner synchronized call re-enters the same monitor. The
         * order is cached value, then stored preference, and only if both are empty a new value is
         * generated and saved.
         */
        fun getDeviceVuid(): String = synchronized(this) {
            if (deviceVuid.isNotEmpty()) {
                return@synchronized deviceVuid
            }
            deviceVuid = AppPreferences.get("prefDeviceVuid", "", String::class.java, AppPreferences.getDefault()) as String
            if (deviceVuid.isEmpty()) {
                deviceVuid = synchronized(this) {
                    // The value is a single digit from 0 to 9, stored and returned as text; for
                    // example, a draw of 7 gives "7".
                    val randomId = (0..9).random(Random)
                    AppPreferences.put("prefDeviceVuid", randomId.toString(), AppPreferences.getDefault())
                    randomId.toString()
                }
            }
            deviceVuid
        }
    }

    /**
     * Counts started activities other than SplashActivity: it goes up in onActivityStarted and
     * down in onActivityStopped.
     */
    var activityCount = 0
    var appOpenAdManager: AppOpenAdManager? = null
    /**
     * Set by onTrimMemory when the UI is hidden and cleared on the next activity start, so only
     * the first start after backgrounding sees true.
     */
    var wasInBackground = false

    /**
     * Lazy; startupTask reads it once just to force creation.
     */
    val appStateHelper by lazy {
        AppStateHelper(this)
    }

    val analytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }

    /**
     * Runs on Dispatchers.Default under a job from SerialDescriptors.createJob(); onTerminate
     * cancels it.
     */
    val appScope by lazy {
        CoroutineScope(SerialDescriptors.createJob() + Dispatchers.Default)
    }

    /**
     * Returns true only when a manager exists, no ad is showing, an ad for adId is loaded and
     * there is a current activity. If an ad is already showing or none is available, it asks for a
     * load of adId and returns false.
     */
    fun showAppOpenAd(adCallback: AdController.AdCallback?, adId: String): Boolean {
        val adManager = appOpenAdManager
        if (adManager != null) {
            if (!adManager.isShowingAd && adManager.isAdAvailable(adId)) {
                val listener = AppOpenAdContentCallback(adManager, adId, adCallback)
                // The non-null assertion depends on isAdAvailable having confirmed that loadedAds
                // holds an entry for adId.
                val ad = adManager.loadedAds[adId]!!.ad
                ad.setFullScreenContentCallback(listener)
                val activity = adManager.currentActivity
                if (activity != null) {
                    ad.show(activity)
                    return true
                }
            } else {
                adManager.loadAd(null, adId)
            }
        }
        return false
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    /**
     * The app-open flag is raised only when returning from background to a BaseAdActivity more
     * than 3 s after lastStopTime; a lastStopTime of 0 means none was recorded.
     */
    override fun onActivityStarted(activity: Activity) {
        if (wasInBackground && activity is BaseAdActivity) {
            if (BaseAdActivity.lastStopTime > 0L && System.currentTimeMillis() - BaseAdActivity.lastStopTime > 3000L) {
                BaseAdActivity.pendingFullScreenAd = true
            }
        }
        // Cleared on every start, including non-ad activities, so a later start does not raise the
        // flag again.
        wasInBackground = false

        if (activity is PaintingTaskListActivity) {
            // The timer starts here and is cancelled in onActivityStopped, so it only runs while
            // the task list is visible.
            activity.startLoginCheckTimer()
        }
        if (activity !is SplashActivity) {
            activityCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is PaintingTaskListActivity) {
            activity.loginCheckTimer?.cancel()
            // purge drops the cancelled tasks from the timer's queue.
            activity.loginCheckTimer?.purge()
        }
        if (activity !is SplashActivity) {
            activityCount--
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancelling the scope also cancels startupTask if it is still running or in its
        // five-second delay.
        appScope.cancel()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has gone to the background, which
        // is the background signal onActivityStarted checks.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            wasInBackground = true
            EventReporter.setForeground(false)
        }
        // State is saved on every trim level, not only when the UI is hidden.
        AppStateSaver.save(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so the classes in secondary dex files can be loaded from the start
        // of onCreate.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/norsalix/art/PaintingApplication;->onCreate()V")
        // Called before super.onCreate, so it sees the application before any framework or library
        // setup.
        DexBridge.appClassOnCreateBefore(this)

        super.onCreate()
        // Shared by the main-looper guard and the default uncaught-exception handler, so both
        // print the throwable and send it to CrashReporter.
        val crashHandler: (Throwable) -> Unit = {
            it.printStackTrace(System.err)
            CrashReporter.logCrash(it, true)
        }
        // Keeps the main looper running and reports what it throws
        Handler(Looper.getMainLooper()).post {
            // The posted runnable never returns. Each throwable from a dispatched message ends the
            // inner Looper.loop(), gets reported, and the loop is entered again.
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    crashHandler(e)
                }
            }
        }
        // Replaces the thread default handler for all other threads; throwables are reported and
        // not passed on to any earlier handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashHandler(e) }
        // The right-hand side is Context.getPackageName() of this instance, written into the
        // companion field.
        PaintingApplication.packageName = packageName

        val currentProcessName = Companion.getProcessName(applicationContext)
        // From Android P, WebView needs a separate data directory for each process. Only processes
        // whose name differs from the package get a suffix, and a failure such as WebView already
        // being in use is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (packageName != currentProcessName && currentProcessName != null) {
                try {
                    WebView.setDataDirectorySuffix(currentProcessName)
                } catch (e: Exception) {
                    CrashReporter.logException(e)
                }
            }
            val suffix = if (PaintingApplication.processName.isBlank()) {
                packageName
            } else {
                PaintingApplication.processName
            }
            appScope.launch {
            }
        }
        instance = this
        ApplicationHolder.application = this
        ContextHolder.contextRef = WeakReference(applicationContext)
        // Helper processes return here, after the holders are set; everything below runs only in
        // the main process.
        if (Companion.getProcessName(this) != packageName) {
            return
        }

        // Fires when the whole process leaves the foreground, so state is saved even without a
        // UI-hidden trim callback.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                AppStateSaver.save(this@PaintingApplication)
            }
        })

        appOpenAdManager = AppOpenAdManager(this@PaintingApplication)

        // A custom raw-resource sound is used when either push-sound A/B switch is on; otherwise
        // the sound stays null.
        val debugSound = if (AbTestConfig.isPushSoundEnabled() || AbTestConfig.isPushSoundForced()) {
            Uri.parse("android.resource://$packageName/raw/2131820555")
        } else {
            null
        }
        SmartCross.init(applicationContext)
        val smartCrossConfig = SmartCross.getConfigInstance()
        smartCrossConfig.appId = "YOUR_SMARTCROSS_APP_ID"
        smartCrossConfig.pushTitle = ""
        smartCrossConfig.notificationIconRes = R.drawable.ic_notification
        ContextCompat.getColor(this, R.color.notification_icon_color)
        // The transparent-button variant sets the button text color to null and gives the small
        // text the transparent color; the default variant does the reverse.
        smartCrossConfig.notificationButtonTextColor = if (AbTestConfig.transparentPushButton.value) {
            null
        } else {
            ContextCompat.getColor(this, R.color.notification_button_color)
        }
        smartCrossConfig.notificationAppIconRes = R.mipmap.ic_launcher
        smartCrossConfig.appLaunchActivity = SplashActivity::class.java
        smartCrossConfig.targetActivity = SplashActivity::class.java
        smartCrossConfig.notificationSmallTextColor = if (AbTestConfig.transparentPushButton.value) {
            ContextCompat.getColor(this, R.color.push_go_transparent_text_color)
        } else {
            null
        }
        smartCrossConfig.defaultBannerResources = listOf(
            R.drawable.push_default_banner_1,
            R.drawable.push_default_banner_2,
            R.drawable.push_default_banner_3,
            R.drawable.push_default_banner_4,
            R.drawable.push_default_banner_5,
            R.drawable.push_default_banner_6
        ).toIntArray()
        smartCrossConfig.defaultTitle = getString(R.string.push_default_title)
        smartCrossConfig.defaultSubtitle = getString(R.string.push_default_subtitle)
        // Trigger 112 is added when events are enabled, or when they are off but the news module
        // is on. For example, events off, news on and the other flags off gives [112, 117].
        val allow = ArrayList<Int>()
        if (!FeatureFlags.enableEvent) {
            if (FeatureFlags.enableNewsModule) {
                allow.add(112)
            }
        } else {
            allow.add(112)
        }
        if (FeatureFlags.enableBadgeQuest) {
            allow.add(115)
        }
        if (FeatureFlags.enableDaily) {
            allow.add(116)
        }
        if (FeatureFlags.enableNewsModule) {
            allow.add(117)
        }
        val triggers = allow.toIntArray()
        // The list is cleared before refilling, so it holds only the triggers chosen on this run.
        smartCrossConfig.pushTriggers.clear()
        for (trigger in triggers) {
            smartCrossConfig.pushTriggers.add(trigger)
        }
        smartCrossConfig.sound = debugSound
        PushHooks.instance.listener = PushEventListener()
        val remoteConfig = FirebaseRemoteConfigManager.get(this)
        // The fallback is the remote-config default for the same key. When the test is on, the
        // current week number is pinned and the target time is set to one day, which is 1440
        // minutes.
        if (remoteConfig.getBoolean("push_not_cover_test", remoteConfig.defaults["push_not_cover_test"] as Boolean)) {
            val weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
            val smartCrossConfig = SmartCross.getConfigInstance()
            smartCrossConfig.customWeekOfYear = weekOfYear.toInt()
            smartCrossConfig.setCustomWeekOfYear = true
            smartCrossConfig.customTargetTime = TimeUnit.DAYS.toMinutes(1).toInt()
        }

        AppInitializer.init()

        // The stored version code is still zero only before the first write below, which makes
        // that value the first-launch test.
        isFirstLaunch = VersionPrefs.getInt("paint_app_version_code") == 0
        if (isFirstLaunch) {
            // The same timestamp goes into both install-time keys, so on first launch
            // getInstallTime and getCurrentVersionInstallTime agree.
            installTime = System.currentTimeMillis()
            AppPreferences.put("paint_app_install_version_code", 75, AppPreferences.getDefault())
            AppPreferences.put("paint_app_install_time", installTime, AppPreferences.getDefault())
            AppPreferences.put("paint_current_version_install_time", installTime, AppPreferences.getDefault())

            if (AbTestConfig.isLibraryVariant()) {
                val manager = FirebaseRemoteConfigManager.get(this)
                // The remote value "on" maps to true; any other string maps to false.
                val showComplete = manager.getString("show_complete_in_library", manager.defaults["show_complete_in_library"] as String) == "on"
                AppPreferences.put("prefShowCompleteInLibrary", showComplete, AppPreferences.getDefault())
            }
            // Marks the promotion as already shown, so a brand-new install does not get it in its
            // first session.
            HalloweenPromotionActivity.isShownThisSession = true
        }
        // Read after the first-launch branch, which does not write this key, so a fresh install
        // still reads 0 here.
        val lastVersionCode = VersionPrefs.getInt("paint_app_version_code")
        // Examples: stored 70 becomes 75 with isUpgrade true; stored 0 becomes 75 with isUpgrade
        // false; stored 75 skips the block, so isUpgrade keeps its default of false.
        if (75 > lastVersionCode) {
            AppPreferences.put("paint_app_version_code", 75, AppPreferences.getDefault())
            isUpgrade = lastVersionCode != 0
        }

        // Both flags are already set when this launches, and onCreate returns without waiting for
        // the task.
        appScope.launch {
            startupTask(this@PaintingApplication, lastVersionCode)
        }
    }

    /**
     * Runs its steps in sequence on the application scope. The single delay splits it into an
     * immediate setup phase and a phase that runs five seconds later.
     */
    private suspend fun startupTask(application: PaintingApplication, lastVersionCode: Int) {
        if (isFirstLaunch) {
            if (FeatureFlags.doubleHints) {
                PreferenceHelper.putBoolean(application, "prefShowDoubleHints", true)
            }
        }
        if (isUpgrade) {
            Log.i("PaintingApp", "onUpgrade")
            // Falls back to "US" if reading the default locale throws.
            var upgradeCountry = "US"
            try {
                upgradeCountry = Locale.getDefault().country
            } catch (e: Exception) {
            }
            application.analytics.setUserProperty("country", upgradeCountry)
            if (FeatureFlags.doubleHints) {
                PreferenceHelper.putBoolean(application, "prefShowDoubleHints", true)
            }
            application.appScope.launch(Dispatchers.Default) {
            }
            // An upgrade moves the current-version install time to now; the original install time
            // is left unchanged.
            AppPreferences.put("paint_current_version_install_time", System.currentTimeMillis(), AppPreferences.getDefault())
        }

        // When the preference is set, the guide-reset A/B variant decides. Otherwise the feature
        // flag must be on and 24 or more hours must have passed since install; for example, an
        // install 30 hours ago with the flag on gives true.
        showRecommendList = if (PreferenceHelper.getBoolean(application, "prefShowRecommendList", false)) {
            AbTestConfig.isGuideResetVariant()
        } else {
            FeatureFlags.showRecommendListInFinishActivity && getHoursSinceInstall() >= 24
        }

        val appContext = application.applicationContext
        val fbAppId = application.getString(R.string.facebook_app_id)
        // Deferred app-link data is fetched only when a Facebook app id is configured.
        if (!fbAppId.isBlank()) {
            AppLinkData.fetchDeferredAppLinkData(appContext) {
            }
        }
        if (!"YOUR_SMAATO_PUBLISHER_ID".isBlank()) {
            SmaatoSdk.init(application, "YOUR_SMAATO_PUBLISHER_ID")
        }

        val pobApplicationInfo = POBApplicationInfo()
        try {
            // The store link is built from the package name; if the URL cannot be built, the info
            // is passed on without a store URL.
            pobApplicationInfo.setStoreURL(URL("https://play.google.com/store/apps/details?id=" + PaintingApplication.packageName))
        } catch (ignore: MalformedURLException) {
        }
        OpenWrapSDK.setApplicationInfo(pobApplicationInfo)

        // Each callback counts down once, so the latch opens after both ids have arrived. The wait
        // runs in its own coroutine, so startupTask carries on at once.
        val countDownLatch = CountDownLatch(2)
        var primaryId = ""
        var secondaryId: String? = null
        val primaryIdCallback = { value: String ->
            primaryId = value
            countDownLatch.countDown()
        }
        val secondaryIdCallback = { value: String? ->
            secondaryId = value
            countDownLatch.countDown()
        }
        // A blocking wait belongs on IO: on Default it holds one of the few CPU workers that the
        // startup task itself runs on.
        CoroutineScope(Dispatchers.IO).launch {
            countDownLatch.await()
        }

        val preloadContext = application.applicationContext
        // Each placement found in AdPlacementStore is copied into the preload map while holding
        // that map's lock. Placements with no stored value keep whatever entry the map already
        // had.
        for (placement in AdPreloadCache.placements) {
            synchronized(AdPreloadCache.preloaded) {
                val value = AdPlacementStore.find(preloadContext, placement)
                if (value != null) {
                    AdPreloadCache.preloaded[placement] = value
                }
            }
        }

        // These devices are treated as low end only if they also have 1 GB of RAM or less, which
        // is checked further down.
        val lowMemoryDevices = arrayListOf(
            "HWDRA-MG", "HWBG2", "Multilaser_E", "Multilaser_E_Lite",
            "ML-JI22-M7SQC_Plus", "ML-JI07-M7S-LITE", "pettyl", "j4corelte", "tiare", "mmh6lm", "A7_WF",
            "fortuna3gdtv", "fortunalte", "titan_udstv"
        )
        for (device in arrayListOf(
            "HWDRA-MG", "HWBG2", "pokerp", "pettyl", "ali", "ali_n", "fiji", "aljeter", "jeter",
            "aljeter_n", "channel", "albus", "potter", "potter_nt", "potter_n", "sanders",
            "sanders_n", "sanders_nt", "montana", "montana_n", "titan_udstv", "titan_umts",
            "titan_umtsds", "falcon_cdma", "falcon_umts", "falcon_umtsds",
            "addison", "ahannah", "hannah", "rhannah",
            "VLE5", "VLE5A",
            "tiare",
            "NE1",
            "Multilaser_E", "Multilaser_E_Lite",
            "ML-TI-MS40G",
            "j4corelte", "fortuna3g", "fortuna3gdtv", "fortunalte", "fortunave3g",
            "grandprimevelteltn", "grandprimeve3g", "grandprimeve3gdtv",
            "bali", "IRM_sprout", "blackjack", "B130DL", "B131DL", "Z6252", "Z6251", "AKT", "Apollo_8_4G_TMO",
            "austin", "ellis", "M0176_ND", "DKT", "SV55216", "Jupiter", "Bangkok_TF",
            "tonga", "Stratus_C7"
        )) {
            // The match against Build.DEVICE ignores case. The first match sets both low-end and
            // low-memory and ends the loop.
            if (device.equals(Build.DEVICE, true)) {
                isLowEndDevice = true
                isLowMemoryDevice = true
                break
            }
        }

        // Stays null when a low-memory device is flagged as low end; no memory label is reported then
        var memoryLabel: String? = "NaN"
        try {
            val screenSize = PaintingTaskView.getScreenSize(application)
            val maxMemoryMb = Runtime.getRuntime().maxMemory() / 1024 / 1024
            // The && binds tighter than ||. For example, a screen size of 720 with a 256 MB heap
            // is flagged, and model SM-T510 is flagged whatever its size.
            if (screenSize <= 770 && maxMemoryMb <= 384L || Build.MODEL == "SM-T510") {
                isLowMemoryDevice = true
            }
            val am = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (am != null) {
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                // Converts bytes to GiB; for example, 3,221,225,472 bytes gives 3.0.
                totalMemoryGb = mi.totalMem.toFloat() / 1024f / 1024f / 1024f
                Logger2.e("PaintingApp", "totalMem $totalMemoryGb")
                if (totalMemoryGb < 1.5) {
                    isLowMemoryDevice = true
                }
                // The override applies only when the key exists, and it can turn the flag off as
                // well as on.
                if (PreferenceHelper.getPreferences().contains("prefForceLowDevice")) {
                    isLowMemoryDevice = PreferenceHelper.getBoolean(application.applicationContext, "prefForceLowDevice", false)
                }
                if (totalMemoryGb <= 1f && !isLowEndDevice && lowMemoryDevices.any { it.equals(Build.DEVICE, true) }) {
                    isLowEndDevice = true
                    memoryLabel = null
                } else {
                    // Buckets use inclusive upper bounds except the 4G one. For example, 3.2 gives
                    // "3_5G", 3.8 gives "4G" and exactly 4.0 gives "5G".
                    memoryLabel = when {
                        totalMemoryGb <= 1f -> "1G"
                        totalMemoryGb <= 1.5 -> "1_5G"
                        totalMemoryGb <= 2f -> "2G"
                        totalMemoryGb <= 2.5 -> "2_5G"
                        totalMemoryGb <= 3f -> "3G"
                        totalMemoryGb <= 3.5 -> "3_5G"
                        totalMemoryGb < 4f -> "4G"
                        totalMemoryGb <= 5f -> "5G"
                        else -> "BigThan5G"
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.logException(e)
            // Any failure while measuring is logged and the label is reset to "NaN", so it is
            // still reported.
            memoryLabel = "NaN"
        }
        if (memoryLabel != null) {
            application.analytics.setUserProperty("totalMemory", memoryLabel)
            // The event name carries the bucket, for example "Mem_2G".
            application.analytics.logEvent("Mem_$memoryLabel", null)
        }

        application.resources?.getString(com.bytedance.R.string.app_name)
        if (FeatureFlags.showAdIdToast) {
            SerialDescriptors.debugAdIdEnabled = true
            AdSettings.showAdId = true
        }
        // When ads are disabled by the flag, the ad delegate is shut down straight away.
        AdSettings.adEnabled = FeatureFlags.ad_enable
        if (!AdSettings.adEnabled) {
            AdController.delegate.shutdown()
        }
        AdSettings.paidEventListener = RevenueTracker.paidEventListener.value
        AdFrequencyController.callback = AdFrequencyCallback(application)
        // Must come after the memory checks above, because it copies the flag they compute.
        AdFrequencyController.isLowMemoryDevice = isLowMemoryDevice
        val remoteConfig = FirebaseRemoteConfigManager.get(application)
        // The remote-config Long is truncated to Int; the fallback is the default stored for the
        // same key.
        AdFrequencyController.cooldownTime = remoteConfig.getLong("ad_cooldown_time", remoteConfig.defaults["ad_cooldown_time"] as Long).toInt()

        // Low-end devices skip AppLovin consent, SDK initialization and Amazon ad registration.
        if (!isLowEndDevice) {
            try {
                AppLovinPrivacySettings.setHasUserConsent(true, application)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                CrashReporter.logException(e)
            }

            val initConfiguration = AppLovinSdkInitializationConfiguration.builder(
                "YOUR_APPLOVIN_SDK_KEY",
                application
            ).setMediationProvider("max").build()
            AppLovinSdk.getInstance(application).initialize(initConfiguration) {
            }

            try {
                // Amazon ads are registered with MAX as the mediating network and MRAID versions
                // 1.0 to 3.0 under a custom policy; any failure is logged and startup goes on.
                AdRegistration.getInstance("YOUR_AMAZON_APP_ID", application)
                AdRegistration.setAdNetworkInfo(
                    DTBAdNetworkInfo(DTBAdNetwork.MAX)
                )
                AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReporter.logException(e)
            }
        }

        SubscriptionManager.getInstance(application).refresh()
        if (isFirstLaunch) {
            Log.i("PaintingApp", "onFirstOpen")
        }
        // Counts whole days since install; for example, 30 hours gives 1, so the user is tagged
        // "old". The first day leaves the type unchanged.
        if (((System.currentTimeMillis() - getInstallTime()) / 86400000).toInt() > 0) {
            EventReporter.userType = "old"
        }
        val commonData = EventReporter.commonData
        commonData.packageName = application.packageName
        var reportCountry = "US"
        try {
            reportCountry = Locale.getDefault().country
        } catch (e: Exception) {
        }
        commonData.country = reportCountry
        commonData.version = 75
        EventReporter.reportToServer = PreferenceHelper.getBoolean(application, "prefEventReportToServer", false)
        val reportActivity = ComponentName(application, EventReportActivity::class.java)
        val reportActivityState = if (EventReporter.reportToServer) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // Turns the report activity on or off to match the preference; DONT_KILL_APP keeps the
        // process running while the component state changes.
        application.packageManager.setComponentEnabledSetting(reportActivity, reportActivityState, PackageManager.DONT_KILL_APP)
        commonData.uid = UserIdProvider.getUid(application)

        // Activity counting and the app-open flag only work from this point on; activities started
        // before this line were not counted.
        application.registerActivityLifecycleCallbacks(application)
        // Reading the lazy property forces AppStateHelper to be created.
        application.appStateHelper
        AppDatabase.getInstance()
        ResultDispatcher.handler = CallbackAdapter(DefaultResultCallback.instance, 15)

        // Suspends for five seconds without blocking a thread; everything below runs after that
        // pause.
        delay(5000)

        PreferenceHelper.setFlag("prefShowCompleteInLibraryDoAbTest", true)
        PreferenceHelper.setFlag("prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect)
        // The guide-reset variant clears all three guide flags and shared-preference storage; the
        // paint-guide variant clears only the paint guide.
        if (AbTestConfig.isGuideResetVariant()) {
            PreferenceHelper.putBoolean(application, "prefStartPaintGuideShown", false)
            PreferenceHelper.putBoolean(application, "prefPaintGuideShown", false)
            PreferenceHelper.putBoolean(application, "prefHintGuideShown", false)
            StorageCleaner.clear(application, "type_shared_preference")
        } else if (AbTestConfig.isPaintGuideResetVariant()) {
            PreferenceHelper.putBoolean(application, "prefPaintGuideShown", false)
        }
        var localeCountry = "US"
        try {
            localeCountry = Locale.getDefault().country
        } catch (e: Exception) {
        }
        application.analytics.setUserProperty("country", localeCountry)
        // Written once, at the first start: the 24-48 h check below measures from it.
        if (PreferenceHelper.getLong(application, "prefInstallTimestampMillis") == 0L)
            PreferenceHelper.putLong(System.currentTimeMillis(), application, "prefInstallTimestampMillis")
        // Overwritten on every start with the flag's default, so a previously stored choice does
        // not survive a restart.
        PreferenceHelper.putBoolean(application, "prefFinishedVibration", FeatureFlags.vibrateDefaultValue)
        PreferenceHelper.putBoolean(application, "prefReportedAccumulateMaxRevenue", false)
        // Zeroes the stored counter for each placement that has a preference key, on every start.
        for (name in AdFrequencyController.adPlacements) {
            val key = AdFrequencyController.prefKeyFor(name)
            if (key != null) {
                PreferenceHelper.putInt(0, key)
            }
        }

        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var networkCountry: String? = ""
        try {
            networkCountry = telephonyManager?.networkCountryIso
        } catch (e: Exception) {
        }
        // An empty network ISO falls back to the locale country, and to "US" if reading the locale
        // throws.
        if (TextUtils.isEmpty(networkCountry)) {
            networkCountry = "US"
            try {
                networkCountry = Locale.getDefault().country
            } catch (e: Exception) {
            }
        }
        // Locale.ROOT keeps the upper-casing independent of the device language.
        val upperCountry = networkCountry!!.uppercase(Locale.ROOT)
        CountryConfig.countries.contains(upperCountry)
        val countrySingle = CallableSingle(CountryRequest()).subscribeOn(TaskSchedulers.io)
        // The country request runs on the io scheduler, and its result is handled on the main
        // thread together with the upper-cased code.
        ObserveOnSingle(countrySingle, MainThreadScheduler.get()).subscribe(CountryResultConsumer(upperCountry))

        val hoursSinceInstall = (System.currentTimeMillis() - PreferenceHelper.getLong(application, "prefInstallTimestampMillis")) / 3600000
        // Fires only in the second day after the first recorded start; for example, 30 hours
        // passes and 48 does not.
        if (24L <= hoursSinceInstall && hoursSinceInstall < 48L) {
            RetentionTracker.track(36)
        }

        VipCouponList.init()
        RevenueTracker.report(0f)

        if (FeatureFlags.enableEvent) {
            // A missing debug card key becomes an empty string.
            EventItem.debuggingCardEventKey = PreferenceHelper.getString(application, "prefDebugCardEvent") ?: ""
            EventItem.debuggingAllPuzzleEvent = PreferenceHelper.getBoolean(application, "prefDebugAllPuzzleEvent", false)
        }
        // The in-memory guard prevents a second scheduling in the same process; the library
        // variant never schedules this worker.
        if (!AbTestConfig.isLibraryVariant() && !LocalPushWorker.isScheduled) {
            LocalPushWorker.isScheduled = true
            LocalPushWorker.schedule(application)
        }
        // A stored debug preference can turn on ad-id display even when the showAdIdToast feature
        // flag checked earlier is off.
        if (PreferenceHelper.getBoolean(application.applicationContext, "prefShowAdId", false)) {
            SerialDescriptors.debugAdIdEnabled = true
            AdSettings.showAdId = true
        }
    }
}
