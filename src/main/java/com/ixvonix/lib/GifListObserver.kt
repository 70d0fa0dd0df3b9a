package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Hands the loaded corner promotions to the library's GIF player, with the library as its
 * listener.
 */
class GifListObserver(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) :
    Observer<Resource<List<GifItem>>> {
    override fun onChanged(value: Resource<List<GifItem>>) {
        if (fragment.view == null) {
            return
        }
        fragment.imagePlayer.listener = fragment.gifPlayerListener
        fragment.imagePlayer.setItems(value.data ?: emptyList())
    }
}
