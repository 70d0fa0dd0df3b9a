package com.ixvonix.lib

import android.content.Context

/**
 * Task list of a module screen. Modules that show updated pictures (editUpdate) use the finish
 * layout for their items.
 */
class ModuleTaskListAdapter(context: Context, private val editUpdate: Boolean) :
    PaintingTaskListAdapter(context, layoutMode = 0) {

    override fun isFinishLayoutEnabled(): Boolean = editUpdate
}
