package com.ixvonix.lib

import android.transition.Transition
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * While the picture flies in from the list (shared element transition) the loading labels and bar
 * stay hidden; they appear once it has landed.
 */
class LoadingTransitionListener(
    private val activity: PaintingTaskActivity,
    vararg views: View?,
) : Transition.TransitionListener {
    private val views = views.filterNotNull()

    override fun onTransitionStart(transition: Transition) {
        views.forEach { it.visibility = View.INVISIBLE }
    }

    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        if (!activity.isFinishing) views.forEach { it.visibility = View.VISIBLE }
    }

    override fun onTransitionCancel(transition: Transition) = onTransitionEnd(transition)

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
