/*
 * A list dialog whose rows are the counts in PIECES; a row tap informs the listener and then
 * starts the jigsaw.
 */
package com.norsalix.art.activity.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.JigsawLauncher

/**
 * Asks how many pieces a jigsaw-mode picture is played with, then opens it.
 */
class JigsawNumberDialog : DialogFragment() {
    /**
     * Both callbacks have empty default bodies, so an implementer can override just the one it
     * needs.
     */
    interface Listener {
        fun onPiecesChosen(taskId: String, pieces: Int) {}
        fun onCancelled(taskId: String) {}
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val taskId = arguments?.getString(KEY_TASK_ID) ?: ""
        // Labels are built from PIECES in the same order, so the tapped index maps straight back;
        // for example, which 2 shows "100" and passes 100.
        val labels = PIECES.map { it.toString() }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(labels) { _, which ->
                listener?.onPiecesChosen(taskId, PIECES[which])
                // Runs whether or not a listener is set, and it receives only the task id and
                // "jigsaw_number", not the chosen count.
                JigsawLauncher.start(requireActivity(), taskId, "jigsaw_number")
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancelled(taskId) }
            .create()
    }

    companion object {
        private const val KEY_TASK_ID = "task_id"
        private val PIECES = intArrayOf(36, 64, 100, 144)

        /**
         * The task id rides in arguments so it survives recreation; listener is a plain field and
         * comes back null.
         */
        fun newInstance(taskId: String): JigsawNumberDialog = JigsawNumberDialog().apply {
            arguments = Bundle().apply { putString(KEY_TASK_ID, taskId) }
        }
    }
}
