package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ixvonix.lib.AdsSwitch

/**
 * A MAX native ad shown as a list row. The loading view shows until the ad arrives; the ad view
 * then goes into adContainer. With autoLoad the ad
 * loads when the view is attached; lists turn it off and load on bind.
 */
open class NativeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var autoLoad = true
    var adContainer: ViewGroup? = FrameLayout(context)
    var loadingView: View? = ProgressBar(context)

    /** The loader of the shown ad; destroying it frees the ad. */
    var nativeAd: MaxNativeAdLoader? = null

    init {
        addView(adContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoLoad && nativeAd == null) {
            loadAd(context.applicationContext)
        }
    }

    fun loadAd(context: Context) {
        if (!AdsSwitch.instance.adsEnabled) {
            visibility = View.GONE
            return
        }
        nativeAd?.destroy()
        val loader = MaxNativeAdLoader(AdManager.getAdId("max_ad_id_native"), context)
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                loadingView?.visibility = View.GONE
                val container = adContainer ?: this@NativeBannerView
                if (adView != null) {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    container.removeAllViews()
                    container.addView(adView)
                }
                visibility = View.VISIBLE
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                visibility = View.GONE
            }
        })
        nativeAd = loader
        loader.loadAd()
    }
}
