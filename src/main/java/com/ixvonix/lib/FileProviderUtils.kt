package com.ixvonix.lib

import android.content.Context

/**
 * The app's FileProvider is declared under the package name plus ".fileprovider".
 */
object FileProviderUtils {
    @JvmStatic
    fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"
}
