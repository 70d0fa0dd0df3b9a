package com.norsalix.art.model

/**
 * A search word: name is shown, key is what gets searched.
 */
data class HotWord(val name: String, val key: String)
