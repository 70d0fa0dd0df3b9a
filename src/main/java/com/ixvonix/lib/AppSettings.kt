package com.ixvonix.lib

import com.norsalix.art.PaintingApplication

/** Device-dependent display settings. */
object AppSettings {
    /** Low-end devices show the static preview image; the "prefShowPreviewImage" switch can turn it off. */
    @JvmStatic
    fun isShowPreviewImage(): Boolean =
        SharedPrefsHelper.getValue("prefShowPreviewImage", true, Boolean::class.javaObjectType, SharedPrefsHelper.getDefaultPreferences()) as Boolean

    @JvmStatic
    fun isLowMemoryMode(): Boolean = PaintingApplication.isLowMemoryDevice
}
