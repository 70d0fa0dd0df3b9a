package com.ixvonix.lib

import com.norsalix.art.view.SearchAdapter

/**
 * Loads a search result's local preview (the user's progress), without fading in.
 */
class LocalPreviewTask(kind: Int, holder: SearchAdapter.PaintingTaskHolder, path: String) :
    PreviewLoadRunnable(holder.previewImage, holder.loadingView, path, false)
