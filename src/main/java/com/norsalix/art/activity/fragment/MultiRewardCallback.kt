package com.norsalix.art.activity.fragment

import com.ixvonix.lib.ResultProvider

/**
 * Records the claim (sign-in day or task) once the multi reward dialog has paid it.
 */
class MultiRewardCallback(private val block: () -> Unit) : ResultProvider<Unit> {
    override fun invoke() = block()
}
