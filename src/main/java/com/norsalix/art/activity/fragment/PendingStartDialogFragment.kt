package com.norsalix.art.activity.fragment

import android.content.Context
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Asks the user to start painting once the picture is ready; onStart runs on the button. */
class PendingStartDialogFragment : PanelDialog() {

    var startAction: Runnable? = null

    override fun content(context: Context) =
        messageAndButton(context, getString(R.string.pending_start_message), R.string.pending_start_button) {
            startAction?.run()
        }
}
