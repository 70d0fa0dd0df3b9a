package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Text of the greeting card a finished picture can be shared on. */
class ShareGreetViewModel : ViewModel() {
    /** The card's tip line; withDate asks for the dated variant (the card shows today's date). */
    fun getTipsText(context: Context, withDate: Boolean): String =
        context.getString(if (withDate) R.string.share_greet_tips_today else R.string.share_greet_tips)
}
