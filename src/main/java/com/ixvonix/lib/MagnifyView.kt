package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The library's switch between normal and large previews; each tap flips it and tells the
 * listener. The choice is kept in "prefLibraryMagnified".
 */
class MagnifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    interface Listener {
        fun onMagnifyChanged(magnified: Boolean)
    }

    private var listener: Listener? = null

    init {
        isSelected = PreferenceHelper.getBoolean(context, PREF_MAGNIFIED, false)
        setOnClickListener {
            isSelected = !isSelected
            PreferenceHelper.putBoolean(context, PREF_MAGNIFIED, isSelected)
            listener?.onMagnifyChanged(isSelected)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        const val PREF_MAGNIFIED = "prefLibraryMagnified"
    }
}
