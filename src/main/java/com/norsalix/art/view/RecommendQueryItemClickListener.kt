/*
 * Turns a tapped hot-word index into a search for that word's key.
 */
package com.norsalix.art.view

import com.norsalix.art.model.HotWord

/**
 * A tapped hot word is searched by its key.
 */
class RecommendQueryItemClickListener(
    private val listener: SearchAdapter.SearchActionListener?,
    private val words: ArrayList<HotWord>,
    private val holder: SearchAdapter.RecommendQueryHolder
) : MultipleTextViewGroup.OnMultipleTVItemClickListener {
    override fun onItemClick(index: Int) {
        // An index outside the list is ignored rather than thrown.
        val word = words.getOrNull(index) ?: return
        listener?.onQueryClick(word.key)
    }
}
