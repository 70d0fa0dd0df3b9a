package com.norsalix.art.activity.fragment

import com.ixvonix.lib.ResultProvider

/**
 * Grants the reward when the user claims it in the multi reward dialog.
 */
class MultiRewardCallback(private val block: () -> Unit) : ResultProvider<Unit> {
    override fun invoke() = block()
}
