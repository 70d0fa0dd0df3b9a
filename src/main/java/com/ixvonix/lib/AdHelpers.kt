package com.ixvonix.lib

/**
 * The library's ad helper keeps the picture-unlock ad ready.
 */
object AdHelpers {
    @JvmStatic
    fun getLifecycleHelper(): AdLifecycleHelper = AdLifecycleHelper(AdSpaceRegistry.unlockAdSpace)
}
