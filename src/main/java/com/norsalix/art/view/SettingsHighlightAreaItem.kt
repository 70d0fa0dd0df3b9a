package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** One highlight-area pattern choice (1, 3, 4 or 5) of the settings. */
class SettingsHighlightAreaItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    var pattern: Int = defaultPattern

    companion object {
        /** Pattern 1, the grey highlight, used until the user picks another. */
        val defaultPattern: Int = 1
    }
}
