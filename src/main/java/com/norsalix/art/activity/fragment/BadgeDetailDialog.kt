package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.ixvonix.lib.BadgeInfo
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Detail of a collected badge: its image and the hints it paid. The listener hears when it closes.
 */
class BadgeDetailDialog : DialogFragment() {

    interface Listener {
        fun onDismissed()
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_badge_light, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val badge = arguments?.getSerializable(KEY_BADGE) as BadgeInfo?
        Glide.with(this).load(badge?.downloadUrl).into(view.findViewById<AppCompatImageView>(R.id.iv_badge))
        view.findViewById<AppCompatTextView>(R.id.tv_title).text = getString(R.string.add_n, badge?.reward ?: 0)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        val go = view.findViewById<View>(R.id.tv_go)
        go.visibility = if (arguments?.getBoolean(KEY_SHOW_GO) == true) View.VISIBLE else View.GONE
        go.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    companion object {
        private const val KEY_BADGE = "badge_info"
        private const val KEY_SHOW_GO = "show_go"

        @JvmStatic
        fun newInstance(badge: BadgeInfo, showGo: Boolean): BadgeDetailDialog = BadgeDetailDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_BADGE, badge)
                putBoolean(KEY_SHOW_GO, showGo)
            }
        }
    }
}
