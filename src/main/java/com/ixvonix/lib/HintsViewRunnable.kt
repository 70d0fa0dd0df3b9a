package com.ixvonix.lib

import android.view.View
import com.norsalix.art.view.LibraryDoubleHintsView

/**
 * Shows the double-hints offer of the library a while after the screen started.
 */
class HintsViewRunnable(private val hintsView: LibraryDoubleHintsView, private val kind: Int) : Runnable {
    override fun run() {
        if (!hintsView.isAttachedToWindow) {
            return
        }
        hintsView.visibility = View.VISIBLE
        hintsView.setHintShowing(true)
    }
}
