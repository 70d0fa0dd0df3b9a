package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Account events for list screens: the current user id, starting with this install's anonymous
 * id. A new value means the lists may differ for the new user.
 */
class ActivityEventViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val events = MutableLiveData<String>(AnonymousIdHolder.getAnonymousId())
}
