package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The corner GIF promotions; loading starts with the view model.
 */
class BottomLeftGifViewModel(application: Application) : AndroidViewModel(application) {
    val gifList: LiveData<Resource<List<GifItem>>> = GifRepositoryHolder.instance?.liveData ?: MutableLiveData()

    init {
        GifRepositoryHolder.instance?.refresh(false)
    }
}
