package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * One constellation on the board. Status 0 is dim (not won), 1 highlighted (the draw passes over
 * it), 2 lit (won).
 */
class ConstellationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var status = 0
        private set

    init {
        updateStatus(0)
    }

    fun updateStatus(newStatus: Int) {
        status = newStatus
        alpha = when (newStatus) {
            2 -> 1f
            1 -> 0.8f
            else -> 0.3f
        }
        isSelected = newStatus == 1
    }
}
