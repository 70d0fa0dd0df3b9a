package com.norsalix.art.activity.fragment

import com.ixvonix.lib.ResultProvider

/**
 * Records the claim (sign-in day or task) once the single reward dialog has paid it.
 */
class SingleRewardCallback(private val block: () -> Unit) : ResultProvider<Unit> {
    override fun invoke() = block()
}
