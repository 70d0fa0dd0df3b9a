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
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.BadgeQuestViewModel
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
import com.ixvonix.lib.ResourceViewModel
import com.ixvonix.lib.ShareHelper
import com.ixvonix.lib.TaskChangeListener
import com.ixvonix.lib.TaskRunnable
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.ThumbnailLoader
import com.ixvonix.lib.TipAnimator
import com.norsalix.art.PaintingApplication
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
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.AdListeners
import com.ixvonix.lib.AnimatorUpdateHandler
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CardAwardAnimator
import com.ixvonix.lib.DoubleHintsHideEndListener
import com.ixvonix.lib.DoubleHintsHideUpdateListener
import com.ixvonix.lib.DoubleHintsPulseEndListener
import com.ixvonix.lib.DoubleHintsShowEndListener
import com.ixvonix.lib.DoubleHintsShowUpdateListener
import com.ixvonix.lib.DurationTimer
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.ExitAdConfig
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GiftShakeAnimator
import com.ixvonix.lib.HideLoadingListener
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MeteorHelper
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.RewardAdCallback
import com.ixvonix.lib.ShowInterstitialAction
import com.ixvonix.lib.TaskLoadedJob
import com.ixvonix.lib.TaskRecordJob
import com.ixvonix.lib.UpdateProgressRunnable
import com.ixvonix.lib.UsageStats
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.fragment.ColorPanelFragment
import com.norsalix.art.model.EventReport
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.ReportEventItem
import java.lang.ref.WeakReference
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ColorSession
import com.ixvonix.lib.LoadingRunnable
import com.ixvonix.lib.PaintingRepository
import com.norsalix.art.model.TargetPageEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.CardAwardHideEndListener
import com.ixvonix.lib.CardAwardHideUpdateListener
import com.ixvonix.lib.CardAwardRotateEndListener
import com.ixvonix.lib.CardAwardRotateUpdateListener
import com.ixvonix.lib.CardAwardScaleInListener
import com.ixvonix.lib.CardAwardShowEndListener
import com.ixvonix.lib.CardAwardShowUpdateListener
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.GiftShakeListener
import com.ixvonix.lib.GiftShakeUpdateListener
import com.ixvonix.lib.ResourceHelper
import com.ixvonix.lib.RewardBreakDialogListener
import com.ixvonix.lib.ValueRef
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonix.lib.AppListener
import com.ixvonix.lib.BackgroundTarget
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.Checks
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DateUtils
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.GroupPaintObserver
import com.ixvonix.lib.GroupPaintOnSubscribe
import com.ixvonix.lib.ImageLoadListener
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.LoadingTransitionListener
import com.ixvonix.lib.PumpkinCountViewModel
import com.ixvonix.lib.TaskLoadingStateListener
import com.norsalix.art.activity.fragment.DailyTaskFragment
import com.norsalix.art.activity.fragment.LongPressGuideDialog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.animation.Animator
import android.graphics.Point
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.animation.AlphaAnimation
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.BannerRepository
import com.ixvonix.lib.ClickUtils
import com.ixvonix.lib.DataStoreManager
import com.ixvonix.lib.DataStoreType
import com.ixvonix.lib.InterstitialAdSlot
import com.ixvonix.lib.LazyValue
import com.ixvonix.lib.LoadingAnimationHelper
import com.ixvonix.lib.NullChecks
import com.ixvonix.lib.PaintingRecord
import com.ixvonix.lib.RewardAdSettings
import com.norsalix.art.activity.fragment.ExitDetailDialogFragment
import com.norsalix.art.activity.fragment.OpenGpBannerDialog
import com.norsalix.art.model.ExecuteStatus
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.animation.AccelerateDecelerateInterpolator
import com.ixvonix.lib.BucketRewardCallback
import com.ixvonix.lib.BuildConfig
import com.ixvonix.lib.CountdownConfig
import com.ixvonix.lib.MeteorItem
import com.ixvonix.lib.PremiumState
import com.ixvonix.lib.RewardConfig
import com.ixvonix.lib.Section
import kotlin.math.pow
import kotlin.math.sqrt
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelLazy
import com.ixvonix.lib.ActivityClickListener
import com.ixvonix.lib.AdStateViewModel
import com.ixvonix.lib.BucketClickListener
import com.ixvonix.lib.BucketRewardLoader
import com.ixvonix.lib.CardRepository
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DebugLongClickListener
import com.ixvonix.lib.GlobalBucketClickListener
import com.ixvonix.lib.GlobalBucketViewModel
import com.ixvonix.lib.HintErrorObserver
import com.ixvonix.lib.HintRewardObserver
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.MusicSettings
import com.ixvonix.lib.PaintingViewModelFactory
import com.ixvonix.lib.PreferenceListener
import com.ixvonix.lib.RemoteManagerHolder
import com.ixvonix.lib.Resource
import com.ixvonix.lib.SaveTaskCallback
import com.ixvonix.lib.TaskBriefCallable
import com.ixvonix.lib.TaskInfoViewModel
import com.ixvonix.lib.TaskInfoViewModelFactory
import com.ixvonix.lib.TaskObserverCallback
import com.ixvonix.lib.TodayDoneTaskUpdater
import com.ixvonix.lib.UploadManager
import com.norsalix.art.banner.BannerInfoList
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import android.content.Context
import android.view.WindowManager
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.animation.ScaleAnimation
import com.ixvonix.lib.CardGiftRunnable
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.DoubleHintsRunnable
import com.ixvonix.lib.EventLogger
import com.ixvonix.lib.GiftRunnable
import com.ixvonix.lib.GiftViewRunnable
import com.ixvonix.lib.SessionTimer
import com.ixvonix.lib.TipRunnable
import com.ixvonix.lib.ViewHintAction
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

/**
 * Most view fields below are lateinit and bound in setupViews or onCreate, so reading one before
 * that point, or one whose layout id did not resolve, throws UninitializedPropertyAccessException.
 * Several nullable view fields are resolved by resource name at runtime and stay null when that id
 * is missing from the layout.
 */
open class PaintingTaskActivity : BaseAdActivity() {
    /**
     * Bound in onCreate only when the bucket feature is on and a "wave_progress" id exists;
     * addProgress, updateBucketProgress and autoPaintSection write to it without a check, so they
     * rely on that binding having happened.
     */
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
    lateinit var tvHintRewardCount: AppCompatTextView
    var backImageView: AppCompatImageView? = null
    lateinit var doubleHintsStub: ViewStub
    /**
     * When set, onStart starts blinkTimer.
     */
    var hasPendingStart = false
    /**
     * Read by canShowDoubleHints and shouldSkipLoading: once it is true, showLoading no longer
     * brings the overlay back and the double hints offer may appear.
     */
    var isTaskLoaded = false
    /**
     * Holds the reward-break dialog that setupProgress shows when the gift threshold is reached
     * with break rewards on.
     */
    var colorPanelFragment: ColorPanelFragment? = null
    lateinit var ivPreview: AppCompatImageView
    lateinit var ivSectionReveal: PaintingRevealImageView
    /**
     * Set when onTaskLoaded inflates the paint guide; group selection skips the long-press guide
     * while this view is visible.
     */
    var guideView: View? = null
    var bucketController: BucketController? = null
    lateinit var stubPaintGuide: ViewStub
    var notificationGuardView: View? = null
    var isMusicPlaying = false
    lateinit var notificationGuardStub: ViewStub
    lateinit var coinImage: AppCompatImageView
    var coinsTextView: AppCompatTextView? = null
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
    /**
     * Resolved by name in onCreate; autoPaintSection flies bucket drops on it, and with a null
     * view no drop is drawn.
     */
    var meteorView: MeteorView? = null
    /**
     * Remembers the card event's top props icon URL after setupViews has loaded it into the card
     * event counter views.
     */
    var pendingImageUrl: String = ""
    /**
     * The picture being painted; progress, group and save methods return early or take their
     * no-task branch while it is null.
     */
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
    /**
     * Set to the same instant as startTimeMillis in initViews.
     */
    var loadStartTime = 0L
    var colorDoneAnimation: ColorDoneLottieAnimationView? = null
    var canShowUnlockDialog = false
    lateinit var clContent: ConstraintLayout
    var guideGroup: Int? = null
    lateinit var ivGift: AppCompatImageView
    /**
     * Mirrors hintRewardCount, updated by the hint view model observer registered in initViews.
     */
    var hintCount = 0
    lateinit var ivTouchAnimation: AppCompatImageView
    /**
     * One of the three conditions of canShowDoubleHints; doubleHintsCheckTimer clears it when the
     * offer starts, so each arming shows the offer once.
     */
    var shouldShowDoubleHints = false
    var isSaving = false

    // Timers stop their work as soon as this turns false
    var isActivityActive = false
    /**
     * Created in initViews; the hint button's click listener calls its useHint after stopping the
     * auto paint timer.
     */
    var hintHelper: PaintHintHelper? = null
    var onTaskLoaded: (() -> Unit)? = null
    var isShareShown = false
    var musicPlayer: MusicPlayer? = null
    /**
     * Music URL from the task brief loaded in onCreate; setupMusicPlayer hands it to MusicPlayer,
     * and a null or blank value means no music button is inflated.
     */
    var music: String? = null
    var isRewardShown = false
    var isCelebrationShown = false
    var isLocked = false
    var bucketCount = 0
    /**
     * dismissDialog dismisses it with state loss allowed and clears it; onStart, onStop and the
     * settings button call that.
     */
    var dialogFragment: PendingStartDialogFragment? = null
    var isExitDialogShown = false
    var unlockedGroupCount = 0
    /**
     * Cleared when the double hints timer runs out while the screen is active.
     */
    var isDoubleHintsActive = false
    @JvmField
    var finishRequested = false
    var pendingSaveTask: SaveTask? = null

    /**
     * Created in onCreate from a factory keyed by the picture id; its task live data is observed
     * there and the observers are removed again in onTaskLoaded.
     */
    lateinit var paintingViewModel: PaintingViewModel

    /**
     * Built on first access by the activity viewModels delegate, using an AppViewModelFactory over
     * the application.
     */
    val appViewModel: AppViewModel by viewModels { AppViewModelFactory(application) }

    // Number of hints given by the double hints reward, from remote config when enabled
    val doubleHintsRewardCount: Int by lazy {
        // With the flag off the reward is 3 hints without reading remote config; the lazy delegate
        // runs this block once and caches the result for the activity's lifetime.
        if (BuildFlags.enableBreakReward) {
            val manager = FirebaseRemoteConfigManager.getInstance(this)
            try {
                // The defaults must hold a String under "doublehints_reward"; a missing or
                // non-string default makes this cast throw, which the catch below turns into 3.
                val defaultValue = manager.defaultValues["doublehints_reward"] as String
                val json = manager.getString("doublehints_reward", defaultValue)
                // The config value is a JSON object such as {"reward_doublehint":5}, which gives
                // 5; malformed JSON or a missing key throws JSONException and lands in the catch.
                JSONObject(json).getInt("reward_doublehint")
            } catch (e: Exception) {
                // Failures are reported to Crashlytics rather than rethrown, so the screen keeps
                // working with the fallback count.
                FirebaseCrashlytics.getInstance().recordException(e)
                3
            }
        } else {
            3
        }
    }

    /**
     * On low-end, low-memory, emulator or tablet devices the default loading time becomes zero;
     * other devices keep the controller's own default.
     */
    val loadingController = LoadingController().apply {
        if (DeviceUtils.isLowEndDevice() || DeviceUtils.isLowMemoryDevice() ||
            DeviceUtils.isEmulator() || DeviceUtils.isTablet()
        ) {
            setDefaultLoadingTime(0L)
        }
    }

    /**
     * Decided once, when the activity object is constructed. Without the props event build flag,
     * collecting needs an active card event with collecting on and the remote switch on; with it,
     * an unlimited props count preference turns collecting off, otherwise the remote switch alone
     * decides. For example, props event on and "prefIsUnlimitedPropsCount" true gives false
     * whatever remote config says.
     */
    var isCardCollectingEnabled: Boolean = if (!BuildFlags.enablePropsEvent) {
        val activateEvent = CardEventInfo.activateEvent
        if (activateEvent?.isEnableCollecting != true) {
            false
        } else {
            FirebaseRemoteConfigManager.getInstance().isCardEventEnabled()
        }
    } else if (PreferenceHelper.getBoolean("prefIsUnlimitedPropsCount", false)) {
        false
    } else {
        FirebaseRemoteConfigManager.getInstance().isCardEventEnabled()
    }

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread;
     * activities are created on the main thread, so the runnables posted here, such as the double
     * hints check and the finish-ad retry, run on the UI thread.
     */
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

    /**
     * Set from the "daily_date" extra in setupViews. A non-empty value hides the pumpkin counter,
     * makes finishTask record the picture as "module_detail", and is passed on to the finished
     * screen.
     */
    var dailyDate = ""
    val delayedAction = ActivityRunnable(this, 15)
    /**
     * Ad spaces come from the shared AdSpaceRegistry. onPause, onResume and onDestroy forward the
     * lifecycle to enterAd, hintAd, bucketAd and exitAd among these, together with rewardAd,
     * giftAd and cardAd.
     */
    val enterAd: AdSpace = AdSpaceRegistry.continueAdSpace
    val exitAd: AdSpace = AdSpaceRegistry.exitDetailAdSpace
    val unlockColorAd: AdSpace = AdSpaceRegistry.unlockColorAd
    val hintAd: AdSpace = AdSpaceRegistry.hintAdSpace
    val bucketAd: AdSpace = AdSpaceRegistry.bucketAd
    val cardAwardAd: AdSpace = AdSpaceRegistry.cardAwardAd
    val finishAd: AdSpace = AdSpaceRegistry.finishDetailAdSpace
    val taskObserver = TaskObserver(this, 0)

    /**
     * Fifteen-second lifetime of the double hints offer, ticking every 16 ms so its progress bar
     * drains smoothly; doubleHintsCheckTimer starts it once the offer can be shown.
     */
    val doubleHintsTimer = object : CountDownTimer(15000L, 16L) {
        // Tears the offer down: hides the container, removes the helper's pending runnable, marks
        // it cancelled, cancels its animator and Lottie view, and finally stops this timer so no
        // further ticks arrive.
        fun hideDoubleHints() {
            clDoubleHints.visibility = View.GONE
            val animation = doubleHintsAnimation
            animation.handler.removeCallbacks(animation.runnable)
            animation.isCancelled = true
            animation.animator.cancel()
            animation.lottieView?.cancelAnimation()
            cancel()
        }

        // On a stopped screen the offer is removed quietly; otherwise the active flag is cleared
        // before hiding, and the expiry is logged through onDoubleHintsExpired.
        override fun onFinish() {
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

        // Each tick checks isActivityActive first, so a stopped screen tears the offer down
        // instead of updating views that are no longer visible.
        override fun onTick(millisUntilFinished: Long) {
            if (!isActivityActive) {
                hideDoubleHints()
                return
            }
            // Remaining time as a percentage of 15 s, computed in Long before toInt: 7,500 ms left
            // gives 7500 * 100 / 15000 = 50.
            progressDoubleHints.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    /**
     * Same 15 s, 16 ms cadence as the double hints timer, but for the card award view; onFinish
     * hides the view without checking isActivityActive.
     */
    val cardAwardTimer = object : CountDownTimer(15000L, 16L) {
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
            // Example: 3,000 ms left gives 3000 * 100 / 15000 = 20.
            progressCardAward.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    // Group waiting for the unlock color ad, -1 when none
    var pendingUnlockGroup = -1

    /**
     * Waits up to 5 s for the unlock color ad, polling every 100 ms; activatedGroupListener starts
     * it after storing the wanted group in pendingUnlockGroup.
     */
    val unlockTimer = object : CountDownTimer(5000L, 100L) {
        // With unlocked true the color lock is lifted for the whole task, the waiting group
        // becomes active in both the task and the adapter, and the adapter leaves its waiting
        // state; with false only the cleanup runs. Either way the timer is cancelled and
        // pendingUnlockGroup reset to -1, which has to come last because the unlock branch reads
        // it.
        fun finishUnlock(unlocked: Boolean) {
            if (unlocked) {
                paintingTask?.setNeedLockColor(false)
                refreshLockedColors()
                paintingTask?.setActivatedGroup(pendingUnlockGroup)
                val adapter = groupIdAdapter
                val group = pendingUnlockGroup
                // The adapter is notified only when its group actually changes, avoiding a
                // redundant rebind here.
                if (adapter.activatedGroup != group) {
                    adapter.activatedGroup = group
                    adapter.notifyDataSetChanged()
                }
                val adapter2 = groupIdAdapter
                adapter2.isWaitingForAd = false
                adapter2.notifyDataSetChanged()
                taskView.invalidate()
            }
            cancel()
            pendingUnlockGroup = -1
        }

        // Deadline reached: the color is unlocked whether or not the ad arrived, and a missing ad
        // is logged through onUnlockAdUnavailable.
        override fun onFinish() {
            if (!isActivityActive) {
                // A stopped screen abandons the unlock and leaves the group locked and deselected.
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
            } else {
                finishUnlock(true)
                onUnlockAdUnavailable()
            }
        }

        // The first tick that finds the ad loaded shows it and unlocks; finishUnlock cancels the
        // timer, so one start of the timer shows the ad at most once.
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

    var hintIdleDelay = 60000L
    /**
     * Removed from the handler by stopRunningTimers before the screen saves and closes.
     */
    val idleRunnable = TaskRunnable(this, 0)

    /**
     * Created on first use; the taskViewTouchListener lazy further down returns this handler, so
     * setupViews forces its creation when it registers the listener.
     */
    val actionHandler: PaintingActionHandler by lazy { PaintingActionHandler(this) }

    val stateHandler: PaintingStateHandler by lazy { PaintingStateHandler(this) }

    val taskLoadCallback = TaskLoadCallback(this)
    val taskChangeListener = TaskChangeListener(this)

    /**
     * Applies changes from the settings dialog. The thumbnail animation stays off on low-memory
     * devices whatever the preference says, and the change is uploaded under "type_settings"; an
     * orientation is applied only when it differs from screenOrientation.
     */
    val settingsListener = object : SettingsDialogFragment.Listener {
        override fun onSettingsChanged(orientation: Int, animEffectChanged: Boolean) {
            if (animEffectChanged) {
                animEffectEnabled = PreferenceHelper.getBoolean(
                    this@PaintingTaskActivity,
                    "prefAnimEffectThumbnail",
                    BuildFlags.paintAnimEffect
                ) && !PaintingApplication.isLowMemoryDevice
                UploadManager.upload(this@PaintingTaskActivity, "type_settings")
            }
            if (orientation != screenOrientation) {
                screenOrientation = orientation
                requestedOrientation = orientation
            }
        }
    }

    val activityCallback = ActivityCallback(this, 1)

    /**
     * Polls for up to 7 s, every 700 ms, whether the double hints offer may be shown. On the first
     * success it restarts doubleHintsTimer from a full 15 s, attaches and starts the helper
     * animation, clears shouldShowDoubleHints so canShowDoubleHints turns false, and cancels
     * itself; at the deadline it makes one last check.
     */
    val doubleHintsCheckTimer = object : CountDownTimer(7000L, 700L) {
        override fun onFinish() {
            if (!isActivityActive) {
                cancel()
                return
            }
            if (canShowDoubleHints()) {
                // Cancel before start, so a timer that is already running restarts from 15 s
                // instead of continuing its old countdown.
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
     * Intercepts the selection of a locked color group when unlock-by-ad is enabled; unlocked
     * groups, or the disabled feature, fall through with no action.
     */
    val activatedGroupListener = object : PaintingTask.OnActivatedGroupChangedListener {
        override fun onActivatedGroupChanged(group: Int, isLocked: Boolean) {
            if (isLocked && LockColorConfig.isUnlockByAdEnabled) {
                // The locked group is deselected first, so painting cannot start on it while the
                // ad is pending; -1 means no group is active.
                paintingTask?.setActivatedGroup(-1)
                val adapter = groupIdAdapter
                if (adapter.activatedGroup != -1) {
                    adapter.activatedGroup = -1
                    adapter.notifyDataSetChanged()
                }
                // A loaded ad is shown and the color unlocked at once, without waiting for the
                // reward callback.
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
                    // No ad yet: the adapter shows a waiting state, a load is requested, and
                    // unlockTimer decides within 5 s. pendingUnlockGroup must be set before the
                    // timer starts, because the timer's callbacks read it.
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
     * Compared with the orientation picked in the settings dialog; only a different value is
     * written to requestedOrientation.
     */
    var screenOrientation = 1
    var taskGroup = ""
    var isFirstResume = true

    lateinit var bucketProgressView: ProgressBar
    lateinit var bucketProgressText: AppCompatTextView
    /**
     * Holds the interstitial action that showInterstitialAd deferred while adShowing was true; it
     * is set to null when the action runs at once.
     */
    var onCompleteCallback: (() -> Unit)? = null
    /**
     * True while a save or store reward is in flight. It makes showInterstitialAd defer its action
     * into onCompleteCallback and keeps onDestroy from closing the color session; the save
     * callbacks clear it.
     */
    var adShowing: Boolean = false
    var isThreeHints: Boolean = false
    var isInitialized = false
    lateinit var ivMusicSelect: AppCompatImageView
    var giftDisabled = false
    lateinit var rewardImageView: AppCompatImageView
    var durationTimer: DurationTimer? = null
    /**
     * Set by loadPaintingTask; while true, group taps are ignored and onResume does not start the
     * hint timer.
     */
    var isLoading = false
    var exitStarted = false
    lateinit var bucketListener: Any
    /**
     * Start of the 30 s window that throttles automatic interstitials; initAds sets it, so the
     * first automatic one waits 30 s after the ads are set up.
     */
    var lastInterstitialTime: Long = 0
    /**
     * Automatic interstitials are skipped while this is false; initAds sets it.
     */
    var interstitialEnabled = false
    /**
     * Percentage of painted sections, null until the first progress update. onDestroy logs it only
     * when non-null, and the exit checks read a null as 0.
     */
    var progressPercent: Int? = null
    private val loadingAnimationItem: LoadingAnimationHelper = LoadingAnimationHelper()
    private val giftAnimator = GiftShakeAnimator()
    private val cardAwardAnimator = CardAwardAnimator()
    val meteorHelper: MeteorHelper = MeteorHelper()
    /**
     * The same registry object as enterAd, so loading or showing through either name acts on one
     * ad.
     */
    val interstitialAd: AdSpace = AdSpaceRegistry.continueAdSpace
    /**
     * Separate slot for the exit interstitial that loadPaintingTask shows at 50% or more and that
     * finish may show before closing.
     */
    private val exitInterstitialAd: InterstitialAdSlot = InterstitialAdSlot()
    val rewardAd: AdSpace = AdSpaceRegistry.hintAdSpace
    /**
     * Started when the double hints animation finishes; cancelled in stopRunningTimers and
     * onDestroy.
     */
    val autoSaveTimer: AutoSaveTimer = AutoSaveTimer(this)
    val cardAwardListener: CardAwardCallback = CardAwardCallback(this)
    val backPressedTask: BackPressedTask = BackPressedTask(this)
    var curCoinsCount: Int = 0
    var shouldShowGuide = false
    lateinit var celebrationStub: ViewStub
    lateinit var from: String
    var activatedGroupId = 0
    /**
     * Ad slot for leaving a finished picture: updateGroupList may preload it, and finishTask gives
     * it up to 2 s to load before moving on.
     */
    val adSlotF = AdSpace()
    /**
     * Posted 5 s after onCreate, and run at once by finishTask when the finish ad slot is usable
     * but not loaded.
     */
    val delayedLoadRunnable = LoadingRunnable()
    /**
     * Set in setupProgress when the gift threshold is reached: true when the break reward gives 3
     * hints, or when double hints are hidden under that feature flag.
     */
    private var breakRewardPending = false
    /**
     * Makes the daily date list update in setupProgress happen once per activity.
     */
    private var dateListSaved = false
    lateinit var ivBack: AppCompatImageView
    lateinit var ivSave: AppCompatImageView
    var hasLoaded = false
    lateinit var ivSettings: AppCompatImageView
    var taskViewWidth = 0
    lateinit var tvCardEventItemCount: AppCompatTextView
    var cardEventEnabled = false
    /**
     * Observed in the pumpkin theme so the counter text follows the count.
     */
    val countViewModelLazy: Lazy<PumpkinCountViewModel> = viewModels()
    val autoPaintListener: AutoPaintListener = AutoPaintListener(this)
    val taskViewTouchListener: Lazy<PaintingTaskView.TaskViewTouchListener> = lazy { actionHandler }
    val taskViewStateChangedListener: Lazy<PaintingTaskView.TaskViewStateChangedListener> = lazy { stateHandler }
    val colorSelectListener: ColorSelectListener = ColorSelectListener(this)
    val appListener: AppListener = AppListener(this)
    private lateinit var ivBucket: AppCompatImageView
    private var paintingRecord: PaintingRecord? = null
    private var hintRewardCount: Int = 0
    private var adCloseShown = false
    private val adDismissCallback = AdDismissCallback()
    private val primaryLazy: LazyValue = LazyValue()
    private val secondaryLazy: LazyValue = LazyValue()
    var currentGroupIndex: Int = 0
    var autoPaintEnabled = false
    var animEffectEnabled: Boolean = false
    lateinit var bucketProgressValueTV: AppCompatTextView
    var lottieView: LottieAnimationView? = null
    /**
     * Created in onCreate; each 8 s run restarts itself until the reward ad is loaded and then
     * shows the ad tips. startHintTimer restarts it, while cancelAutoPaintTimer stops it only when
     * the countdown config is enabled.
     */
    var autoPaintTimer: CountDownTimer? = null
    lateinit var rootView: ConstraintLayout
    lateinit var stubPlayMusic: ViewStub
    var bucketHintView: View? = null
    lateinit var hintRewardViewModel: HintRewardViewModel
    /**
     * While true, the back callback ignores the press entirely.
     */
    var isBackPressBlocked = false
    /**
     * Read from the "auto_save" remote config value in onCreate.
     */
    var autoSaveEnabled = false
    var showGray = false
    val paintingViewModelStore: Lazy<AdStateViewModel> = viewModels()
    /**
     * Built by hand with the activity's view model store and default factory, which yields the
     * same instance the viewModels delegate would.
     */
    val globalBucketViewModel: ViewModelLazy<GlobalBucketViewModel> = ViewModelLazy(GlobalBucketViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * Set in initViews. finish offers the exit ad only 5 s or more after this, and the back
     * callback logs a quick-back event within 30 s of it.
     */
    var startTimeMillis: Long = 0
    val adSlotA: AdSpace = AdSpace()
    val adSlotC: AdSpace = AdSpace()
    val adSlotD: AdSpace = AdSpace()
    val clickHandler: ClickHandler = ClickHandler(this)
    val preferenceListener: PreferenceListener = PreferenceListener(this)
    var originalOrientation = 0
    /**
     * Number of card props the award shows: the active event's lotteryPropsNum minus 100, or 500
     * under the new event tab; it stays 0 when no event is active and the tab is off.
     */
    var cardEventCount = 0
    var isActive = false
    var bucketHelper: BucketController? = null
    /**
     * When true, onPause stops the bucket's auto painting and onResume starts it again through
     * autoPaint.
     */
    var autoPaintRequested = false
    var pendingCallback: PendingCallback? = null
    /**
     * Recreated with durationMillis in every onResume, cancelled in onPause and onDestroy.
     */
    var countDownTimer: SessionTimer? = null
    var doubleHintsUsed = false
    lateinit var colorRecyclerView: RecyclerView
    var oneTimeDone = false
    var isCountingDown = false
    /**
     * Lazy over doubleHintsRewardCount, so remote config is parsed only when lazyLimit is first
     * read.
     */
    val breakRewardCount: Lazy<Int> = lazy { doubleHintsRewardCount }
    val doubleHintsRunnable: DoubleHintsRunnable = DoubleHintsRunnable(this)
    val giftAd: AdSpace = AdSpace()
    val cardAd: AdSpace = AdSpace()
    val tipRunnable: TipRunnable = TipRunnable(this)
    var durationMillis: Long = 0
    val giftRunnable: GiftRunnable = GiftRunnable(this)
    /**
     * The lazy captures hintCount at its first read and keeps that value even when hintCount
     * changes later.
     */
    val lazyHintCount: Lazy<*> = lazy { hintCount }
    val resultCallback: ResultCallback = ResultCallback(this)
    val blinkTimer: BlinkTimer = BlinkTimer(this)
    var isForeground = false
    var colorSession: ColorSession? = null
    /**
     * Cache for getTaskType: -1 means not looked up yet or no brief found, and in that case the
     * lookup repeats on every call.
     */
    var bucketStepCount = -1
    private val adLoadCallback by lazy {
        object : BaseAdLoadCallbackWrapper() {
            override fun onAdLoaded() {
            }
        }
    }

    /**
     * Requests a bucket ad with no callback; onBucketClick calls it when no ad is ready, so a
     * later tap can show one.
     */
    fun showPlayAd() {
        bucketAd.load(this, null)
    }

    fun shouldShowHintGuide(): Boolean {
        // True only when the new-user guide is on, none of the daily, event, story, challenge or
        // collection modes is active, the device is not low on memory and "prefHintGuideShown" is
        // false. The preference read defaults to true, so a user with no stored value does not get
        // the guide.
        return if (FeatureFlags.isNewUserGuideEnabled() &&
            !FeatureFlags.isDailyMode() &&
            !FeatureFlags.isEventMode() &&
            !FeatureFlags.isStoryMode() &&
            !FeatureFlags.isChallengeMode() &&
            !FeatureFlags.isCollectionMode()
        ) {
            if (PaintingApplication.isLowMemoryDevice) {
                false
            } else {
                !PreferenceHelper.getBoolean(
                    this,
                    "prefHintGuideShown",
                    true
                )
            }
        } else {
            false
        }
    }

    fun isCurrentTask(): Boolean {
        // Compares this screen's picture id with the companion's currentExtraId; a missing extra
        // gives null, which never equals that non-null field.
        return intent.getStringExtra("extra_id") == currentExtraId
    }

    fun setupDoubleHints(
        digitalBenefitsAvailable: Boolean
    ) {
        // With the gift disabled the double hints offer is not built at all.
        if (giftDisabled) {
            return
        }
        // The gift shake animator also drives the gift icon, so it and the card award animator are
        // stopped before the double hints animation takes over.
        val shakeAnimator = giftAnimator
        shakeAnimator.handler.removeCallbacks(shakeAnimator.shakeRunnable)
        shakeAnimator.stopped = true
        cardAwardAnimator.isStopped = true
        // setupProgress passes true, which hides the gift icon while the offer plays.
        if (digitalBenefitsAvailable) {
            ivGift.visibility = View.GONE
        }
        // The helper's views are looked up again on every call; the ones resolved by name through
        // ResourceUtils may be absent in some layouts, which leaves those helper fields null.
        val helper = doubleHintsAnimation
        helper.ivGift = findViewById(R.id.iv_gift)
        helper.clContainer = findViewById(R.id.cl_double_hints_animation)
        helper.clDoubleHints = findViewById(R.id.cl_double_hints)
        helper.openGiftView = findViewById(R.id.open_gift_lottie_animation)
        helper.bgLight = findViewById(ResourceUtils.getIdentifier(resources, "bg_light", "id", packageName))
        // Only multi-hint builds look up the hint tips image, so ivHintTips stays as it was
        // otherwise and the calls below use safe access.
        if (FeatureFlags.isMultiHintsEnabled()) {
            helper.ivHintTips = helper.clContainer.findViewById(
                ResourceUtils.getIdentifier(resources, "iv_hint_tips", "id", packageName)
            )
        }
        WeakReference(this)
        if (FeatureFlags.isMultiHintsEnabled()) {
            // isThreeHints switches both the icon and the animation image between the double and
            // the triple hint art.
            if (isThreeHints) {
                findViewById<ImageView>(R.id.iv_double_hints).setImageResource(R.drawable.ic_three_hints)
                doubleHintsAnimation.ivHintTips?.setImageResource(R.drawable.img_three_hints_animation_bg)
            } else {
                findViewById<ImageView>(R.id.iv_double_hints).setImageResource(R.drawable.ic_double_hints)
                doubleHintsAnimation.ivHintTips?.setImageResource(R.drawable.img_double_hints_animation_fg)
            }
        }
        val animationHelper = doubleHintsAnimation
        // When the offer animation ends, the meteor effect starts and the auto-save timer begins.
        animationHelper.onFinishListener = object : DoubleHintsAnimationHelper.OnFinishListener() {
            override fun onFinish() {
                meteorHelper.attach(this@PaintingTaskActivity)
                meteorHelper.start()
                autoSaveTimer.start()
            }
        }
        animationHelper.isHidden = false
        animationHelper.isShowing = true
        val bgLight = animationHelper.bgLight
        if (bgLight != null) {
            // The light behind the badge turns from 0 to 180 degrees about its center every 2 s,
            // repeating until the view's animation is cleared.
            val animation: Animation = RotateAnimation(
                0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 2000L
            animation.interpolator = LinearInterpolator()
            animation.repeatCount = Animation.INFINITE
            bgLight.startAnimation(animation)
        }
        // Show, pulse twice, then hide the double hints badge
        val showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        // Each end listener receives the next animator in the chain: the show runs 500 ms, the
        // pulse waits 500 ms and then runs 2 s, and the hide runs 500 ms.
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.84f, 1.0f, 0.84f, 1.0f)
        val hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animationHelper.clContainer.visibility = View.VISIBLE
        showAnimator.addUpdateListener(
            DoubleHintsShowUpdateListener(animationHelper, ValueRef(), ValueRef(), ValueRef(), ValueRef())
        )
        showAnimator.addListener(DoubleHintsShowEndListener(animationHelper, pulseAnimator))
        showAnimator.duration = 500L
        pulseAnimator.addUpdateListener(AnimatorUpdateHandler(animationHelper, 5))
        pulseAnimator.addListener(DoubleHintsPulseEndListener(animationHelper, hideAnimator))
        pulseAnimator.startDelay = 500L
        pulseAnimator.duration = 2000L
        hideAnimator.addUpdateListener(
            DoubleHintsHideUpdateListener(animationHelper, ValueRef(), ValueRef(), ValueRef(), ValueRef())
        )
        hideAnimator.addListener(DoubleHintsHideEndListener(animationHelper))
        hideAnimator.duration = 500L
        showAnimator.start()

        // Logged as text like "70%", together with the hint type when multi-hints are on.
        val progress = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
        val bundle = Bundle()
        bundle.putString("progress", "$progress%")
        if (FeatureFlags.isMultiHintsEnabled()) {
            if (isThreeHints) {
                bundle.putString("type", "3hints")
            } else {
                bundle.putString("type", "2hints")
            }
        }
        EventReporter.logEvent(bundle, "DoubleHints_Icon_onCreate")
    }

    /**
     * Builds the music player for the task's music URL and mirrors its states on the play button:
     * the loading spinner shows only while buffering, and pause or stop switch to the suspended
     * icon.
     */
    fun setupMusicPlayer() {
        val url = music
        val listener = object : MusicPlayer.Listener() {
            override fun onPrepared() {
                val view = playMusicButton
                if (view != null) {
                    view.ivMusicState.setImageResource(R.drawable.ic_music_play)
                    view.pbMusicLoading.visibility = View.GONE
                }
            }

            override fun onBuffering() {
                val view = playMusicButton
                if (view != null) {
                    view.ivMusicState.setImageResource(R.drawable.ic_music_play)
                    view.pbMusicLoading.visibility = View.VISIBLE
                }
            }

            override fun onPause() {
                val view = playMusicButton
                if (view != null) {
                    view.ivMusicState.setImageResource(R.drawable.ic_music_suspend)
                    view.pbMusicLoading.visibility = View.GONE
                }
            }

            override fun onResume() {
                val view = playMusicButton
                if (view != null) {
                    view.ivMusicState.setImageResource(R.drawable.ic_music_play)
                    view.pbMusicLoading.visibility = View.GONE
                }
            }

            override fun onStop() {
                val view = playMusicButton
                if (view != null) {
                    view.ivMusicState.setImageResource(R.drawable.ic_music_suspend)
                    view.pbMusicLoading.visibility = View.GONE
                }
            }
        }
        LogUtils.log(MusicPlayer.TAG, "get url=$url")
        // When music is disabled the player stays null; playMusic then records isMusicPlaying as
        // false and calls this method again on the next play.
        val player = if (!MusicPlayer.isEnabled()) {
            null
        } else {
            MusicPlayer(this, url, listener)
        }
        musicPlayer = player
        player?.start()
        val cardName = intent.getStringExtra("extra_id")
        // The music open event is logged with the picture id even when no player could be created.
        EventReporter.logEvent(BundleHelper.create("cardName", cardName), "PaintingTaskActivity_Music_onCreate")
    }

    /**
     * Saves progress and closes the screen. All timers are stopped first so none fires during the
     * save, and isLoading makes group taps and the hint timer wait meanwhile.
     */
    fun loadPaintingTask() {
        val task = paintingTask
        if (task != null) {
            stopRunningTimers()
            isLoading = true
            exitStarted = true
            val callback = object : PaintingTaskStore.SaveCallback() {
                override fun onSaved(success: Boolean) {
                    adShowing = false
                    hideLoadingView(this@PaintingTaskActivity)
                    this@PaintingTaskActivity.finish()
                }
            }
            // The exit interstitial is offered only at 50% or more; a null progress counts as 0,
            // so 49% shows nothing and 50% shows it.
            if (ExitAdConfig.enabled) {
                if ((progressPercent ?: 0) >= 50) {
                    exitInterstitialAd.show(this, object : AdListeners.DismissListener() {
                        override fun onDismiss() {
                            // Clears the window's animation style once the ad is dismissed, so the
                            // screen closes without a window animation.
                            window.setWindowAnimations(0)
                            EventReporter.logAdDismissed("exit")
                        }
                    })
                }
            }
            // Saving happens only when leaving was requested or the session completed, and at
            // least one section is painted. adShowing stays true until the save callback, so
            // onDestroy leaves the color session open in the meantime.
            if (isPaintingActive && task.executedSectionCount > 0) {
                adShowing = true
                paintingViewModel.saveTask(task, colorSession, true, callback, true)
                savePaintBucket()
            } else {
                // Nothing to save: the view model is released and the screen closes at once.
                paintingViewModel.release()
                finish()
            }
            // Cleared only after the branch above has read isPaintingActive; clearing it first
            // would skip the save.
            finishRequested = false
            // Recording the id here makes shouldShowEnterAd return false for this picture from now
            // on.
            markEnterAdShown(task.id)
        } else {
            paintingViewModel.release()
            finish()
        }
    }

    /**
     * Upserts this picture's bucket state into the JSON list stored under "prefPaintBucketList",
     * keyed by id. For stored ids [a, b, c], an info with id b replaces index 1; id d matches
     * nothing, the index becomes -1 and the info is appended. With no stored list, a one-element
     * list is written.
     */
    fun savePaintBucket() {
        var index = 0
        // The view model decides whether bucket state is worth saving at all; when it says no, the
        // stored list is untouched.
        if (!paintingViewModel.shouldSaveBucket(this, false)) {
            return
        }
        val viewModel = paintingViewModel
        val info = paintBuckInfo
        try {
            val saved = PreferenceHelper.getString(viewModel.application, "prefPaintBucketList") ?: ""
            if (saved.isNotEmpty()) {
                val list = LoganSquare.parseList(saved, PaintBuckInfo::class.java)
                val iterator = list.iterator()
                // index counts the entries passed before a match; running out of entries sets it
                // to -1.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (iterator.next().id == info.id) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    list.add(info)
                } else {
                    list[index] = info
                }
                PreferenceHelper.putString(
                    viewModel.application, "prefPaintBucketList", LoganSquare.serialize(list)
                )
                return
            }
            PreferenceHelper.putString(
                viewModel.application,
                "prefPaintBucketList",
                LoganSquare.serialize(mutableListOf(info))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Records a completed picture and moves on to the finished screen. realFrom is the intent's
     * "real_from", or from when that is blank, and any daily date forces "module_detail", so daily
     * pictures are recorded as module tasks.
     */
    fun finishTask(finalTask: PaintingTask, taskId: String) {
        val id = finalTask.id
        var realFrom = intent.getStringExtra("real_from")
        if (realFrom.isNullOrBlank()) {
            realFrom = from
        }
        val date = dailyDate
        if (date.isNotBlank()) {
            realFrom = "module_detail"
        }

        // Record today's finished task off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on an IO coroutine that is not tied to the activity, so the record is written
            // even if the screen closes first.
            saveTaskRecord("prefTodayDoneTask", id, realFrom)
        }

            // Finish records by source: recommended and module pictures each have their own key,
            // gallery pictures count for the category quest only when their subject matches the
            // configured category target, and every finish also goes to the all-tasks key.
            if (FeatureFlags.isTaskRecordEnabled()) {
                if (realFrom == "recommend") {
                    sendEventInBackground("prefRecommendTaskFinishRecord", id)
                } else if (realFrom == "module_detail") {
                    sendEventInBackground("prefDailyTaskFinishRecord", id)
                } else if (realFrom.startsWith("gallery", false)) {
                    var subject = intent.getStringExtra("extra_subject_key")
                    // The subject comes from the intent, or from the part after the first
                    // underscore of realFrom: "gallery_flowers" gives "flowers".
                    if (subject.isNullOrBlank() && realFrom.contains("_", false)) {
                        subject = realFrom.split("_")[1]
                    }
                    val info = FirebaseRemoteConfigManager.getInstance().getTaskListConfigInfo()
                    // Only the first configured task whose target page is the category page is
                    // considered; a missing config or blank key records nothing here.
                    val targetKey = info?.tasks?.let {
                        it.find { task -> task.targetPage == TargetPageEnum.TARGET_PAGE_CATEGORY.value }?.targetKey
                    }
                    if (targetKey != null && !targetKey.isBlank() && targetKey == subject) sendEventInBackground("prefCategoryTaskFinishRecord", id)
                }
                sendEventInBackground("prefAllTaskFinishRecord", id)
            }
        // A finished picture of a badge event earns its badge (the badge quests' Collected tab).
        if (realFrom == "badge_event") {
            // Every badge event whose resource list contains this picture records a badge carrying
            // the picture's preview.
            for (badgeEvent in BadgeEventInfo.badgeInfoMap.values) {
                val brief = badgeEvent.resList.firstOrNull { it.id == id } ?: continue
                BadgeQuestViewModel.record(BadgeInfo(badgeEvent.id, 0, brief.preview))
            }
        }
        PaintingViewModel.saveTask(
            paintingViewModel, finalTask,
            colorSession, false,
            object : PaintingRepository.OnTaskSavedListener {
                // Once saved, adShowing is cleared and the loading view hidden. If the finish ad
                // slot is usable but still loading, its delayed load runs now and startRetry gets
                // 2 s before going on; otherwise the finished screen opens right away and this
                // screen closes.
                override fun onTaskSaved(paintingCompleted: Boolean) {
                    adShowing = false
                    hideLoadingView(this@PaintingTaskActivity)
                    if (adSlotF.isAvailable(false) && !adSlotF.isLoaded()) {
                        delayedLoadRunnable.run()
                        handler.postDelayed(
                            { startRetry(taskId) },
                            2000L
                        )
                    } else {
                        // Type 1 marks a wallpaper picture and 0 a regular one for the finished
                        // screen.
                        if (getTaskType(taskId) == 0) {
                            startRecommendActivity(taskId, 0)
                        } else {
                            startRecommendActivity(taskId, 1)
                        }
                        finish()
                    }
                    // Per-picture report counters: an existing item gets one more finish, and a
                    // new one starts with finish at 1 and its other counters at 0.
                    val report: EventReport = EventReporter.eventReport
                    val item = report.events[taskId]
                    if (item != null) {
                        item.finish = item.finish + 1
                    } else {
                        report.events[taskId] = ReportEventItem(0, 0, 0, 1, 0)
                    }

                }
            }, true
        )
        // Runs right after the save request rather than inside its callback, so the bucket is
        // stored regardless of when the save completes.
        savePaintBucket()
    }


    /**
     * Keeps the group list in step with the task's active group: the selection, the section counts
     * shown for it, and the scroll position.
     */
    fun updateGroupSelection() {
        val task = paintingTask ?: return
        val currentGroup = task.activatedGroup
        val groupCount = task.getGroupSectionCount(currentGroup)
        val finishedGroupCount = task.getGroupExecutedCount(currentGroup)
        if (groupIdAdapter.selectedGroupId != currentGroup) {
            groupIdAdapter.selectedGroupId = currentGroup
            groupIdAdapter.notifyDataSetChanged()
        }
        groupIdAdapter.run {
            sectionCount = groupCount
            executedCount = finishedGroupCount
        }
        groupIdAdapter.notifyDataSetChanged()
        val allGroups = task.groupList
        // Returns without scrolling when there are no groups or the active group is not in the
        // list, for example -1 after a locked group was deselected.
        if (allGroups.isEmpty()) return
        val groupSection =  allGroups.find { it.groupId == currentGroup }
        val index = allGroups.indexOf(groupSection)
        if (index == -1) return
        rvGroupIdList.smoothScrollToPosition(index)
    }

    fun updateGroupList() {
        val task = paintingTask ?: return
        val allGroups = task.groupList
        // Hands the task's groups to the adapter. Beyond the conditions in the note below,
        // AdConfig.preloadEnabled must also be on for the preload.
        groupIdAdapter.submitList(allGroups)

        // 需要时加载广告：
        // 1. 组数小于3组
        // 2. 尚未载入广告
        if (AdConfig.preloadEnabled && allGroups.size < 3 && adSlotF.isAvailable(false) && !adSlotF.isLoaded()) {
            adSlotF.load(this, null)
        }
    }

    /**
     * Updates the painting progress bar.
     *
     * When progress exceeds thresholds, activate the gift animation.
     */
    fun setupProgress() {
        val task = paintingTask ?: return
        progressBar.progress = task.executedSectionCount
        // Integer percentage of painted sections, rounded down: 37 of 120 gives 3700 / 120 = 30. A
        // task with no sections throws ArithmeticException, which is reported and treated as 0.
        progressPercent = try {
            task.executedSectionCount * 100 / task.sectionCount
        } catch (e: Exception) {
            ErrorReporter.report(RuntimeException("setupProgress id=${task.id}", e))
            0
        }
        val giftTriggerPercent = FirebaseRemoteConfigManager.getInstance().getGiftTriggerPercent()
        val cardEventTriggerPercent = FirebaseRemoteConfigManager.getInstance().getCardEventTriggerPercent()
        // A started picture never shows 0%: 1 of 200 sections gives 0, which is raised to 1.
        progressPercent?.let {
            if (it == 0 && task.executedSectionCount != 0) {
                progressPercent = 1
            }
        }

        val currentProgress = progressPercent ?: 0
        // updateProgress later checks this text for "100" to detect completion, so this line is
        // what triggers finishTask.
        tvProgress.text = getString(R.string.n_percentage, currentProgress)
        progressBar.post {
            progressBar.progress = currentProgress
        }

        // The offers run only when double hints are enabled in AppConfig and the user has not
        // turned them off in preferences.
        if (AppConfig.doubleHints && PreferenceHelper.getBoolean(this, "prefShowDoubleHints", true)) {
            // Gift threshold reached while the gift icon is visible. With break rewards the
            // auto-paint timer and bucket auto painting are stopped, both gift views hidden, and a
            // non-cancelable reward dialog offers lazyLimit hints; without them the double hints
            // badge plays.
            if (ivGift.isVisible && currentProgress.toLong() >= giftTriggerPercent) {
                if (AppConfig.enableBreakReward) {
                    cancelAutoPaintTimer()
                    if (paintingViewModel.isBucketEnabled(this, false) || AppConfig.enableGlobalBucket) {
                        if (autoPaintEnabled) {
                            paintBuckInfo.isAutoPainting = false
                        }
                    }

                    // True when the configured reward is 3 hints, which is also the fallback when
                    // remote config cannot be read.
                    breakRewardPending = lazyLimit == 3
                    cancelAutoPaintTimer()
                    clDoubleHints.isVisible = false
                    ivGift.isVisible = false
                    colorTracker.rewardShown = true
                    val rewardCount = lazyLimit
                    val listener = RewardBreakDialogListener(this)
                    // The ColorPanelFragment is shown under the "RewardBreakDialogFragment" tag
                    // and cannot be cancelled, so the user has to answer it; its listener receives
                    // the outcome.
                    val dialog = ColorPanelFragment()
                    dialog.isCancelable = false
                    val bundle = Bundle()
                    bundle.putInt("rewardCount", rewardCount)
                    dialog.arguments = bundle
                    dialog.rewardListener = listener
                    colorPanelFragment = dialog
                    dialog.show(supportFragmentManager, "RewardBreakDialogFragment")
                } else {
                    if (FeatureFlags.shouldHideDoubleHints()) {
                        breakRewardPending = true
                        cancelAutoPaintTimer()
                        clDoubleHints.isVisible = false
                        colorTracker.rewardShown = true
                    }
                    setupDoubleHints(true)
                }
            } else if (ivGift.isVisible && currentProgress.toLong() >= giftTriggerPercent - 20) {
                // Shake the gift icon when the trigger threshold is close
                giftAnimator.ivGift = findViewById(R.id.iv_gift)
                val animator = ValueAnimator.ofFloat(0f, 10f, 0f, -10f, 0f)
                giftAnimator.animator = animator
                animator.addUpdateListener(GiftShakeUpdateListener(giftAnimator, 3))
                giftAnimator.animator.addListener(GiftShakeListener(giftAnimator))
                giftAnimator.animator.interpolator = LinearInterpolator()
                giftAnimator.animator.repeatCount = 3
                giftAnimator.animator.duration = 300L
                giftAnimator.stopped = false
                giftAnimator.animator.start()
            }

            // Card award at its own threshold, only while the card gift icon is visible, the card
            // event is enabled and the active event still has locked cards. It stops the gift
            // shake, hides the card gift and plays show, a 360-degree turn and hide on the award
            // container.
            if (ivCardGift.isVisible && currentProgress >= cardEventTriggerPercent && cardEventEnabled) {
                val activateEvent = CardEventInfo.activateEvent
                if (activateEvent?.isAllUnlocked() != true) {
                    giftAnimator.handler.removeCallbacks(giftAnimator.shakeRunnable)
                    giftAnimator.stopped = true
                    colorTracker.rewardShown = true
                    ivCardGift.isVisible = false
                    val count = cardEventCount
                    cardAwardAnimator.ivGift = findViewById(R.id.iv_gift)
                    cardAwardAnimator.clContainer = findViewById(R.id.cl_card_award_animation)
                    cardAwardAnimator.clCardAward = findViewById(R.id.cl_card_award)
                    cardAwardAnimator.bgLight =
                        findViewById(ResourceHelper.getIdentifier(resources, "bg_light", "id", packageName))
                    cardAwardAnimator.ivBg = findViewById(R.id.iv_bg)
                    cardAwardAnimator.cardEventCountTV = findViewById(R.id.tv_card_event_count)
                    cardAwardAnimator.cardEventCountTipTV = findViewById(R.id.tv_card_count_tip)
                    // Both counters read "x" followed by the count, so a count of 20 shows "x20".
                    val countText = StringBuilder("x").append(count.toString())
                    cardAwardAnimator.cardEventCountTV.text = countText
                    cardAwardAnimator.cardEventCountTipTV.text = countText
                    cardAwardAnimator.activityRef = WeakReference(this)
                    cardAwardAnimator.onFinishListener = CardAwardFinishCallback(this)
                    cardAwardAnimator.finished = false
                    cardAwardAnimator.bgLight?.let { bgLight ->
                        val animation = RotateAnimation(
                            0f, 180f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        )
                        animation.duration = 2000L
                        animation.interpolator = LinearInterpolator()
                        animation.repeatCount = Animation.INFINITE
                        bgLight.startAnimation(animation)
                    }
                    val showAnimator = ValueAnimator.ofFloat(0f, 1f)
                    val rotateAnimator = ValueAnimator.ofFloat(0f, 360f)
                    val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
                    rotateAnimator.interpolator = LinearInterpolator()
                    cardAwardAnimator.clContainer.isVisible = true
                    val showRef1 = ValueRef()
                    val showRef2 = ValueRef()
                    val showRef3 = ValueRef()
                    val showRef4 = ValueRef()
                    showAnimator.addUpdateListener(
                        CardAwardShowUpdateListener(cardAwardAnimator, showRef1, showRef2, showRef3, showRef4)
                    )
                    showAnimator.addListener(CardAwardShowEndListener(cardAwardAnimator, rotateAnimator))
                    showAnimator.duration = 500L
                    rotateAnimator.addUpdateListener(CardAwardRotateUpdateListener(cardAwardAnimator, 4))
                    rotateAnimator.addListener(CardAwardRotateEndListener(cardAwardAnimator, hideAnimator))
                    // The turn starts 500 ms after it is started and lasts 2.5 s, running at
                    // constant speed through the linear interpolator.
                    rotateAnimator.startDelay = 500L
                    rotateAnimator.duration = 2500L
                    val hideRef1 = ValueRef()
                    val hideRef2 = ValueRef()
                    val hideRef3 = ValueRef()
                    val hideRef4 = ValueRef()
                    hideAnimator.addUpdateListener(
                        CardAwardHideUpdateListener(cardAwardAnimator, hideRef1, hideRef2, hideRef3, hideRef4)
                    )
                    hideAnimator.addListener(CardAwardHideEndListener(cardAwardAnimator))
                    hideAnimator.duration = 500L
                    // With the scale-in flag the container scales in for 1 s and its listener
                    // receives only the hide animator, so this path does not start the show and
                    // turn animators here.
                    if (FeatureFlags.isScaleInAnimationEnabled()) {
                        cardAwardAnimator.activityRef?.get()?.let { activity ->
                            val animation = AnimationUtils.loadAnimation(activity, R.anim.hint_reward_scale_in)
                            animation.duration = 1000L
                            animation.setAnimationListener(
                                CardAwardScaleInListener(activity, cardAwardAnimator, hideAnimator)
                            )
                            cardAwardAnimator.clContainer.startAnimation(animation)
                        }
                    } else {
                        showAnimator.start()
                    }
                    CardEventInfo.activateEvent?.id?.let { id ->
                        EventTracker.logEvent(BundleHelper.create("progress", id), "CardPropsReward_Icon_onCreate")
                    }
                }
            }
            // A disabled gift is hidden at the end whatever the branches above did.
            if (giftDisabled) {
                ivGift.isVisible = false
            }
        }

        // Once per activity, after the first painted section, the daily date is added to the
        // stored date list if it is not already there; the Betty theme keeps its own list key.
        if (FeatureFlags.isTaskDateEnabled() && !dateListSaved && task.executedSectionCount > 0) {
            val date = dailyDate
            val key =
                if (FeatureFlags.isBettyTheme()) "prefBettyTaskDateList" else "prefTaskDateList"
            val json = PreferenceHelper.getString(this, key)
            val existingList =
                LoganSquare.parseList(json ?: "[]", String::class.java)
            if (!existingList.contains(date)) {
                existingList.add(date)
                val updatedJson = LoganSquare.serialize(existingList)
                PreferenceHelper.putString(this, key, updatedJson)
            }
            dateListSaved = true
        }
    }

    fun setupViews() {
        val id: String? = intent.getStringExtra("extra_id")
        val dailyDateExtra = intent.getStringExtra("daily_date")
        // Daily pictures carry a date; their open event is logged with the entry source when one
        // of the source-tracking flags is on.
        if (dailyDateExtra != null && dailyDateExtra.isNotEmpty()) {
            dailyDate = dailyDateExtra
            val bundle = Bundle()
            bundle.putString("cardName", id.toString())
            if (FeatureFlags.tracksDailySource() || FeatureFlags.tracksModuleSource() || FeatureFlags.isPumpkinTheme()) {
                val from = DailyTaskFragment.enterFrom
                if (from != null) {
                    bundle.putString("from", from)
                    // Module picture dates keep the source for the later module event
                    if (!DateUtils.isModulePicDate(dailyDateExtra)) {
                        DailyTaskFragment.enterFrom = null
                    }
                }
            }
            Analytics.logEvent(bundle, "Daily_PaintingTask_onCreate")
        }
        // The content view must be set before any findViewById below.
        setContentView(R.layout.activity_painting_task)
        clContent = findViewById(com.google.android.gms.auth.api.R.id.all)
        ivBack = findViewById(R.id.iv_navigation)
        // The back icon goes through onBackPressed, so it reaches the dispatcher callback
        // registered in onCreate and follows the same exit rules as the system back.
        ivBack.setOnClickListener { onBackPressed() }

        if (FeatureFlags.isPumpkinTheme()) {
            // Pumpkin-theme views are resolved by resource name at runtime; 0 means the layout
            // lacks that id and the view field stays null.
            val idBucketCount = ResourceUtils.getIdentifier(resources, "pumpkin_count_tv", "id", packageName)
            if (idBucketCount != 0) {
                bucketTextView = findViewById(idBucketCount)
                countViewModelLazy.value.count.observe(this) { count ->
                    bucketTextView?.text = count.toString()
                }
            }
            val idBucketIcon = ResourceUtils.getIdentifier(resources, "pumpkin_iv", "id", packageName)
            if (idBucketIcon != 0) {
                hintIcon = findViewById(idBucketIcon)
            }

            // Daily pictures hide the pumpkin counter and icon.
            if (dailyDate.isNotEmpty()) {
                bucketTextView?.visibility = View.GONE
                hintIcon?.visibility = View.GONE
            }
            if (FeatureFlags.needsPumpkinMargin()) {
                setStateBarMargin(hintIcon)
            }
        }

        if (FeatureFlags.isChristmasTheme()) {
            val christmasStoreIcon = findViewById<ImageView>(
                ResourceUtils.getIdentifier(resources, "christmas_store", "id", packageName)
            )
            // The Christmas store icon is visible only outside day-time mode with the remote store
            // switch on; tapping it calls hideLoadingView.
            christmasStoreIcon.visibility =
                if (!PaintingApplication.isDayTimeMode && FirebaseRemoteConfigManager.getInstance().isStoreEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            christmasStoreIcon.setOnClickListener {
                hideLoadingView(this)
            }
        }

        ivSave = findViewById(R.id.iv_save)
        tvProgress = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progressbar)
        ivSettings = findViewById(R.id.iv_settings)
        iabView = findViewById(R.id.iab_btn_top)
        // These checks run in order and each one can only hide the store button, except the new
        // event tab branch below, which sets visibility outright and can show it again. For
        // example, with IAB disabled but the new event tab on and both event store conditions met,
        // the button ends up visible.
        if (Checks.disableIAB || PaintingApplication.isDayTimeMode) {
            iabView.visibility = View.GONE
        }
        if (FeatureFlags.isChristmasTheme()) {
            iabView.visibility = View.GONE
        }
        if (FeatureFlags.hideSettings.value) {
            ivSettings.visibility = View.GONE
        }
        if (!FirebaseRemoteConfigManager.getInstance().isStoreEnabled()) {
            iabView.visibility = View.GONE
        }
        val enableNewEventTab = Checks.enableNewEventTab
        if (enableNewEventTab) {
            iabView.visibility =
                if ((PaintingApplication.isDayTimeMode || FirebaseRemoteConfigManager.with(this).isEventTabIabEnabled()) &&
                    FirebaseRemoteConfigManager.with(this).isEventStoreEnabled()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        hintView = findViewById(R.id.hint_btn)
        taskView = findViewById(R.id.task_view)
        // The touch and state listeners are lazies that build the action and state handlers on
        // this first read.
        taskView.setTaskViewTouchListener(taskViewTouchListener.value)
        taskView.setTaskViewStateChangedListener(taskViewStateChangedListener.value)
        // The overlay is hidden once the task view reports its picture loaded.
        taskView.setOnTaskLoadingStateListener(object : TaskLoadingStateListener {
            override fun onTaskLoaded() {
                hideLoadingView(this@PaintingTaskActivity)
            }
        })

        ivTouchAnimation = findViewById(R.id.iv_touch_animation)
        ivSectionReveal = findViewById(R.id.iv_section_reveal)
        ivAction = findViewById(R.id.iv_reset_scale)
        ivAction.setOnClickListener { postProgressUpdate(this, 2) }
        rvGroupIdList = findViewById(R.id.group_id_list)
        // In test mode colorDoneAnimation stays null; the layout manager below treats that as not
        // visible and lets the list scroll.
        if (!PaintingApplication.isTestMode) {
            colorDoneAnimation = findViewById(
                ResourceUtils.getIdentifier(resources, "color_done_animation_view", "id", packageName)
            )
        }
        groupIdAdapter = GroupIdAdapter(this)
        rvGroupIdList.adapter = groupIdAdapter
        groupIdAdapter.listener = object : GroupIdAdapter.OnGroupListener {
            override fun onGroupSelected(groupId: Int) {
                // Taps are ignored while the picture is being saved, or on the group that is
                // already active.
                if (isLoading || groupId == paintingTask?.activatedGroup) {
                    return
                }

                paintingTask?.activatedGroup = groupId
                taskView.invalidate()
                updateGroupSelection()
                // The long-press guide appears on a group change while the paint guide is not
                // visible and "prefLongPressGuideShown" is false.
                if (guideView?.visibility != View.VISIBLE &&
                    !PreferenceHelper.getBoolean(this@PaintingTaskActivity, "prefLongPressGuideShown", false)
                ) {
                    val dialog = LongPressGuideDialog()
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "long_press_guide_dialog")
                }
            }

            override fun onGroupLongPressed(groupId: Int) {
                // Painting a whole group by long press needs the "prefPaintGroup" preference; a
                // session that is not ready reports a failed paint to colorSelectListener.
                if (PreferenceHelper.getBoolean(this@PaintingTaskActivity, "prefPaintGroup", false)) {
                    val session = colorSession ?: return
                    if (!session.isReady()) {
                        colorSelectListener.onPaintResult(false, null)
                        return
                    }
                    // A group id with no section group, or a group without sections, does nothing.
                    val list = session.task.getSectionGroupById(groupId)?.sections ?: return
                    // Paints the whole group off the main thread and reports back on it
                    Observable.create(GroupPaintOnSubscribe(list, session, session.offsetX, session.offsetY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GroupPaintObserver(colorSelectListener, session))
                }
            }
        }
        // Group list must not scroll while the color done animation is shown
        groupIdLayoutManager = object : LinearLayoutManager(this@PaintingTaskActivity) {
            override fun canScrollHorizontally(): Boolean {
                return colorDoneAnimation?.visibility != View.VISIBLE
            }

            override fun canScrollVertically(): Boolean {
                return colorDoneAnimation?.visibility != View.VISIBLE
            }
        }
        // Configuration.ORIENTATION_LANDSCAPE is 2 and LinearLayoutManager.VERTICAL is 1, so
        // landscape gets a vertical group list and every other orientation a horizontal one.
        groupIdLayoutManager.orientation = if (resources.configuration.orientation == 2) 1 else 0
        rvGroupIdList.layoutManager = groupIdLayoutManager
        loadingView = findViewById(R.id.loading)
        // Returning true consumes every touch, so taps cannot reach the painting under the overlay
        // while it is visible.
        loadingView.setOnTouchListener { _, _ -> true }
        setupLoadingState()

        val preloadItem = PaintingApplication.preloadItem
        // Wallpaper pictures resize the loading image to the helper's size, given in dp and
        // converted to pixels.
        if (preloadItem.isWallpaper()) {
            val ivLoadingImage = loadingAnimationItem.ivLoadingImage
            if (ivLoadingImage != null) {
                val layoutParams = ivLoadingImage.layoutParams
                if (layoutParams != null) {
                    val size = loadingAnimationItem.getLoadingImageSize()
                    layoutParams.width = DisplayUtils.dpToPx(size[0]).toInt()
                    layoutParams.height = DisplayUtils.dpToPx(size[1]).toInt()
                }
                ivLoadingImage.layoutParams = layoutParams
                ivLoadingImage.invalidate()
            }
        }
        loadingAnimationItem.loadUri(preloadItem)
        // A designer name from the preloaded brief replaces the loading label; an empty name
        // leaves it unchanged.
        val designerName = preloadItem.taskBrief?.designer?.name ?: ""
        if (designerName != "") {
            loadingAnimationItem.tvLoadingImage?.text = designerName
        }

        // initViews later replaces this click listener with one that also uses a hint.
        hintView.setOnClickListener { cancelAutoPaintTimer() }
        // A long press builds a hint action anchored to the card event counter if that counter
        // exists.
        hintView.setOnLongClickListener {
            createHintHelper(true)
            true
        }

        stubPaintGuide = findViewById(R.id.stub_paint_guide)
        celebrationStub = findViewById(R.id.stub_hint_guide)
        val stubCardEventCount = findViewById<ViewStub>(R.id.stub_card_event_count)
        // The counter stub is inflated only for card events; otherwise
        // clCardEventItemCountContainer and tvCardEventItemCount stay uninitialized, which
        // createHintHelper checks before using the container.
        if (cardEventEnabled) {
            stubCardEventCount.inflate()
            clCardEventItemCountContainer = findViewById(R.id.cl_card_event_item_count_container)
            tvCardEventItemCount = clCardEventItemCountContainer.findViewById(R.id.tv_item_count)

            if (enableNewEventTab) {
                clCardEventItemCountContainer.setBackgroundResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card).setImageResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card_event_tips).setImageResource(R.drawable.top_gather_props_icon)

                val propsCount = PreferenceHelper.getInt(this, 0, "prefEventsPropsCount")
                if (propsCount != -1) {
                    tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, propsCount)
                } else {
                    // -1 stands for an unlimited props count
                    tvCardEventItemCount.text = getString(R.string.christmas_promotion_store_btn_hint_title_unlimited)
                }
            } else {
                CardEventInfo.activateEvent?.topPropsIcon?.let { topPropsIcon ->
                    ImageLoader.load(findViewById<AppCompatImageView>(R.id.iv_card_event_tips), topPropsIcon, null)
                    ImageLoader.load(findViewById<AppCompatImageView>(R.id.iv_card), topPropsIcon, null)
                    val container = clCardEventItemCountContainer
                    // Glide loads only while the container's context is still valid, and
                    // DiskCacheStrategy.ALL keeps both the source and the transformed image on
                    // disk.
                    if (ContextUtils.isValid(container.context)) {
                        val target = BackgroundTarget(container)
                        Glide.with(container.context).asDrawable().load(topPropsIcon)
                            .addListener(ImageLoadListener()).diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
                    }
                    pendingImageUrl = topPropsIcon
                }
                // No active event or no save info shows a count of 0.
                val itemCount = CardEventInfo.activateEvent?.cardEventSaveInfo?.itemCount ?: 0
                tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, itemCount)
            }
        }

        ivGift = findViewById(R.id.iv_gift)
        ivCardGift = findViewById(R.id.iv_card_gift)
        clDoubleHints = findViewById(R.id.cl_double_hints)
        cardAwardView = findViewById(R.id.cl_card_award)
        clDoubleHints.setOnClickListener { hideLoadingView(this) }
        cardAwardView.setOnClickListener { markEnterAdShown("") }

        progressDoubleHints = findViewById(R.id.progress_double_hints)
        progressCardAward = findViewById(R.id.progress_card_award)
        // A pending start dialog is dismissed before the settings dialog opens, so the two do not
        // stack.
        ivSettings.setOnClickListener {
            dismissDialog()
            SettingsDialogFragment().also { it.listener = settingsListener }
                .show(supportFragmentManager, "SettingsDialogFragment")
        }
        Analytics.logSimpleEvent("PaintingTaskActivity_Settings_onCreate")
        // The store button opens the hints store; its free hint comes back as request 101.
        iabView.setOnClickListener {
            startActivityForResult(BasePurchaseActivity.StoreRouter.createStoreIntent(this).putExtra("immediate_result", true), 101)
        }
        tvHintRewardCount = findViewById(R.id.tv_hint_reward_count)
        adView = findViewById(R.id.ad_view)
        // The banner view observes the activity lifecycle to follow its state.
        lifecycle.addObserver(adView)
        rewardNotifyView = findViewById(R.id.reward_notify)

        // Holds the play-music stub; initViews copies it to stubPlayMusic, which the task brief
        // callback in onCreate inflates.
        doubleHintsStub = findViewById(R.id.stub_play_music)
        // Module picture dates log their own open event and consume the entry source, so it is not
        // reused by a later screen.
        if (dailyDate.isNotEmpty() && DateUtils.isModulePicDate(dailyDate)) {
            val bundle = BundleUtils.bundleOf("cardName", id)
            val from = DailyTaskFragment.enterFrom
            if (from != null) {
                bundle.putString("from", from)
                DailyTaskFragment.enterFrom = null
            }
            Analytics.logEvent(bundle, "Daily_ModulePic_PaintingTask_onCreate")
        }

        // Top controls get a margin for the status bar.
        setStateBarMargin(ivBack)
        setStateBarMargin(hintView)
        setStateBarMargin(iabView)

        // Unless skipped, the loading image takes the shared-element name so the enter transition
        // from the launching screen animates it, and the listener receives the other loading views
        // to handle around that transition.
        if (!FeatureFlags.skipLoadingTransition()) {
            val mLoadingImage = findViewById<View>(R.id.iv_loading_image)
            val iconLoading = findViewById<View>(R.id.loading_image)
            val mLoadingImageLabel = findViewById<View>(
                ResourceUtils.getIdentifier(resources, "tv_loading_image", "id", packageName)
            )
            val mLoadingPb = findViewById<View>(R.id.pb_loading)
            val mLoadingLabel = findViewById<View>(R.id.tv_loading)
            val mLoadingCursor = findViewById<View>(
                ResourceUtils.getIdentifier(resources, "iv_pr_cursor", "id", packageName)
            )

            mLoadingImage.transitionName = getString(R.string.painting_shared_element_transition_name)
            window.sharedElementEnterTransition.addListener(
                LoadingTransitionListener(this, mLoadingImageLabel, mLoadingPb, mLoadingCursor, mLoadingLabel, iconLoading)
            )
        }
    }

    /**
     * Shows the close-ad button at most once per activity and once per day. A call with show true
     * after it was shown returns early; a call with false hides the button and its divider.
     */
    fun showAdClose(show: Boolean) {
        if (adCloseShown && show) return

        val m = clContent.findViewWithTag<View>(getString(R.string.view_tag_iv_ad_close))

        // Nothing happens when the layout has no view with the close tag.
        m?.let {
            // The stored date is read from DataStore in a coroutine on the lifecycle scope, so the
            // work is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                val store = DataStoreType.APP_SETTINGS
                val viewDivider =
                    clContent.findViewWithTag<View>(getString(R.string.view_tag_iv_divider))
                val storedDate =
                    DataStoreManager.getValue(
                        this@PaintingTaskActivity,
                        store,
                        "prefShowCloseAdDate",
                        null
                    ) as String?

                val today =
                    DateUtils.formatDate(System.currentTimeMillis(), 2)

                // The close-ad button is shown at most once per day.
                if (show && storedDate != today) {
                    adCloseShown = true
                    m.visibility = View.VISIBLE
                    viewDivider?.visibility = View.VISIBLE
                    val adCloseClickListener =
                        AdCloseClickListener(this@PaintingTaskActivity, viewDivider)
                    ClickUtils.setClickListener(m, adCloseClickListener)
                    DataStoreManager.putValue(
                        this@PaintingTaskActivity,
                        store,
                        "prefShowCloseAdDate",
                        today
                    )
                } else {
                    m.visibility = View.GONE
                    viewDivider?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Offers to save and leave at the current percent; confirming goes through saveTask to
     * exitWithoutAd.
     */
    fun showExitDetailDialog(task: PaintingTask, percent: Int) {
        val manager = supportFragmentManager

        val e2 = ExitDetailDialogFragment.newInstance(percent)

        // The dialog shows the picture's preview when previews are enabled.
        if (FeatureFlags.isPreviewEnabled()) {
            e2.previewPath = task.getPreviewPath(this)
        }

        e2.listener = object : ExitDetailDialogFragment.ExitDetailListener {
            override fun onConfirm() {
                saveTask()
            }
        }
        e2.show(manager, "exit_detail_confirm")


        Analytics.logEvent(
            bundleOf("type" to 1),
            "Complete_progress_Notify_show"
        )

        val gpInfo =
            BannerRepository.getInstance().getBannerData()?.data?.list?.find {
                // The first banner entry of type 11 is chosen only if its app has not been
                // flagged as rewarded in preferences.
                it.type == 11 && !PreferenceHelper.getBoolean(
                    "prefDownloadSpecificApp_" + it.theme.appId,
                    false
                )
            }

        // The app banner dialog opens on top of the exit dialog when the feature flag and its
        // remote switch are on and a matching banner exists.
        if (FeatureFlags.isGpBannerEnabled() && gpInfo != null) {
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            if (remoteConfig.isOpenGpDialogEnabled()) {
                val openGpDialog = OpenGpBannerDialog()
                openGpDialog.isCancelable = false
                val bundle = Bundle()
                bundle.putSerializable("bannerInfo", gpInfo.theme)
                openGpDialog.arguments = bundle
                openGpDialog.show(manager, "openGpDialog")

            }
        }
    }

    /**
     * Grows the loading image to the picture's size, then fades the overlay out. It returns at
     * once when the overlay is already gone, and leaves the overlay as it is when the helper has
     * no image.
     */
    fun hideLoadingWithAnimation() {
        if (loadingView.visibility == View.GONE) {
            return
        }

        val imageView = loadingAnimationItem.ivLoadingImage ?: return
        val leftTop: Point? =
            PaintingTaskView.convertToScreenPoint(taskView, 0.0F, 0.0F)
                ?.let { Point(it.x.toInt(), it.y.toInt()) }
        // Without a screen position for the task view the overlay is removed without animation.
        if (leftTop == null) {
            loadingView.visibility = View.GONE
            loadingAnimationItem.stopAnimation()
            return
        }

        // Labels and progress indicators vanish first, so only the image animates.
        loadingAnimationItem.run {
            ivProcessCursor?.visibility = View.GONE
            lavLoading?.visibility = View.GONE
            pbLoading?.visibility = View.GONE
            tvLoadingImage?.visibility = View.GONE
            tvLoading?.visibility = View.GONE
        }

        val fromW = imageView.width
        val fromH = imageView.height

        val extraId = intent.getStringExtra("extra_id") ?: "Null"
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Layout mode 1 scales the image to a 9:16 frame inside the task view's margins.
        val toW =
            if (getLayoutMode(extraId) == 1) metrics.widthPixels - leftTop.x * 2 else metrics.widthPixels
        // Worked example: a 1,080 px screen with the task view 40 px in gives a width of 1000 and
        // a height of 1000 * 16 / 9 = 1777 px; square pictures go to screen width by screen width.
        val toH = if (getLayoutMode(extraId) == 1) toW * 16 / 9 else metrics.widthPixels
        // The fade lasts 800 ms and removes the overlay and stops the loading animation when it
        // ends.
        val hideLoadingAnimation: AlphaAnimation = AlphaAnimation(1.0F, 0.0F).apply {
            duration = 800
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    loadingView.visibility = View.GONE
                    loadingAnimationItem.stopAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        // Width and height animate separately over the same 1 s; the layout params cast requires
        // the image to sit inside a ConstraintLayout.
        val animW = ValueAnimator.ofInt(fromW, toW).apply {
            duration = 1000
            addUpdateListener { animation ->
                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = animation.animatedValue as Int
                imageView.layoutParams = layoutParams
            }
        }

        val animH = ValueAnimator.ofInt(fromH, toH).apply {
            duration = 1000
            addUpdateListener { animation ->
                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = animation.animatedValue as Int
                imageView.layoutParams = layoutParams
            }
        }

        // Only the width animator triggers the fade; both share a duration, so the height reaches
        // its target at the same time.
        animW.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                loadingView.startAnimation(hideLoadingAnimation)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        animW.start()
        animH.start()
    }


    /**
     * Counts showLoading calls that displayed the overlay; after the first, later calls return
     * early.
     */
    private var loadingShowCount: Int = 0
    private var lastSelectedColor: Int = 0

    /**
     * The overlay is skipped once the picture is loaded, and otherwise shown at most once per
     * activity.
     */
    fun showLoading() {
        if (!shouldSkipLoading()) {
            if (loadingShowCount > 0) return

            loadingView.visibility = View.VISIBLE
            loadingAnimationItem.initViews(this)
            loadingAnimationItem.startAnimation(this)

            loadingShowCount++
        }
    }

    /**
     * Restarts the 8 s reward-ad timer from the beginning, unless the timer feature is off, the
     * gift is disabled, the color tracker is busy, the double hints badge is visible or the bucket
     * is auto painting.
     */
    fun startHintTimer() {
        if (!FeatureFlags.isHintTimerEnabled()) return
        if (giftDisabled || colorTracker.isBusy || clDoubleHints.visibility == View.VISIBLE || paintBuckInfo.autoPainting) return
        autoPaintTimer?.cancel()
        autoPaintTimer?.start()

    }

    /**
     * Adds to the bucket level, capped at 100: 98.5 plus 3 gives 100, not 101.5. The cap makes the
     * exact comparison with 100 below hold, and a full bucket gets the filled background.
     */
    fun addProgress(pro: Float) {
        paintBuckInfo.progress =
            if (paintBuckInfo.progress + pro >= 100.000F) 100.000F else paintBuckInfo.progress + pro
        waveProgress.value = paintBuckInfo.progress
        bucketProgressView.progress = paintBuckInfo.progress.toInt()
        bucketProgressText.text = StringBuilder((paintBuckInfo.progress.toInt()).toString())
            .append("%")
        if (paintBuckInfo.progress == 100.000F) {
            lottieView?.setBackgroundResource(R.drawable.ic_fill_bucket)
        } else {
            lottieView?.setBackgroundResource(0)
        }
    }

    /**
     * The hint counter shows the reward count, or the ad label when none is left, in which case a
     * reward ad is requested if reward ads are enabled and none is ready; a disabled gift hides
     * the counter.
     */
    fun updateHintRewardCount() {
        if (giftDisabled) {
            tvHintRewardCount.visibility = View.GONE
        } else if (hintRewardCount > 0) {
            tvHintRewardCount.text = StringBuilder().append(hintRewardCount).toString()
        } else {
            tvHintRewardCount.text = getString(com.ironsource.sdk.mediation.R.string.ad)
            if (RewardAdSettings.isEnabled && !isRewardAdReady()) {
                loadRewardAd()
            }
        }
    }

    /**
     * May put an exit interstitial in front of closing. It applies only with NullChecks enabled,
     * at least 5 s after initViews, and for a task not yet done; if the ad is loaded and may be
     * shown, the activity closes only when the ad is dismissed, through finishDirectly, which
     * calls Activity.finish and skips this check.
     */
    final override fun finish() {
        if (NullChecks.enabled && System.currentTimeMillis() - startTimeMillis >= 5000) {

            val task = paintingTask
            if (task != null && task.executeStatus != ExecuteStatus.Done) {
                if (!exitInterstitialAd.isLoaded()) {
                    super.finish()
                } else if (!exitInterstitialAd.canShow(true)) {
                    super.finish()
                } else {
                    val adCallback: AdManager.AdCallback = object : AdManager.AdCallback() {
                        override fun onAdDismissed() {
                            PaintingTaskActivity.finishDirectly(this@PaintingTaskActivity)
                        }
                    }

                    exitInterstitialAd.show(this@PaintingTaskActivity, adCallback)
                    Analytics.logAdShown("exit")
                }
                // Returning here keeps the activity open until the ad callback closes it.
                return
            }
        }

        super.finish()

    }

    /**
     * Flies one bucket drop to a section and charges the bucket for it. It returns without effect
     * when the bucket cannot be used, the section has no screen position or belongs to no group.
     */
    fun autoPaintSection(pt: Section) {
        if (!PaintingViewModel.canUseBucket(this, paintBuckInfo.alreadyUseBucket) && !BuildConfig.enableGlobalBucket) {
            return
        }
        val rectF = pt.bounds()
        val pointF = PaintingTaskView.convertToScreenPoint(taskView, rectF.centerX(), rectF.centerY()) ?: return
        val point = Point(pointF.x.toInt(), pointF.y.toInt())
        val sectionGroup = paintingTask?.sectionGroupSet?.firstOrNull { group -> group.sections?.contains(pt) == true }
        if (sectionGroup == null) {
            return
        }
        val color = sectionGroup.color
        val currentTimeMillis = System.currentTimeMillis()
        val rect = Rect()
        // The drop starts from the global bucket button or from the per-picture wave view; a view
        // that is not laid out leaves the rect empty and the drop starts at 0, 0.
        if (BuildConfig.enableGlobalBucket) {
            bucketButton?.getGlobalVisibleRect(rect)
        } else {
            waveProgress.getGlobalVisibleRect(rect)
        }
        // A target below the bucket's center is lifted 40 dp.
        if (point.y > rect.centerY()) {
            point.y -= DisplayUtils.dpToPx(40.0f).toInt()
        }

        // Flight time of the meteor grows with the distance from the bucket to the section
        val dis = sqrt(
            (rect.centerX().toDouble() - point.x.toDouble()).pow(2.0) + (rect.centerY().toDouble() - point.y.toDouble()).pow(
                2.0
            )
        )
        // Worked example: bucket center (100, 200) and target (460, 680) give dx 360, dy 480 and a
        // distance of 600 px, so the drop lands 600 / 1.2 = 500 ms after it starts.
        // BucketFillCallback receives the section.
        meteorView?.swingProgress(
            MeteorItem(
                Point(rect.centerX(), rect.centerY()),
                point,
                color,
                currentTimeMillis,
                currentTimeMillis + (dis / 1.2f).toLong(),
                true
            ), BucketFillCallback(pt, this)
        )

        // The global bucket spends one point per drop and stops auto painting at 0 or below.
        if (BuildConfig.enableGlobalBucket) {
            paintBuckInfo.progress -= 1f
            if (paintBuckInfo.progress <= 0.0f) {
                paintBuckInfo.autoPainting = false
                autoPaintEnabled = false
            }
        } else {
            // Per-picture bucket: spending from a full bucket clears the full-bucket background.
            if (paintBuckInfo.progress >= 100.0f) {
                lottieView?.setBackgroundResource(0)
            }

            // The call that finds exactly 0 still flies its drop, then ends auto painting, resets
            // the maximums, records the bucket as used, saves it, hides it with animation and logs
            // the event.
            if (paintBuckInfo.progress == 0.0f) {
                paintBuckInfo.autoPainting = false
                waveProgress.maxValue = 100f
                bucketProgressView.max = 100
                waveProgress.waveAnimTime = 1000

                autoPaintEnabled = false
                startHintTimer()
                paintBuckInfo.alreadyUseBucket = true
                savePaintBucket()
                hideBucket(true)
                EventReporter.Logger.logEvent(EventReporter.context, "PaintingTask_Bucket_Disappearance")
            } else {
                paintBuckInfo.progress -= 1f
                // Other calls spend one point, and the views refresh only on multiples of 3: 50 to
                // 49 shows no change, 49 to 48 shows 48%.
                if (paintBuckInfo.progress.toInt() % 3 == 0) {
                    waveProgress.setValue(paintBuckInfo.progress)

                    bucketProgressView.progress = paintBuckInfo.progress.toInt()
                    bucketProgressText.text =
                        StringBuilder(paintBuckInfo.progress.toInt().toString()).append("%")
                }
            }
        }
    }

    /**
     * Adds the picture id to the set of pictures whose enter ad was shown, and uploads the
     * preferences when the id is new; premium users are not recorded.
     */
    fun markEnterAdShown(taskId: String) {
        if (PremiumState.isPremium) {
            return
        }
        val set = PreferenceHelper.getStringSet(this, "prefTaskIdSetShownEnterAd")
        if (!set.contains(taskId)) {
            set.add(taskId)
            PreferenceHelper.putStringSet(this, "prefTaskIdSetShownEnterAd", set)
            UploadManager.upload(this, "type_shared_preference")
        }
    }

    var iabAnimationStarted = false

    /**
     * Bounces the store button once per activity: up by the dimension and back, repeated twice
     * more, so three bounces of 333 ms after a 100 ms delay.
     */
    fun playIabBounce() {
        if (iabAnimationStarted) return
        iabAnimationStarted = true
        val distance = resources.getDimension(R.dimen.iab_store_icon_animation_distance)
        val animator = ObjectAnimator.ofFloat(iabView, "translationY", 0f, -distance, 0f)
        animator.repeatCount = 2
        animator.duration = 333
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.startDelay = 100
        animator.start()
    }

    /**
     * With the countdown config off, the auto-paint timer is left running.
     */
    fun cancelAutoPaintTimer() {
        if (CountdownConfig.isEnabled()) {
            autoPaintTimer?.cancel()
        }
    }

    /**
     * Ignored while the bucket is auto painting. A ready ad is shown with the reward callback;
     * otherwise the tip shows for 5 s and a bucket ad is requested.
     */
    fun onBucketClick() {
        if (paintBuckInfo.autoPainting) {
            return
        }
        EventReporter.Logger.logEvent(EventReporter.context, "PaintingTask_Bucket_AdShouldShow")
        if (isBucketAdReady()) {
            bucketAd.show(this, BucketRewardCallback(this))
        } else {
            bucketTipView?.visibility = View.VISIBLE
            showPlayAd()
            bucketTipView?.postDelayed({
                bucketTipView?.visibility = View.GONE
            }, 5000L)
        }
    }

    /**
     * Result of the store opened with request code 101. A free reward grants the default count and
     * a bought item its own count; either sets adShowing, so interstitials wait, and posts the
     * progress update on the handler.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val makeReward = data?.getBooleanExtra("make_reward", false) == true
            val merchandise = data?.getParcelableExtra<Merchandise>("merchandise_info")
            if (makeReward) {
                adShowing = true
                val count = RewardConfig.defaultRewardCount
                postProgressUpdate(this, count)
            } else if (merchandise != null) {
                adShowing = true
                postProgressUpdate(this, merchandise.count)
            }
        }
    }

    /**
     * Sets things up in this order: preferences and flags, the auto-paint timer, the back
     * callback, the window, the view models, the views, ads, analytics, the task brief and the
     * bucket. The bucket section reads paintingViewModel, which is created earlier in this method.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The thumbnail animation is off on low-memory devices whatever the preference says.
        animEffectEnabled = if (!PaintingApplication.isLowMemoryDevice) {
            PreferenceHelper.getBoolean(this, "prefAnimEffectThumbnail", AppConfig.paintAnimEffect)
        } else {
            false
        }

        // Card tasks under the new event tab turn the card event off for this screen.
        if (AppConfig.enableNewEventTab && intent.getBooleanExtra("is_card_task", false)) {
            cardEventEnabled = false
        }

        originalOrientation = requestedOrientation

        val config = FirebaseRemoteConfigManager.getInstance(applicationContext)
        // The remote config defaults must hold a Boolean under "auto_save", or this cast throws.
        val defaultAutoSave = config.defaultValues["auto_save"] as Boolean
        autoSaveEnabled = config.getBoolean("auto_save", defaultAutoSave)

        // Keeps waiting for the reward ad until it is loaded, then shows the ad tips
        autoPaintTimer =
            object : CountDownTimer(8000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // While no reward ad is ready the timer restarts itself every 8 s; once one is
                    // ready the tips show and the chain stops.
                    if (!isRewardAdReady() && !rewardAd.isLoaded()) {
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
        // A banner group with no banners disables the banner holder.
        if (FeatureFlags.isBannerAdGroup()) {
            val resource = RemoteManagerHolder.getBannerData().value as Resource<*>?
            val bannerConfig = resource?.data as BannerInfoList?
            val band = bannerConfig?.bannerList
            if (band == null || band.isEmpty()) {
                RemoteManagerHolder.bannerHolder?.setEnabled(false)
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = this@PaintingTaskActivity
                // A blocked back does nothing. Bucket auto painting swallows the press when the
                // bucket is usable, and also when break rewards are on.
                if (!activity.isBackPressBlocked) {
                    if (!activity.paintingViewModel.canUseBucket(activity, false) ||
                        !activity.paintBuckInfo.autoPainting
                    ) {
                        if (!AppConfig.enableBreakReward || !activity.paintBuckInfo.autoPainting) {
                            val task = activity.paintingTask
                            if (task != null && task.sectionCount != 0) {
                                if (System.currentTimeMillis() - activity.startTimeMillis <= 30000L) {
                                    val bundle = Bundle()
                                    bundle.putString("cardName", task.id)
                                    EventTracker.logEvent(bundle, "PaintingTaskActivity_30sBack_onClick")
                                }
                                // Because of the final condition the exit dialog appears only with
                                // the any-progress switch on; then 40% qualifies through the
                                // any-progress rule and 50% or more on its own. With the progress
                                // switch also on, an exit ad loaded and a started picture, the
                                // task is saved through SaveTaskCallback instead of showing the
                                // dialog.
                                val progress = activity.progressPercent ?: 0
                                val bannerGroupExit = FeatureFlags.isBannerAdGroup() && activity.hasExitAd()
                                val progressExit = FeatureFlags.isProgressExitAdOn() && progress >= 30
                                val anyProgressExit = FeatureFlags.isAnyProgressExitAdOn() && progress >= 1
                                val showExitAd =
                                    (bannerGroupExit || progressExit || anyProgressExit || progress >= 50) &&
                                        FeatureFlags.isAnyProgressExitAdOn()
                                if (showExitAd) {
                                    if (FeatureFlags.isProgressExitAdOn()) {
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
                                    // Below the thresholds the picture is saved and the screen
                                    // closed.
                                    activity.exitWithoutAd()
                                }
                            } else {
                                // No task or no sections: nothing to save.
                                activity.paintingViewModel.release()
                                activity.finish()
                            }
                            // Runs for every press that got past the checks above, including after
                            // exitWithoutAd already set the same flag.
                            activity.onBackHandled()
                        }
                    }
                }
            }
        })
        initWindow()
        // A missing extra becomes "Null", so only an explicitly empty extra takes the finish
        // branch.
        val extraId = intent.getStringExtra("extra_id") ?: "Null"
        if (TextUtils.isEmpty(extraId)) {
            finish()
        } else {
            val viewModelFactory =
                PaintingViewModelFactory(application, extraId)
            paintingViewModel = ViewModelProvider(this, viewModelFactory).get(PaintingViewModel::class.java)
            // This observer is removed again in onTaskLoaded.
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

        // With ads disabled no ad spaces are set up and initAds is skipped, which also leaves
        // automatic interstitials off.
        if (!AdConfig.adsDisabled) {
            initAds()
            adSlotC.load(this, null)
            rewardAd.load(this, null)
        }

        // The delayed load runs 5 s after creation.
        handler.postDelayed(delayedLoadRunnable, 5000L)

        adSlotD.load(this, null)

        val registry = UploadManager.instance
        val listener = appListener
        // The listener list is guarded by its own lock here and in onDestroy, where the listener
        // is removed again.
        synchronized(registry.listeners) {
            registry.listeners.add(listener)
        }
        // When the ad state asks for it and banner refresh is on, the banner refreshes with the
        // remote decision and the group list rebinds.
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
        // The enter ad is loaded only for pictures that have not had it yet.
        if (shouldShowEnterAd()) {
            adSlotA.load(this, ShowAdCloseCallback(this))
        }

        // The open event is logged each time the card info emits, with the category when known.
        CardRepository.observeCardInfo(extra).observe(this) { card ->
            val category = card?.category
            val bundle = Bundle()
            category?.let {
                bundle.putString("category", it)
            }
            bundle.putString("cardName", "${extra}_${EventTracker.INSTANCE_NAME}")
            bundle.putString("from", from)
            EventTracker.logEvent(bundle, "PaintingTaskActivity_onCreate")
        }
        // Wallpaper pictures log both a click and an open event.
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
        // Source-specific open events; event sources log once for each event whose resource list
        // contains this picture, and puzzle events only when they came from the server.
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
            CoroutineScope(Dispatchers.IO).launch {
                TodayDoneTaskUpdater.update("prefTodayDoneTask")
            }
        }
        val bonusIdSet = PreferenceHelper.getStringSet("prefBonusTaskIdSet")
        if (bonusIdSet.contains(extra)) {
            EventTracker.logEventWithDefaults("PaintingTask_Bonus_onCreate")
        }

        // The brief is read on an IO thread and delivered on the main thread; a failure is
        // reported but the screen stays open without music.
        val briefSingle = Single.fromCallable(TaskBriefCallable(extra, 0)).subscribeOn(Schedulers.io())
        briefSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : SingleObserver<PaintingTaskBrief> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    CrashReporter.report(RuntimeException("PaintingTaskActivity, task is null: $extra"))
                }

                override fun onSuccess(task: PaintingTaskBrief) {
                    showGray = task.showGray
                    music = task.music
                    val currentMusic = music
                    // The music button is inflated only when the brief has music and music is
                    // enabled; a ViewStub can inflate once, and this callback runs once per
                    // onCreate.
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
                    // Music starts when the user's preference allows it; otherwise the button
                    // shows the suspended state.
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
        // The start-paint guide preference is set and uploaded on the first open.
        if (!PreferenceHelper.getBoolean(this, "prefStartPaintGuideShown", false)) {
            PreferenceHelper.putBoolean(this, "prefStartPaintGuideShown", true)
            UploadManager.upload(this, "type_shared_preference")
        }
        // Unregistered again in onDestroy.
        PreferenceHelper.registerListener(this, preferenceListener)
        if (!AppConfig.enableNewEventTab) {
            val activateEvent = CardEventInfo.activateEvent
            if (activateEvent != null) {
                // Example: 120 lottery props gives a count of 20.
                cardEventCount = activateEvent.lotteryPropsNum - 100
            }
        } else {
            cardEventCount = 500
        }
        // The finished screen offers the unlock dialog when any puzzle event has not yet finished
        // this picture.
        for (pair in PuzzleEventInfo.puzzleInfoMap.toList()) {
            if (!pair.second.puzzleEventSaveInfo.finishedTaskIdSet.contains(extra)) {
                canShowUnlockDialog = true
            }
        }

        if (AppConfig.enableBucket) {
            // Restores this picture's bucket from the stored list, the counterpart of
            // savePaintBucket; an empty preference, an unknown id or a parse failure starts a
            // fresh bucket for this id.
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
            // Bucket views are looked up by name; a missing id leaves that lateinit or nullable
            // field unset.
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
                // The debug long-press is attached only when the developer auto-fill-bucket switch is on.
                if (DeveloperActivity.debugFlagW) {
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
            // A usable bucket is shown at 0%, and a bucket reward is loaded on an IO coroutine
            // when no ad is ready; otherwise the bucket is hidden.
            if (paintingViewModel.canUseBucket(this, paintBuckInfo.alreadyUseBucket)) {
                setBucketEnabled(true)
                updateBucketProgress(0f)
                if (!isBucketAdReady()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        BucketRewardLoader.load(this@PaintingTaskActivity)
                    }
                }
            } else {
                setBucketEnabled(false)
            }
        }
        if (AppConfig.enableGlobalBucket) {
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
            // The stored count defaults to 1; 0 shows the ad label instead of a number.
            val bucketCount = PreferenceHelper.getInt(
                globalBucketViewModel.value.appContext,
                1,
                "prefGlobalBucketCount"
            )
            if (bucketCount == 0) {
                bucketRewardCount?.setText(resources.getString(com.ironsource.sdk.mediation.R.string.ad))
            } else {
                bucketRewardCount?.setText(bucketCount.toString())
            }
            bucketButton?.visibility = View.VISIBLE
            bucketButton?.setOnClickListener(GlobalBucketClickListener(this, 0))
            resId = ResourceUtils.getIdentifier(resources, "tv_fill_tips", "id", packageName)
            if (resId != 0) {
                coinsTextView = findViewById(resId)
            }
            if (!isBucketAdReady()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    BucketRewardLoader.load(this@PaintingTaskActivity)
                }
            }
        }
    }

    /**
     * Logs the exit progress as a fraction, 45 becoming 0.45, then detaches listeners and releases
     * the ads, timers, session and player.
     */
    override fun onDestroy() {
        super.onDestroy()
        val percent = progressPercent
        if (percent != null) {
            val bundle = Bundle()
            bundle.putString("cardName", colorSession?.task?.id)
            bundle.putFloat("Progress", percent / 100.0f)
            Analytics.logEvent(bundle, "PaintingTaskActivity_Exit_Progress")
        }
        // Removing the listener keeps the upload registry's list from holding this destroyed
        // activity.
        val uploadRegistry = UploadManager.instance
        synchronized(uploadRegistry.listeners) {
            uploadRegistry.listeners.remove(appListener)
        }

        // rewardAd and hintAd refer to the same registry object, as do enterAd and interstitialAd.
        enterAd.onDestroy()
        rewardAd.onDestroy()
        hintAd.onDestroy()
        bucketAd.onDestroy()
        giftAd.onDestroy()
        cardAd.onDestroy()
        exitAd.onDestroy()

        // While a save or reward is still pending the color session is not closed here; the
        // reference is dropped either way.
        if (!adShowing) {
            colorSession?.close()
        }
        colorSession = null

        taskView.release()
        autoSaveTimer.cancel()
        giftAnimator.handler.removeCallbacks(giftAnimator.shakeRunnable)
        giftAnimator.stopped = true
        autoPaintTimer?.cancel()
        // The duration is logged in whole seconds, so 95,400 ms becomes 95; the timer is reset
        // only from its "stop" or "start" state, and only when the intent carries an id.
        val testInstance = durationTimer
        if (testInstance != null) {
            val stringExtra = intent.getStringExtra("extra_id")
            if (stringExtra != null) {
                testInstance.stop()
                val duration = testInstance.duration / 1000
                val done = oneTimeDone
                val bundle = Bundle()
                bundle.putString("cardName", stringExtra)
                bundle.putLong("duration", duration)
                bundle.putString("oneTimeDone", done.toString())
                Analytics.logEvent(bundle, "PaintingTaskActivity_Duration")
                val bundle1 = BundleHelper.create("cardName", stringExtra)
                bundle1.putString("duration", duration.toString())
                bundle1.putString("oneTimeDone", done.toString())
                EventLogger.logEvent(bundle1, "PaintingTaskActivity_Duration")
                if (testInstance.state == "stop" || testInstance.state == "start") {
                    testInstance.state = "none"
                    testInstance.duration = 0L
                    testInstance.startTime = 0L
                }
            }
        }
        PreferenceHelper.unregister(this, preferenceListener)
        bucketHelper?.release()
        musicPlayer?.release()
        cancelAutoPaintTimer()
        pendingCallback = null
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    /**
     * Auto painting is suspended while the screen is paused; onResume restarts it while
     * autoPaintRequested is still set.
     */
    override fun onPause() {
        super.onPause()
        isForeground = false
        if (paintingViewModel.canUseBucket(this, false) || FeatureFlags.enableGlobalBucket) {
            if (autoPaintRequested) {
                paintBuckInfo.autoPainting = false
            }
        }
        durationTimer?.stop()
        musicPlayer?.pause()
        enterAd.onPause()
        rewardAd.onPause()
        hintAd.onPause()
        bucketAd.onPause()
        giftAd.onPause()
        cardAd.onPause()
        exitAd.onPause()

        cancelAutoPaintTimer()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Resumes auto painting, timers, music when the preference allows it, and the ads, and starts
     * a fresh session timer.
     */
    override fun onResume() {
        super.onResume()
        if (paintingViewModel.canUseBucket(this, false) || FeatureFlags.enableGlobalBucket) {
            if (autoPaintRequested) {
                paintBuckInfo.autoPainting = true
                autoPaint()
            }
        }
        isForeground = true
        // Fullscreen / immersive layout flags
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 1024 or 4 or 256 or 4096

        // The store bounce waits until a task exists.
        if (paintingTask != null) {
            playIabBounce()
        }
        durationTimer?.start()
        if (musicPlayer != null && PreferenceHelper.getBoolean(this, "prefPlayPaintingMusic", true)) {
            musicPlayer!!.play()
        }

        enterAd.onResume(this)
        rewardAd.onResume(this)
        hintAd.onResume(this)
        bucketAd.onResume(this)
        giftAd.onResume(this)
        cardAd.onResume(this)
        exitAd.onResume(this)
        // The hint timer is not started while the picture is being saved.
        if (!isLoading) {
            startHintTimer()
        }

        val millis = durationMillis
        // The previous session timer is cancelled so only one runs at a time.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = SessionTimer(millis, this)
        countDownTimer!!.start()
    }

    /**
     * Marks the screen active so the countdown timers work, and schedules the double hints
     * runnable 15 s later.
     */
    override fun onStart() {
        super.onStart()
        isActivityActive = true
        dismissDialog()
        handler.postDelayed(doubleHintsRunnable, 15000L)
        if (hasPendingStart) {
            blinkTimer.start()
        }
    }

    /**
     * A screen that is leaving may show an interstitial for a started picture and records its
     * enter ad; the non-automatic call skips the 30 s throttle. Then pending runnables, the blink
     * timer and the music stop.
     */
    override fun onStop() {
        super.onStop()
        isActivityActive = false
        if (isPaintingActive && !isCountingDown) {
            val paintingTask = paintingTask
            if (paintingTask != null) {
                if (paintingTask.executedSectionCount > 0) {
                    showInterstitialAd(this, false)
                }
                markEnterAdShown(paintingTask.id)
            }
        }
        // Cleared on stop, so a later start does not count as a requested exit.
        finishRequested = false
        dismissDialog()
        handler.removeCallbacks(doubleHintsRunnable)
        handler.removeCallbacks(tipRunnable)
        handler.removeCallbacks(giftRunnable)
        blinkTimer.cancel()
        musicPlayer?.pause()
    }

    /**
     * Hides the bucket controls. Animated, the bucket shrinks to its center over 1.5 s, stays
     * shrunk through fillAfter, and is then hidden while the frame animation plays tinted red; it
     * is disabled at once so it cannot be tapped while shrinking.
     */
    fun hideBucket(animated: Boolean) {
        backImageView?.visibility = View.GONE
        coinsTextView?.visibility = View.GONE
        if (animated) {
            val imageView = findViewById<AppCompatImageView>(
                ResourceUtils.getIdentifier(resources, "bucket_animation", "id", packageName)
            )
            val bucketDrawable = imageView?.drawable as? AnimationDrawable
            bucketDrawable?.setTint(Color.RED)
            val animation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, (0.5f), Animation.RELATIVE_TO_SELF, (0.5f))
            animation.setFillAfter(true)
            animation.duration = 1500
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    bucketView?.visibility = View.GONE
                    bucketDrawable?.start()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            bucketView?.startAnimation(animation)
            bucketView?.isEnabled = false
        } else {
            bucketView?.visibility = View.GONE
        }
    }

    /**
     * Paints one randomly chosen unpainted section through the color session; nothing happens when
     * the bucket cannot be used, auto painting is off or no section is left.
     */
    fun autoPaint() {
        if (paintingViewModel.canUseBucket(this, false) && paintBuckInfo.autoPainting) {
            val paintingTask = paintingTask
            if (paintingTask != null) {
                val selectedSection = paintingTask.randomlySelectUnexecutedSection()
                if (selectedSection != null) {
                    colorSession?.paintSection(selectedSection, colorSelectListener, true)
                }
            }
        }
    }

    fun createHintHelper(atCardEventCounter: Boolean): ViewHintAction {
        // With atCardEventCounter the hint is anchored to the card event counter when it exists,
        // otherwise to the hint view.
        return ViewHintAction(
            if (atCardEventCounter && ::clCardEventItemCountContainer.isInitialized) clCardEventItemCountContainer else hintView,
            this, atCardEventCounter, 3
        )
    }

    /**
     * The first read parses the reward count from remote config.
     */
    val lazyLimit: Int
        get() = breakRewardCount.value

    // The task type is cached; only types 0 and 1 are used, anything else counts as 0.
    fun getTaskType(taskId: String): Int {
        // Example: with no brief the cache stays -1, the lookup repeats on the next call, and 0 is
        // returned.
        if (bucketStepCount == -1) {
            val brief: PaintingTaskBrief? = PaintingRepository.getTaskBrief(taskId)
            bucketStepCount = brief?.taskType ?: -1
        }
        return if (bucketStepCount == 0 || bucketStepCount == 1) bucketStepCount else 0
    }

    /**
     * Also removes the pending double hints runnable.
     */
    fun dismissDialog() {
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
        handler.removeCallbacks(doubleHintsRunnable)
    }

    /**
     * Recomputes progress from the task, decides which gift icons to show, runs setupProgress, and
     * finishes the task when the progress text contains "100".
     */
    fun updateProgress() {
        val testInstance = paintingTask
        if (testInstance != null) {
            progressBar.max = testInstance.sectionCount
            progressBar.visibility = View.VISIBLE
            val progressValue = if (testInstance.sectionCount > 0) (testInstance.executedSectionCount * 100 / testInstance.sectionCount) else (0)
            progressPercent = progressValue
            // The gift icon hides at its threshold or once double hints were used; below it, a
            // hidden icon is revealed through a posted GiftViewRunnable and logged. The card gift
            // follows the same pattern with its own threshold and needs the card event enabled and
            // cards still locked.
            if (FeatureFlags.doubleHints && PreferenceHelper.getBoolean(this, "prefShowDoubleHints", true)) {
                val giftProgress = FirebaseRemoteConfigManager.getDefault().getDoubleHintsGiftProgress()
                val cardGiftProgress = FirebaseRemoteConfigManager.getDefault().getCardGiftProgress()
                val progress = progressValue.toLong()
                if (progress >= giftProgress) {
                    ivGift.visibility = View.GONE
                } else if (!doubleHintsUsed) {
                    if (ivGift.visibility == View.GONE) {
                        progressBar.post(GiftViewRunnable(this, giftProgress, 2))
                        Analytics.trackEvent("DoubleHints_Gift_onCreate")
                    }
                } else {
                    ivGift.visibility = View.GONE
                }
                if (progress >= cardGiftProgress) {
                    ivCardGift.visibility = View.GONE
                } else if (ivCardGift.visibility == View.GONE && cardEventEnabled) {
                    val activateEvent = CardEventInfo.activateEvent
                    if (!(activateEvent != null && activateEvent.isAllUnlocked())) {
                        if (FeatureFlags.enableNewEventTab || FirebaseRemoteConfigManager.getInstance(this).isCardEventEnabled()) {
                            progressBar.post(CardGiftRunnable(this, cardGiftProgress, 1))
                        }
                    }
                }
            } else {
                ivGift.visibility = View.GONE
                ivCardGift.visibility = View.GONE
            }
        }
        setupProgress()

        // setupProgress writes this text, so 100% reaches finishTask here.
        if (tvProgress.text.contains("100")) {
            val finishedTask = paintingTask
            if (finishedTask != null) {
                finishTask(finishedTask, finishedTask.id)
            }
        }
    }

    // True once finishing was requested or the color session has completed.
    val isPaintingActive: Boolean
        get() = finishRequested || colorSession?.isCompleted == true

    /**
     * Opens the finished screen with the theme and module extras passed through; the keys must
     * match the ones createIntentWithTheme writes, including "extra_theme_preivew".
     */
    fun startTaskFinishedActivity(taskId: String, type: Int) {
        val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
        val themeName = intent.getStringExtra("extra_theme_name") ?: ""
        val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
        val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        val finishIntent = TaskFinishedWithRecommendListActivity.createIntent(
            this, taskId, from, type, themeKey, themeName, themeBrief, themePreview, moduleKey
        )
        finishIntent.putExtra("extra_is_can_show_unlock_dialog", canShowUnlockDialog)
        if (dailyDate.length > 0) {
            finishIntent.putExtra("daily_date", dailyDate)
        }
        // A theme picture first gets the encouragement page, whose "next" opens the finished screen.
        if (themeKey.isNotEmpty()) {
            finishIntent.setClass(this, TaskFinishGreetActivity::class.java)
        }
        safedkStartActivity(this, finishIntent)
    }

    /**
     * Every touch reaching the activity is reported to the brand-safety touch detector before
     * normal dispatch.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    // ---- Members the parts above call but none of them declares ----

    /** Redraws the colour list after a colour was unlocked; the adapter reads the task's locks. */
    fun refreshLockedColors() {
        groupIdAdapter.notifyDataSetChanged()
    }

    /** The unlock ad never loaded; the colour was unlocked anyway, so only the miss is logged. */
    fun onUnlockAdUnavailable() {
        EventReporter.logEvent("PaintingTask_UnlockColor_NoAd")
    }

    /** The 15 s double hints offer ran out without a tap. */
    fun onDoubleHintsExpired() {
        EventReporter.logEvent("DoubleHints_Icon_Expired")
    }

    /** The offer appears once the picture is loaded and a rewarded ad is ready to pay for it. */
    fun canShowDoubleHints(): Boolean = shouldShowDoubleHints && isTaskLoaded && rewardAd.isLoaded()

    /** Stops every painting-screen timer before the screen saves and closes. */
    fun stopRunningTimers() {
        doubleHintsTimer.cancel()
        doubleHintsCheckTimer.cancel()
        cardAwardTimer.cancel()
        unlockTimer.cancel()
        autoSaveTimer.cancel()
        cancelAutoPaintTimer()
        handler.removeCallbacks(idleRunnable)
    }

    /** Activity.finish() without the exit-ad check of finish() above. */
    fun `super$finish`() {
        super.finish()
    }

    /** Adds the picture to today's finished set under key (the set is reset on a new day). */
    fun saveTaskRecord(key: String, taskId: String, realFrom: String) {
        TodayDoneTaskUpdater.add(this, key, taskId, realFrom)
    }

    /** Adds the picture id to the finish record key off the main thread; its daily quest is then claimable. */
    fun sendEventInBackground(key: String, taskId: String) {
        // Set.add returns false for an id already present, so the preference is rewritten only for
        // a new id; recordTaskDone runs either way.
        val context = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            val ids = PreferenceHelper.getStringSet(context, key)
            if (ids.add(taskId)) {
                PreferenceHelper.putStringSet(context, key, ids)
            }
            TaskViewModel.recordTaskDone(key)
        }
    }

    /** Second try after the finish ad had 2 s to load: show it when it came, then move on. */
    fun startRetry(taskId: String) {
        // The finish call here goes through the override, so an exit ad may still appear.
        if (adSlotF.isLoaded()) {
            adSlotF.show(this, null)
        }
        startRecommendActivity(taskId, if (getTaskType(taskId) == 0) 0 else 1)
        finish()
    }

    /**
     * Delegates to startTaskFinishedActivity with the same arguments.
     */
    fun startRecommendActivity(taskId: String, type: Int) {
        startTaskFinishedActivity(taskId, type)
    }

    fun setupLoadingState() {
        showLoading()
    }

    /** 1 for wallpaper pictures (a 9:16 frame), 0 for the square ones. */
    fun getLayoutMode(taskId: String): Int = if (getTaskType(taskId) == 1) 1 else 0

    /** The loading overlay is not shown again once the picture is on screen. */
    fun shouldSkipLoading(): Boolean = isTaskLoaded

    /**
     * rewardAd is the hint ad space, so a hint ad load makes this true as well.
     */
    fun isRewardAdReady(): Boolean = rewardAd.isLoaded()

    fun loadRewardAd() {
        rewardAd.load(this, null)
    }

    /** Save and leave, as confirmed in the exit dialog. */
    fun saveTask() = exitWithoutAd()

    /** A reward ad is ready: the hint counter now offers it. */
    fun showAdTips(show: Boolean) {
        // updateHintRewardCount may request another reward ad when no hints are left.
        bucketTipView?.visibility = if (show) View.VISIBLE else View.GONE
        updateHintRewardCount()
    }

    /**
     * Checks the exit detail space that initAds loads.
     */
    fun hasExitAd(): Boolean = exitAd.isLoaded()

    /** Back with progress: the exit dialog offers to keep painting or to save and leave. */
    fun showExitAd(task: PaintingTask, progress: Int) {
        // The dialog is shown whether or not an exit ad is loaded.
        showExitDetailDialog(task, progress)
    }

    fun exitWithoutAd() {
        // Leaving is requested first, so loadPaintingTask saves the progress (isPaintingActive).
        finishRequested = true
        loadPaintingTask()
    }

    /** Back was handled; leaving now counts as a requested finish (see isPaintingActive). */
    fun onBackHandled() {
        finishRequested = true
    }

    /** The screen stays on while painting. */
    fun initWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * setupViews runs first because it binds ivSave, hintView and doubleHintsStub, which the lines
     * below use. The new hint click listener replaces the one setupViews set.
     */
    fun initViews() {
        setupViews()
        stubPlayMusic = doubleHintsStub
        startTimeMillis = System.currentTimeMillis()
        loadStartTime = startTimeMillis
        ivSave.setOnClickListener(clickHandler)
        // The hint button uses a hint (or offers one for an ad) besides stopping the timer.
        val helper = PaintHintHelper(this)
        hintHelper = helper
        hintView.setOnClickListener {
            cancelAutoPaintTimer()
            helper.useHint()
        }
        // hintRewardViewModel exists only when onCreate found a picture id, hence the
        // initialization check.
        if (::hintRewardViewModel.isInitialized) {
            hintRewardViewModel.hintCount.observe(this) { count ->
                hintRewardCount = count ?: 0
                hintCount = hintRewardCount
                updateHintRewardCount()
            }
        }
        updateHintRewardCount()
    }

    /**
     * Enables automatic interstitials, starts their 30 s window now, and loads the exit ad.
     */
    fun initAds() {
        interstitialEnabled = true
        lastInterstitialTime = System.currentTimeMillis()
        exitAd.load(this, null)
    }

    /** The enter ad shows once per picture, never for premium users or pictures opened unlocked. */
    fun shouldShowEnterAd(): Boolean {
        // A picture the lists marked as free-unlocked, the last one opened without an ad, or one
        // already in the shown set gets no enter ad; premium users never get one.
        val taskId = intent.getStringExtra("extra_id") ?: return false
        if (PremiumState.isPremium || taskId in freeUnlockedTaskIds || taskId == lastFrom) {
            return false
        }
        return !PreferenceHelper.getStringSet(this, "prefTaskIdSetShownEnterAd").contains(taskId)
    }

    /**
     * The first call builds the player, later calls resume it.
     */
    fun playMusic() {
        val player = musicPlayer
        if (player == null) {
            setupMusicPlayer()
        } else {
            player.play()
        }
        isMusicPlaying = musicPlayer != null
    }

    fun isBucketAdReady(): Boolean = bucketAd.isLoaded()

    /**
     * Shows or hides the bucket and enables or disables its Lottie button to match.
     */
    fun setBucketEnabled(enabled: Boolean) {
        bucketView?.visibility = if (enabled) View.VISIBLE else View.GONE
        lottieView?.isEnabled = enabled
    }

    /**
     * Sets the bucket level directly and mirrors it on the wave, the bar and the percentage text.
     */
    fun updateBucketProgress(progress: Float) {
        paintBuckInfo.progress = progress
        waveProgress.value = progress
        bucketProgressView.progress = progress.toInt()
        bucketProgressText.text = StringBuilder(progress.toInt().toString()).append("%")
    }

    /**
     * Static state shared by all painting screens: currentExtraId for isCurrentTask and the
     * free-unlock records that shouldShowEnterAd reads.
     */
    companion object Launcher {
        @JvmField
        var currentExtraId = ""
        @JvmField
        var lastTaskId: String = ""

        /** Pictures the lists opened without an unlock; they skip the enter ad. */
        @JvmField
        val freeUnlockedTaskIds: MutableSet<String> = HashSet()

        /** Id of the task a list last opened without an ad; it skips the enter ad as well. */
        var lastFrom: String = ""

        /**
         * The set only grows; the companion has no call that removes ids.
         */
        fun markTaskFreeUnlocked(taskId: String) {
            freeUnlockedTaskIds.add(taskId)
        }

        /**
         * Same as createIntent.
         */
        fun newIntent(context: Context, taskBrief: PaintingTaskBrief, from: String): Intent =
            createIntent(context, taskBrief, from)

        /**
         * createIntentWithTheme for callers that pass nulls for the keys they leave out; Java
         * callers also pass the defaults mask, whose set bits mark arguments left at "".
         */
        @JvmOverloads
        fun createIntentWithDefaults(
            context: Context, taskBrief: PaintingTaskBrief, from: String, themeKey: String? = "",
            themeName: String? = "", themeBrief: String? = "", themePreview: String? = "",
            moduleKey: String? = "", realFrom: String? = "", mask: Int = 0
        ): Intent {
            // A set bit at an argument's index forces "" even if a value was passed, and null
            // values also become "". Example: mask 0b11000 (bits 3 and 4) blanks themeKey and
            // themeName. subjectKey is passed as "".
            fun arg(index: Int, value: String?) = if (mask and (1 shl index) != 0) "" else value ?: ""
            return createIntentWithTheme(
                context, taskBrief, from, arg(3, themeKey), arg(4, themeName), arg(5, themeBrief),
                arg(6, themePreview), arg(7, moduleKey), "", arg(8, realFrom)
            )
        }

        @JvmStatic
        fun showInterstitialAd(activity: PaintingTaskActivity, isAuto: Boolean) {
            // The action is built first, then runs now, is stored for later, or is dropped by the
            // throttle.
            val action = ShowInterstitialAction(activity, isAuto)
            if (isAuto) {
                if (!activity.interstitialEnabled) {
                    return
                }
                // Automatic interstitials are shown at most once every 30 seconds
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - activity.lastInterstitialTime < 30000L) {
                    return
                }
                activity.lastInterstitialTime = currentTimeMillis
            }
            // While the task is being saved the ad is kept for later
            if (!activity.adShowing) {
                activity.onCompleteCallback = null
                action.invoke()
            } else {
                activity.onCompleteCallback = action
            }
        }

        @JvmStatic
        fun postProgressUpdate(activity: PaintingTaskActivity, progress: Int) {
            // Posted to the main handler, so it runs after the current message finishes.
            activity.handler.post(UpdateProgressRunnable(progress, activity, false))
        }

        @JvmStatic
        fun showRewardVideoAd(
            activity: PaintingTaskActivity,
            rewardId: Int,
            isFree: Boolean = false,
            useRewardAd: Boolean = false
        ) {
            // Stops the auto-paint timer, then loads the chosen space with a RewardAdCallback
            // carrying the reward id and free flag; without useRewardAd the interstitial space is
            // used.
            activity.cancelAutoPaintTimer()
            val adSpace = if (useRewardAd) {
                activity.rewardAd
            } else {
                activity.interstitialAd
            }
            adSpace.load(activity, RewardAdCallback(adSpace, activity, isFree, rewardId))
        }

        @JvmStatic
        fun launchTaskRecordJob(activity: PaintingTaskActivity, taskId: String, path: String) {
            // Records the task on an IO coroutine that is not tied to the activity.
            CoroutineScope(Dispatchers.IO).launch(block = TaskRecordJob(taskId, null, path, "", taskId))
        }

        @JvmStatic
        fun hideLoadingView(activity: PaintingTaskActivity) {
            // Hides the overlay now when the loading animation allows it, with the fade-out when
            // that flag is on; otherwise a listener is registered to hide it later.
            if (activity.loadingAnimationItem.canHideLoading) {
                if (FeatureFlags.useLoadingFadeOut.value) {
                    activity.hideLoadingWithAnimation()
                } else {
                    activity.loadingView.visibility = View.GONE
                    activity.loadingAnimationItem.stopAnimation()
                }
            } else {
                // Hide the loading view once its animation allows it
                val item: LoadingAnimationItem = activity.loadingAnimationItem
                item.hideLoadingListener = HideLoadingListener(activity)
            }
        }

        @JvmStatic
        fun onTaskLoaded(activity: PaintingTaskActivity) {
            // Runs once the picture is loaded: stops observing the task, completes the loading
            // bar, starts TaskLoadedJob on the main thread, may show the paint guide, starts the
            // session duration timer and counts a show in the report.
            val viewModel = activity.paintingViewModel
            PaintingTaskStore.getTaskLiveData(viewModel.application, viewModel.taskId)
                .removeObservers(activity)
            activity.loadingAnimationItem.setProgress(100)
            CoroutineScope(Dispatchers.Main).launch(block = TaskLoadedJob(activity, null))
            if (activity.shouldShowGuide) {
                activity.playIabBounce()
                if (FeatureFlags.isNewUserGuideEnabled() &&
                    !FeatureFlags.isDailyMode() &&
                    !FeatureFlags.isEventMode() &&
                    !FeatureFlags.isStoryMode() &&
                    !FeatureFlags.isChallengeMode() &&
                    !FeatureFlags.isCollectionMode() &&
                    !PaintingApplication.isLowMemoryDevice &&
                    !PreferenceHelper.getBoolean(activity, "prefPaintGuideShown", true)
                ) {
                    // The task view stops taking input while the guide is shown.
                    activity.taskView.stopInteraction()
                    activity.guideView = activity.stubPaintGuide.inflate()
                    EventReporter.logEvent("PaintingTaskActivity_ColorGuide_onCreate")
                }
            }
            val timer = DurationTimer()
            activity.durationTimer = timer
            timer.start()
            var extraId = activity.intent.getStringExtra("extra_id")
            if (extraId == null) {
                extraId = ""
            }
            val report: EventReport = EventReporter.eventReport
            // A first open creates an item with show at 1; later opens add 1 to it.
            val item = report.events[extraId] as ReportEventItem?
            if (item != null) {
                item.show = item.show + 1
            } else {
                report.events[extraId] = ReportEventItem(0, 0, 1)
            }
            UsageStats.record(4)
            activity.paintingViewModel.taskLiveData().removeObservers(activity)
        }

        @JvmStatic
        fun finishDirectly(activity: PaintingTaskActivity) {
            activity.`super$finish`()
        }
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
        /**
         * Stores the brief in the application's preload item, which setupViews reads for the
         * loading image, so this must happen before the activity starts; throws when the feature
         * is disabled.
         */
        fun createIntent(context: Context, taskBrief: PaintingTaskBrief, from: String): Intent {
            if (!FeatureFlags.isDisabled()) {
                PaintingApplication.preloadItem.setTaskBrief(taskBrief)
                return Intent(context, PaintingTaskActivity::class.java).apply {
                    putExtra("extra_id", taskBrief.id)
                    putExtra("from", from)
                }
            } else {
                throw RuntimeException("Should not be here")
            }
        }

        /**
         * Adds theme, module, subject and source extras on top of the id and source; a null or
         * blank realFrom makes finishTask use from instead.
         */
        fun createIntentWithTheme(context: Context, taskBrief: PaintingTaskBrief, from: String, themeKey: String = "",
                                  themeName: String = "", themeBrief: String = "", themePreview: String = "",
                                  moduleKey: String = "", subjectKey: String? = "", realFrom: String? = ""): Intent {
            if (!FeatureFlags.isDisabled()) {
                PaintingApplication.preloadItem.setTaskBrief(taskBrief)
                return Intent(context, PaintingTaskActivity::class.java).apply {
                    putExtra("extra_id", taskBrief.id)
                    putExtra("from", from)
                    putExtra("extra_theme_key", themeKey)
                    putExtra("extra_module_key", moduleKey)
                    putExtra("extra_theme_name", themeName)
                    putExtra("extra_theme_brief", themeBrief)
                    putExtra("extra_theme_preivew", themePreview)
                    putExtra("extra_subject_key", subjectKey)
                    putExtra("real_from", realFrom)
                }
            } else {
                throw RuntimeException("Should not be here")
            }
        }
    }
}
