package com.ixvonix.lib

import com.norsalix.art.view.SearchAdapter

/**
 * Plays a search result's animated preview.
 */
class GifPreviewTask(
    kind: Int,
    holder: SearchAdapter.PaintingTaskHolder,
    gifPath: String,
    loadedPositions: LinkedHashSet<Int>
) : GifPreviewRunnable(holder.previewImage, holder, gifPath, loadedPositions)
