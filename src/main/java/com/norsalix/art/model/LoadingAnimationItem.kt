package com.norsalix.art.model

import com.ixvonix.lib.HideLoadingListener

/**
 * State of the painting screen's loading overlay: its progress, and whether it may go away yet.
 * A listener set while hiding is not allowed runs once the progress reaches 100.
 */
open class LoadingAnimationItem {
    var canHideLoading = false
        private set
    var hideLoadingListener: HideLoadingListener? = null
    var loadingProgress = 0
        private set

    open fun setProgress(progress: Int) {
        loadingProgress = progress.coerceIn(0, 100)
        if (loadingProgress >= 100 && !canHideLoading) {
            canHideLoading = true
            hideLoadingListener?.let {
                hideLoadingListener = null
                it.onHideAllowed()
            }
        }
    }
}
