/*
 * True only for a non-empty path that exists on disk.
 */
package com.ixvonix.lib

import java.io.File

object LocalFiles {
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
