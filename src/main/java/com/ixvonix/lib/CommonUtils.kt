/*
 * Small helpers: a file check that treats a null or empty path as missing, and a builder for a
 * Bundle holding one string.
 */
package com.ixvonix.lib

import android.os.Bundle
import java.io.File

object CommonUtils {
    @JvmStatic
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
