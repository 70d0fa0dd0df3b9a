package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Tells once that a long press on a colour paints its whole group; closing it records
 * "prefLongPressGuideShown" so it does not come again.
 */
class LongPressGuideDialog : BaseDialogFragment() {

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
                text = getString(R.string.long_press_guide_message)
            })
            addView(Button(context).apply {
                text = getString(R.string.long_press_guide_ok)
                setOnClickListener {
                    PreferenceHelper.putBoolean(context, "prefLongPressGuideShown", true)
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
