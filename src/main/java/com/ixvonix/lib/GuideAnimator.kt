/*
 * Moves a view up 20 px and back down, 400 ms each way, and chains each half to the next through
 * end actions. target holds the one view the loop may keep animating.
 */
package com.ixvonix.lib

import android.view.View

/** Bobs a guide hand up and down until stopped. */
class GuideAnimator {
    private var target: View? = null

    fun start(view: View) {
        target = view
        bob(view)
    }

    private fun bob(view: View) {
        // Once start is given another view or stop clears target, the next step of the old loop
        // returns here, and the loop ends.
        if (target !== view) return
        view.animate().translationY(-20f).setDuration(400L).withEndAction {
            view.animate().translationY(0f).setDuration(400L).withEndAction { bob(view) }.start()
        }.start()
    }

    fun stop() {
        target?.animate()?.cancel()
        target?.translationY = 0f
        target = null
    }
}
