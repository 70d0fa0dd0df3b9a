package com.ixvonix.lib

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppVersion {
    /** This build's version code; 0 when the package cannot be read. */
    @JvmStatic
    fun versionCode(context: Context): Long = runCatching {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }.getOrDefault(0L)
}
