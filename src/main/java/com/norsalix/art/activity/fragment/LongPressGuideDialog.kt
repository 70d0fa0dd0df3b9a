package com.norsalix.art.activity.fragment

import android.content.Context
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Tells once that a long press on a colour paints its whole group; closing it records
 * "prefLongPressGuideShown" so it does not come again.
 */
class LongPressGuideDialog : PanelDialog() {

    override fun content(context: Context) =
        messageAndButton(context, getString(R.string.long_press_guide_message), R.string.long_press_guide_ok) {
            PreferenceHelper.putBoolean(context, "prefLongPressGuideShown", true)
        }
}
