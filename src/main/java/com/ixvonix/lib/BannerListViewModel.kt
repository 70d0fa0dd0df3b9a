/*
 * Exposes the shared repository's banner LiveData and, on creation, asks the loader to refresh
 * without forcing, so banners load once unless a load fails.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.banner.BannerInfoList

/**
 * The library banners; loading starts with the view model.
 */
class BannerListViewModel(application: Application) : AndroidViewModel(application) {
    val bannerList: LiveData<Resource<BannerInfoList>> = BannerRepository.getInstance().liveData

    init {
        // When the holder's instance is null, no load starts.
        BannerRepositoryHolder.instance?.refresh(false)
    }
}
