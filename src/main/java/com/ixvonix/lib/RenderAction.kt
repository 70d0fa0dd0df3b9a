package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import io.reactivex.functions.Action

/** Rx step that renders the finish screen's preview; [kind] tags the call site. */
class RenderAction(
    val kind: Int,
    private val renderer: PreviewRenderer,
    private val activity: TaskFinishedWithRecommendListActivity,
) : Action {
    override fun run() {
        if (!activity.isFinishing) renderer.render()
    }
}
