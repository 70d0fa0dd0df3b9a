package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdListeners
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AnimatorUpdateHandler
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CardAwardAnimator
import com.ixvonix.lib.CountDownHelper
import com.ixvonix.lib.DoubleHintsAnimationHelper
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
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.HideLoadingListener
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MeteorHelper
import com.ixvonix.lib.MusicPlayer
import com.ixvonix.lib.PaintSession
import com.ixvonix.lib.PaintingLoadingAnimation
import com.ixvonix.lib.PaintingTaskStore
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.RewardAdCallback
import com.ixvonix.lib.ShowInterstitialAction
import com.ixvonix.lib.TaskLoadedJob
import com.ixvonix.lib.TaskRecordJob
import com.ixvonix.lib.UpdateProgressRunnable
import com.ixvonix.lib.UsageStats
import com.ixvonix.lib.bb0
import com.ixvonix.lib.fg5
import com.ixvonix.lib.kj3
import com.ixvonix.lib.ws0
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.ColorPanelFragment
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.EventReport
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.ReportEventItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.PlayMusicButtonView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WaveProgress
import java.lang.ref.WeakReference

open class PaintingTaskActivity : BaseAdActivity() {

    lateinit var waveProgress: WaveProgress
    var backImageView: AppCompatImageView? = null
    lateinit var bucketProgressView: ProgressBar
    lateinit var bucketProgressText: AppCompatTextView
    var bucketView: View? = null
    var bucketButton: View? = null
    var onCompleteCallback: (() -> Unit)? = null
    var bucketRewardCount: AppCompatTextView? = null
    var musicPlayer: MusicPlayer? = null
    var lottieAnimationView: LottieAnimationView? = null
    var music: String? = null
    var coinsTextView: AppCompatTextView? = null
    var adShowing: Boolean = false
    lateinit var clDoubleHints: ConstraintLayout
    var isThreeHints: Boolean = false
    lateinit var adView: BannerAdView
    lateinit var rewardNotifyView: RewardNotifyView
    var playMusicButton: PlayMusicButtonView? = null
    var isInitialized = false
    var colorPanelFragment: ColorPanelFragment? = null
    var guideView: View? = null
    var countDownTimer: CountDownHelper? = null
    lateinit var stubPaintGuide: ViewStub
    lateinit var ivPreview: AppCompatImageView
    lateinit var loadingProgressBar: ProgressBar
    lateinit var ivGift: AppCompatImageView
    lateinit var coinImage: AppCompatImageView
    lateinit var paintingViewModel: PaintingViewModel
    lateinit var taskView: PaintingTaskView
    var colorSession: PaintSession? = null
    var paintingTask: PaintingTask? = null
    lateinit var ivMusicSelect: AppCompatImageView
    var giftDisabled = false
    lateinit var rewardImageView: AppCompatImageView
    var durationTimer: DurationTimer? = null
    var finishRequested = false
    lateinit var rvGroupIdList: RecyclerView
    var isLoading = false
    lateinit var groupIdAdapter: GroupIdAdapter
    var exitStarted = false
    lateinit var bucketListener: Any
    var lastInterstitialTime: Long = 0
    var colorDoneAnimation: ColorDoneLottieAnimationView? = null
    var interstitialEnabled = false
    lateinit var loadingView: ConstraintLayout
    var progressPercent: Int? = null
    var isColorUnlocked = false
    val loadingAnimationItem: PaintingLoadingAnimation
    val handler: Handler
    val giftAnimator: GiftShakeAnimator
    val colorTracker: DoubleHintsAnimationHelper
    val cardAwardAnimator: CardAwardAnimator
    val meteorHelper: MeteorHelper
    var paintBuckInfo: PaintBuckInfo
    val interstitialAd: AdSpace
    val exitInterstitialAd: AdSpace
    val rewardAd: AdSpace
    val autoSaveTimer: AutoSaveTimer
    val cardAwardListener: CardAwardCallback
    val backPressedTask: BackPressedTask
    var curCoinsCount: Int = 0
    var shouldShowGuide = false

    companion object {
        @JvmField
        var currentExtraId = ""

        @JvmStatic
        fun showInterstitialAd(activity: PaintingTaskActivity, isAuto: Boolean) {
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
                // The time is recorded before the ad shows, so an action that is only deferred
                // still starts the 30-second window.
                activity.lastInterstitialTime = currentTimeMillis
            }
            // While the task is being saved the ad is kept for later
            if (!activity.adShowing) {
                activity.onCompleteCallback = null
                action.invoke()
            } else {
                // Only the latest deferred action is kept, and a later call replaces it. An
                // immediate show clears any earlier one.
                activity.onCompleteCallback = action
            }
        }

        @JvmStatic
        fun postProgressUpdate(activity: PaintingTaskActivity, progress: Int) {
            // Updates run later on the handler's thread, in the order they were posted.
            activity.handler.post(UpdateProgressRunnable(progress, activity, false))
        }

        @JvmStatic
        fun showRewardVideoAd(
            activity: PaintingTaskActivity,
            rewardId: Int,
            isFree: Boolean = false,
            useRewardAd: Boolean = false
        ) {
            // The timer is cancelled before the ad request, so it is not running while the ad
            // loads.
            activity.cancelAutoPaintTimer()
            // Both spaces use the same RewardAdCallback, which receives the chosen space, isFree
            // and rewardId.
            val adSpace = if (useRewardAd) {
                activity.rewardAd
            } else {
                activity.interstitialAd
            }
            adSpace.load(activity, RewardAdCallback(adSpace, activity, isFree, rewardId))
        }

        @JvmStatic
        fun launchTaskRecordJob(activity: PaintingTaskActivity, taskId: String, path: String) {
            fg5.B(bb0.a(ws0.c), null, 0, TaskRecordJob(taskId, null, path, "", taskId), 3)
        }

        @JvmStatic
        fun hideLoadingView(activity: PaintingTaskActivity) {
            // When hiding is not yet allowed, a listener is installed instead. Each call replaces
            // any listener set earlier.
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
            val viewModel = activity.paintingViewModel
            // Observers are removed here and on the view model LiveData below, so later task
            // updates no longer call back into this activity.
            PaintingTaskStore.getTaskLiveData(viewModel.application, viewModel.taskId)
                .removeObservers(activity)
            activity.loadingAnimationItem.setProgress(100)
            fg5.B(bb0.a(fg5.a()), null, 0, TaskLoadedJob(activity, null), 3)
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
                    activity.taskView.stopInteraction()
                    // A ViewStub can be inflated once; a second call throws because the stub is no
                    // longer in the hierarchy.
                    activity.guideView = activity.stubPaintGuide.inflate()
                    EventReporter.logEvent("PaintingTaskActivity_ColorGuide_onCreate")
                }
            }
            val timer = DurationTimer()
            activity.durationTimer = timer
            timer.start()
            var extraId = activity.intent.getStringExtra("extra_id")
            // Tasks launched without an id share a single events entry.
            if (extraId == null) {
                extraId = ""
            }
            val report: EventReport = EventReporter.eventReport
            val item = report.events[extraId] as ReportEventItem?
            if (item != null) {
                item.show = item.show + 1
            } else {
                report.events[extraId] = ReportEventItem(0, 0, 1)
            }
            UsageStats.record(4)
            activity.paintingViewModel.getTaskLiveData().removeObservers(activity)
        }

        @JvmStatic
        fun finishDirectly(activity: PaintingTaskActivity) {
            activity.`super$finish`()
        }
    }

    fun showPlayAd() {
        interstitialAd.load(this, null)
    }

    fun shouldShowHintGuide(): Boolean {
        // These are the same conditions as the paint guide in onTaskLoaded, but keyed on the hint
        // guide preference. An absent key yields false.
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
        // currentExtraId is never null, so a missing extra never matches.
        return intent.getStringExtra("extra_id") == currentExtraId
    }

    fun setupDoubleHints(
        digitalBenefitsAvailable: Boolean
    ) {
        // When gifts are disabled, the shake and card animations are left as they are and no badge
        // is shown.
        if (giftDisabled) {
            return
        }
        val shakeAnimator = giftAnimator
        // The pending shake runnable is removed and both animators are flagged stopped before the
        // badge animation starts.
        shakeAnimator.handler.removeCallbacks(shakeAnimator.shakeRunnable)
        shakeAnimator.isStopped = true
        cardAwardAnimator.isStopped = true
        if (digitalBenefitsAvailable) {
            ivGift.visibility = View.GONE
        }
        val helper = colorTracker
        helper.ivGift = findViewById(R.id.iv_gift)
        helper.clContainer = findViewById(R.id.cl_double_hints_animation)
        helper.clDoubleHints = findViewById(R.id.cl_double_hints)
        helper.openGiftView = findViewById(R.id.open_gift_lottie_animation)
        helper.bgLight = findViewById(ResourceUtils.getIdentifier(resources, "bg_light", "id", packageName))
        if (FeatureFlags.isMultiHintsEnabled()) {
            helper.ivHintTips = helper.clContainer.findViewById(
                ResourceUtils.getIdentifier(resources, "iv_hint_tips", "id", packageName)
            )
        }
        WeakReference(this)
        if (FeatureFlags.isMultiHintsEnabled()) {
            if (isThreeHints) {
                findViewById<ImageView>(R.id.iv_double_hints).setImageResource(R.drawable.ic_three_hints)
                colorTracker.ivHintTips?.setImageResource(R.drawable.img_three_hints_animation_bg)
            } else {
                findViewById<ImageView>(R.id.iv_double_hints).setImageResource(R.drawable.ic_double_hints)
                colorTracker.ivHintTips?.setImageResource(R.drawable.img_double_hints_animation_fg)
            }
        }
        val animationHelper = colorTracker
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
        // The bg_light id is resolved by name, so the view may be absent; it is rotated only when
        // found.
        if (bgLight != null) {
            // The view turns about its centre from 0 to 180 degrees every 2000 ms, forever. The
            // linear interpolator keeps the speed constant across repeats.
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
        // Timings: show runs 500 ms; pulse waits 500 ms, then runs 2000 ms with two dips to 0.84
        // of about 1000 ms each; hide runs 500 ms.
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.84f, 1.0f, 0.84f, 1.0f)
        val hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animationHelper.clContainer.visibility = View.VISIBLE
        showAnimator.addUpdateListener(
            DoubleHintsShowUpdateListener(animationHelper, kj3(), kj3(), kj3(), kj3())
        )
        showAnimator.addListener(DoubleHintsShowEndListener(animationHelper, pulseAnimator))
        showAnimator.duration = 500L
        pulseAnimator.addUpdateListener(AnimatorUpdateHandler(animationHelper, 5))
        pulseAnimator.addListener(DoubleHintsPulseEndListener(animationHelper, hideAnimator))
        pulseAnimator.startDelay = 500L
        pulseAnimator.duration = 2000L
        hideAnimator.addUpdateListener(
            DoubleHintsHideUpdateListener(animationHelper, kj3(), kj3(), kj3(), kj3())
        )
        hideAnimator.addListener(DoubleHintsHideEndListener(animationHelper))
        hideAnimator.duration = 500L
        showAnimator.start()

        val progress = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
        val bundle = Bundle()
        // The progress is logged as a percent string, for example 60 becomes "60%". The type is
        // added only when multi hints are enabled.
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
        // musicPlayer is null when music is disabled, so later uses must null-check it. The url
        // may also be null.
        val player = if (!MusicPlayer.isEnabled()) {
            null
        } else {
            MusicPlayer(this, url, listener)
        }
        musicPlayer = player
        player?.start()
        val cardName = intent.getStringExtra("extra_id")
        // cardName is null when the extra is absent.
        EventReporter.logEvent(BundleHelper.stringBundle("cardName", cardName), "PaintingTaskActivity_Music_onCreate")
    }

    fun loadPaintingTask() {
        val task = paintingTask
        if (task != null) {
            // Timers stop before the exit save, and isLoading and exitStarted are set before any
            // ad or save.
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
            if (ExitAdConfig.enabled) {
                // The exit ad is shown only from 50% progress up, and a null percent counts as 0.
                // For example, 49 shows no ad and 50 does.
                if ((progressPercent ?: 0) >= 50) {
                    exitInterstitialAd.show(this, object : AdListeners.DismissListener() {
                        override fun onDismiss() {
                            // A value of 0 removes the window animation style, so finishing after
                            // the ad plays no transition.
                            window.setWindowAnimations(0)
                            EventReporter.logAdDismissed("exit")
                        }
                    })
                }
            }
            // The save path sets adShowing until the save callback runs, so automatic
            // interstitials requested meanwhile are deferred. The activity finishes only in that
            // callback, after the loading view is hidden. Without an active painting or any
            // executed section, nothing is saved and the activity finishes at once.
            if (isPaintingActive() && task.executedSectionCount > 0) {
                adShowing = true
                paintingViewModel.saveTask(task, colorSession, true, callback, true)
                savePaintBucket()
            } else {
                paintingViewModel.release()
                finish()
            }
            // These run right after the save is started, not after it completes.
            finishRequested = false
            markEnterAdShown(task.id)
        } else {
            // With no task there is no save and no exit ad.
            paintingViewModel.release()
            finish()
        }
    }

    fun savePaintBucket() {
        var index = 0
        // When the view model declines, nothing is written.
        if (!paintingViewModel.shouldSaveBucket(this, false)) {
            return
        }
        val viewModel = paintingViewModel
        val info = paintBuckInfo
        try {
            // All buckets live in one JSON array preference, and this entry is upserted by id.
            // With stored ids [a, b, c] and info.id b, index 1 is replaced; with id d, the entry
            // is appended.
            val saved = PreferenceHelper.getString(viewModel.application, "prefPaintBucketList") ?: ""
            if (saved.isNotEmpty()) {
                val list = LoganSquare.parseList(saved, PaintBuckInfo::class.java)
                val iterator = list.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        // -1 marks "not found". Only the first entry with a matching id is
                        // replaced.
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
            // When the preference is missing or empty, the list is written with only this entry.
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
}
