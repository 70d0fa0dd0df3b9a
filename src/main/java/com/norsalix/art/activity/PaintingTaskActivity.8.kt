package com.norsalix.art.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ActivityClickListener
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdStateViewModel
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppListener
import com.ixvonix.lib.BucketClickListener
import com.ixvonix.lib.BucketRewardLoader
import com.ixvonix.lib.CardRepository
import com.ixvonix.lib.ColorSession
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DebugLongClickListener
import com.ixvonix.lib.DelayedLoadRunnable
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GlobalBucketClickListener
import com.ixvonix.lib.GlobalBucketViewModel
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.HintErrorObserver
import com.ixvonix.lib.HintRewardObserver
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.MusicSettings
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PaintingViewModelFactory
import com.ixvonix.lib.PermissionHelper
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PreferenceListener
import com.ixvonix.lib.RemoteManagerHolder
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.SaveTaskCallback
import com.ixvonix.lib.TaskBriefCallable
import com.ixvonix.lib.TaskInfoViewModel
import com.ixvonix.lib.TaskInfoViewModelFactory
import com.norsalix.art.activity.TaskObserver
import com.ixvonix.lib.TaskObserverCallback
import com.ixvonix.lib.TodayDoneTaskUpdater
import com.ixvonix.lib.UploadManager
import com.ixvonix.lib.bt0
import com.ixvonix.lib.k8
import com.ixvonix.lib.ks3
import com.ixvonix.lib.m24
import com.ixvonix.lib.r24
import com.ixvonix.lib.s24
import com.ixvonix.lib.ws0
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.ColorPanelFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.banner.BannerInfoList
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.MeteorView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.PlayMusicButtonView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WaveProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Painting screen for the task named by "extra_id". onCreate wires the view models, ads, back
 * handling, analytics, music and the optional bucket and global bucket tools.
 */
open class PaintingTaskActivity : BaseAdActivity() {
    lateinit var waveProgress: WaveProgress
    var backImageView: AppCompatImageView? = null
    lateinit var bucketProgressView: ProgressBar
    lateinit var bucketProgressText: AppCompatTextView
    var bucketView: View? = null
    var bucketButton: View? = null
    var bucketRewardCount: AppCompatTextView? = null
    var lottieView: LottieAnimationView? = null
    var music: String? = null
    var coinsTextView: AppCompatTextView? = null
    var bucketTipView: View? = null
    var cardEventCount = 0
    lateinit var rootView: ConstraintLayout
    lateinit var progressBar: ProgressBar
    lateinit var adView: BannerAdView
    var autoPaintTimer: CountDownTimer? = null
    lateinit var rewardNotifyView: RewardNotifyView
    var playMusicButton: PlayMusicButtonView? = null
    var hintIcon: AppCompatImageView? = null
    lateinit var stubPlayMusic: ViewStub
    var canShowUnlockDialog = false
    var colorPanelFragment: ColorPanelFragment? = null
    var bucketHintView: View? = null
    lateinit var ivPreview: AppCompatImageView
    lateinit var loadingProgressBar: ProgressBar
    lateinit var ivAction: AppCompatImageView
    lateinit var paintingViewModel: PaintingViewModel
    lateinit var taskView: PaintingTaskView
    lateinit var hintRewardViewModel: HintRewardViewModel
    var colorSession: ColorSession? = null
    var meteorView: MeteorView? = null
    lateinit var from: String
    var paintingTask: PaintingTask? = null
    var currentGroupIndex = 0
    lateinit var ivCardGift: AppCompatImageView
    lateinit var coinImage: AppCompatImageView
    lateinit var rvGroupIdList: RecyclerView
    lateinit var groupIdAdapter: GroupIdAdapter
    var isBackPressBlocked = false
    var colorDoneAnimation: ColorDoneLottieAnimationView? = null
    var autoSaveEnabled = false
    var progressPercent: Int? = null
    lateinit var doneIcon: AppCompatImageView
    var showGray = 0
    var animEffectEnabled = false
    val paintingViewModelStore: Lazy<AdStateViewModel>
    val globalBucketViewModel: ViewModelLazy<GlobalBucketViewModel>
    var cardEventEnabled: Boolean
    val handler: Handler
    var startTimeMillis: Long = 0
    var paintBuckInfo: PaintBuckInfo
    val adSlotA: AdSpace
    val adSlotC: AdSpace
    val adSlotD: AdSpace
    val rewardAd: AdSpace
    val delayedLoadRunnable: DelayedLoadRunnable
    val clickHandler: ClickHandler
    val adLoadCallback: Lazy<*>
    val adDismissCallback: Lazy<*>
    val appListener: AppListener
    val preferenceListener: PreferenceListener
    var originalOrientation = 0

    companion object {
        /**
         * Static and shared by every instance of this screen; it starts empty.
         */
        @JvmField
        var lastTaskId: String = ""
    }

    /**
     * Final, so subclasses cannot change this setup order.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Low-memory devices never get the animation effect, whatever the preference says.
        animEffectEnabled = if (!PaintingApplication.isLowMemoryDevice) {
            PreferenceHelper.getBoolean(this, "prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        } else {
            false
        }

        // Card tasks under the new event tab turn the card event off.
        if (AppConfig.enableNewEventTab && intent.getBooleanExtra("is_card_task", false)) {
            cardEventEnabled = false
        }

        originalOrientation = requestedOrientation

        val config = FirebaseRemoteConfigManager.getInstance(applicationContext)
        // The remote config defaults must hold "auto_save" as a Boolean; the cast throws
        // otherwise.
        val defaultAutoSave = config.defaultValues["auto_save"] as Boolean
        autoSaveEnabled = config.getBoolean("auto_save", defaultAutoSave)

        // Keeps waiting for the reward ad until it is loaded, then shows the ad tips
        autoPaintTimer =
            object : CountDownTimer(8000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!isRewardAdReady() && !rewardAd.isLoaded()) {
                        // Restarting from onFinish repeats the 8 s wait with no limit until either
                        // check reports the reward ad ready. Ticks are ignored, so only the 8 s
                        // boundary matters. The timer is built here but not started.
                        autoPaintTimer?.start()
                        Logger2.log(
                            "PaintingTaskActivity", "8s not load reward ad,need repeat loading"
                        )
                    } else {
                        Logger2.log("PaintingTaskActivity", "load reward ad success, show ad tips")
                        showAdTips(false)
                    }
                }
            }
        if (FeatureFlags.isBannerAdGroup()) {
            val resource = RemoteManagerHolder.getBannerData().value as Resource<*>?
            val bannerConfig = resource?.data as BannerInfoList?
            val band = bannerConfig?.bannerList
            // A missing or empty banner list disables the banner holder.
            if (band == null || band.isEmpty()) {
                RemoteManagerHolder.bannerHolder?.setEnabled(false)
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = this@PaintingTaskActivity
                if (!activity.isBackPressBlocked) {
                    // Back does nothing while the bucket is usable and auto painting runs. With
                    // enableBreakReward on, auto painting alone also blocks it. Otherwise the task
                    // is saved or exited below.
                    if (!activity.paintingViewModel.canUseBucket(activity, false) ||
                        !activity.paintBuckInfo.autoPainting
                    ) {
                        if (!AppConfig.enableBreakReward || !activity.paintBuckInfo.autoPainting) {
                            val task = activity.paintingTask
                            if (task != null && task.sectionCount != 0) {
                                // A back press within 30 s of startTimeMillis is logged as an
                                // early exit.
                                if (System.currentTimeMillis() - activity.startTimeMillis <= 30000L) {
                                    val bundle = Bundle()
                                    bundle.putString("cardName", task.id)
                                    EventTracker.logEvent(bundle, "PaintingTaskActivity_30sBack_onClick")
                                }
                                // Unknown progress counts as 0.
                                val progress = activity.progressPercent ?: 0
                                val bannerGroupExit = FeatureFlags.isBannerAdGroup() && activity.hasExitAd()
                                val progressExit = FeatureFlags.isProgressExitAdOn() && progress >= 30
                                val anyProgressExit = FeatureFlags.isAnyProgressExitAdOn() && progress >= 1
                                // Every path here requires isAnyProgressExitAdOn, and with it on,
                                // progress >= 1 already passes, so the 30 and 50 thresholds add
                                // nothing. Example: flag on, progress 0 and no banner exit ad
                                // shows no ad; progress 5 shows one; flag off never shows one.
                                val showExitAd =
                                    (bannerGroupExit || progressExit || anyProgressExit || progress >= 50) &&
                                        FeatureFlags.isAnyProgressExitAdOn()
                                if (showExitAd) {
                                    if (FeatureFlags.isProgressExitAdOn()) {
                                        // With an exit ad already available and at least one
                                        // section painted, the task is saved first and
                                        // SaveTaskCallback receives the progress. Otherwise the
                                        // exit ad is shown directly.
                                        if (activity.hasExitAd() && task.executedSectionCount > 0) {
                                            activity.paintingViewModel.saveTask(
                                                task,
                                                activity.colorSession,
                                                false,
                                                SaveTaskCallback(activity, task, progress),
                                                true
                                            )
                                            activity.onBackHandled()
                                        } else {
                                            activity.showExitAd(task, progress)
                                        }
                                    } else {
                                        activity.showExitAd(task, progress)
                                    }
                                } else {
                                    activity.exitWithoutAd()
                                }
                            } else {
                                activity.paintingViewModel.release()
                                activity.finish()
                            }
                            // Runs after every path that got past the auto-painting checks,
                            // including the close for an empty task.
                            activity.onBackHandled()
                        }
                    }
                }
            }
        })
        initWindow()
        // A missing extra becomes the literal "Null" and passes this check; only an empty string
        // reaches finish().
        val extraId = intent.getStringExtra("extra_id") ?: "Null"
        if (TextUtils.isEmpty(extraId)) {
            finish()
        } else {
            val viewModelFactory =
                PaintingViewModelFactory(application, extraId)
            paintingViewModel = ViewModelProvider(this, viewModelFactory).get(PaintingViewModel::class.java)
            paintingViewModel.taskLiveData().observe(this, TaskObserver(this, 2))
            hintRewardViewModel = ViewModelProvider(
                this,
                HintRewardViewModelFactory(application)
            ).get(HintRewardViewModel::class.java)
            hintRewardViewModel.errorLiveData.observe(this, HintErrorObserver(this, 0))
            hintRewardViewModel.rewardLiveData.observe(this, HintRewardObserver(this, 3))
        }
        initViews()
        if (AppConfig.enableTaskInfo) {
            val articleId = intent.getStringExtra("extra_id")
            // Registers only when the raw extra exists; the "Null" fallback used above does not
            // apply here.
            if (articleId != null) {
                val taskInfoData =
                    ViewModelProvider(
                        this,
                        TaskInfoViewModelFactory(application)
                    ).get(TaskInfoViewModel::class.java).taskInfo()
                val callback = TaskObserverCallback(this, articleId)
                taskInfoData.observe(this) { callback.invoke(it) }
            }
        }

        // With ads disabled, initAds and these two loads are skipped, but adSlotD below still
        // loads.
        if (!AdConfig.adsDisabled) {
            initAds()
            adSlotC.load(this, null)
            rewardAd.load(this, null)
        }

        // delayedLoadRunnable runs on handler 5 s after creation.
        handler.postDelayed(delayedLoadRunnable, 5000L)

        adSlotD.load(this, null)

        val registry = UploadManager.instance
        val listener = appListener
        // The registry list is shared, so additions lock on the list itself.
        synchronized(registry.listeners) {
            registry.listeners.add(listener)
        }
        // The banner refreshes on ad state changes only when banner refresh is on, and the group
        // list is redrawn with it.
        paintingViewModelStore.value.adStateChanged.observe(this) { shouldShow ->
            if (shouldShow && FeatureFlags.isBannerRefreshOn()) {
                val showBanner =
                    FirebaseRemoteConfigManager.getInstance(this@PaintingTaskActivity).shouldShowBanner()
                adView.refresh(showBanner)
                groupIdAdapter.notifyDataSetChanged()
            }
        }
        val extra = intent.getStringExtra("extra_id") ?: "Null"
        from = intent.getStringExtra("from") ?: "Null"
        if (shouldShowEnterAd()) {
            adSlotA.load(this, ShowAdCloseCallback(this))
        }

        CardRepository.observeCardInfo(extra).observe(this) { card ->
            val category = card?.category
            val bundle = Bundle()
            category?.let {
                bundle.putString("category", it)
            }
            // Here cardName carries the instance name as a suffix, unlike the other events, which
            // log the bare id.
            bundle.putString("cardName", "${extra}_${EventTracker.INSTANCE_NAME}")
            bundle.putString("from", from)
            EventTracker.logEvent(bundle, "PaintingTaskActivity_onCreate")
        }
        if (getTaskType(extra) == 1) {
            val bundle = Bundle().apply {
                putString("cardName", extra)
                putString("from", from)
            }
            EventTracker.logEvent(bundle, "Wallpaper_Image_onClick")
            val cardEvent = Bundle().apply {
                putString("cardName", extra)
            }
            EventTracker.logEvent(cardEvent, "Wallpaper_PaintingTaskActivity_onCreate")
        }
        // Sources not listed here log nothing extra.
        when (from) {
            "voting" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "VoteEvent_PaintingTask_onCreate")
            }
            "easter" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "EasterEvent_PaintingTask_onCreate")
            }
            "constellations" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "GachaEvent_PaintingTask_onCreate")
            }
            "badge_quest" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "CollectionCategory_PaintingTask_onCreate")
            }
            "furious_racing" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "RacingEvent_PaintingTask_onCreate")
            }
            "princess_event" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "PrincessEvent_PaintingTask_onCreate")
            }
            "card_event" -> {
                // One event is logged for every card event whose resources include this id. A
                // shared id is logged more than once; no match logs nothing.
                for (cardInfo in CardEventInfo.cardInfoMap.values) {
                    val cardIds = cardInfo.resList.map { it.id }
                    if (cardIds.contains(extra)) {
                        val bundle = Bundle().apply {
                            putString("cardName", extra)
                            putString("eventKey", cardInfo.id ?: "")
                        }
                        EventTracker.logEvent(bundle, "CardEvent_PaintingTask_onCreate")
                    }
                }
            }
            "puzzle_event" -> {
                for (puzzleInfo in PuzzleEventInfo.puzzleInfoMap.values) {
                    // Only puzzle events from the server are counted.
                    if (puzzleInfo.isFromServer) {
                        val cardIds = puzzleInfo.resList.map { it.id }
                        if (cardIds.contains(extra)) {
                            val bundle = Bundle().apply {
                                putString("cardName", extra)
                                putString("eventKey", puzzleInfo.id ?: "")
                            }
                            EventTracker.logEvent(bundle, "PuzzleEvent_PaintingTask_onCreate")
                        }
                    }
                }
            }
            "badge_event" -> {
                for (badgeInfo in BadgeEventInfo.badgeInfoMap.values) {
                    val cardIds = badgeInfo.resList.map { it.id }
                    if (cardIds.contains(extra)) {
                        val bundle = Bundle().apply {
                            putString("cardName", extra)
                            putString("eventKey", badgeInfo.id ?: "")
                        }
                        EventTracker.logEvent(bundle, "BadgeEvent_PaintingTask_onCreate")
                    }
                }
            }
            "theme_detail" -> {
                val bundle = Bundle().apply {
                    putString("themeKey", intent.getStringExtra("extra_theme_key") ?: "")
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "Theme_PaintingTask_onCreate")
            }
            "exhibition" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "Exhibition_PaintingTask_onCreate")
            }
            "luckyFlop" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "Flop_PaintingTask_onCreate")
            }
            "news_page" -> {
                val bundle = Bundle().apply {
                    putString("cardName", extra)
                }
                EventTracker.logEvent(bundle, "Newspage_PaintingTask_onCreate")
            }
        }
        if (FeatureFlags.isTodayTaskOn() || FeatureFlags.isTodayTaskAltOn()) {
            // This scope is not tied to the activity lifecycle, so the update keeps running after
            // the screen closes.
            CoroutineScope(ws0.c).launch {
                TodayDoneTaskUpdater.update("prefTodayDoneTask")
            }
        }
        val bonusIdSet = PreferenceHelper.getStringSet("prefBonusTaskIdSet")
        if (bonusIdSet.contains(extra)) {
            EventTracker.logEventWithDefaults("PaintingTask_Bonus_onCreate")
        }

        val briefSingle = m24(TaskBriefCallable(extra, 0)).p0(ks3.c)
        r24(briefSingle, k8.a()).j0(
            object : s24<PaintingTaskBrief> {
                override fun onSubscribe(d: bt0) {}
                // A failed brief load is only reported; music and showGray keep their current
                // values.
                override fun onError(e: Throwable) {
                    CrashReporter.report(RuntimeException("PaintingTaskActivity, task is null: $extra"))
                }

                override fun onSuccess(task: PaintingTaskBrief) {
                    showGray = task.showGray
                    music = task.music
                    val currentMusic = music
                    // The play button is inflated only when the task has music and music is
                    // enabled. A ViewStub can be inflated only once.
                    if (!currentMusic.isNullOrBlank()) {
                        if (MusicSettings.instance.isEnabled()) {
                            playMusicButton =
                                stubPlayMusic.inflate() as? PlayMusicButtonView
                            playMusicButton?.visibility = View.VISIBLE
                            playMusicButton?.setButtonOnClickListener(
                                ActivityClickListener(this@PaintingTaskActivity, 1)
                            )
                        }
                    }
                    // Playback follows the preference, which defaults to on. When it is off, an
                    // inflated button shows the suspended icon with its animation hidden.
                    if (!task.music.isNullOrBlank()) {
                        if (PreferenceHelper.getBoolean(
                                this@PaintingTaskActivity,
                                "prefPlayPaintingMusic",
                                true
                            )
                        ) {
                            playMusic()
                        } else {
                            playMusicButton?.let {
                                it.iconView.setImageResource(
                                    com.paint.by.numbers.coloring.book.theme.joker.R.drawable.ic_music_suspend
                                )
                                it.animView.visibility = View.GONE
                            }
                        }
                    }
                }
            })
        // The flag is written before the check, so the check runs only the first time this screen
        // opens.
        if (!PreferenceHelper.getBoolean(this, "prefStartPaintGuideShown", false)) {
            PreferenceHelper.putBoolean(this, "prefStartPaintGuideShown", true)
            PermissionHelper.check(this, "type_shared_preference")
        }
        PreferenceHelper.registerListener(this, preferenceListener)
        if (!AppConfig.enableNewEventTab) {
            val activateEvent = CardEventInfo.activateEvent
            if (activateEvent != null) {
                // The count is offset by 100 from lotteryPropsNum, e.g. 250 props gives 150. Fewer
                // than 100 props gives a negative count. Without an active event it stays 0.
                cardEventCount = activateEvent.lotteryPropsNum - 100
            }
        } else {
            cardEventCount = 500
        }
        // Set when any puzzle event has not finished this task. It is never cleared here, so an
        // empty map leaves it false.
        for (pair in PuzzleEventInfo.puzzleInfoMap.toList()) {
            if (!pair.second.puzzleEventSaveInfo.finishedTaskIdSet.contains(extra)) {
                canShowUnlockDialog = true
            }
        }

        if (AppConfig.enableBucket) {
            // Saved bucket state for this task is reused by matching id. An empty preference, no
            // matching id or a parse failure all fall back to a fresh PaintBuckInfo(extra), so a
            // bad list does not abort onCreate.
            paintBuckInfo = try {
                val json = PreferenceHelper.getString(paintingViewModel.appContext, "prefPaintBucketList") ?: ""
                if (json.isNotEmpty()) {
                    val pickList = LoganSquare.parseList(json, PaintBuckInfo::class.java)
                    val index = pickList.indexOfFirst { it.id == extra }
                    if (index == -1) {
                        PaintBuckInfo(extra)
                    } else {
                        pickList[index]
                    }
                } else {
                    PaintBuckInfo(extra)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                PaintBuckInfo(extra)
            }
            // Ids are looked up by name and 0 means the layout has no such view, leaving the field
            // unset. Reading an unset lateinit view later throws
            // UninitializedPropertyAccessException.
            val waveProgressId = ResourceUtils.getIdentifier(resources, "wave_progress", "id", packageName)
            if (waveProgressId != 0) {
                waveProgress = findViewById(waveProgressId)
                waveProgress.setOnClickListener(ActivityClickListener(this, 0))
            }
            val bucketProgressViewId = ResourceUtils.getIdentifier(resources, "bucket_progress", "id", packageName)
            if (bucketProgressViewId != 0) {
                bucketProgressView = findViewById(bucketProgressViewId)
            }
            val bucketProgressTVId = ResourceUtils.getIdentifier(resources, "tv_bucket_progress", "id", packageName)
            if (bucketProgressTVId != 0) {
                bucketProgressText = findViewById(bucketProgressTVId)
            }
            var resId = ResourceUtils.getIdentifier(resources, "view_loading", "id", packageName)
            if (resId != 0) {
                bucketTipView = findViewById(resId)
            }
            resId = ResourceUtils.getIdentifier(resources, "tv_fill_tips", "id", packageName)
            if (resId != 0) {
                coinsTextView = findViewById(resId)
            }
            resId = ResourceUtils.getIdentifier(resources, "iv_bucket", "id", packageName)
            if (resId != 0) {
                val view = findViewById<LottieAnimationView>(resId)
                lottieView = view
                view?.setOnClickListener(BucketClickListener(this, 0))
                // The debug long-press is attached only when the developer debug switch is on.
                if (DeveloperActivity.isDebugEnabled) {
                    lottieView?.setOnLongClickListener(DebugLongClickListener(this, 1))
                }
            }
            resId = ResourceUtils.getIdentifier(resources, "meteor_view", "id", packageName)
            if (resId != 0) {
                meteorView = findViewById(resId)
            }
            resId = ResourceUtils.getIdentifier(resources, "view_bucket", "id", packageName)
            if (resId != 0) {
                bucketView = findViewById(resId)
            }
            backImageView = findViewById(
                ResourceUtils.getIdentifier(resources, "ic_bucket_ad", "id", packageName)
            )
            // alreadyUseBucket is passed to canUseBucket. When the bucket is allowed, progress
            // starts at 0 and a bucket reward ad is loaded in the background only if none is
            // ready. Otherwise the bucket UI is disabled.
            if (paintingViewModel.canUseBucket(this, paintBuckInfo.alreadyUseBucket)) {
                updateBucketProgress(0f)
                if (!isBucketAdReady()) {
                    lifecycleScope.launch(ws0.c) {
                        BucketRewardLoader.load(this@PaintingTaskActivity)
                    }
                }
            } else {
                setBucketEnabled(false)
            }
        }
        if (AppConfig.enableGlobalBucket) {
            // When both bucket modes are on, these lookups repeat the ones above with the same
            // names and reach the same views.
            var resId = ResourceUtils.getIdentifier(resources, "meteor_view", "id", packageName)
            if (resId != 0) {
                meteorView = findViewById(resId)
            }
            resId = ResourceUtils.getIdentifier(resources, "bucket_btn", "id", packageName)
            if (resId != 0) {
                bucketButton = findViewById(resId)
            }
            resId = ResourceUtils.getIdentifier(resources, "tv_bucket_reward_count", "id", packageName)
            if (resId != 0) {
                bucketRewardCount = findViewById(resId)
            }
            resId = ResourceUtils.getIdentifier(resources, "view_loading", "id", packageName)
            if (resId != 0) {
                bucketTipView = findViewById(resId)
            }
            val bucketCount = PreferenceHelper.getInt(
                globalBucketViewModel.value.appContext,
                1,
                "prefGlobalBucketCount"
            )
            // A zero count shows the ad label instead of a number.
            if (bucketCount == 0) {
                bucketRewardCount?.setText(resources.getString(com.ironsource.sdk.mediation.R.string.ad))
            } else {
                bucketRewardCount?.setText(bucketCount.toString())
            }
            bucketButton?.setOnClickListener(GlobalBucketClickListener(this, 0))
            resId = ResourceUtils.getIdentifier(resources, "tv_fill_tips", "id", packageName)
            if (resId != 0) {
                coinsTextView = findViewById(resId)
            }
            if (!isBucketAdReady()) {
                lifecycleScope.launch(ws0.c) {
                    BucketRewardLoader.load(this@PaintingTaskActivity)
                }
            }
        }
    }

}
