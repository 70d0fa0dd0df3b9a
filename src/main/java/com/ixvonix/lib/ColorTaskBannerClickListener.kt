/*
 * A tap opens the event picture list for the Halloween banner from the list container fragment.
 * The kind is stored but does not change what happens.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * The Halloween colour-task banner opens the Halloween event list.
 */
class ColorTaskBannerClickListener(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A fragment that is not attached has no context, so the tap is ignored instead of
        // building an intent.
        val context = fragment.context ?: return
        fragment.startActivity(PaintingTaskListActivity.newEventIntent(context, "color_task_banner", "Halloween"))
    }
}
