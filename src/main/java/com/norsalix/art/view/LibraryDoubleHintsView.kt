package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.ixvonix.lib.PreferenceHelper

/**
 * The library's offer of double hints. While showing, it pulses; tapping it turns double hints on
 * ("prefShowDoubleHints") and hides it.
 */
class LibraryDoubleHintsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var showing = false

    init {
        setOnClickListener {
            PreferenceHelper.putBoolean(context, "prefShowDoubleHints", true)
            setHintShowing(false)
            visibility = View.INVISIBLE
        }
    }

    fun setHintShowing(show: Boolean) {
        showing = show
        animate().cancel()
        if (show) {
            pulse()
        } else {
            scaleX = 1f
            scaleY = 1f
        }
    }

    private fun pulse() {
        if (!showing) {
            return
        }
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(400L).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(400L).withEndAction { pulse() }.start()
        }.start()
    }
}
