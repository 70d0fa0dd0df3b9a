package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.activity.fragment.DiscoverFragment

/**
 * Tap on an exhibition picture: the gallery repeats its items, so the adapter position is mapped
 * onto the data index before the picture is opened through the discover page's ad gate.
 */
class ExhibitionItemClickAction(
    private val kind: Int,
    private val adapter: ExhibitionAdapter,
    private val fragment: DiscoverFragment
) : (Int) -> kotlin.Unit {

    override fun invoke(position: Int) {
        val size = adapter.items.size
        if (size == 0) {
            return
        }
        val brief = adapter.getItem(position % size).taskInfo
        val binding = fragment.binding ?: return
        fragment.onTaskClicked(brief, "exhibition", binding.loading, ResultProvider<Any> {
            Analytics.logEvent(Bundle().apply { putString("cardName", brief.id) }, "Discover_Exhibition_Image_onClick")
        })
    }
}
