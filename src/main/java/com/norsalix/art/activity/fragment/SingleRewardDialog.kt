/*
 * Shows the reward count from the arguments; claiming pays it, runs resultProvider and closes. The
 * isHintReward argument picks both the label and whether hints or tickets are paid.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.ResultProvider
import com.ixvonix.lib.UserInfoPreferencesHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows the reward of a claimed daily task or sign-in day; claiming pays it, then runs
 * resultProvider, which records the claim.
 */
class SingleRewardDialog : DialogFragment() {
    var resultProvider: ResultProvider<Unit>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_task_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty bundle, so the count reads 0 and the reward is treated
        // as tickets.
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.tv_reward)?.text = getString(if (args.getBoolean("isHintReward")) R.string.reward_hints else R.string.reward_tickets, args.getInt("rewardCount"))
        view.findViewById<View>(R.id.tv_claim)?.setOnClickListener {
            // Without a callback, claiming just closes: nothing is paid and nothing recorded.
            if (resultProvider == null) { dismissAllowingStateLoss(); return@setOnClickListener }
            val count = args.getInt("rewardCount")
            // One of the two amounts is the count and the other is 0, which grant skips.
            if (args.getBoolean("isHintReward")) grant(it.context, count, 0) else grant(it.context, 0, count)
            // Runs after payment and before the dismiss.
            resultProvider?.invoke()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Pays a reward: hints to the hint balance, ad tickets to the ticket count. */
        @JvmStatic
        fun grant(context: Context, hints: Int, tickets: Int) {
            // Zero or negative amounts are ignored, so grant(context, 0, 5) only touches tickets.
            if (hints > 0) {
                UserInfoPreferencesHelper.addHints(hints, true)
            }
            if (tickets > 0) {
                // Read, add, write: a stored 3 plus 5 tickets stores 8.
                val total = PreferenceHelper.getInt(context, 0, AdTicketViewModel.PREF_KEY) + tickets
                PreferenceHelper.putInt(context, total, AdTicketViewModel.PREF_KEY)
            }
        }
    }
}
