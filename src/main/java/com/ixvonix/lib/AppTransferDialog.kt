/*
 * Builds the dialog when the object is constructed. Showing it is left to the caller. Each button
 * reports to the listener with the offer's id and source before the dialog closes.
 */
package com.ixvonix.lib

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Offers another app from Google Play: its picture, name and description, and an install button
 * that opens its store page.
 */
class AppTransferDialog(
    private val activity: Activity,
    private val name: String,
    private val iconRes: Int,
    private val gpUrl: String,
    private val promoteImage: String,
    private val brief: String,
    private val description: String,
    private val from: String,
    private val position: Int,
    private val id: String
) {
    interface Listener {
        fun onInstall(id: String, gpUrl: String, from: String)
        fun onCancel(id: String, from: String)
    }

    /**
     * Read only when a button is tapped, so it can be assigned at any point before the user taps.
     */
    var listener: Listener? = null

    val dialog: Dialog? = Dialog(activity).apply {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_transfer, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.tv_name)?.text = name
        view.findViewById<TextView>(R.id.tv_brief)?.text = brief
        view.findViewById<TextView>(R.id.tv_description)?.text = description
        // A nonzero iconRes takes priority; 0 means promoteImage is loaded through Glide instead.
        view.findViewById<ImageView>(R.id.iv_promote)?.let { image ->
            if (iconRes != 0) image.setImageResource(iconRes) else Glide.with(activity).load(promoteImage).into(image)
        }
        view.findViewById<View>(R.id.tv_install)?.setOnClickListener {
            // The listener hears the install before the store page opens, even if no app can
            // handle the link.
            listener?.onInstall(id, gpUrl, from)
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(gpUrl)))
            } catch (e: ActivityNotFoundException) {
                ErrorReporter.report(e)
            }
            dismiss()
        }
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            listener?.onCancel(id, from)
            dismiss()
        }
    }
}
