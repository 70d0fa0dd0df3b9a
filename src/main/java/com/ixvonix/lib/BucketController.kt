package com.ixvonix.lib

import android.view.View

/** The paint bucket's running animation on the painting screen; release stops it. */
class BucketController(private val bucketView: View?) {
    fun release() {
        bucketView?.clearAnimation()
        bucketView?.animate()?.cancel()
    }
}
