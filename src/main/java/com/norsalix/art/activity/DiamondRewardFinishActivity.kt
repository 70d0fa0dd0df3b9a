/*
 * Shows a reward screen for a level. When the intent's finish count is positive it adds a progress
 * panel toward a target; otherwise it shows a fixed finish message. onCreate reads the intent
 * extras, picks one of two layouts by feature flags, binds views, logs an analytics event, sets
 * the reward texts, wires two view models and builds an animator set. onStart and onStop start and
 * cancel that set, while the ad space follows load, pause, resume and destroy. Leaving through
 * back or finishWithHintCount claims hints through HintViewModel and returns the count in a result
 * intent; the hintClaimed flag keeps that path from claiming twice.
 */
package com.norsalix.art.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.R as BytedanceR
import com.ironsource.sdk.mediation.R as IronSourceR
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnimatorEndListener
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.DelayedRunnable
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.HintViewModelFactory
import com.ixvonix.lib.Insets
import com.ixvonix.lib.ObserverAction
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PulseUpdater
import com.ixvonix.lib.RewardCalculator
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.RewardViewModelFactory
import com.ixvonix.lib.RotationUpdater
import com.ixvonix.lib.ScaleUpdater
import com.ixvonix.lib.Strings
import com.ixvonix.lib.ViewClickListener
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class DiamondRewardFinishActivity : BaseAdActivity() {

    /**
     * Created with the activity and loaded at the end of onCreate; onPause, onResume and onDestroy
     * forward to it.
     */
    val adManager: AdSpace = AdSpaceRegistry.dailyQuestAdSpace
    /**
     * Assigned in onCreate and used by onStart and onStop, so onCreate must finish before the
     * first onStart.
     */
    lateinit var animatorSet: AnimatorSet
    lateinit var hintViewModel: HintViewModel

    lateinit var tvADButton: AppCompatTextView
    lateinit var ivClose: AppCompatImageView
    /**
     * Nullable views may be missing from one of the two layouts, so every use goes through a safe
     * call.
     */
    var completeDescription: TextView? = null
    var dailyProgress: ProgressBar? = null
    var diamondAddContainer: ConstraintLayout? = null
    var diamondCount: AppCompatTextView? = null
    var diamondImage: AppCompatImageView? = null
    var giftImage: AppCompatImageView? = null
    var lightImage: AppCompatImageView? = null
    lateinit var loadingAd: LoadingView
    var lottieProgress: LottieAnimationView? = null
    var tvTitle: AppCompatTextView? = null
    var description: AppCompatTextView? = null
    var rewardCount: AppCompatTextView? = null
    lateinit var tvSubtitle: AppCompatTextView
    var multiplierText: AppCompatTextView? = null
    var nextLayout: ConstraintLayout? = null
    var nextLevelText: AppCompatTextView? = null
    var progressText: TextView? = null

    /**
     * Holds "DailyTask" while the finish count is positive; onCreate switches it to "PaintingBox"
     * when the count is zero or less, and the value then stays for the rest of this instance.
     */
    var analyticsPrefix = "DailyTask"
    var adWatched: Boolean = false
    /**
     * Comes from KEY_FINISH_COUNT; a value above zero selects the progress panel, the saved level
     * preference and the "DailyTask" analytics name.
     */
    var finishCount: Int = 0
    /**
     * Set after the first claim so that back presses and repeated calls do not claim the reward
     * again.
     */
    var hintClaimed: Boolean = false
    var level: Int = 0
    /**
     * Replaced in onCreate by RewardCalculator for the level, so 5 only holds before onCreate
     * runs.
     */
    var rewardAmount: Int = 5

    override fun finish() {
        // The transition is applied after super.finish so that this activity closes with a fade
        // instead of the default animation.
        super.finish()
        // fade out on close
        overridePendingTransition(BytedanceR.anim.abc_fade_in, BytedanceR.anim.abc_fade_out)
    }

    /**
     * Claims hintCount only if nothing has been claimed yet, then always sets the result and
     * closes, so a second call still returns the new count but adds no hints.
     */
    fun finishWithHintCount(hintCount: Int) {
        if (!hintClaimed) {
            hintViewModel.claimHint(hintCount)
            hintClaimed = true
        }
        val resultIntent = Intent().apply {
            putExtra("KEY_HINT_COUNT", hintCount)
        }
        // -1 is Activity.RESULT_OK; the caller reads the count from KEY_HINT_COUNT.
        this.setResult(-1, resultIntent)
        if (!isFinishing || !isDestroyed) {
            this.finish()
        }
    }

    /**
     * Back never leaves without a reward: before any claim it claims rewardAmount through
     * finishWithHintCount, and after a claim it only closes.
     */
    override fun onBackPressed() {
        if (hintClaimed) {
            finish()
        } else {
            finishWithHintCount(rewardAmount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // immersive fullscreen flags
        window.decorView.systemUiVisibility = 2053
        // A missing KEY_LEVEL extra gives level 0, which is then passed to RewardCalculator like
        // any other level.
        level = intent.getIntExtra("KEY_LEVEL", 0)
        rewardAmount = RewardCalculator.rewardFor(level)
        finishCount = intent.getIntExtra("KEY_FINISH_COUNT", 0)
        // The level is saved only for the progress path, under prefDailyQuestLevel.
        if (finishCount > 0) {
            val savedLevel = level
            val prefKey = "prefDailyQuestLevel"
            PreferenceHelper.save(savedLevel, prefKey)
        }

        val useQuestLayout = if (FeatureFlags.isQuestEnabled() || FeatureFlags.isAltLayout() || FeatureFlags.isHintEnabled()) 1 else 0
        val layoutId = if (useQuestLayout != 0) {
            R.layout.activity_daily_quest_reward_finish
        } else {
            R.layout.activity_diamond_reward_finish
        }
        setContentView(layoutId)

        val titleView = findViewById<View>(R.id.tv_title) as AppCompatTextView?
        tvTitle = titleView
        val subtitleView: View = findViewById(R.id.tv_subtitle)
        // Views bound with a plain cast (subtitle, ad button, close, loading) must exist in both
        // layouts; a missing one makes the cast throw here.
        tvSubtitle = subtitleView as AppCompatTextView
        val giftView = findViewById<View>(R.id.iv_animation_gift) as AppCompatImageView?
        giftImage = giftView

        val lightView = findViewById<View>(R.id.iv_animation_light) as AppCompatImageView?
        lightImage = lightView

        val diamondView = findViewById<View>(R.id.iv_animation_diamond) as AppCompatImageView?
        diamondImage = diamondView

        val descriptionView = findViewById<View>(R.id.tv_description) as AppCompatTextView?
        description = descriptionView

        val rewardCountView = findViewById<View>(R.id.tv_reward_count) as AppCompatTextView?
        rewardCount = rewardCountView

        val multiplierView = findViewById<View>(R.id.tv_x3) as AppCompatTextView?
        multiplierText = multiplierView

        val nextLevelView = findViewById<View>(R.id.tv_next_level) as AppCompatTextView?
        nextLevelText = nextLevelView

        val adButtonView: View = findViewById(R.id.tv_ad)
        tvADButton = adButtonView as AppCompatTextView
        val closeView: View = findViewById(IronSourceR.id.iv_close)
        ivClose = closeView as AppCompatImageView
        val nextView = findViewById<View>(R.id.next) as ConstraintLayout?
        nextLayout = nextView
        val progressTextView = findViewById<View>(R.id.tv_progress) as TextView?
        progressText = progressTextView
        val progressBarView = findViewById<View>(R.id.daily_progress) as ProgressBar?
        dailyProgress = progressBarView
        val lottieView = findViewById<View>(R.id.lottie_progress) as LottieAnimationView?
        lottieProgress = lottieView
        val loadingView: View = findViewById(R.id.loading_ad)
        loadingAd = loadingView as LoadingView
        val containerView = findViewById<View>(R.id.cl_diamond_add_container) as ConstraintLayout?
        diamondAddContainer = containerView
        val diamondCountView = findViewById<View>(R.id.tv_diamond_count) as AppCompatTextView?
        diamondCount = diamondCountView
        val completeDescriptionView = findViewById<View>(R.id.tv_complete_description) as TextView?
        completeDescription = completeDescriptionView

        diamondAddContainer?.setBackgroundResource(R.drawable.bg_diamond)

        diamondAddContainer?.visibility = View.GONE

        diamondImage?.setImageResource(R.drawable.img_congratulations_hints)

        tvADButton.setText(R.string.daily_quest_double)

        // The number passed to each listener or updater object in this method is only handed to
        // that class; its use is not visible here.
        tvADButton.setOnClickListener(ViewClickListener(this, 8))

        // The close button moves down only when its top margin is smaller than the status bar
        // height. For example, a margin of 16 with a bar of 24 becomes 40, while a margin of 30
        // stays at 30.
        if (FeatureFlags.isInsetEnabled()) {
            val statusBarHeight = Insets.statusBarHeight(this)
            val closeButton = ivClose
            val params = closeButton.layoutParams as ViewGroup.MarginLayoutParams
            val topMargin = params.topMargin
            if (topMargin < statusBarHeight) {
                params.topMargin = topMargin + statusBarHeight
            }

            // The params are reassigned so that the view lays out again with the new margin.
            closeButton.layoutParams = params
        }

        ivClose.setOnClickListener(ClickDispatcher(this, 6))

        if (finishCount > 0) {
            val target: Int
            if (FeatureFlags.isTierBased()) {
                // Only the listed levels have a next target; any other level uses finishCount
                // itself as the target, so the panel shows zero remaining and a full bar.
                // For example, level 3 without tiers with finishCount 3 gives target 5, "2"
                // remaining and "3/5".
                target = when (level) {
                    1 -> 3
                    3 -> 5
                    5 -> 7
                    7 -> 10
                    else -> finishCount
                }
            } else {
                target = when (level) {
                    3 -> 5
                    5 -> 10
                    else -> finishCount
                }
            }

            // The event is named from the "DailyTask" prefix and carries the level as a "type"
            // value such as "level_3".
            val eventName = "${analyticsPrefix}_RewardsWindow_onCreate"
            val params = Bundle()
            val typeBuilder = StringBuilder()
            typeBuilder.append("level_")
            typeBuilder.append(level)
            val type = typeBuilder.toString()
            params.putString("type", type)
            Analytics.logBundle(params, eventName)
            tvSubtitle.visibility = View.VISIBLE

            nextLayout?.visibility = View.VISIBLE

            // The string resource is read as HTML, so markup in the translation is rendered
            // instead of shown as text.
            nextLevelText?.text = HtmlCompat.fromHtml(
                getString(
                    R.string.tv_next_level,
                    Integer.valueOf(target - finishCount)
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            progressText?.text = getString(
                R.string.m_over_n,
                Integer.valueOf(finishCount), Integer.valueOf(target)
            )

            dailyProgress?.max = target

            dailyProgress?.progress = finishCount

            val lottie = lottieProgress
            if (lottie != null) {
                val count = finishCount
                // A finish count of 3 or 5 picks the matching animation file; any other positive
                // count, such as 7 or 10, plays the _10 file.
                val progressAnimation =
                    when (count) {
                        3 -> "daily_quest_progress_3.zip"
                        5 -> "daily_quest_progress_5.zip"
                        else -> "daily_quest_progress_10.zip"
                    }
                lottie.setAnimation(progressAnimation)
                lottie.playAnimation()
            }

            // Only counts 3 and 5 set the completion text (with 2 and 5 respectively); other
            // counts leave the layout's own text.
            when (finishCount) {
                3 -> {
                    completeDescription?.text = getString(R.string.daily_quest_complete_description_in_progress, Integer.valueOf(2))
                }
                5 -> {
                    completeDescription?.text = getString(R.string.daily_quest_complete_description_in_progress, Integer.valueOf(5))
                }
            }
        } else {
            val finishText = getString(R.string.daily_quest_finish, Integer.valueOf(500))
            tvSubtitle.text = finishText

            nextLayout?.visibility = View.GONE

            // The prefix is changed before logging, so this branch logs
            // "PaintingBox_RewardsWindow_onCreate".
            analyticsPrefix = "PaintingBox"
            Analytics.logEvent("${analyticsPrefix}_RewardsWindow_onCreate")
        }
        if (!(FeatureFlags.isQuestEnabled() || FeatureFlags.isAltLayout() || FeatureFlags.isHintEnabled())) {
            tvTitle?.post(DelayedRunnable(this, 7))
        }

        description?.text = getString(R.string.add_n, rewardAmount)

        rewardCount?.text = getString(R.string.multiply_n, rewardAmount)

        // The text is '+' followed by double the reward, so a reward of 5 shows "+10".
        multiplierText?.text = Strings.prefixed('+').append(rewardAmount * 2).toString()

        val rewardViewModel = ViewModelProvider(
            this,
            RewardViewModelFactory(this.application)
        ).get(RewardViewModel::class.java)
        // The observer is tied to this activity's lifecycle and stops receiving updates once the
        // activity is destroyed.
        rewardViewModel.liveData.observe(this, ObserverAction(this, 2))

        val hintProvider = ViewModelProvider(
            this,
            HintViewModelFactory(this.application)
        )
        // Must be set before finishWithHintCount runs, because that method calls claimHint on it.
        hintViewModel = hintProvider.get(HintViewModel::class.java)
        // These are the start values before the animator set runs; the updater objects attached
        // below receive every animated value.
        giftImage?.visibility = View.VISIBLE
        giftImage?.translationY = 0.0f

        giftImage?.scaleY = 0.9f

        description?.scaleX = 0.0f

        description?.scaleY = 0.0f

        lightImage?.scaleX = 0.0f

        lightImage?.scaleY = 0.0f

        diamondImage?.scaleX = 0.0f

        diamondImage?.scaleY = 0.0f

        // Five keyframes over 1000 ms give four segments of 250 ms each, rising and falling twice
        // between 0 and 1.
        val pulseAnimator = ValueAnimator.ofFloat(*floatArrayOf(0.0f, 1.0f, 0.0f, 1.0f, 0.0f))
        val pulseListener = PulseUpdater(this, 4)
        pulseAnimator.addUpdateListener(pulseListener)

        val endListener = AnimatorEndListener(this)
        pulseAnimator.addListener(endListener)

        pulseAnimator.duration = 1000L

        val scaleAnimator = ValueAnimator.ofFloat(*floatArrayOf(0.0f, 1.0f))
        val scaleListener = ScaleUpdater(this, 2)
        scaleAnimator.addUpdateListener(scaleListener)
        scaleAnimator.duration = 500L

        val rotationAnimator = ValueAnimator.ofFloat(*floatArrayOf(0.0f, 1.0f))
        val rotationListener = RotationUpdater(this, 1)
        rotationAnimator.addUpdateListener(rotationListener)
        rotationAnimator.duration = 2500L
        // endless loop at constant speed
        rotationAnimator.interpolator = LinearInterpolator()
        // Because this animator repeats forever, the sequence never ends on its own; onStop
        // cancels it.
        rotationAnimator.repeatCount = ValueAnimator.INFINITE

        val set = AnimatorSet()
        animatorSet = set
        // The pulse runs first, then the 500 ms scale, then the endless rotation.
        set.playSequentially(pulseAnimator, scaleAnimator, rotationAnimator)
        // Loading starts once the views exist, so the ad can be requested while the animations
        // play.
        adManager.load(this, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        adManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        adManager.pause()
    }

    override fun onResume() {
        super.onResume()
        adManager.resume(this)
    }

    override fun onStart() {
        super.onStart()
        // Starting the set again after a stop replays it from the pulse.
        animatorSet.start()
    }

    override fun onStop() {
        super.onStop()
        animatorSet.cancel()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Each touch, including a null event, is passed to DetectTouchUtils first, then dispatched
        // as usual, and that result is returned.
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        const val DEFAULT_LEVEL_INDEX = 0
    }
}
