package com.ixvonix.lib

/**
 * The one SearchHintState shared by every library screen.
 */
object SearchHintHolder {
    @JvmField
    var instance: SearchHintState? = null
}
