package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Tells a screen when ads were switched on or off (true: show them), e.g. after a purchase. */
class AdStateViewModel : ViewModel() {
    private val state = MutableLiveData<Boolean>()

    val adStateChanged: LiveData<Boolean>
        get() = state

    fun onAdsEnabledChanged(enabled: Boolean) {
        state.postValue(enabled)
    }
}
