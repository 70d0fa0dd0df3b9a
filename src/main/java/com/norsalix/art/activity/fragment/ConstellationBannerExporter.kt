/*
 * Decodes the bundled banner drawable for each call. download inserts it into the gallery and
 * posts a success or failure toast. share writes it as a PNG under filesDir/painting_share, turns
 * the file into a FileProvider URI and posts a share chooser. Both do the decoding and file work
 * on the calling thread and post only the toast or chooser to the main thread.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.FileProviderUtils
import com.ixvonix.lib.MediaStoreUtils
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.io.File
import java.io.FileOutputStream

/**
 * The constellation event's finished banner: saved to the gallery or shared as a PNG. Called on
 * a background thread; UI work is posted to the main thread.
 */
object ConstellationBannerExporter {

    /**
     * BitmapFactory returns null if the resource cannot be decoded, which both callers check.
     */
    private fun banner(activity: FragmentActivity) =
        BitmapFactory.decodeResource(activity.resources, R.drawable.img_constellation_banner)

    fun download(activity: FragmentActivity) {
        val bitmap = banner(activity)
        // Short-circuits, so a null bitmap skips the insert; a null URI from insertImage also
        // counts as failure.
        val saved = bitmap != null &&
            MediaStoreUtils.insertImage(activity.contentResolver, bitmap, "constellations", activity.getString(R.string.app_name)) != null
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                activity,
                if (saved) R.string.toast_message_download_success else R.string.toast_message_download_fail,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun share(activity: FragmentActivity) {
        // If decoding fails, share returns without a toast or chooser.
        val bitmap = banner(activity) ?: return
        // mkdirs does nothing when the folder exists; the folder must be covered by the provider's
        // configured paths or getUriForFile throws.
        val dir = File(activity.filesDir, "painting_share").apply { mkdirs() }
        val file = File(dir, "constellations.png")
        // The same file is overwritten on each share; PNG is lossless, so the quality value 100
        // has no effect.
        FileOutputStream(file).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, FileProviderUtils.getFileProviderAuthority(activity), file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Posted like the toast, so the chooser opens from the main thread.
        Handler(Looper.getMainLooper()).post {
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }
}
