package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.banner.BannerInfoList
import com.norsalix.art.banner.BannerInfoTheme

/** The latest home-screen banner list, for the screens that look at it outside the home. */
class BannerRepository private constructor() {
    private val data = MutableLiveData<Resource<BannerInfoList>>()

    val liveData: LiveData<Resource<BannerInfoList>>
        get() = data

    /** The last banner list loaded, or null before the home screen loaded one. */
    fun getBannerData(): Resource<BannerInfoList>? = data.value

    fun update(list: BannerInfoList) {
        data.postValue(Resource.success(list))
    }

    companion object {
        private val instance = BannerRepository()

        @JvmStatic
        fun getInstance(): BannerRepository = instance

        /** The bundled banner shown when remote banners are off: opens no theme. */
        @JvmStatic
        fun defaultBanner(): BannerInfoList.BannerInfo = BannerInfoList.BannerInfo(0, BannerInfoTheme())
    }
}
