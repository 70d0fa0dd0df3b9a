package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The dialog announcing an achievement reward of count items.
 */
object RewardDialogFactory {
    private const val KEY_COUNT = "reward_count"

    @JvmStatic
    fun create(count: Int): DialogFragment = RewardDialog().apply {
        arguments = Bundle().apply { putInt(KEY_COUNT, count) }
    }

    class RewardDialog : DialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_event_intro, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val count = arguments?.getInt(KEY_COUNT) ?: 0
            view.findViewById<AppCompatTextView>(R.id.tv_title).text = getString(R.string.add_n, count)
            view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
            view.findViewById<View>(R.id.tv_go).setOnClickListener { dismissAllowingStateLoss() }
        }
    }
}
