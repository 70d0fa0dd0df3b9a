package com.norsalix.art.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BannerRepository
import com.ixvonix.lib.ClickUtils
import com.ixvonix.lib.ColorTracker
import com.ixvonix.lib.DataStoreManager
import com.ixvonix.lib.DataStoreType
import com.ixvonix.lib.DateUtils
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.InterstitialAdSlot
import com.ixvonix.lib.LazyValue
import com.ixvonix.lib.LoadingAnimationHelper
import com.ixvonix.lib.NullChecks
import com.ixvonix.lib.PaintingRecord
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RewardAdSettings
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.fragment.ExitDetailDialogFragment
import com.norsalix.art.activity.fragment.OpenGpBannerDialog
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintBuckInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WaveProgress
import kotlinx.coroutines.launch

open class PaintingTaskActivity : BaseAdActivity() {

    companion object {
        var currentExtraId = ""

    }

    private var bucketRewardCount: AppCompatTextView? = null
    private var bucketTextView: AppCompatTextView? = null
    private lateinit var clContent: ConstraintLayout
    private lateinit var clDoubleHints: ConstraintLayout
    private lateinit var rvGroupIdList: RecyclerView
    private lateinit var hintIcon: AppCompatImageView
    private lateinit var doubleHintsStub: ViewStub
    private lateinit var progressBar: ProgressBar
    private lateinit var progressDoubleHints: ProgressBar
    private lateinit var progressCardAward: ProgressBar
    private lateinit var bucketProgressValueTV: AppCompatTextView
    private lateinit var bucketProgressView: ProgressBar
    private lateinit var tvHintRewardCount: AppCompatTextView
    private lateinit var waveProgress: WaveProgress
    private var ivCardGift: AppCompatImageView? = null
    private lateinit var backImageView: AppCompatImageView


    private lateinit var taskView: PaintingTaskView
    private lateinit var loadingView: ConstraintLayout
    private var doneIcon: AppCompatImageView? = null
    private lateinit var ivBucket: AppCompatImageView
    private var paintingRecord: PaintingRecord? = null
    private var paintingTask: PaintingTask? = null
    private val loadingAnimationItem: LoadingAnimationHelper = LoadingAnimationHelper()
    private lateinit var adView: BannerAdView
    private var lottieView: LottieAnimationView? = null

    private var startTimeMillis: Long = 0
    private var hintRewardCount: Int = 0
    private var adCloseShown = false
    private var giftDisabled: Boolean = false
    private var finishRequested = false

    private var autoPaintTimer: CountDownTimer? = null
    private val colorTracker: ColorTracker = ColorTracker()
    private var paintBuckInfo: PaintBuckInfo = PaintBuckInfo()
    private lateinit var rewardNotifyView: RewardNotifyView
    private val exitInterstitialAd: InterstitialAdSlot = InterstitialAdSlot()
    private val adLoadCallback = AdLoadCallback()
    private val adDismissCallback = AdDismissCallback()
    private val primaryLazy: LazyValue = LazyValue()
    private val secondaryLazy: LazyValue = LazyValue()

    fun showAdClose(show: Boolean) {
        // A repeat request to show is ignored once the button has been shown. A request to hide
        // still goes through.
        if (adCloseShown && show) return

        val m = clContent.findViewWithTag<View>(getString(R.string.view_tag_iv_ad_close))

        m?.let {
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
                    // The stored date is written when the button is shown, so every later call on
                    // the same day takes the hide branch.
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

    fun showExitDetailDialog(task: PaintingTask, percent: Int) {
        val manager = supportFragmentManager

        val e2 = ExitDetailDialogFragment.newInstance(percent)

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
                // The first banner entry of type 11 is chosen only if its package has not been
                // flagged as downloaded in preferences.
                it.type == 11 && !PreferenceHelper.getBoolean(
                    "prefDownloadSpecificApp_" + it.theme.packageName,
                    false
                )
            }

        if (FeatureFlags.isGpBannerEnabled() && gpInfo != null) {
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            if (remoteConfig.isOpenGpDialogEnabled()) {
                val openGpDialog = OpenGpBannerDialog()
                // The dialog is not cancelable, so it can only be closed through its own controls.
                openGpDialog.isCancelable = false
                val bundle = Bundle()
                bundle.putSerializable("bannerInfo", gpInfo.theme)
                openGpDialog.arguments = bundle
                openGpDialog.show(manager, "openGpDialog")

            }
        }
    }

    fun hideLoadingWithAnimation() {
        if (loadingView.visibility == View.GONE) {
            return
        }

        // With no loading image there is nothing to animate, so the loading view is left as it is.
        val imageView = loadingAnimationItem.ivLoadingImage ?: return
        val leftTop: Point? =
            PaintingTaskView.convertToScreenPoint(taskView, 0.0F, 0.0F)
                ?.let { Point(it.x.toInt(), it.y.toInt()) }
        // If the task view cannot map its origin to the screen, the loading view is hidden at once
        // with no resize or fade.
        if (leftTop == null) {
            loadingView.visibility = View.GONE
            loadingAnimationItem.stopAnimation()
            return
        }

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
        // For example, with widthPixels 1080 and leftTop.x 60, toW is 960 and toH is 960 * 16 / 9
        // = 1706 after integer division. In the other mode the target is a 1080 × 1080 square.
        val toH = if (getLayoutMode(extraId) == 1) toW * 16 / 9 else metrics.widthPixels
        val hideLoadingAnimation: AlphaAnimation = AlphaAnimation(1.0F, 0.0F).apply {
            duration = 800
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The view is set to GONE only after the 800 ms fade. A second call during the
                // fade still passes the GONE check at the top.
                override fun onAnimationEnd(animation: Animation?) {
                    loadingView.visibility = View.GONE
                    loadingAnimationItem.stopAnimation()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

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

        // The fade is chained to the width animator only. Both animators run for 1000 ms, so
        // changing one duration without the other lets the fade start before the resize ends.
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


    private var bucketStepCount: Int = 0
    private var lastSelectedColor: Int = 0

    fun showLoading() {
        if (!shouldSkipLoading()) {
            // The counter goes up only here, so the loading view is shown on the first qualifying
            // call and later calls return early.
            if (bucketStepCount > 0) return

            loadingView.visibility = View.VISIBLE
            loadingAnimationItem.initViews(this)
            loadingAnimationItem.startAnimation(this)

            bucketStepCount++
        }
    }

    fun startHintTimer() {
        if (!FeatureFlags.isHintTimerEnabled()) return
        // The timer is not started while gifts are disabled, the color tracker is busy, the
        // double-hints panel is visible or auto-painting is running.
        if (giftDisabled || colorTracker.isBusy || clDoubleHints.visibility == View.VISIBLE || paintBuckInfo.autoPainting) return
        // Cancelling before starting restarts the countdown from its full length, not from where
        // it stopped.
        autoPaintTimer?.cancel()
        autoPaintTimer?.start()

    }

    fun addProgress(pro: Float) {
        // Progress is clamped at 100. For example, 97.5 + 5 gives 100, not 102.5, so the equality
        // check below can actually be reached.
        paintBuckInfo.progress =
            if (paintBuckInfo.progress + pro >= 100.000F) 100.000F else paintBuckInfo.progress + pro
        waveProgress.value = paintBuckInfo.progress
        bucketProgressView.progress = paintBuckInfo.progress.toInt()
        bucketProgressValueTV.text = StringBuilder((paintBuckInfo.progress.toInt()).toString())
            .append("%")
        // The full-bucket background appears only at exactly 100, which only the clamp above
        // produces. Any lower value clears the background.
        if (paintBuckInfo.progress == 100.000F) {
            lottieView?.setBackgroundResource(R.drawable.ic_fill_bucket)
        } else {
            lottieView?.setBackgroundResource(0)
        }
    }

    fun updateHintRewardCount() {
        if (giftDisabled) {
            tvHintRewardCount.visibility = View.GONE
        } else if (hintRewardCount > 0) {
            tvHintRewardCount.text = StringBuilder().append(hintRewardCount).toString()
        } else {
            // When no hint rewards are left, the counter shows the ad label. A reward ad is also
            // requested if reward ads are enabled and none is ready yet.
            tvHintRewardCount.text = getString(com.ironsource.sdk.mediation.R.string.ad)
            if (RewardAdSettings.isEnabled && !isRewardAdReady()) {
                loadRewardAd()
            }
        }
    }

    /**
     * Leaving is intercepted only when NullChecks is enabled, at least 5000 ms have passed since
     * startTimeMillis, and the task is not Done. In every other case the activity finishes at
     * once.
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
                    val adCallback: AdManager.AdCallback = object : AdManager.AdCallback {
                        override fun onAdDismissed() {
                            PaintingTaskActivity.finishActivity(this@PaintingTaskActivity)
                        }
                    }

                    // The activity is not finished here. It closes only from onAdDismissed, so it
                    // stays open behind the ad until the ad is dismissed.
                    exitInterstitialAd.show(this@PaintingTaskActivity, adCallback)
                    Analytics.logAdShown("exit")
                }
                // This return skips the final super.finish(), which would otherwise close the
                // activity under the interstitial.
                return
            }
        }

        super.finish()

    }

}
