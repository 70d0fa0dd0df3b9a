package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Subscription state of the user for list screens that show locked pictures; AppConfig reflects
 * the billing state.
 */
class ActivityStateViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val state = MutableLiveData(UserState.isVip)
}
