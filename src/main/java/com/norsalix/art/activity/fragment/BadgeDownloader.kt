package com.norsalix.art.activity.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.ixvonix.lib.MediaStoreUtils
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.net.URL

/**
 * Saves a badge image from its URL into the gallery. Runs on the caller's (background) thread;
 * the result toast is posted to the main thread.
 */
object BadgeDownloader {
    fun download(context: Context, url: String) {
        val saved = try {
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            bitmap != null && MediaStoreUtils.insertImage(context.contentResolver, bitmap, "badge", context.getString(R.string.app_name)) != null
        } catch (e: java.io.IOException) {
            false
        }
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                context,
                if (saved) R.string.toast_message_download_success else R.string.toast_message_download_fail,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
