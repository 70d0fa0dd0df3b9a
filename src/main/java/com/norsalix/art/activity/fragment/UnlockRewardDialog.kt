/*
 * Shows a non-cancelable dialog that lets the user unlock a picture or get a hint by watching a
 * rewarded ad, spending diamonds, using an ad ticket or buying ad removal. onCreate picks the
 * style and subscribes to ViewModel LiveData. onCreateView picks a layout from the "task_preview"
 * argument, and onViewCreated binds the views and click handlers. Each onStart runs a 10-second
 * countdown that polls the host callback every 500 ms and switches to the ready state once an ad
 * can be shown; onStop cancels it. Spending diamonds or a ticket plays an 800 ms animator that
 * tells the host and then dismisses the dialog.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.Diamonds
import com.ixvonix.lib.EventTrackerHolder
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.IabDataHolder
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RemoteConfigFlags
import com.ixvonix.lib.SkuPurchase
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockViewModel
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The host must set callback before the dialog starts, because the countdown, the buttons and the
 * animator report only through it. With callback null, every canShowAd or isDiamondEnough check
 * reads as false and every notification is skipped.
 */
class UnlockRewardDialog : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG: String = UnlockRewardDialog::class.java.simpleName

        /**
         * Read once when the companion object initializes, so a later remote-config change does
         * not affect it for the rest of the process.
         */
        @JvmField
        val longCountdownEnabled: Boolean = FirebaseRemoteConfigManager.getInstance().isAdFallbackEnabled()

        /**
         * With the 10000 ms countdown, a 10000 threshold is crossed on the first tick, so the
         * fallback is available almost at once. A 5000 threshold is crossed at the first tick
         * below 5000 ms remaining, about halfway through.
         */
        @JvmField
        val countdownThresholdMs: Long = if (longCountdownEnabled) 10000L else 5000L

        /**
         * Shared by every instance: show sets it to true and onDismiss sets it back to false.
         */
        @JvmField
        var isShowing: Boolean = false
    }

    /**
     * The dialog calls canShowAd with false first and with true only as a fallback, after the
     * countdown threshold has been crossed.
     */
    interface UnlockDialogCallback {
        fun onWatchAd()
        fun canShowAd(fromTimeout: Boolean): Boolean
        fun onLoadingDone(success: Boolean)
        fun onClose()
        fun onUnlockResult(success: Boolean)
        fun isDiamondEnough(): Boolean
        fun onAnimationFinished()
        fun onPurchaseNeeded()
    }

    object Factory {

        @JvmStatic
        fun isUnlockImageDialogEnabled(context: Context): Boolean {
            val firebaseRemoteConfigManager = FirebaseRemoteConfigManager.fromContext(context)

            val defaultValue = firebaseRemoteConfigManager.defaultValues["show_unlockimage_dialog"] as String
            val value = firebaseRemoteConfigManager.getString("show_unlockimage_dialog", defaultValue)
            return if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }

        @JvmStatic
        fun newInstance(taskPreview: String): UnlockRewardDialog {
            val f = UnlockRewardDialog()
            f.isCancelable = false
            f.arguments = Bundle().also {
                it.putString("task_preview", taskPreview)
            }
            return f
        }
    }

    /**
     * Assigned only when RemoteConfigFlags.iabDiamond is set; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var unlockViewModel: UnlockViewModel
    /**
     * Assigned only when ad tickets are enabled and the task is "unlock_pics"; reading it in any
     * other case throws.
     */
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var billingViewModel: BillingViewModel

    /**
     * Bound in onViewCreated. The timer and the animator use these directly, so they can run only
     * after the view exists, which onStart ensures by coming after view creation.
     */
    lateinit var tvLoadingCountdown: AppCompatTextView
    lateinit var ivLoadingProgress: AppCompatImageView
    lateinit var ivLoadingDone: AppCompatImageView

    /**
     * These views are looked up by resource name or exist only in some layouts. Missing ones stay
     * null, and every use goes through a safe call.
     */
    var unlockContainer: View? = null
    var tvTitle: AppCompatTextView? = null
    var ivTopTips: AppCompatImageView? = null
    var tvAdTicketTitle: AppCompatTextView? = null

    // 看广告部分
    var clWatchAd: View? = null
    var ivWatchAd: AppCompatImageView? = null
    var tvWatchAd: AppCompatTextView? = null

    // 解锁全部部分
    var clUnlockAll: View? = null
    var clUseDiamond: View? = null
    var clWatch: View? = null
    var ivWatch: AppCompatImageView? = null
    var tvWatch: AppCompatTextView? = null
    var tvFloatingDiamondCount: AppCompatTextView? = null
    var tvFloatingAdTicketCount: AppCompatTextView? = null
    var clUseAdTicket: View? = null
    var tvConsumeDiamondCount: AppCompatTextView? = null

    var cardRemoveAdContainer: ViewGroup? = null
    var clRemoveAd: ConstraintLayout? = null
    var tvRemoveAdOriginalPrice: AppCompatTextView? = null

    var callback: UnlockDialogCallback? = null

    /**
     * The timer is created once per dialog and restarted from the full 10 s on every onStart.
     * Ticks arrive about every 500 ms.
     */
    val countdownTimer = object : CountDownTimer(10000L, 500L) {

        // Set once the remaining time drops below countdownThresholdMs and never reset, so it
        // carries over when onStop and onStart restart the countdown.
        private var reachedThreshold = false

        // Makes one final readiness check that allows the fallback if the threshold was reached.
        // If that check fails, it shows a failure toast, dismisses the dialog and logs the
        // failure.
        override fun onFinish() {
            val context = activity ?: return
            // If the dialog is not resumed when the countdown ends, the result is dropped and
            // nothing is shown or logged.
            if (!isResumed) return

            if (checkUnlockReady(this@UnlockRewardDialog, reachedThreshold)) {
                showUnlockSuccess(this@UnlockRewardDialog)
                trackResult(true)
            } else {
                ToastHelper.makeText(context, R.string.toast_message_unlock_fail_try_again, Toast.LENGTH_SHORT).show()
                dismissAllowingStateLoss()
                EventTrackerHolder.logEvent(BundleHelper.create("type", "Ad is not ready"), "ErrorMessage_onCreate")
                trackResult(false)
                if (isUnlockPicsTask()) {
                    EventTrackerHolder.logUnlockAction("fail")
                }
            }

            cancel()
        }

        // Each tick allows the fallback only when the long countdown is off. With the long
        // countdown on, the fallback is tried only in onFinish. For example, with the 5000 ms
        // threshold, early ticks ask only canShowAd(false); later ticks also ask canShowAd(true).
        override fun onTick(millisUntilFinished: Long) {
            if (isResumed && checkUnlockReady(this@UnlockRewardDialog, reachedThreshold && !longCountdownEnabled)) {
                showUnlockSuccess(this@UnlockRewardDialog)
                trackResult(true)

                cancel()
                return
            }

            // The threshold flag makes this branch run at most once, so the host gets
            // onLoadingDone(true) a single time per dialog.
            if (isRewardVideoEnabled() && !reachedThreshold && millisUntilFinished < countdownThresholdMs) {
                reachedThreshold = true

                callback?.onLoadingDone(true)
            }

            // Integer division truncates the remaining time: 9499 ms shows "9", and 499 ms shows
            // "0".
            tvLoadingCountdown.text = "${(millisUntilFinished / 1000).toInt()}"
            tvLoadingCountdown.visibility = View.VISIBLE
            ivLoadingProgress.visibility = View.VISIBLE
            ivLoadingDone.visibility = View.INVISIBLE

            // The watch buttons are disabled again on every tick; only showUnlockSuccess turns
            // them back on.
            clWatchAd?.isEnabled = false
            ivWatchAd?.isEnabled = false
            tvWatchAd?.isEnabled = false

            clWatch?.isEnabled = false
            ivWatch?.isEnabled = false
            tvWatch?.isEnabled = false
        }
    }

    /**
     * Runs once from 0 to 1 over 800 ms. It slides the ad-ticket title and the countdown's parent
     * view by the gap between that parent's top and the unlock container's y, and it cross-fades
     * their alpha.
     */
    val animator: ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            var mStartAlpha = 0f
            var mEndAlpha = 0f
            var mStartY = 0f
            var mEndY = 0f
            var isFirst = false
            var animRunning = false
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = 0
            duration = 800L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    tvConsumeDiamondCount?.isVisible = true
                }

                // Android calls onAnimationEnd after a cancel as well. The host is told only if a
                // frame reached 1, and the dialog is dismissed only while the fragment is still
                // added.
                override fun onAnimationEnd(animation: Animator) {
                    tvConsumeDiamondCount?.isVisible = false
                    if (animRunning) {
                        callback?.onAnimationFinished()
                    }

                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // Positions are captured on the first frame instead of at construction, because
                // the views do not exist or are not laid out when this field initializes. isFirst
                // is never reset, so a second start reuses the first values.
                if (!isFirst) {
                    mEndY = (unlockContainer?.y ?: 0f)
                    mEndAlpha = (unlockContainer?.alpha ?: 0f)

                    mStartY = (tvLoadingCountdown.parent as? View)?.top?.toFloat() ?: 0f
                    mStartAlpha = tvLoadingCountdown.alpha

                    isFirst = true
                }
                tvAdTicketTitle?.apply {
                    // For example, with mStartY 400 and mEndY 100, the translationY at fraction
                    // 0.5 is -150.
                    translationY = (mEndY - mStartY) * fraction
                    alpha = fraction
                }
                (tvLoadingCountdown.parent as? View)?.apply {
                    translationY = (mEndY - mStartY) * fraction
                    // The alpha equals the container's alpha at fraction 0 and the countdown's
                    // alpha at fraction 1. For example, with 1 and 0.6, it is 0.8 at the halfway
                    // point.
                    alpha = mEndAlpha + (mStartAlpha - mEndAlpha) * fraction
                }
                // Marks that the end value was reached, which is the condition onAnimationEnd
                // checks before calling onAnimationFinished.
                if (fraction >= 1f) {
                    animRunning = true
                }
            }
        }

    /**
     * Returns null when there are no arguments or the key is missing. Every task switch compares
     * against fixed strings, so null always takes the else branches.
     */
    fun getTaskPreview(): String? {
        return arguments?.getString("task_preview")
    }

    fun isUnlockPicsTask(): Boolean {
        return getTaskPreview() == "unlock_pics"
    }

    /**
     * Without an activity it returns right after super, so no ViewModel is created and no observer
     * is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = activity ?: return

        if (isUnlockPicsTask()) {
            // Only the "unlock_pics" task gets the transparent, no-title style and the creation
            // event.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
            EventTrackerHolder.logSimpleEvent("RewardVideo_Window_onCreate")
        }

        initDialog()

        if (RemoteConfigFlags.iabDiamond) {
            // Scoped to the activity, so the diamond count is shared with it. The observer follows
            // the fragment's lifecycle, not the view's, and writes to the view only through safe
            // calls.
            unlockViewModel = ViewModelProvider(context).get(UnlockViewModel::class.java).also { vm ->
                vm.diamondCount.observe(this) { userDiamondCount ->
                    tvFloatingDiamondCount?.text = "$userDiamondCount"
                }
            }
        }

        if (RemoteConfigFlags.enableAdTicket && isUnlockPicsTask()) {
            val factory = AdTicketViewModelFactory(context.application)
            adTicketViewModel = ViewModelProvider(context, factory).get(AdTicketViewModel::class.java).also { vm ->
                vm.adTicketCount.observe(this) { count ->
                    if (count > 0) {
                        // A positive ticket count shows the ticket button and its counter. When
                        // the ad-ticket style is on, the ticket title replaces the main title,
                        // which is kept INVISIBLE so it still holds its space.
                        tvFloatingAdTicketCount?.isVisible = true
                        tvFloatingAdTicketCount?.text = getString(R.string.multiply_n, count)

                        clUseAdTicket?.isVisible = true
                        if (FeatureFlags.isAdTicketStyleEnabled()) {
                            tvAdTicketTitle?.isVisible = true
                            tvTitle?.visibility = View.INVISIBLE
                        } else {
                            tvTitle?.isVisible = false
                            ivTopTips?.isVisible = false
                        }
                    } else {
                        tvFloatingAdTicketCount?.isVisible = false

                        clUseAdTicket?.isVisible = false
                        tvTitle?.isVisible = true
                        if (FeatureFlags.isAdTicketStyleEnabled()) {
                            tvAdTicketTitle?.isVisible = false
                        }
                    }
                }
            }
        }

        // Scoped to this fragment, so each dialog gets its own BillingViewModel.
        // notifySkuPurchased depends on it being set here.
        billingViewModel =
            ViewModelProvider(this).get(BillingViewModel::class.java).also { vm ->
                vm.isRemoveAd.observe(this) { isRemoveAd ->
                    if (FeatureFlags.isPremiumEnabled() && !FeatureFlags.isRemoveAdCardDisabled()) {
                        // The remove-ads card is shown only while ads have not been removed. If
                        // ads are already removed on the unlock task, the host is asked to handle
                        // the purchase and the dialog closes.
                        cardRemoveAdContainer?.isVisible = !isRemoveAd
                        if (isRemoveAd && isUnlockPicsTask()) {
                            callback?.onPurchaseNeeded()
                            dismissAllowingStateLoss()
                        }
                    }
                }

                vm.skuDetails.observe(this) { map ->
                    map.keys.forEach { skuName ->
                        when (skuName) {
                            // 6.99移除广告
                            "6.99_remove_ads" -> {
                                // Skips only this key when the price view is missing; the loop
                                // goes on with the other keys.
                                tvRemoveAdOriginalPrice ?: return@forEach
                                tvRemoveAdOriginalPrice?.text = map[skuName]?.formattedPrice()
                            }
                            "5.99usd_removeads" -> {}
                        }
                    }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // "unlock_pics" uses the diamond-capable layout when iabDiamond is set. Both hint tasks
        // share one layout, and any other value, including null, gets the plain unlock layout.
        val hintId = when (getTaskPreview()) {
            "unlock_pics" -> {
                if (RemoteConfigFlags.iabDiamond) R.layout.dialog_reward_loading_unlock_support_diamond else R.layout.dialog_reward_loading_unlock
            }
            "get_hint_when_painting" -> R.layout.dialog_reward_loading_hint
            "edge_first" -> R.layout.dialog_reward_loading_edge_first
            "hint_store" -> R.layout.dialog_reward_loading_hint
            else -> {
                R.layout.dialog_reward_loading_unlock
            }
        }
        val view = inflater.inflate(hintId, container)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must run before the window's content is set, which is why it is
            // called while the view is being created rather than later.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        isShowing = false
    }

    /**
     * Only two tasks have a result event. For any other task the event name is empty and nothing
     * is logged.
     */
    fun trackResult(result: Boolean) {
        val event =
            when (getTaskPreview()) {
                "unlock_pics" -> "RewardVideo_Window_show"
                "get_hint_when_painting" -> "PaintingTaskActivity_HintWindow_onCreate"
                else -> ""
            }

        if (!TextUtils.isEmpty(event)) {
            EventTrackerHolder.logEvent(
                Bundle().apply { putString("result", if (result) "success" else "fail") },
                event,
            )
        }
    }

    /**
     * Starts the billing flow only when both the product id and the product type are non-empty. A
     * null activity makes it return silently.
     */
    fun notifySkuPurchased(purchase: SkuPurchase) {
        val context = activity ?: return
        Logger2.e(TAG, "notifySkuPurchased, purchase: $purchase")
        if (!TextUtils.isEmpty(purchase.productId) && !TextUtils.isEmpty(purchase.productType)) {
            billingViewModel.launchBillingFlow(context, purchase.productId!!, purchase.productType!!)
        }
    }

    /**
     * Tells the host that loading has not finished, then restarts the countdown from 10 s. The
     * spinner makes one 360° turn over the same 10 s.
     */
    override fun onStart() {
        super.onStart()
        callback?.onLoadingDone(false)

        countdownTimer.start()

        // 正在加载
        val loadingRotate = RotateAnimation(
            /*fromDegrees=*/ 0f,
            /*toDegrees=*/ 360f,
            /*pivotXType=*/ Animation.RELATIVE_TO_SELF,
            /*pivotXValue=*/ 0.5f,
            /*pivotYType=*/ Animation.RELATIVE_TO_SELF,
            /*pivotYValue=*/ 0.5f,
        )
        loadingRotate.duration = 10000
        loadingRotate.interpolator = LinearInterpolator()
        ivLoadingProgress.startAnimation(loadingRotate)
    }

    /**
     * Stops the countdown and the spinner while hidden. reachedThreshold is kept, so after a
     * restart the fallback can be allowed at once.
     */
    override fun onStop() {
        super.onStop()
        countdownTimer.cancel()
        ivLoadingProgress.clearAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = activity ?: return
        // getIdentifier returns 0 when the layout has no such id, and findViewById then returns
        // null, which leaves the field null.
        unlockContainer = view.findViewById(resources.getIdentifier("cl_unlock_container", "id", context.packageName))
        tvLoadingCountdown = view.findViewById(R.id.tv_loading_countdown)
        ivLoadingProgress = view.findViewById(R.id.iv_loading_countdown_progress)
        ivLoadingDone = view.findViewById(R.id.iv_loading_done)
        // Shown once an ad is ready: a tap plays the video (ClickDispatcher2's dialog branch).
        ivLoadingDone.setOnClickListener(ClickDispatcher2(this, 29))
        tvTitle = view.findViewById(R.id.tv_title)

        if (FeatureFlags.isTopTipsEnabled()) {
            ivTopTips = view.findViewById(context.resources.getIdentifier("iv_top_tips", "id", context.packageName))
        }

        tvAdTicketTitle = view.findViewById(resources.getIdentifier("tv_ad_ticket_title", "id", context.packageName))

        // Tells the host first, then dismisses and logs. The timer is not cancelled here; onStop
        // cancels it.
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            callback?.onClose()
            dismissAllowingStateLoss()

            if (isUnlockPicsTask()) {
                EventTrackerHolder.logUnlockAction("close")
            }

            trackClick("close")
        }

        // 看广告
        clWatchAd = view.findViewById(R.id.cl_watch_ad)
        // The timer is cancelled first so that no pending tick or finish can act on a dialog that
        // is being dismissed.
        clWatchAd?.setOnClickListener {
            countdownTimer.cancel()
            callback?.onWatchAd()

            dismissAllowingStateLoss()

            if (isUnlockPicsTask()) {
                EventTrackerHolder.logUnlockAction("ad")
            }

            trackClick("ads")
        }
        ivWatchAd = view.findViewById(R.id.iv_watch_ad)
        tvWatchAd = view.findViewById(R.id.tv_watch_ad)

        // 解锁全部
        clUnlockAll = view.findViewById(R.id.cl_unlock_all)
        clUnlockAll?.setOnClickListener {
            trackClick("unlock_all")
        }
        // 使用钻石
        clUseDiamond = view.findViewById(R.id.cl_use_diamond)
        // Does nothing unless the host confirms there are enough diamonds. The dialog deducts
        // nothing itself; it only plays the spend animation.
        clUseDiamond?.setOnClickListener {
            if (callback?.isDiamondEnough() != true) {
                return@setOnClickListener
            }
            countdownTimer.cancel()
            // The spent diamonds float away; the animation then tells the host (onAnimationFinished).
            animator.start()

            if (isUnlockPicsTask()) {
                EventTrackerHolder.logUnlockAction("diamond")
            }
        }
        // Shows the price from Diamonds.count, the same number the "-N" consume label uses.
        view.findViewById<AppCompatTextView>(R.id.tv_use_diamond_count).also {
            it?.text = getString(
                /* resId = */ R.string.watch_ad_to_unlock_dialog_button_diamond_count,
                /* ...formatArgs = */ Diamonds.count,
            )
        }

        // 看广告，付费解锁全部
        clWatch = view.findViewById(R.id.cl_watch)
        // Handles the same way as the watch-ad button, but logs "paidOption" on every task, not
        // only on the unlock task.
        clWatch?.setOnClickListener {
            countdownTimer.cancel()
            callback?.onWatchAd()

            EventTrackerHolder.logUnlockAction("paidOption")

            trackClick("unlock_all")
            dismissAllowingStateLoss()
        }
        ivWatch = view.findViewById(R.id.iv_watch)
        tvWatch = view.findViewById(R.id.tv_watch)
        tvFloatingDiamondCount = view.findViewById(R.id.tv_floating_diamond_count)
        // The "-N" label is visible only while the animator runs: onAnimationStart shows it and
        // onAnimationEnd hides it.
        tvConsumeDiamondCount = view.findViewById<AppCompatTextView>(R.id.tv_consume_diamond_count).also {
            it?.text = "-${Diamonds.count}"
        }
        tvFloatingAdTicketCount = view.findViewById(resources.getIdentifier("tv_floating_ad_ticket_count", "id", context.packageName))
        clUseAdTicket = view.findViewById(resources.getIdentifier("cl_use_ad_ticket", "id", context.packageName))
        // Continues only if useTicket returns true. It then stops the countdown and starts the
        // same animator as the diamond path.
        clUseAdTicket?.setOnClickListener {
            // A ticket pays for the picture; its animation then tells the host (onAnimationFinished).
            if (!adTicketViewModel.useTicket()) {
                return@setOnClickListener
            }
            countdownTimer.cancel()
            animator.start()

            if (isUnlockPicsTask()) {
                EventTrackerHolder.logUnlockAction("ticket")
            }
        }

        // 解锁全部－内购
        cardRemoveAdContainer = view.findViewById(R.id.card_remove_ad_container)
        clRemoveAd = view.findViewById(resources.getIdentifier("cl_remove_ad", "id", context.packageName))
        val ivVIP = view.findViewById<AppCompatImageView>(R.id.iv_vip)
        // Both remove-ads controls start the in-app purchase flow for the SKU from IabDataHolder
        // and then close the dialog; only this one logs analytics.
        view.findViewById<ConstraintLayout>(resources.getIdentifier("cl_remove_ad_button", "id", context.packageName))?.setOnClickListener {
            if (isUnlockPicsTask()) {
                EventTrackerHolder.logUnlockAction("premium")
            }
            notifySkuPurchased(SkuPurchase(IabDataHolder.getRemoveAdsSku(), BillingClient.ProductType.INAPP))

            dismissAllowingStateLoss()

            trackClick("ads_removal")
        }
        view.findViewById<AppCompatTextView>(R.id.tv_remove_ad_price)?.setOnClickListener {
            notifySkuPurchased(SkuPurchase(IabDataHolder.getRemoveAdsSku(), BillingClient.ProductType.INAPP))
            dismissAllowingStateLoss()
        }
        tvRemoveAdOriginalPrice = view.findViewById(resources.getIdentifier("tv_remove_ad_original_price", "id", context.packageName))

        // If premium is off, the diamond button is hidden. If disableIAB is also set and the
        // ad-ticket style is off, both the card and clRemoveAd are hidden too.
        if (FeatureFlags.isPremiumEnabled() && RemoteConfigFlags.iabDiamond) {
            if (FirebaseRemoteConfigManager.getInstance().useNewUnlockDialog()) {
                clUseDiamond?.isVisible = false
                tvFloatingDiamondCount?.isVisible = false
                EventTrackerHolder.logEvent(BundleHelper.create("type", "new"), "RewardVideo_Window_onCreate")
            } else {
                clUseDiamond?.isVisible = true
                tvFloatingDiamondCount?.isVisible = true
                EventTrackerHolder.logEvent(BundleHelper.create("type", "old"), "RewardVideo_Window_onCreate")
            }
        } else {
            clUseDiamond?.isVisible = false
            tvFloatingDiamondCount?.isVisible = false
            cardRemoveAdContainer?.isVisible =
                (!RemoteConfigFlags.disableIAB || FeatureFlags.isAdTicketStyleEnabled()) && !RemoteConfigFlags.enableNewEventTab
            clRemoveAd?.isVisible = !(RemoteConfigFlags.disableIAB && !FeatureFlags.isAdTicketStyleEnabled())
        }

        // Restyles the watch-ad button with the standalone background, image and text colors when
        // it is left without the diamond button beside it.
        if (clUseDiamond?.visibility == View.GONE) {
            clWatchAd?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            ivWatchAd?.setImageResource(2131232382)
            val textColors = ContextCompat.getColorStateList(context, R.color.reward_loading_dialog_watch_ad_standalone_text_color)
            tvWatchAd?.setTextColor(textColors)
        }

        // The ticket count comes from preferences and not from the ViewModel. Posting delays the
        // wiggle until after layout. Each wiggle runs 0 to 30 degrees three times, alternating
        // direction, for about 300 ms in all.
        if (FeatureFlags.isAdTicketAnimationEnabled()) {
            val count =
                PreferenceHelper.getInt(context, 0, "prefAdTicketCount")
            if (count > 0 && RemoteConfigFlags.enableAdTicket && isUnlockPicsTask()) {
                clWatchAd?.post { startAnimation() }
                clUseAdTicket?.post {
                    clUseAdTicket?.startAnimation(
                        RotateAnimation(0f, 30f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                            duration = 100
                            repeatCount = 2
                            repeatMode = Animation.REVERSE
                        }
                    )
                }
            }
        }
    }

    /**
     * isShowing is set after super.show has committed the fragment transaction.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        isShowing = true
    }

    /**
     * Runs the same 0 to 30 degree wiggle on the watch-ad button that the ticket button gets.
     */
    private fun startAnimation() {
        val rotateAnimation =
            RotateAnimation(
                0f,
                30f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
            )

        rotateAnimation.setDuration(100)
        rotateAnimation.repeatCount = 2
        rotateAnimation.repeatMode = Animation.REVERSE

        clWatchAd?.startAnimation(rotateAnimation)
    }

    // Ready if the ad can be shown directly, or via the fallback once the threshold was reached.
    private fun checkUnlockReady(pDialog: UnlockRewardDialog, reachedThreshold: Boolean): Boolean {
        if (pDialog.callback?.canShowAd(false) == true) {
            return true
        }
        // The fallback is allowed only on the "unlock_pics" task, with the remote fallback flag on
        // and the threshold already crossed.
        if (!pDialog.isRewardVideoEnabled() || !reachedThreshold) {
            return false
        }
        return pDialog.callback?.canShowAd(true) == true
    }

    /**
     * Switches the dialog to the ready state: the spinner stops, the done icon appears and the
     * watch buttons are enabled again.
     */
    private fun showUnlockSuccess(pDialog: UnlockRewardDialog) {
        // INVISIBLE keeps the countdown's space in the layout, while GONE lets the other views
        // move into it.
        if (FeatureFlags.keepCountdownSpace.value) {
            pDialog.tvLoadingCountdown.visibility = View.INVISIBLE
        } else {
            pDialog.tvLoadingCountdown.visibility = View.GONE
        }

        pDialog.ivLoadingProgress.visibility = View.GONE
        pDialog.ivLoadingProgress.clearAnimation()
        pDialog.ivLoadingDone.visibility = View.VISIBLE

        if (!FeatureFlags.isPremiumEnabled() && FeatureFlags.isSuccessTitleEnabled()) {
            if (pDialog.isUnlockPicsTask()) {
                pDialog.tvTitle?.text = pDialog.getString(R.string.watch_ad_success_unlock)
            }
            // Sets the title by task, and this assignment overrides the one just above. Both hint
            // tasks share a message, and any other task gets the unlock message.
            pDialog.tvTitle?.text =
                pDialog.getString(
                    when (pDialog.getTaskPreview()) {
                        "unlock_pics" -> R.string.watch_ad_success_unlock
                        "get_hint_when_painting" -> R.string.watch_ad_message_jigsaw
                        "edge_first" -> R.string.watch_ad_message_jigsaw_edge_first
                        "hint_store" -> R.string.watch_ad_message_jigsaw
                        else -> R.string.watch_ad_success_unlock
                    }
                )
        }

        pDialog.clWatchAd?.isEnabled = true
        pDialog.ivWatchAd?.isEnabled = true
        pDialog.tvWatchAd?.isEnabled = true
        pDialog.clWatch?.isEnabled = true
        pDialog.ivWatch?.isEnabled = true
        pDialog.tvWatch?.isEnabled = true

        if (pDialog.isUnlockPicsTask()) {
            EventTrackerHolder.logUnlockAction("success")
        }
    }

    /**
     * Requires the "unlock_pics" task and the remote fallback flag. It reads the fragment's
     * current context at call time.
     */
    fun isRewardVideoEnabled(): Boolean {
        return getTaskPreview() == "unlock_pics" && FirebaseRemoteConfigManager.fromContext(context).isAdFallbackEnabled()
    }

    /**
     * The event name and the bundle key both depend on the task. For example, trackClick("close")
     * on "unlock_pics" logs RewardVideo_Window_onClick with btn=close; other tasks log nothing.
     */
    fun trackClick(which: String) {
        val event =
            when (getTaskPreview()) {
                "unlock_pics" -> "RewardVideo_Window_onClick"
                "get_hint_when_painting" -> "PaintingTaskActivity_HintWindow_onClick"
                else -> ""
            }

        val key =
            when (getTaskPreview()) {
                "unlock_pics" -> "btn"

                "get_hint_when_painting" -> "btn_text"
                else -> ""
            }
        if (!TextUtils.isEmpty(event)) {
            EventTrackerHolder.logEvent(BundleHelper.create(key, which), event)
        }
    }
}
