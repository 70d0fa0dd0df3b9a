package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Whether the user is subscribed, as AppConfig reports it from billing. refresh publishes the
 * current value again, for example after a purchase screen closes.
 */
class VipStatusViewModel(application: Application) : AndroidViewModel(application) {

    val vipStatus = MutableLiveData(UserState.isVip)

    fun refresh() {
        vipStatus.value = UserState.isVip
    }
}
