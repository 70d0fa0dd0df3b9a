package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.ActivityCallback
import com.ixvonix.lib.ActivityRunnable
import com.ixvonix.lib.AdEventTracker
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AppViewModel
import com.ixvonix.lib.AppViewModelFactory
import com.ixvonix.lib.BucketController
import com.ixvonix.lib.BuildFlags
import com.ixvonix.lib.ColorTracker
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DoubleHintsAnimationHelper
import com.ixvonix.lib.DownloadTask
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.GuideAnimator
import com.ixvonix.lib.LoadingController
import com.ixvonix.lib.LockColorConfig
import com.ixvonix.lib.MusicPlayer
import com.ixvonix.lib.PaintHintHelper
import com.ixvonix.lib.PaintingDataHelper
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PrefsHelper
import com.ixvonix.lib.ResourceViewModel
import com.ixvonix.lib.SettingsSync
import com.ixvonix.lib.ShareHelper
import com.ixvonix.lib.TaskChangeListener
import com.norsalix.art.activity.TaskObserver
import com.ixvonix.lib.TaskRunnable
import com.ixvonix.lib.ThumbnailLoader
import com.ixvonix.lib.TipAnimator
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.ColorPanelDialogFragment
import com.norsalix.art.activity.fragment.PendingStartDialogFragment
import com.norsalix.art.activity.fragment.SettingsDialogFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.MeteorView
import com.norsalix.art.view.PaintingRevealImageView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.PlayMusicButtonView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WaveProgress
import org.json.JSONObject

class PaintingTaskActivity : BaseAdActivity() {

    lateinit var waveProgress: WaveProgress
    var hintIcon: AppCompatImageView? = null
    lateinit var progressBar: ProgressBar
    lateinit var tvProgress: AppCompatTextView
    var bucketView: View? = null
    var bucketButton: View? = null
    var bucketTextView: AppCompatTextView? = null
    var lottieAnimationView: LottieAnimationView? = null
    var bucketRewardCount: AppCompatTextView? = null
    var bucketTipView: View? = null
    lateinit var ivCardGift: AppCompatImageView
    lateinit var levelTextView: AppCompatTextView
    lateinit var clDoubleHints: ConstraintLayout
    lateinit var cardAwardView: ConstraintLayout
    lateinit var progressDoubleHints: ProgressBar
    lateinit var progressCardAward: ProgressBar
    lateinit var adView: BannerAdView
    lateinit var rewardNotifyView: RewardNotifyView
    var playMusicButton: PlayMusicButtonView? = null
    var tvHintRewardCount: AppCompatTextView? = null
    var backImageView: AppCompatImageView? = null
    lateinit var doubleHintsStub: ViewStub
    var hasPendingStart = false
    var isTaskLoaded = false
    var colorPanelFragment: ColorPanelDialogFragment? = null
    lateinit var ivPreview: AppCompatImageView
    lateinit var ivSectionReveal: PaintingRevealImageView
    var guideView: View? = null
    var bucketController: BucketController? = null
    lateinit var stubPaintGuide: ViewStub
    var notificationGuardView: View? = null
    var isMusicPlaying = false
    lateinit var notificationGuardStub: ViewStub
    lateinit var coinImage: AppCompatImageView
    lateinit var coinsTextView: AppCompatTextView
    lateinit var clCardEventItemCountContainer: ConstraintLayout
    lateinit var loadingProgressBar: ProgressBar
    lateinit var cardEventItemCountText: AppCompatTextView
    lateinit var ivAction: AppCompatImageView
    var fadeAnimator: ValueAnimator? = null
    lateinit var hintView: AppCompatImageView
    lateinit var paintingDataHelper: PaintingDataHelper
    lateinit var taskView: PaintingTaskView
    lateinit var thumbnailLoader: ThumbnailLoader
    var shareHelper: ShareHelper? = null
    var meteorView: MeteorView? = null
    lateinit var pendingImageUrl: String
    var paintingTask: PaintingTask? = null
    lateinit var loadingView: ConstraintLayout
    var paintedCount = 0
    lateinit var doneIcon: AppCompatImageView
    var isAutoPaint = false
    lateinit var iabView: AppCompatImageView
    var downloadTask: DownloadTask? = null
    var isHintUsed = false
    lateinit var rvGroupIdList: RecyclerView
    var isColorUnlocked = false
    var isBucketUsed = false
    lateinit var groupIdAdapter: GroupIdAdapter
    var isPendingUnlock = false
    var isTaskCompleted = false
    lateinit var groupIdLayoutManager: LinearLayoutManager
    var loadStartTime = 0L
    var colorDoneAnimation: ColorDoneLottieAnimationView? = null
    var canShowUnlockDialog = false
    lateinit var clContent: ConstraintLayout
    var guideGroup: Int? = null
    lateinit var ivGift: AppCompatImageView
    var hintCount = 0
    lateinit var ivTouchAnimation: AppCompatImageView
    var shouldShowDoubleHints = false
    var isAnimEffectEnabled = false
    var isSaving = false

    // Timers stop their work as soon as this turns false
    var isActivityActive = false
    var isAdShowing = false
    var hintHelper: PaintHintHelper? = null
    var onTaskLoaded: (() -> Unit)? = null
    var isShareShown = false
    var musicPlayer: MusicPlayer? = null
    var music: String? = null
    var isRewardShown = false
    var isCelebrationShown = false
    var isLocked = false
    var bucketCount = 0
    var dialogFragment: PendingStartDialogFragment? = null
    var isExitDialogShown = false
    var unlockedGroupCount = 0
    var isDoubleHintsActive = false
    var finishRequested = false
    var pendingSaveTask: SaveTask? = null

    val paintingViewModel: PaintingViewModel by lazy {
        ViewModelProvider(this).get(PaintingViewModel::class.java)
    }

    val appViewModel: AppViewModel by viewModels { AppViewModelFactory(application) }

    // Number of hints given by the double hints reward, from remote config when enabled
    val doubleHintsRewardCount: Int by lazy {
        if (BuildFlags.enableBreakReward) {
            val manager = FirebaseRemoteConfigManager.getInstance(this)
            try {
                val defaultValue = manager.defaultValues["doublehints_reward"] as String
                val json = manager.getString("doublehints_reward", defaultValue)
                JSONObject(json).getInt("reward_doublehint")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                3
            }
        } else {
            3
        }
    }

    /**
     * Low-end, low-memory, emulator and tablet devices get no default loading time.
     */
    val loadingController = LoadingController().apply {
        if (DeviceUtils.isLowEndDevice() || DeviceUtils.isLowMemoryDevice() ||
            DeviceUtils.isEmulator() || DeviceUtils.isTablet()
        ) {
            setDefaultLoadingTime(0L)
        }
    }

    /**
     * Without the props event, collecting needs an active event with collecting enabled as well as
     * the remote switch. With the props event, unlimited props turn collecting off, and otherwise
     * only the remote switch decides.
     */
    var isCardCollectingEnabled: Boolean = if (!BuildFlags.enablePropsEvent) {
        val activateEvent = CardEventInfo.getActivateEvent()
        if (activateEvent?.isEnableCollecting != true) {
            false
        } else {
            FirebaseRemoteConfigManager.getInstance().isCardEventEnabled()
        }
    } else if (PrefsHelper.getBoolean("prefIsUnlimitedPropsCount", false)) {
        false
    } else {
        FirebaseRemoteConfigManager.getInstance().isCardEventEnabled()
    }

    val handler = Handler()
    var startTime = System.currentTimeMillis()
    var isFirstWindowFocus = true
    val guideAnimator = GuideAnimator()
    val colorTracker = ColorTracker()
    val tipAnimator = TipAnimator()
    val doubleHintsAnimation = DoubleHintsAnimationHelper()
    var paintBuckInfo = PaintBuckInfo()

    val resourceViewModel: ResourceViewModel by lazy {
        ViewModelProvider(this).get(ResourceViewModel::class.java)
    }

    var dailyDate = ""
    val delayedAction = ActivityRunnable(this, 15)
    val enterAd: AdSpace = AdSpaceRegistry.getEnterAd()
    val exitAd: AdSpace = AdSpaceRegistry.getExitAd()
    val unlockColorAd: AdSpace = AdSpaceRegistry.unlockColorAd
    val hintAd: AdSpace = AdSpaceRegistry.hintAd
    val bucketAd: AdSpace = AdSpaceRegistry.bucketAd
    val cardAwardAd: AdSpace = AdSpaceRegistry.cardAwardAd
    val finishAd: AdSpace = AdSpaceRegistry.finishAd
    val taskObserver = TaskObserver(this, 0)

    /**
     * A 15 s window with 16 ms ticks, so the progress bar updates about 60 times a second.
     */
    val doubleHintsTimer = object : CountDownTimer(15000L, 16L) {
        // Stops the pending animation callback, the animator and the Lottie view along with this
        // timer, so nothing keeps drawing after the view is gone.
        fun hideDoubleHints() {
            clDoubleHints.visibility = View.GONE
            val animation = doubleHintsAnimation
            animation.handler.removeCallbacks(animation.runnable)
            animation.isCancelled = true
            animation.animator.cancel()
            animation.lottieView?.c()
            cancel()
        }

        override fun onFinish() {
            // When the activity is inactive the view is hidden without calling
            // onDoubleHintsExpired.
            if (!isActivityActive) {
                hideDoubleHints()
                return
            }
            if (isDoubleHintsActive) {
                isDoubleHintsActive = false
            }
            hideDoubleHints()
            onDoubleHintsExpired()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isActivityActive) {
                hideDoubleHints()
                return
            }
            // Remaining share as a percentage, computed in Long before narrowing. For example,
            // 7500 ms left gives 7500 * 100 / 15000 = 50.
            progressDoubleHints.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    val cardAwardTimer = object : CountDownTimer(15000L, 16L) {
        // Hides the view on finish whether or not the activity is still active.
        override fun onFinish() {
            cardAwardView.visibility = View.GONE
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isActivityActive) {
                cardAwardView.visibility = View.GONE
                cancel()
                return
            }
            // Same percentage as the double hints bar: 3000 ms left gives 20.
            progressCardAward.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    // Group waiting for the unlock color ad, -1 when none
    var pendingUnlockGroup = -1

    /**
     * Polls every 100 ms for up to 5 s and shows the unlock ad as soon as it has loaded. Once the
     * ad is shown, the colour is unlocked. If the ad never loads, the colour is still unlocked
     * when the timer ends, and then onUnlockAdUnavailable runs.
     */
    val unlockTimer = object : CountDownTimer(5000L, 100L) {
        // With false, this only stops the timer and clears the pending group. The colour stays
        // locked.
        fun finishUnlock(unlocked: Boolean) {
            if (unlocked) {
                paintingTask?.setNeedLockColor(false)
                refreshLockedColors()
                paintingTask?.setActivatedGroup(pendingUnlockGroup)
                val adapter = groupIdAdapter
                val group = pendingUnlockGroup
                // Notifies the adapter only when the selection actually changes.
                if (adapter.activatedGroup != group) {
                    adapter.activatedGroup = group
                    adapter.notifyDataSetChanged()
                }
                val adapter2 = groupIdAdapter
                adapter2.isWaitingForAd = false
                adapter2.notifyDataSetChanged()
                taskView.invalidate()
            }
            // cancel() here also stops further ticks after an early unlock in onTick. The pending
            // group is read above before it is reset to -1, so this order must stay.
            cancel()
            pendingUnlockGroup = -1
        }

        override fun onFinish() {
            if (!isActivityActive) {
                finishUnlock(false)
                return
            }
            // The unlock is granted on both branches. onUnlockAdUnavailable only adds the no-ad
            // handling.
            if (unlockColorAd.isLoaded()) {
                unlockColorAd.show(
                    this@PaintingTaskActivity,
                    UnlockColorRewardCallback(this@PaintingTaskActivity)
                )
                AdEventTracker.logAdShow("unlockcolor")
                finishUnlock(true)
            } else {
                finishUnlock(true)
                onUnlockAdUnavailable()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isActivityActive) {
                finishUnlock(false)
                return
            }
            if (unlockColorAd.isLoaded()) {
                unlockColorAd.show(
                    this@PaintingTaskActivity,
                    UnlockColorRewardCallback(this@PaintingTaskActivity)
                )
                AdEventTracker.logAdShow("unlockcolor")
                finishUnlock(true)
            }
        }
    }

    /**
     * 60000 ms, which is 60 s.
     */
    var hintIdleDelay = 60000L
    val idleRunnable = TaskRunnable(this, 0)

    val actionHandler: PaintingActionHandler by lazy { PaintingActionHandler(this) }

    val stateHandler: PaintingStateHandler by lazy { PaintingStateHandler(this) }

    val taskLoadCallback = TaskLoadCallback(this)
    val taskChangeListener = TaskChangeListener(this)

    val settingsListener = object : SettingsDialogFragment.Listener {
        override fun onSettingsChanged(orientation: Int, animEffectChanged: Boolean) {
            if (animEffectChanged) {
                // The animation effect stays off on low-performance devices whatever the stored
                // preference says.
                isAnimEffectEnabled = PrefsHelper.getBoolean(
                    this@PaintingTaskActivity,
                    "prefAnimEffectThumbnail",
                    BuildFlags.paintAnimEffect
                ) && !PaintingApplication.isLowPerformance
                SettingsSync.notifyChanged(this@PaintingTaskActivity, "type_settings")
            }
            // The orientation is reapplied only when it differs, so an unchanged setting does not
            // request a new orientation.
            if (orientation != screenOrientation) {
                screenOrientation = orientation
                requestedOrientation = orientation
            }
        }
    }

    val activityCallback = ActivityCallback(this, 1)

    /**
     * Checks every 700 ms for up to 7 s, about 10 checks, whether the double hints offer can
     * appear. The first check that passes starts the 15 s window and stops this timer.
     */
    val doubleHintsCheckTimer = object : CountDownTimer(7000L, 700L) {
        override fun onFinish() {
            if (!isActivityActive) {
                cancel()
                return
            }
            if (canShowDoubleHints()) {
                // Cancelling before start restarts the 15 s window from full if it was already
                // running.
                doubleHintsTimer.cancel()
                doubleHintsTimer.start()
                doubleHintsAnimation.attach(this@PaintingTaskActivity)
                doubleHintsAnimation.start()
                shouldShowDoubleHints = false
            }
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isActivityActive) {
                cancel()
                return
            }
            if (canShowDoubleHints()) {
                doubleHintsTimer.cancel()
                doubleHintsTimer.start()
                doubleHintsAnimation.attach(this@PaintingTaskActivity)
                doubleHintsAnimation.start()
                shouldShowDoubleHints = false
                cancel()
            }
        }
    }

    /**
     * Acts only when a locked group is picked and unlock by ad is enabled. Unlocked groups, or a
     * disabled feature, fall through untouched.
     */
    val activatedGroupListener = object : PaintingTask.OnActivatedGroupChangedListener {
        override fun onActivatedGroupChanged(group: Int, isLocked: Boolean) {
            if (isLocked && LockColorConfig.isUnlockByAdEnabled) {
                // Deselects first so nothing can be painted in the locked group until the ad flow
                // finishes.
                paintingTask?.setActivatedGroup(-1)
                val adapter = groupIdAdapter
                if (adapter.activatedGroup != -1) {
                    adapter.activatedGroup = -1
                    adapter.notifyDataSetChanged()
                }
                // Ad already loaded: unlock and reselect the group at once. Otherwise mark the
                // adapter as waiting, start loading, and let unlockTimer finish the unlock.
                if (unlockColorAd.isLoaded()) {
                    unlockColorAd.show(
                        this@PaintingTaskActivity,
                        UnlockColorRewardCallback(this@PaintingTaskActivity)
                    )
                    AdEventTracker.logAdShow("unlockcolor")
                    paintingTask?.setNeedLockColor(false)
                    refreshLockedColors()
                    paintingTask?.setActivatedGroup(group)
                    val adapter2 = groupIdAdapter
                    if (adapter2.activatedGroup != group) {
                        adapter2.activatedGroup = group
                        adapter2.notifyDataSetChanged()
                    }
                    val adapter3 = groupIdAdapter
                    adapter3.isWaitingForAd = false
                    adapter3.notifyDataSetChanged()
                    taskView.invalidate()
                } else {
                    val adapter2 = groupIdAdapter
                    adapter2.isWaitingForAd = true
                    adapter2.notifyDataSetChanged()
                    unlockColorAd.load(this@PaintingTaskActivity, null)
                    pendingUnlockGroup = group
                    unlockTimer.start()
                }
                return
            }
        }
    }

    var selectedGroupIndex = -1
    /**
     * 1 equals ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. The value is compared with, and replaced
     * by, the orientation from the settings dialog.
     */
    var screenOrientation = 1
    var taskGroup = ""
    var isFirstResume = true

    companion object {
        /**
         * Static, so it is shared by every instance of this activity and outlives any one of them.
         */
        @JvmField
        var currentExtraId = ""
    }
}
