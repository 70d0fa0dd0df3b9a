package com.norsalix.art.view

/**
 * A recent search tapped again is searched again.
 */
class RecentQueryItemClickListener(
    private val holder: SearchAdapter.RecentQueryHolder,
    private val queries: ArrayList<String>
) : MultipleTextViewGroup.OnMultipleTVItemClickListener {
    override fun onItemClick(index: Int) {
        val query = queries.getOrNull(index) ?: return
        holder.listener?.onQueryClick(query)
    }
}
