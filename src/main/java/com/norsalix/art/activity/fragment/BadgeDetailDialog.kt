/*
 * An EventIntroDialog whose badge and go-button flag travel in its arguments Bundle, set by
 * newInstance, so they survive recreation. The title shows the badge's reward through add_n, and
 * the image loads with Glide.
 */
package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.ixvonix.lib.BadgeInfo
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Detail of a collected badge: its image and the hints it paid. The listener hears when it closes.
 */
class BadgeDetailDialog : EventIntroDialog() {

    interface Listener {
        fun onDismissed()
    }

    var listener: Listener? = null

    override val layoutRes: Int = R.layout.dialog_badge_light

    /**
     * Read afresh on every access. A missing badge gives a title with 0 and passes null to Glide.
     */
    private val badge: BadgeInfo?
        get() = arguments?.getSerializable(KEY_BADGE) as BadgeInfo?

    override fun title(): CharSequence = getString(R.string.add_n, badge?.reward ?: 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(badge?.downloadUrl).into(view.findViewById<AppCompatImageView>(R.id.iv_badge))
        // Go stays hidden unless the flag is exactly true, so a missing argument hides it.
        view.findViewById<View>(R.id.tv_go).visibility =
            if (arguments?.getBoolean(KEY_SHOW_GO) == true) View.VISIBLE else View.GONE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including back presses.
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
