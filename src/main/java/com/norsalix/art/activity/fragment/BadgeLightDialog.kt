package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.ixvonix.lib.DialogActionListener
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows a daily badge that has just been lit (its image URL is an argument); the listener hears
 * when it opens and closes.
 */
class BadgeLightDialog : BaseDialogFragment() {

    var listener: DialogActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_badge_light, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(arguments?.getString(KEY_URL)).into(view.findViewById<AppCompatImageView>(R.id.iv_badge))
        view.findViewById<AppCompatTextView>(R.id.tv_title).setText(R.string.daily_badge_light_title)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            listener?.onAction()
            dismissAllowingStateLoss()
        }
        listener?.onOpened()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onClosed()
    }

    object Factory {
        @JvmStatic
        fun newInstance(url: String?, listener: DialogActionListener?): BaseDialogFragment =
            BadgeLightDialog().apply {
                this.listener = listener
                arguments = Bundle().apply { putString(KEY_URL, url) }
            }
    }

    companion object {
        private const val KEY_URL = "badge_url"
    }
}
