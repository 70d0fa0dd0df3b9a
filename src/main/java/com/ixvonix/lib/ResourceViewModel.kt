package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Ids of pictures the server withdrew ("prefBlockedResSet"), read once per screen. */
class ResourceViewModel : ViewModel() {
    private val blocked = MutableLiveData<Set<String>>(PreferenceHelper.getStringSet("prefBlockedResSet"))

    val blockedResources: LiveData<Set<String>>
        get() = blocked

    fun isBlocked(taskId: String): Boolean = blocked.value?.contains(taskId) == true
}
