package com.ixvonix.lib

import com.norsalix.art.model.HotWord
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The hot search words from remote config "search_hot_words", comma separated; each word is
 * shown and searched as it is.
 */
class HotWordConfig private constructor() {
    /** Null when the config holds no words. */
    fun getHotWords(): List<HotWord>? {
        val raw = FirebaseRemoteConfigManager.getInstance().getString("search_hot_words", "")
        val words = raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return if (words.isEmpty()) null else words.map { HotWord(it, it) }
    }

    companion object {
        @JvmField
        val instance = HotWordConfig()

        /** Used until remote config names its own words. */
        @JvmField
        val defaultHotWords: List<HotWord> =
            listOf("Flower", "Animal", "Mandala", "Unicorn", "Cat", "Landscape").map { HotWord(it, it) }
    }
}
