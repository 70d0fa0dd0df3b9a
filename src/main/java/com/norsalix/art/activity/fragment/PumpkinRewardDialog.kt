package com.norsalix.art.activity.fragment

import android.os.Bundle
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Announces a reward of a count (an argument): pumpkins just given on the daily badge page, an
 * achievement's reward (RewardDialogFactory).
 */
class PumpkinRewardDialog : EventIntroDialog() {

    override fun title(): CharSequence = getString(R.string.add_n, arguments?.getInt(KEY_COUNT) ?: 0)

    object Factory {
        @JvmStatic
        fun newInstance(count: Int): BaseDialogFragment = PumpkinRewardDialog().apply {
            arguments = Bundle().apply { putInt(KEY_COUNT, count) }
        }
    }

    companion object {
        private const val KEY_COUNT = "pumpkin_count"
    }
}
