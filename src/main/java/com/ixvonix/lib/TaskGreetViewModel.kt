package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Text of the encouragement page after a themed picture is finished. */
class TaskGreetViewModel : ViewModel() {
    /** The encouragement line; withTheme adds that the next picture of the theme is waiting. */
    fun getDescription(context: Context, withTheme: Boolean): String {
        val text = context.getString(R.string.task_finish_greet_description)
        return if (withTheme) text + "\n" + context.getString(R.string.task_finish_greet_next) else text
    }
}
