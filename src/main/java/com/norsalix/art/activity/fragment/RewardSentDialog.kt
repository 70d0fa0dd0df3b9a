package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.UserInfoPreferencesHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Tells the user a reward was sent and hands it over: count hints, granted once when the dialog
 * is first created. The event name is logged on show; the button closes the dialog.
 */
class RewardSentDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        // A recreated dialog (savedInstanceState set) has already granted its reward.
        if (savedInstanceState == null) {
            UserInfoPreferencesHelper.addHints(arguments?.getInt(ARG_COUNT) ?: 0, true)
            arguments?.getString(ARG_EVENT)?.let { Analytics.logEvent(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_reward_sent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.tv_message).text = arguments?.getString(ARG_MESSAGE)
        ViewCompat.requireViewById<TextView>(view, R.id.tv_count).text = getString(R.string.add_n, arguments?.getInt(ARG_COUNT) ?: 0)
        ViewCompat.requireViewById<View>(view, R.id.tv_button).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val ARG_COUNT = "reward_count"
        private const val ARG_EVENT = "event_name"
        private const val ARG_MESSAGE = "message"

        fun create(rewardCount: Int, eventName: String, message: String?): RewardSentDialog =
            RewardSentDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COUNT, rewardCount)
                    putString(ARG_EVENT, eventName)
                    putString(ARG_MESSAGE, message)
                }
            }
    }
}
