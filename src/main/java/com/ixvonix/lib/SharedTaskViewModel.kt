package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped ids of pictures being processed, which the activity's screens must not open.
 */
class SharedTaskViewModel : ViewModel() {
    private val processing = MutableLiveData<Set<String>>(emptySet())

    fun getLiveData(): LiveData<Set<String>> = processing

    fun setProcessing(taskId: String, busy: Boolean) {
        val set = HashSet(processing.value ?: emptySet())
        if (busy) set.add(taskId) else set.remove(taskId)
        processing.value = set
    }
}
