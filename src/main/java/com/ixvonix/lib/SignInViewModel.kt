package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.text.DateFormat
import java.util.Date

/**
 * The sync panel of My Works: userLiveData holds "SYNCING" or the time of the last finished sync,
 * syncLiveData the number of pictures synced so far.
 */
class SignInViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val userLiveData: Lazy<MutableLiveData<String?>> = lazy { MutableLiveData<String?>(currentState()) }

    @JvmField
    val syncLiveData: Lazy<MutableLiveData<Int?>> = lazy { MutableLiveData<Int?>(0) }

    private fun currentState(): String? {
        if (!AuthManager.isLoggedIn(getApplication())) {
            return null
        }
        val last = PreferenceHelper.getLong(getApplication(), PREF_LAST_SYNC)
        return if (last == 0L) SYNCING else DateFormat.getDateTimeInstance().format(Date(last))
    }

    /** Reads the sync state again after a sync step; UploadManager keeps the last sync time. */
    fun refresh() {
        userLiveData.value.postValue(currentState())
    }

    companion object {
        const val SYNCING = "SYNCING"
        const val PREF_LAST_SYNC = "prefLastSyncTime"
    }
}
