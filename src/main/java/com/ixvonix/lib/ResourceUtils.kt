package com.ixvonix.lib

import android.content.res.Resources

/** Looks up a resource id by name; 0 when the app has no such resource. */
object ResourceUtils {
    @JvmStatic
    fun getIdentifier(resources: Resources, name: String, type: String, packageName: String): Int =
        resources.getIdentifier(name, type, packageName)
}
