/*
 * Base activity for screens that show ads. On creation it gets the billing and ad-ticket view
 * models. On every start it checks for a valid ad ticket or an ad-free period, turns ads off and
 * records the ad-free state on a background coroutine. It also decides whether to open a
 * full-screen ad or the splash screen when the app comes back, using the shared
 * pendingFullScreenAd flag and the lastStopTime that onStop sets. onCreate must run before
 * onStart, because onStart reads the lateinit view models, and touch-down events mark the activity
 * as active.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import com.applovin.sdk.AppLovinSdk
import com.ixvonix.lib.ActivityIdleTracker
import com.ixvonix.lib.AdActivity
import com.ixvonix.lib.AdFreeStatusTask
import com.ixvonix.lib.AdFrequencyController
import com.ixvonix.lib.AdLocationList
import com.ixvonix.lib.AdPlacements
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AdsSwitch
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.PreferenceHelper
import com.norsalix.art.ad.AdManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseAdActivity : AdActivity() {
    lateinit var mBillingViewModel: BillingViewModel
    lateinit var adTicketViewModel: AdTicketViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before onStart reads it, or the lateinit access throws.
        mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        adTicketViewModel = ViewModelProvider(
            this,
            AdTicketViewModelFactory(application)
        ).get(
            AdTicketViewModel::class.java
        )
    }

    override fun onStart() {
        super.onStart()

        val adsEnabled = AdsSwitch.instance.adsEnabled
        val isAdTicketLegal = mBillingViewModel.isAdTicketValid()
        val isInAdFreeTime = mBillingViewModel.isInAdFreeTime()
        // The ad-free path runs only while ads are still switched on, so once the switch is off it
        // is not repeated on later starts unless DeveloperActivity.ignoreVipEnabled keeps the
        // switch on.
        if (adsEnabled && (isAdTicketLegal || isInAdFreeTime)) {
            // With ignoreVipEnabled set, the global switch stays on even though the ticket view
            // model is still marked ad-free.
            if (!DeveloperActivity.ignoreVipEnabled) {
                AdsSwitch.instance.updateAdsEnabled(false)
            }
            adTicketViewModel.updateAdFreeState(true)
            // The scope has its own Job and is not tied to the activity lifecycle, so the task
            // keeps running after the activity stops.
            CoroutineScope(Job()).launch(
                Dispatchers.IO,
                block = AdFreeStatusTask(isAdTicketLegal, isInAdFreeTime)
            )
        }

        // The delay must be strictly over five seconds: a stop at 10000 ms and a start at 14000 ms
        // gives 4000, so nothing opens.
        if (pendingFullScreenAd
            && SplashAdUtils.shouldShowSplashAd(this, true)
            && System.currentTimeMillis() - lastStopTime > 5000L
        ) {
            // Because && binds tighter than ||, this reads as (resume type is "max_ins_ad" and the
            // "continue" placement is enabled) or an ad is ready at the splash locations.
            if ("max_ins_ad" == FirebaseRemoteConfigManager.getInstance()
                    .getResumeAdType() && AdPlacements.isEnabled("continue") || AdManager
                    .isAdReady(this, SplashAdUtils.getAdLocations())
            ) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                    this,
                    Intent(this, ShowFullScreenAdActivity::class.java)
                        .putExtra("key_end_and_finish", true)
                )
            } else {
                // Otherwise the splash screen opens with the same end-and-finish extra.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                    this,
                    Intent(this, SplashActivity::class.java)
                        .putExtra("key_end_and_finish", true)
                )
            }
        }
        // The flag is cleared on every start, so a pending request is used at most once.
        pendingFullScreenAd = false
        AppLovinSdk.getInstance(applicationContext)
        ActivityIdleTracker.markActive(this)
    }

    override fun onStop() {
        // The time is stored before super.onStop so the next onStart can compare against it.
        lastStopTime = System.currentTimeMillis()
        super.onStop()
    }

    /**
     * Companion fields are shared by every subclass, so a stop in one screen and a start in
     * another are compared with each other.
     */
    companion object {
        @JvmField
        var pendingFullScreenAd = false
        @JvmField
        var lastStopTime = 0L
        /**
         * The location list is built on the first getAdLocations call and then reused.
         */
        val adLocations = lazy {
            AdLocationList.of("ad_location_enter_list_activity")
        }

        /**
         * A null intent is ignored. Otherwise the intent goes to BrandSafetyUtils.detectAdClick
         * under "bolts" before it is started.
         */
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    object SplashAdUtils {
        @JvmStatic
        fun shouldShowSplashAd(
            applicationContext: Context,
            isForTool: Boolean
        ): Boolean {
            // The result is true only if ads are on, splash_ad_enable is "on", the frequency
            // controller allows "ad_splash", and either the promotion flag is on or a promotion
            // timestamp is stored.
            if (AdsSwitch.instance.adsEnabled) {
                val manager = FirebaseRemoteConfigManager.obtain(applicationContext)
                // The cast throws if the default is missing or is not a String.
                val defaultSplashAdEnable = manager.defaults["splash_ad_enable"] as String
                val splashAdEnable = manager.getString("splash_ad_enable", defaultSplashAdEnable)
                // An empty remote value falls back to the default, and the match ignores case, so
                // "ON" also counts.
                if (if (!TextUtils.isEmpty(splashAdEnable)) {
                        "on".equals(splashAdEnable, ignoreCase = true)
                    } else {
                        "on".equals(defaultSplashAdEnable, ignoreCase = true)
                    }
                ) {
                    if (AdFrequencyController.needToShowAd(
                            applicationContext,
                            "ad_splash",
                            isForTool
                        )
                    ) {
                        val promotionManager = FirebaseRemoteConfigManager.getInstance()
                        val defaultShowWithPromotion =
                            promotionManager.defaults["show_splash_ad_when_need_to_show_promotion"] as String
                        val showWithPromotion = promotionManager.getString(
                            "show_splash_ad_when_need_to_show_promotion",
                            defaultShowWithPromotion
                        )
                        // Any nonzero stored timestamp is enough by itself, even when the
                        // promotion flag is off.
                        return (if (!TextUtils.isEmpty(showWithPromotion)) {
                            "on".equals(showWithPromotion, ignoreCase = true)
                        } else {
                            "on".equals(defaultShowWithPromotion, ignoreCase = true)
                        }) || 0L != PreferenceHelper.getLong(
                            applicationContext,
                            "prefLastChristmasPromotionTimestamp"
                        )
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getAdLocations() = adLocations.value
    }

    /**
     * Only a down event whose first pointer has id 0 marks the activity active, so moves and ups
     * do not count.
     */
    fun safedk_b_dispatchTouchEvent_8c4226980784a0feeec5db17aa14f9cd(ev: MotionEvent?): Boolean {
        if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN && ev.getPointerId(0) == 0) {
            ActivityIdleTracker.markActive(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The touch is reported to DetectTouchUtils under "bolts" before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Logger.d("Bolts|SafeDK: Execution> Lcom/norsalix/art/activity/b;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z")
        DetectTouchUtils.activityOnTouch("bolts", event)
        return safedk_b_dispatchTouchEvent_8c4226980784a0feeec5db17aa14f9cd(event)
    }
}
