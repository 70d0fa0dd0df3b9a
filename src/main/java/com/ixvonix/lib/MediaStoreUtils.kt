/*
 * Writes a bitmap into the shared image collection. A row is inserted with a name, MIME type and
 * description, the PNG is streamed into the URI that comes back, and on Android Q and later the
 * row stays pending until the bytes are written.
 */
package com.ixvonix.lib

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

/** Saves pictures into the device gallery. */
object MediaStoreUtils {
    /**
     * Inserts bitmap as a PNG in Pictures/<description> and returns its content URI as text, or
     * null when the media store refused it.
     */
    @JvmStatic
    fun insertImage(resolver: ContentResolver, bitmap: Bitmap, title: String?, description: String?): String? {
        val values = ContentValues().apply {
            // For example, a null title saved at millisecond 5000 gives painting_5000.png, so
            // repeated saves get different names.
            put(MediaStore.Images.Media.DISPLAY_NAME, "${title ?: "painting"}_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.DESCRIPTION, description)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + (description ?: "Paint"))
                // While IS_PENDING is 1, other apps do not see the row; it is cleared once writing
                // succeeds.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // A null stream and a failed compress both leave written false.
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
        if (!written) {
            // Deletes the empty row so no broken entry is left in the gallery.
            resolver.delete(uri, null, null)
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        }
        return uri.toString()
    }
}
