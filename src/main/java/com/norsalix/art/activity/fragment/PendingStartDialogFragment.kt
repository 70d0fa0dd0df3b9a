package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Asks the user to start painting once the picture is ready; onStart runs on the button. */
class PendingStartDialogFragment : BaseDialogFragment() {

    var startAction: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = getString(R.string.pending_start_message)
            })
            addView(Button(context).apply {
                text = getString(R.string.pending_start_button)
                setOnClickListener {
                    startAction?.run()
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
