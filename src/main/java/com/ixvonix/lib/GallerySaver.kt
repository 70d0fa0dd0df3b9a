/*
 * Writes a bitmap as a full-quality PNG in one of two places and returns where it went. save adds
 * it to the shared Pictures collection through MediaStore and returns the new content Uri.
 * shareFile writes it to a "share" folder under the app cache and returns the File. The two
 * methods share no state and can be called in any order.
 */
package com.ixvonix.lib

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a finished picture into the device gallery (Pictures), as a PNG.
 */
object GallerySaver {
    @JvmStatic
    fun save(context: Context, bitmap: Bitmap, name: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // From Android 10 (Q) on, MediaStore places the image by RELATIVE_PATH. Older releases
            // need the absolute file path in DATA, so the public Pictures folder is created first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                put(MediaStore.Images.Media.DATA, File(dir, "$name.png").path)
            }
        }
        // If MediaStore creates no entry, null is returned before any pixels are written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    /** A copy of the picture under the app's cache, to hand to other apps through the FileProvider. */
    @JvmStatic
    fun shareFile(context: Context, bitmap: Bitmap, name: String): File {
        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        val file = File(dir, "$name.png")
        // FileOutputStream truncates an existing file, so sharing under the same name again
        // overwrites the same cache file.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
