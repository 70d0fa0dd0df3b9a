/*
 * Takes the title and layout from this class and the framing from EventIntroDialog, and loads the
 * badge image from the URL kept in the arguments. The listener hears onOpened when the view is
 * built, onAction on go, and onClosed on every dismissal. The URL is kept in the arguments but the
 * listener only in a field, so a recreated dialog still shows the badge but reports to no one.
 */
package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.ixvonix.lib.DialogActionListener
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows a daily badge that has just been lit (its image URL is an argument); the listener hears
 * when it opens and closes.
 */
open class BadgeLightDialog : EventIntroDialog() {

    var listener: DialogActionListener? = null

    override val layoutRes: Int = R.layout.dialog_badge_light

    override val titleRes: Int = R.string.daily_badge_light_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the URL is null, and Glide is asked to load null.
        Glide.with(this).load(arguments?.getString(KEY_URL)).into(view.findViewById<AppCompatImageView>(R.id.iv_badge))
        listener?.onOpened()
    }

    override fun onGo() {
        listener?.onAction()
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
                // Stored under KEY_URL, which onViewCreated reads back.
                arguments = Bundle().apply { putString(KEY_URL, url) }
            }
    }

    companion object {
        const val KEY_URL = "badge_url"
    }
}
