package com.ixvonix.lib

import java.io.File

/**
 * The last picture file prepared for sharing, handed from the background step to the share step.
 */
object ShareFiles {
    @Volatile
    @JvmField
    var last: File? = null
}
