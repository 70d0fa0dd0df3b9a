/*
 * Both counts come from the arguments "hintRewardCount" and "adRewardCount"; they fill the text
 * and, on claim, go to SingleRewardDialog.grant. resultProvider is a plain field, so it is null
 * after the dialog is recreated.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.ResultProvider
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows the hints and ad tickets of a claimed daily task or sign-in day; claiming pays both, then
 * runs resultProvider, which records the claim.
 */
class MultiRewardDialog : DialogFragment() {
    var resultProvider: ResultProvider<Unit>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_task_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, an empty Bundle stands in: getInt gives 0 for both counts, so the
        // text shows zeros and grant would pay 0 and 0.
        val args = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.tv_reward)?.text = getString(R.string.reward_hints_and_tickets, args.getInt("hintRewardCount"), args.getInt("adRewardCount"))
        view.findViewById<View>(R.id.tv_claim)?.setOnClickListener {
            // Without a resultProvider the tap only closes the dialog; nothing is granted, so this
            // dialog never pays a reward it cannot record.
            if (resultProvider == null) { dismissAllowingStateLoss(); return@setOnClickListener }
            SingleRewardDialog.grant(it.context, args.getInt("hintRewardCount"), args.getInt("adRewardCount"))
            // Runs after grant returns, so the claim is recorded only once the payment call has
            // been made.
            resultProvider?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
