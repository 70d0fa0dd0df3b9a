package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Tells the user an achievement (argument "achievement_id") is not reached yet; "go" hands over to
 * the callback, close just closes.
 */
class AchievementUnfinishedDialog : DialogFragment() {

    interface Callback {
        fun onGo()
    }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_achievement_unfinished, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_title).setText(R.string.achievement_unfinished_tips)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onGo()
        }
    }
}
