/*
 * Shows the jigsaw number dialog for a picture's id, with the caller's listener set on it, under
 * one fixed fragment tag.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.fragment.JigsawNumberDialog
import com.norsalix.art.model.PaintingTaskBrief

object JigsawNumberDialogHelper {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, brief: PaintingTaskBrief, listener: JigsawNumberDialog.Listener) {
        val dialog = JigsawNumberDialog.newInstance(brief.id)
        dialog.listener = listener
        dialog.show(fragmentManager, "jigsaw_number_dialog")
    }
}
