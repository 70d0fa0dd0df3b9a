package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Whether the library shows its search entry (remote config "search_enabled").
 */
class SearchHintState {
    val liveData: LiveData<Boolean> =
        MutableLiveData(FirebaseRemoteConfigManager.getInstance().getBoolean("search_enabled", true))
}
