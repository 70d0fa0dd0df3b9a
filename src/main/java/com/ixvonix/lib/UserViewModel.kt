package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The signed-in user's id. Screens observe it to reload their lists after a sign-in or sign-out.
 * It starts with the anonymous id of this install.
 */
class UserViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val profileLiveData: Lazy<MutableLiveData<String>> = lazy {
        MutableLiveData(AnonymousIdHolder.getAnonymousId())
    }
}
