package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdSlot
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppStateListener
import com.ixvonix.lib.AppStateMonitor
import com.ixvonix.lib.BucketController
import com.ixvonix.lib.Bundles
import com.ixvonix.lib.CardGiftRunnable
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.ColorGroupAdapter
import com.ixvonix.lib.ColorSession
import com.ixvonix.lib.DoubleHintsRunnable
import com.ixvonix.lib.DurationTimer
import com.ixvonix.lib.EventLogger
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GiftRunnable
import com.ixvonix.lib.GiftViewRunnable
import com.ixvonix.lib.MusicPlayer
import com.ixvonix.lib.PaintingRepository
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RepeatingTask
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.SessionTimer
import com.ixvonix.lib.TipRunnable
import com.ixvonix.lib.ViewHintAction
import com.norsalix.art.activity.fragment.PaintingDialogFragment
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.MeteorView
import com.norsalix.art.view.PaintingTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

// Lifecycle (destroy, pause, resume, start, stop), bucket, hint and progress handling,
// and launching the recommend screen.
// Members declared elsewhere in this class that this code uses:
//   showInterstitialAd(PaintingTaskActivity, Boolean)  (companion)
//   finishTask(PaintingTask, String)
//   setupProgress()
//   startHintTimer()
//   markEnterAdShown(String)
//   playIabBounce()
//   cancelAutoPaintTimer()
class PaintingTaskActivity : BaseAdActivity() {

    var backImageView: AppCompatImageView? = null
    var isActive = false
    var bucketView: View? = null
    var bucketHelper: BucketController? = null
    var musicPlayer: MusicPlayer? = null
    var autoPaintRequested = false
    var coinsTextView: AppCompatTextView? = null
    var bucketTipView: View? = null
    var dialogFragment: PaintingDialogFragment? = null
    var adShowing = false
    lateinit var clDoubleHints: ConstraintLayout
    var pendingCallback: PendingCallback? = null
    var bucketTextView: AppCompatTextView? = null
    var canShowUnlockDialog = false
    var countDownTimer: SessionTimer? = null
    lateinit var tvProgress: AppCompatTextView
    lateinit var clCardEventItemCountContainer: ConstraintLayout
    lateinit var progressBar: ProgressBar
    lateinit var ivGift: AppCompatImageView
    lateinit var ivCardGift: AppCompatImageView
    lateinit var paintingViewModel: PaintingViewModel
    lateinit var taskView: PaintingTaskView
    var colorSession: ColorSession? = null
    var meteorView: MeteorView? = null
    lateinit var from: String
    var paintingTask: PaintingTask? = null
    lateinit var coinImage: AppCompatImageView
    var doubleHintsUsed = false
    lateinit var ivAction: AppCompatImageView
    var durationTimer: DurationTimer? = null
    var finishRequested = false
    lateinit var colorRecyclerView: RecyclerView
    var oneTimeDone = false
    var isCountingDown = false
    lateinit var groupIdAdapter: ColorGroupAdapter
    var isColorUnlocked = false
    lateinit var bucketListener: SetupViewsCallback
    var colorDoneAnimation: ColorDoneLottieAnimationView? = null
    lateinit var loadingView: ConstraintLayout
    var progressPercent: Int? = null
    lateinit var doneIcon: AppCompatImageView
    lateinit var hintView: AppCompatImageView
    var hasPendingStart = false
    val breakRewardCount: Lazy<Int>
    var cardEventEnabled = false
    val handler: Handler
    val giftAnimator: RepeatingTask
    var paintBuckInfo: PaintBuckInfo
    val doubleHintsRunnable: DoubleHintsRunnable
    val enterAd: AdSlot
    val rewardAd: AdSlot
    val hintAd: AdSlot
    val bucketAd: AdSlot
    val giftAd: AdSlot
    val cardAd: AdSlot
    val exitAd: AdSlot
    val tipRunnable: TipRunnable
    val autoSaveTimer: AutoSaveTimer
    var activatedGroupId = 0
    val autoPaintTimer: AutoPaintTimer
    var durationMillis: Long = 0
    val giftRunnable: GiftRunnable
    val lazyHintCount: Lazy<*>
    val colorSelectListener: ColorSelectListener
    val appListener: AppStateListener
    val resultCallback: ResultCallback
    val clickHandler: ClickHandler
    val blinkTimer: BlinkTimer
    var bucketStepCount = -1
    var dailyDate: String = ""
    var isForeground = false

    override fun onDestroy() {
        super.onDestroy()
        // progressPercent stays null until updateProgress has run, so nothing is logged if it
        // never ran. It is logged as a fraction: 45 becomes 0.45.
        val percent = progressPercent
        if (percent != null) {
            val bundle = Bundle()
            bundle.putString("cardName", colorSession?.task?.id)
            bundle.putFloat("Progress", percent / 100.0f)
            Analytics.logEvent(bundle, "PaintingTaskActivity_Exit_Progress")
        }
        // Removing the listener keeps the monitor's list from holding this destroyed activity.
        AppStateMonitor.listeners.remove(appListener)

        enterAd.onDestroy()
        rewardAd.onDestroy()
        hintAd.onDestroy()
        bucketAd.onDestroy()
        giftAd.onDestroy()
        cardAd.onDestroy()
        exitAd.onDestroy()

        // The session is closed only when no ad is showing, but the reference is always dropped,
        // so this activity never reuses it.
        if (!adShowing) {
            colorSession?.close()
        }
        colorSession = null

        taskView.release()
        autoSaveTimer.cancel()
        giftAnimator.handler.removeCallbacks(giftAnimator.runnable)
        giftAnimator.cancelled = true
        autoPaintTimer.cancel()
        val testInstance = durationTimer
        if (testInstance != null) {
            val stringExtra = intent.getStringExtra("extra_id")
            if (stringExtra != null) {
                testInstance.stop()
                // Integer division by 1000 drops the remainder: 90500 becomes 90.
                val duration = testInstance.duration / 1000
                val done = oneTimeDone
                val bundle = Bundle()
                bundle.putString("cardName", stringExtra)
                bundle.putLong("duration", duration)
                bundle.putString("oneTimeDone", done.toString())
                Analytics.logEvent(bundle, "PaintingTaskActivity_Duration")
                val bundle1 = Bundles.of("cardName", stringExtra)
                bundle1.putString("duration", duration.toString())
                bundle1.putString("oneTimeDone", done.toString())
                EventLogger.logEvent(bundle1, "PaintingTaskActivity_Duration")
                // The timer is reset only from the stop or start state; any other state keeps its
                // values.
                if (testInstance.state == "stop" || testInstance.state == "start") {
                    testInstance.state = "none"
                    testInstance.duration = 0L
                    testInstance.startTime = 0L
                }
            }
        }
        PreferenceHelper.unregister(this, clickHandler)
        bucketHelper?.release()
        musicPlayer?.release()
        cancelAutoPaintTimer()
        pendingCallback = null
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
        // Auto painting is paused only when it was requested and a bucket can be used. autoPaint
        // checks this flag, so no section is painted while paused.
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

    override fun onResume() {
        super.onResume()
        // The global flag alone sets autoPainting, but autoPaint still needs canUseBucket, so
        // nothing is painted without it.
        if (paintingViewModel.canUseBucket(this, false) || FeatureFlags.enableGlobalBucket) {
            if (autoPaintRequested) {
                paintBuckInfo.autoPainting = true
                autoPaint()
            }
        }
        isForeground = true
        // Fullscreen / immersive layout flags
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or 1024 or 4 or 256 or 4096

        if (paintingTask != null) {
            playIabBounce()
        }
        durationTimer?.start()
        // Music plays unless the preference was turned off; it defaults to on.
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
        // The hint timer is not started while the loading view is visible.
        if (!isLoading) {
            startHintTimer()
        }

        // Each resume replaces the timer. onPause only cancels it, so the old instance is
        // cancelled again here before being replaced.
        val millis = durationMillis
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = SessionTimer(millis, this)
        countDownTimer!!.start()
    }

    override fun onStart() {
        super.onStart()
        isActive = true
        dismissDialog()
        // This is posted after dismissDialog, which removes the same runnable; posting first would
        // cancel it at once. It fires 15 seconds after start unless onStop or a later
        // dismissDialog removes it.
        handler.postDelayed(doubleHintsRunnable, 15000L)
        if (hasPendingStart) {
            blinkTimer.start()
        }
    }

    override fun onStop() {
        super.onStop()
        isActive = false
        // The interstitial is shown only when finishing was requested or the session completed,
        // and no countdown is running. It also needs at least one painted section. The enter ad is
        // marked as shown for the task whether or not it was displayed.
        if (isPaintingActive && !isCountingDown) {
            val paintingTask = paintingTask
            if (paintingTask != null) {
                if (paintingTask.executedSectionCount > 0) {
                    showInterstitialAd(this, false)
                }
                markEnterAdShown(paintingTask.id)
            }
        }
        // The flag is cleared after the check above, so a later stop shows no ad unless finishing
        // is requested again.
        finishRequested = false
        dismissDialog()
        handler.removeCallbacks(doubleHintsRunnable)
        handler.removeCallbacks(tipRunnable)
        handler.removeCallbacks(giftRunnable)
        blinkTimer.cancel()
        musicPlayer?.pause()
    }

    fun hideBucket(z1: Boolean) {
        backImageView?.visibility = View.GONE
        coinsTextView?.visibility = View.GONE
        if (z1) {
            val imageView = findViewById<AppCompatImageView>(
                ResourceUtils.getIdentifier(resources, "bucket_animation", "id", packageName)
            )
            val bucketDrawable = imageView?.drawable as? AnimationDrawable
            // -65536 is 0xFFFF0000, opaque red.
            bucketDrawable?.setTint(-65536)
            // Scales from full size to zero around the view's centre over 1.5 s. fillAfter keeps
            // it shrunk until it is hidden in onAnimationEnd.
            val animation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, (0.5f), Animation.RELATIVE_TO_SELF, (0.5f))
            animation.setFillAfter(true)
            animation.duration = 1500
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    bucketView?.visibility = View.GONE
                    // The bucket frame animation starts only after the shrink ends and the view is
                    // hidden.
                    bucketDrawable?.start()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            bucketView?.startAnimation(animation)
            // Disabled at once so the bucket cannot be tapped while it shrinks.
            bucketView?.isEnabled = false
        } else {
            bucketView?.visibility = View.GONE
        }
    }

    fun autoPaint() {
        if (paintingViewModel.canUseBucket(this, false) && paintBuckInfo.autoPainting) {
            val paintingTask = paintingTask
            if (paintingTask != null) {
                // Null once every section is painted; then nothing is painted.
                val selectedSection = paintingTask.randomlySelectUnexecutedSection()
                if (selectedSection != null) {
                    colorSession?.paintSection(selectedSection, colorSelectListener, true)
                }
            }
        }
    }

    fun createHintHelper(z1: Boolean): ViewHintAction {
        // With z1 the hint is anchored to the card event counter, otherwise to the hint view.
        return ViewHintAction(if (z1) clCardEventItemCountContainer else hintView, this, z1, 3)
    }

    val lazyLimit: Int
        get() = breakRewardCount.value

    // The task type is cached; only types 0 and 1 are used, anything else counts as 0.
    fun getTaskType(taskId: String): Int {
        // -1 means not yet looked up. A missing brief leaves it at -1, so the lookup repeats on
        // the next call.
        if (bucketStepCount == -1) {
            val brief: PaintingTaskBrief? = PaintingRepository.getTaskBrief(taskId)
            bucketStepCount = brief?.taskType ?: -1
        }
        return if (bucketStepCount == 0 || bucketStepCount == 1) bucketStepCount else 0
    }

    fun dismissDialog() {
        // onStop calls this after the state may already be saved. The allowing-state-loss variant
        // does not throw there.
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
        handler.removeCallbacks(doubleHintsRunnable)
    }

    fun updateProgress() {
        val testInstance = paintingTask
        if (testInstance != null) {
            progressBar.max = testInstance.sectionCount
            progressBar.visibility = View.VISIBLE
            // Integer percent of painted sections: 37 of 120 gives 30. Zero sections give 0
            // instead of dividing by zero.
            val progressValue = if (testInstance.sectionCount > 0) (testInstance.executedSectionCount * 100 / testInstance.sectionCount) else (0)
            progressPercent = progressValue
            if (FeatureFlags.doubleHints && PreferenceHelper.getBoolean(this, "prefShowDoubleHints", true)) {
                val giftProgress = FirebaseRemoteConfigManager.getDefault().getDoubleHintsGiftProgress()
                val cardGiftProgress = FirebaseRemoteConfigManager.getDefault().getCardGiftProgress()
                val progress = progressValue.toLong()
                // The gift is hidden once progress reaches the remote threshold. It is posted only
                // while hidden, so repeated updates do not post it again.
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
                    val activateEvent = CardEventInfo.Companion.getActivateEvent()
                    // No card gift when the active event has everything unlocked.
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
        // setupProgress must run first, because the check below reads the text it sets.
        setupProgress()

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

    val isLoading: Boolean
        get() = loadingView.visibility == View.VISIBLE

    val isRewardLoaded: Boolean
        get() = rewardAd.isLoaded

    fun startTaskFinishedActivity(taskId: String, type: Int) {
        // A missing extra is passed on as an empty string.
        val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
        val themeName = intent.getStringExtra("extra_theme_name") ?: ""
        val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
        val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        val finishIntent = TaskFinishedWithRecommendListActivity.createIntent(
            this, taskId, from, type, themeKey, themeName, themeBrief, themePreview, moduleKey
        )
        finishIntent.putExtra("extra_is_can_show_unlock_dialog", canShowUnlockDialog)
        // daily_date is added only when a date was set.
        if (dailyDate.length > 0) {
            finishIntent.putExtra("daily_date", dailyDate)
        }
        // Goes through safedkStartActivity so the intent passes BrandSafetyUtils.detectAdClick
        // before starting.
        safedkStartActivity(this, finishIntent)
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored without starting anything.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
