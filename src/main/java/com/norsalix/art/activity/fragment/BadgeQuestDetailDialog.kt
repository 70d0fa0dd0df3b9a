/*
 * Shows one badge quest, driven only by its arguments: a badge key, an optional title and a
 * show-go flag. Close dismisses; go opens BadgeQuestActivity and then dismisses. The companion's
 * newInstance(key) always shows go, while Factory.newInstance also sets the title and lets the
 * caller hide go. dismissListener is told on every dismissal, and since it is not in the
 * arguments, a recreated dialog has none.
 */
package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.BadgeItem
import com.norsalix.art.activity.BadgeQuestActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Detail of one badge quest, with a button to the badge quest list.
 */
class BadgeQuestDetailDialog : DialogFragment() {
    interface OnDismissListener {
        fun onDismissed()
    }

    @JvmField
    var dismissListener: OnDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_badge_quest_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title falls back to the key and then to an empty string; newInstance("k1") has no
        // title, so the dialog shows "k1".
        view.findViewById<TextView>(R.id.tv_title)?.text = arguments?.getString(KEY_TITLE) ?: arguments?.getString(KEY_BADGE) ?: ""
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissAllowingStateLoss() }
        val goView = view.findViewById<View>(R.id.tv_go)
        // The default is true, so go is hidden only when showGo false was stored, as
        // Factory.newInstance(info, false) does.
        goView?.visibility = if (arguments?.getBoolean(KEY_SHOW_GO, true) == true) View.VISIBLE else View.GONE
        goView?.setOnClickListener {
            startActivity(BadgeQuestActivity.Launcher.createIntent(requireContext(), false))
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes: close button, go, or a cancel.
        dismissListener?.onDismissed()
    }

    object Factory {
        /** From the badge list itself, so the dialog offers no way back to the list. */
        @JvmStatic
        fun newInstance(info: BadgeItem, showGo: Boolean): BadgeQuestDetailDialog =
            create(info.key, showGo).apply { requireArguments().putString(KEY_TITLE, info.title) }
    }

    companion object {
        private const val KEY_BADGE = "badge_key"
        private const val KEY_TITLE = "badge_title"
        private const val KEY_SHOW_GO = "show_go"

        fun newInstance(badgeKey: String): BadgeQuestDetailDialog = create(badgeKey, true)

        private fun create(badgeKey: String?, showGo: Boolean) = BadgeQuestDetailDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_BADGE, badgeKey)
                putBoolean(KEY_SHOW_GO, showGo)
            }
        }
    }
}
