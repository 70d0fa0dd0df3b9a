/*
 * Publishes the hot search words as observable LiveData, filled by load().
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.HotWord

/**
 * The hot search words for the library's search hint.
 */
object HotWordRepository {
    private val words = MutableLiveData<List<HotWord>>()

    @JvmStatic
    val hotWords: LiveData<List<HotWord>>
        get() = words

    @JvmStatic
    fun load() {
        // postValue lets load run off the main thread; when the config names no words, the
        // defaults are posted instead.
        words.postValue(HotWordConfig.instance.getHotWords() ?: HotWordConfig.defaultHotWords)
    }
}
