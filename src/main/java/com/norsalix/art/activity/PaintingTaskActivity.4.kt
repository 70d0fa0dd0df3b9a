package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CardAwardAnimator
import com.ixvonix.lib.CardAwardHideEndListener
import com.ixvonix.lib.CardAwardHideUpdateListener
import com.ixvonix.lib.CardAwardRotateEndListener
import com.ixvonix.lib.CardAwardRotateUpdateListener
import com.ixvonix.lib.CardAwardScaleInListener
import com.ixvonix.lib.CardAwardShowEndListener
import com.ixvonix.lib.CardAwardShowUpdateListener
import com.ixvonix.lib.ColorTracker
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GiftShakeAnimator
import com.ixvonix.lib.GiftShakeListener
import com.ixvonix.lib.GiftShakeUpdateListener
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.ResourceHelper
import com.ixvonix.lib.RewardBreakDialogListener
import com.ixvonix.lib.ValueRef
import com.norsalix.art.activity.fragment.ColorPanelFragment
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.lang.ref.WeakReference

// This file holds a slice of PaintingTaskActivity: the progress setup, the break reward
// and card award animations, and the hand-off to the card award event analytics.
// Members used here and declared in other parts:
//   fun setupDoubleHints(value: Boolean)
//   fun cancelAutoPaintTimer()
//   fun getLazyLimit(): Int
class PaintingTaskActivity : BaseAdActivity() {
    private lateinit var bucketProgressText: AppCompatTextView
    private var autoPaintEnabled = false
    private lateinit var clDoubleHints: ConstraintLayout
    private var cardEventCount: Int = 0
    private var breakRewardPending = false
    private var dateListSaved = false
    private var colorPanelFragment: ColorPanelFragment? = null
    private lateinit var tvProgress: AppCompatTextView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivGift: AppCompatImageView
    private lateinit var ivCardGift: AppCompatImageView
    private lateinit var paintingViewModel: PaintingViewModel
    private var paintingTask: PaintingTask? = null
    private var giftDisabled = false
    private lateinit var ivAction: AppCompatImageView
    private var finishRequested: Boolean = false
    private lateinit var rvGroupIdList: RecyclerView
    /**
     * This stays null until setupProgress first runs.
     */
    private var progressPercent: Int? = null
    private var cardEventEnabled = false
    private val giftAnimator = GiftShakeAnimator()
    private val colorTracker = ColorTracker()
    private val cardAwardAnimator = CardAwardAnimator()
    private var paintBuckInfo = PaintBuckInfo()
    private var dailyDate: String = ""

    /**
     * Updates the painting progress bar.
     *
     * When progress exceeds thresholds, activate the gift animation.
     */
    fun setupProgress() {
        // Without a task, neither the bar nor the text is updated.
        val task = paintingTask ?: return
        progressBar.progress = task.executedSectionCount
        // Integer division rounds down, so 7 of 400 sections gives 700 / 400 = 1. A task with
        // sectionCount 0 throws ArithmeticException, which is reported and shown as 0%.
        progressPercent = try {
            task.executedSectionCount * 100 / task.sectionCount
        } catch (e: Exception) {
            ErrorReporter.report(RuntimeException("setupProgress id=${task.id}", e))
            0
        }
        val giftTriggerPercent = FirebaseRemoteConfigManager.getInstance().getGiftTriggerPercent()
        val cardEventTriggerPercent = FirebaseRemoteConfigManager.getInstance().getCardEventTriggerPercent()
        progressPercent?.let {
            // A task with at least one painted section never shows 0%. For example, 3 of 400 gives
            // 300 / 400 = 0, which is raised to 1.
            if (it == 0 && task.executedSectionCount != 0) {
                progressPercent = 1
            }
        }

        val currentProgress = progressPercent ?: 0
        tvProgress.text = getString(R.string.n_percentage, currentProgress)
        // The posted value replaces the section count set on the bar above, so after this runs the
        // bar holds a percentage.
        progressBar.post {
            progressBar.progress = currentProgress
        }

        // The gift and card checks run only when double hints are configured and the preference is
        // unset or true.
        if (AppConfig.doubleHints && PreferenceHelper.getBoolean(this, "prefShowDoubleHints", true)) {
            if (ivGift.isVisible && currentProgress.toLong() >= giftTriggerPercent) {
                if (AppConfig.enableBreakReward) {
                    cancelAutoPaintTimer()
                    if (paintingViewModel.isBucketEnabled(this, false) || AppConfig.enableGlobalBucket) {
                        if (autoPaintEnabled) {
                            paintBuckInfo.isAutoPainting = false
                        }
                    }

                    // A pending break reward is recorded only when the lazy limit is exactly 3.
                    breakRewardPending = getLazyLimit() == 3
                    cancelAutoPaintTimer()
                    clDoubleHints.isVisible = false
                    ivGift.isVisible = false
                    colorTracker.rewardShown = true
                    val rewardCount = getLazyLimit()
                    val listener = RewardBreakDialogListener(this)
                    val dialog = ColorPanelFragment()
                    // The dialog cannot be dismissed by back or an outside touch, so the reward
                    // listener is the only way out.
                    dialog.isCancelable = false
                    val bundle = Bundle()
                    bundle.putInt("rewardCount", rewardCount)
                    dialog.arguments = bundle
                    dialog.rewardListener = listener
                    colorPanelFragment = dialog
                    dialog.show(supportFragmentManager, "RewardBreakDialogFragment")
                } else {
                    // With this flag on, the hints panel is hidden and the reward marked pending
                    // before double hints are set up.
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
                // Keyframes swing 10 each way and return to 0. A repeatCount of 3 plays the swing
                // 4 times at 300 ms each, about 1200 ms in total.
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

            if (ivCardGift.isVisible && currentProgress >= cardEventTriggerPercent && cardEventEnabled) {
                val activateEvent = CardEventInfo.activateEvent
                // This also passes when no event is active, because a null result is not true.
                if (activateEvent?.isAllUnlocked() != true) {
                    // The gift shake stops so it does not run during the card award.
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
                    // For example, a count of 5 shows as "x5" in both labels.
                    val countText = StringBuilder("x").append(count.toString())
                    cardAwardAnimator.cardEventCountTV.text = countText
                    cardAwardAnimator.cardEventCountTipTV.text = countText
                    // The animator holds the activity weakly, so a running award does not keep a
                    // destroyed activity alive.
                    cardAwardAnimator.activityRef = WeakReference(this)
                    cardAwardAnimator.onFinishListener = CardAwardFinishCallback(this)
                    cardAwardAnimator.finished = false
                    // bg_light is looked up by name, so the view may be missing. The endless
                    // half-turn rotation runs only when the view exists.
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
                    // The three animators form a chain. Show runs for 500 ms and its end listener
                    // starts rotate, which waits 500 ms and then runs for 2500 ms. Rotate's end
                    // listener then starts the 500 ms hide, so the award lasts about 4000 ms.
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
                    // The scale-in listener is given only the hide animator, so this branch never
                    // starts the show and rotate steps. If the activity is already gone, no
                    // animation starts here.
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
                    // The icon event is logged only when the active event has an id.
                    CardEventInfo.activateEvent?.id?.let { id ->
                        EventTracker.logEvent(BundleHelper.create("progress", id), "CardPropsReward_Icon_onCreate")
                    }
                }
            }
            // This check runs after both branches, so a disabled gift stays hidden whatever the
            // progress.
            if (giftDisabled) {
                ivGift.isVisible = false
            }
        }

        // The date is saved at most once per activity instance and only after the first section is
        // painted.
        if (FeatureFlags.isTaskDateEnabled() && !dateListSaved && task.executedSectionCount > 0) {
            val date = dailyDate
            val key =
                if (FeatureFlags.isBettyTheme()) "prefBettyTaskDateList" else "prefTaskDateList"
            val json = PreferenceHelper.getString(this, key)
            // A missing preference starts an empty list.
            val existingList =
                LoganSquare.parseList(json ?: "[]", String::class.java)
            // The contains check keeps each date in the list once.
            if (!existingList.contains(date)) {
                existingList.add(date)
                val updatedJson = LoganSquare.serialize(existingList)
                PreferenceHelper.putString(this, key, updatedJson)
            }
            dateListSaved = true
        }
    }
}
