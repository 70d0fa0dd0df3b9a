package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Events the painting screen sends to a detail panel still open: "refresh" after progress
 * changed, "dismiss" when the picture was deleted or restarted. Each panel gets only the events
 * sent while it is open.
 */
class PaintingEventViewModel : ViewModel() {
    private val events = MutableLiveData<String>()

    init {
        open.add(this)
    }

    fun getEvent(): LiveData<String> = events

    override fun onCleared() {
        open.remove(this)
    }

    companion object {
        private val open = CopyOnWriteArraySet<PaintingEventViewModel>()

        @JvmStatic
        fun post(event: String) {
            open.forEach { it.events.postValue(event) }
        }
    }
}
