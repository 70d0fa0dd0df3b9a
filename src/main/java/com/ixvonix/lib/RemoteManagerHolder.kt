package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.banner.BannerInfoList

/** Remote-driven home content the painting screen consults: the banners and the banner slot. */
object RemoteManagerHolder {
    /** Whether the banner-ad group slot is in use. */
    class BannerHolder {
        private var enabled = true

        fun isEnabled(): Boolean = enabled

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    @JvmStatic
    var bannerHolder: BannerHolder? = BannerHolder()

    @JvmStatic
    fun getBannerData(): LiveData<Resource<BannerInfoList>> = BannerRepository.getInstance().liveData
}
