package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Before the replay starts: it begins from the first region, over the static preview and Lottie
 * animation, and the controller shows stop.
 */
class PreviewStartJob(private val fragment: TaskDetailFragment, private val unused: Any?) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.view == null) {
            return
        }
        fragment.sectionIndex = 0
        fragment.lottiePreviewAnimation.visibility = View.GONE
        fragment.ivPreviewAnimation.visibility = View.VISIBLE
        fragment.refreshViews()
    }
}
