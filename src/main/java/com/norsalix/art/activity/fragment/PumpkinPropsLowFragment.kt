package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Told when the user has too few pumpkin props to unlock the daily badge; offers more props.
 */
class PumpkinPropsLowFragment : DialogFragment() {
    interface Callback {
        fun onGetMoreProps()
    }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_pumpkin_props_low, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_get_more)?.setOnClickListener {
            callback?.onGetMoreProps()
            dismissAllowingStateLoss()
        }
    }
}
