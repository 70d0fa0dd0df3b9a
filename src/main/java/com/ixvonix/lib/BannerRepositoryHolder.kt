package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfoList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the library banners from the server into BannerRepository, which every screen reads.
 */
object BannerRepositoryHolder {
    @JvmField
    var instance: BannerLoader? = BannerLoader()

    class BannerLoader {
        @Volatile
        private var loaded = false

        /** Loads the banners unless they were loaded already; force loads them again. */
        fun refresh(force: Boolean) {
            if (loaded && !force) {
                return
            }
            loaded = true
            TaskRepository.api.getBanners().enqueue(object : Callback<BannerInfoList> {
                override fun onResponse(call: Call<BannerInfoList>, response: Response<BannerInfoList>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        BannerRepository.getInstance().update(body)
                    } else {
                        loaded = false
                    }
                }

                override fun onFailure(call: Call<BannerInfoList>, t: Throwable) {
                    loaded = false
                }
            })
        }
    }
}
