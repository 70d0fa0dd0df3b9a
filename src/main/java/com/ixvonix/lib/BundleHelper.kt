package com.ixvonix.lib

import android.os.Bundle

/** One-entry analytics bundles. */
object BundleHelper {
    @JvmStatic
    fun create(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
