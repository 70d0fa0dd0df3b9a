package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.BucketRewardCallback
import com.ixvonix.lib.BuildConfig
import com.ixvonix.lib.CloudSyncHelper
import com.ixvonix.lib.ColorSession
import com.ixvonix.lib.CountdownConfig
import com.ixvonix.lib.DisplayUtil
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.MeteorItem
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PreferenceUtil
import com.ixvonix.lib.PremiumState
import com.ixvonix.lib.RewardAdLoader
import com.ixvonix.lib.RewardConfig
import com.ixvonix.lib.Section
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.MeteorView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.WaveProgress
import kotlin.math.pow
import kotlin.math.sqrt

// This file shows part 7 of 10 of the PaintingTaskActivity class. This part covers the
// bucket fill and auto-paint flow, the IAB icon animation, the bucket reward ad and the activity result handling.
// Members used here but declared in other parts:
//   fun postProgressUpdate(activity: PaintingTaskActivity, count: Int)
//   fun showPlayAd()
//   fun savePaintBucket()
//   fun startHintTimer()
//   fun hideBucket(value: Boolean)
//   fun isRewardLoaded(): Boolean
open class PaintingTaskActivity : BaseAdActivity() {

    var paintingTask: PaintingTask? = null
    lateinit var paintingViewModel: PaintingViewModel
    var colorSession: ColorSession? = null

    var bucketButton: View? = null
    lateinit var ivCardGift: AppCompatImageView
    lateinit var bucketProgressView: ProgressBar
    var lottieView: LottieAnimationView? = null
    var bucketTextView: AppCompatTextView? = null
    lateinit var bucketProgressValueTV: AppCompatTextView
    lateinit var taskView: PaintingTaskView
    lateinit var progressBar: ProgressBar
    lateinit var doneIcon: AppCompatImageView
    var meteorView: MeteorView? = null

    var finishRequested: Boolean = false

    var currentGroupIndex: Int = 0

    var bucketRewardCount: AppCompatTextView? = null
    var coinsTextView: AppCompatTextView? = null
    lateinit var iabView: AppCompatImageView
    lateinit var waveProgress: WaveProgress

    var bucketTipView: View? = null

    var autoPaintEnabled = false

    var autoPaintTimer: AutoPaintTimer? = null

    val interstitialAd: RewardAdLoader = RewardAdLoader()

    lateinit var ivGift: AppCompatImageView

    var isAdShowing = false

    lateinit var paintBuckInfo: PaintBuckInfo

    var animEffectEnabled: Boolean = false

    /**
     * Launches a meteor from the bucket to the section's center, then spends one unit of bucket
     * progress. It returns early if the bucket is unusable and no global bucket exists, if the
     * section has no screen point, or if no group contains the section.
     */
    fun autoPaintSection(pt: Section) {
        if (!PaintingViewModel.canUseBucket(this, paintBuckInfo.alreadyUseBucket) && !BuildConfig.enableGlobalBucket) {
            return
        }
        val rectF = pt.bounds()
        val pointF = PaintingTaskView.toScreenPoint(taskView, rectF.centerX(), rectF.centerY()) ?: return
        val point = Point(pointF.x.toInt(), pointF.y.toInt())
        val sectionGroup = paintingTask?.sectionGroupSet?.firstOrNull { group -> group.sections?.contains(pt) == true }
        if (sectionGroup == null) {
            return
        }
        val color = sectionGroup.color
        val currentTimeMillis = System.currentTimeMillis()
        val rect = Rect()
        if (BuildConfig.enableGlobalBucket) {
            bucketButton?.getGlobalVisibleRect(rect)
        } else {
            waveProgress.getGlobalVisibleRect(rect)
        }
        // A target below the bucket's center is moved up 40 dp, so the meteor ends above that
        // point.
        if (point.y > rect.centerY()) {
            point.y -= DisplayUtil.dpToPx(40.0f).toInt()
        }

        // Flight time of the meteor grows with the distance from the bucket to the section
        val dis = sqrt(
            (rect.centerX().toDouble() - point.x.toDouble()).pow(2.0) + (rect.centerY().toDouble() - point.y.toDouble()).pow(
                2.0
            )
        )
        // Flight time is the distance divided by 1.2. For example, 600 px from the bucket to the
        // section gives a 500 ms flight.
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

        // With the global bucket, progress acts as a counter that drops by 1 per filled section.
        // Auto paint stops once it reaches zero or below.
        if (BuildConfig.enableGlobalBucket) {
            paintBuckInfo.progress -= 1f
            if (paintBuckInfo.progress <= 0.0f) {
                paintBuckInfo.autoPainting = false
                autoPaintEnabled = false
            }
        } else {
            // Once the bucket reaches 100 or more, the animation view's background is cleared.
            if (paintBuckInfo.progress >= 100.0f) {
                lottieView?.setBackgroundResource(0)
            }

            // The check runs before the decrement, so the section filled when progress is already
            // 0 still gets its meteor. Only then is the bucket reset, marked used, saved and
            // hidden.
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
                // The views refresh only when the integer progress is a multiple of 3. For
                // example, going from 100 down, they update at 99, 96 and 93.
                if (paintBuckInfo.progress.toInt() % 3 == 0) {
                    waveProgress.setValue(paintBuckInfo.progress)

                    bucketProgressView.progress = paintBuckInfo.progress.toInt()
                    bucketProgressValueTV.text =
                        StringBuilder(paintBuckInfo.progress.toInt().toString()).append("%")
                }
            }
        }
    }

    /**
     * Premium users are never recorded. A task ID is stored only once, and a cloud sync is
     * requested only when the set actually changed.
     */
    fun markEnterAdShown(taskId: String) {
        if (PremiumState.isPremium) {
            return
        }
        val set = PreferenceUtil.getStringSet(this, "prefTaskIdSetShownEnterAd")
        if (!set.contains(taskId)) {
            set.add(taskId)
            PreferenceUtil.putStringSet(this, "prefTaskIdSetShownEnterAd", set)
            CloudSyncHelper.requestSync(this, "type_shared_preference")
        }
    }

    var iabAnimationStarted = false

    fun playIabBounce() {
        // The bounce plays at most once per activity instance.
        if (iabAnimationStarted) return
        iabAnimationStarted = true
        val distance = resources.getDimension(R.dimen.iab_store_icon_animation_distance)
        val animator = ObjectAnimator.ofFloat(iabView, "translationY", 0f, -distance, 0f)
        // A repeat count of 2 gives three bounces of 333 ms each, about 1.1 s including the 100 ms
        // start delay.
        animator.repeatCount = 2
        animator.duration = 333
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.startDelay = 100
        animator.start()
    }

    fun cancelAutoPaintTimer() {
        if (CountdownConfig.isEnabled()) {
            autoPaintTimer?.cancel()
        }
    }

    /**
     * Clicks are ignored while auto painting runs. Without a loaded reward ad, a tip shows for 5
     * seconds instead.
     */
    fun onBucketClick() {
        if (paintBuckInfo.autoPainting) {
            return
        }
        EventReporter.Logger.logEvent(EventReporter.context, "PaintingTask_Bucket_AdShouldShow")
        if (isRewardLoaded()) {
            interstitialAd.showRewardAd(this, BucketRewardCallback(this))
        } else {
            bucketTipView?.visibility = View.VISIBLE
            showPlayAd()
            bucketTipView?.postDelayed({
                bucketTipView?.visibility = View.GONE
            }, 5000L)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 101 is handled. When "make_reward" is set, it wins
        // over any merchandise, which then grants its own count.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val makeReward = data?.getBooleanExtra("make_reward", false) == true
            val merchandise = data?.getParcelableExtra<Merchandise>("merchandise_info")
            if (makeReward) {
                isAdShowing = true
                val count = RewardConfig.defaultRewardCount
                postProgressUpdate(this, count)
            } else if (merchandise != null) {
                isAdShowing = true
                postProgressUpdate(this, merchandise.count)
            }
        }
    }
}
