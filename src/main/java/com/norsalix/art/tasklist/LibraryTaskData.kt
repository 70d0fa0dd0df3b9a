package com.norsalix.art.tasklist

/**
 * One tab of the library: a category of pictures, as listed in the server's library.json.
 */
class LibraryTaskData(
    val key: String = "",
    val title: String = "",
    val category: String? = null,
    val icon: String? = null
) {
    /** The key the page's picture list is loaded with; the category when the server names one. */
    val categoryKey: String
        get() = category ?: key

    companion object {
        /** The bonus tab, reached through a bonus link. */
        const val BONUS = "bonus"
        const val BONUS_KEY = BONUS
        const val BONUS_CATEGORY = BONUS
    }
}
