package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows the lit daily badge; its unlock button reports to the callback.
 */
class DailyBadgeUnlockDialog : DialogFragment() {
    interface Callback {
        fun onUnlocked()
    }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_daily_badge_unlock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val badge = view.findViewById<ImageView>(R.id.iv_badge)
        val url = arguments?.getString(KEY_LIGHT_URL)
        if (!url.isNullOrEmpty() && badge != null) {
            Glide.with(this).load(url).into(badge)
        }
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_unlock)?.setOnClickListener {
            callback?.onUnlocked()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_LIGHT_URL = "light_url"

        fun newInstance(lightUrl: String, callback: Callback): DailyBadgeUnlockDialog =
            DailyBadgeUnlockDialog().apply {
                arguments = Bundle().apply { putString(KEY_LIGHT_URL, lightUrl) }
                this.callback = callback
            }
    }
}
