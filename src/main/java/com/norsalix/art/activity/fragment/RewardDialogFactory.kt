package com.norsalix.art.activity.fragment

import androidx.fragment.app.DialogFragment

/**
 * The dialog announcing an achievement reward of count items.
 */
object RewardDialogFactory {
    @JvmStatic
    fun create(count: Int): DialogFragment = PumpkinRewardDialog.Factory.newInstance(count)
}
