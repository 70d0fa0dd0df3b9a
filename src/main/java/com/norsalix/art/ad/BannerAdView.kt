package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.ads.MaxAdView
import com.ixvonix.lib.AdsSwitch
import java.util.WeakHashMap

/**
 * MAX banner that follows its screen's lifecycle: it loads on start while ads are on and is
 * destroyed with the screen. refresh(false) hides it, for example for ad-free users.
 */
open class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    private var adView: MaxAdView? = null

    val adId: String
        get() = AdManager.getAdId("max_ad_id_banner")

    fun loadAd(context: Context) {
        if (!AdsSwitch.instance.adsEnabled) {
            visibility = View.GONE
            return
        }
        val view = adView ?: ((adCache[adId] as? MaxAdView)?.takeIf { it.parent == null } ?: MaxAdView(adId, context)).also {
            adCache[adId] = it
            (it.parent as? ViewGroup)?.removeView(it)
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            adView = it
        }
        visibility = View.VISIBLE
        view.loadAd()
    }

    /** Shows and loads the banner, or hides and frees it. */
    fun refresh(show: Boolean?) {
        if (show == true) {
            loadAd(context)
        } else {
            visibility = View.GONE
            destroyAd()
        }
    }

    private fun destroyAd() {
        adView?.let {
            removeView(it)
            adCache.remove(adId)
            it.destroy()
        }
        adView = null
    }

    override fun onStart(owner: LifecycleOwner) {
        loadAd(context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAd()
    }

    companion object {
        /** Banner views by ad id, so a screen that comes back reuses the loaded banner. */
        @JvmField
        val adCache = WeakHashMap<String, Any>()
    }
}
