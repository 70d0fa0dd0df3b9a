package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.norsalix.art.model.HotWord

/**
 * Search words shown as wrapping chips. updateItem lays out up to MAX_SHOWN words, picked anew
 * each time, so refreshing shows other hot words; a tap reports the word's index in data.
 */
class MultipleTextViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlexboxLayout(context, attrs) {

    fun interface OnMultipleTVItemClickListener {
        fun onItemClick(index: Int)
    }

    var data: List<HotWord> = emptyList()
    private var listener: OnMultipleTVItemClickListener? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnMultipleTVItemClickListener(listener: OnMultipleTVItemClickListener) {
        this.listener = listener
    }

    fun updateItem() {
        removeAllViews()
        val indices = data.indices.shuffled().take(MAX_SHOWN).sorted()
        val padding = (8 * resources.displayMetrics.density).toInt()
        for (index in indices) {
            val chip = TextView(context)
            chip.text = data[index].name
            chip.gravity = Gravity.CENTER
            chip.setPadding(padding * 2, padding, padding * 2, padding)
            chip.setOnClickListener { listener?.onItemClick(index) }
            addView(chip)
        }
    }

    companion object {
        const val MAX_SHOWN = 10
    }
}
