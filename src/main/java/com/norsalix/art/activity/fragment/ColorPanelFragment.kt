package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonix.lib.RewardBreakDialogListener
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The break reward shown on the painting screen once the gift progress is reached: it offers
 * "rewardCount" hints (argument) and can only be closed by claiming them.
 */
class ColorPanelFragment : BaseDialogFragment() {

    var rewardListener: RewardBreakDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val count = arguments?.getInt("rewardCount", 3) ?: 3
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = getString(R.string.break_reward_message, count)
            })
            addView(Button(context).apply {
                text = getString(R.string.break_reward_claim)
                setOnClickListener {
                    rewardListener?.onRewardClaimed(count)
                    rewardListener = null
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed some other way (e.g. the screen went away): painting resumes without the reward.
        rewardListener?.onClosed()
    }
}
