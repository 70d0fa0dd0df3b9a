package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * "Not enough pumpkins": offers a way to get more, or closes.
 */
class PumpkinPropsLowDialog : BaseDialogFragment() {

    interface Listener {
        fun onGetMore()
        fun onClose()
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_event_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_title).setText(R.string.pumpkin_not_enough_tips)
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            listener?.onClose()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            listener?.onGetMore()
            dismissAllowingStateLoss()
        }
    }
}
