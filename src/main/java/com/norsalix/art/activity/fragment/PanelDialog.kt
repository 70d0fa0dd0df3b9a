package com.norsalix.art.activity.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The painting screen's small dialogs, built in code: their views in a white padded column, in
 * the app's dialog style.
 */
abstract class PanelDialog : BaseDialogFragment() {

    /** The column's views, top to bottom. */
    abstract fun content(context: Context): List<View>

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
            content(context).forEach { addView(it) }
        }
    }

    /** A centred message and a button that runs action, then closes the dialog. */
    fun messageAndButton(context: Context, message: String, buttonRes: Int, action: () -> Unit): List<View> = listOf(
        TextView(context).apply {
            gravity = Gravity.CENTER
            text = message
        },
        Button(context).apply {
            text = getString(buttonRes)
            setOnClickListener {
                action()
                dismissAllowingStateLoss()
            }
        }
    )
}
