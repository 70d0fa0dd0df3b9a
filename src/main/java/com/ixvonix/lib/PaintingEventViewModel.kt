package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Events the painting screen sends to a detail panel still open: "refresh" after progress
 * changed, "dismiss" when the picture was deleted or restarted.
 */
class PaintingEventViewModel : ViewModel() {
    fun getEvent(): LiveData<String> = events

    companion object {
        private val events = MutableLiveData<String>()

        @JvmStatic
        fun post(event: String) {
            events.postValue(event)
        }
    }
}
