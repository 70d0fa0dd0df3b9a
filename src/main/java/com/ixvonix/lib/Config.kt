package com.ixvonix.lib

/**
 * Switches of the coin bonus screen.
 */
object Config {
    /** Shows the diamond counter with its add button on reward screens. */
    @JvmField
    var diamondAddEnabled = true

    /**
     * Finished images of encrypted picture packs cannot be decoded from their path, so the icon
     * is rendered from the task instead (IconLoader).
     */
    @JvmField
    var encryptedPack = false
}
