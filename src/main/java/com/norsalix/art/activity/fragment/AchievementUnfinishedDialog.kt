package com.norsalix.art.activity.fragment

import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Tells the user an achievement (argument "achievement_id") is not reached yet; "go" hands over to
 * the callback, close just closes.
 */
class AchievementUnfinishedDialog : EventIntroDialog() {

    interface Callback {
        fun onGo()
    }

    var callback: Callback? = null

    override val layoutRes: Int = R.layout.dialog_achievement_unfinished

    override val titleRes: Int = R.string.achievement_unfinished_tips

    // Closes before the callback leaves the screen; the base's second dismiss then does nothing.
    override fun onGo() {
        dismissAllowingStateLoss()
        callback?.onGo()
    }
}
