package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shown in place of an empty list: a title, a subtitle and a button (hidden until a click
 * listener is set).
 */
class NoDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val subtitle = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        title.gravity = Gravity.CENTER
        subtitle.gravity = Gravity.CENTER
        button.visibility = View.GONE
        addView(title)
        addView(subtitle)
        addView(button)
    }

    /** 0 hides that line. */
    fun setNoDataInfo(titleRes: Int, subtitleRes: Int) {
        setLine(title, titleRes)
        setLine(subtitle, subtitleRes)
    }

    private fun setLine(view: TextView, res: Int) {
        if (res == 0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setText(res)
        }
    }

    fun setButtonOnClickListener(listener: (View) -> Unit) {
        button.setText(com.paint.by.numbers.coloring.book.theme.joker.R.string.start_now)
        button.visibility = View.VISIBLE
        button.setOnClickListener(listener)
    }
}
