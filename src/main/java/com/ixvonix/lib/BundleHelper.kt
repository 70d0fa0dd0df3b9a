package com.ixvonix.lib

import android.os.Bundle

/** BundleFactory's one-entry analytics bundles under the name the Kotlin callers use. */
object BundleHelper {
    @JvmStatic
    fun create(key: String, value: String?): Bundle = BundleFactory.of(key, value)
}
