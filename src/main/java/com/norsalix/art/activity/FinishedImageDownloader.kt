/*
 * Runs as the body of an RxJava Single that exports the activity's finished artwork to the media
 * store. It either renders the holiday card layout into a new bitmap, or copies the task's
 * finished image and may add a watermark. All inputs come from the owning
 * TaskFinishedWithRecommendListActivity, and the result or error goes to the emitter.
 */
package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bytedance.R
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.MediaStoreUtils
import com.ixvonix.lib.WatermarkHelper
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Saves the finished image to the media store. The resulting URI goes to callback.onSuccess, and
 * callback.onError receives the error when there is no current task or the media store refused
 * the image (a null URI).
 */
class FinishedImageDownloader(private val activity: TaskFinishedWithRecommendListActivity) :
    SingleOnSubscribe<String> {

    /**
     * This runs once per subscription, so each subscriber triggers a new export.
     */
    override fun subscribe(callback: SingleEmitter<String>) {
        // downloadFinishedImage
        val b = System.currentTimeMillis()
        // The outer run always yields Unit when a task exists, so the elvis branch is taken only
        // when currentTask is null.
        activity
            .currentTask
            ?.run run@{
                val scrollViewWithWatermarkLayout = this@FinishedImageDownloader.activity.tgCardLayout
                // The card path needs the holiday flag, a non-empty message and the layout. An
                // empty message falls through to the normal image path.
                val isTgLayoutVisible =
                    this@FinishedImageDownloader.activity.isThanksgiving &&
                        (this@FinishedImageDownloader.activity.leaveMessageInput?.text?.length ?: 0) != 0 &&
                        null != scrollViewWithWatermarkLayout

                run save@{
                    if (isTgLayoutVisible) {
                        // The bitmap takes the layout's current size, and createBitmap throws if
                        // the width or height is zero.
                        val tgCardBitmap = Bitmap.createBitmap(
                            scrollViewWithWatermarkLayout!!.width,
                            scrollViewWithWatermarkLayout.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(tgCardBitmap)
                        scrollViewWithWatermarkLayout.draw(canvas)
                        val dataUrl: String? = MediaStoreUtils.insertImage(
                            this@FinishedImageDownloader.activity.contentResolver,
                            tgCardBitmap,
                            title,
                            this@FinishedImageDownloader.activity.getString(R.string.app_name)
                        )
                        tgCardBitmap.recycle()
                        callback.onSuccess(dataUrl!!)
                        // This leaves the outer run@ lambda so the normal image path does not emit
                        // a second result.
                        return@run
                    }
                    val lastImage = this.getFinishImage(this@FinishedImageDownloader.activity)
                    // The mutable copy lets the watermark be drawn without changing the source
                    // image. A null finished image makes the following !! throw.
                    val inputImage = lastImage?.copy(Bitmap.Config.ARGB_8888, true)
                    val bitmap = inputImage!!

                    // A watermark is added only when watermark ads are enabled and the user is not
                    // VIP.
                    if (AppConfig.enableWaterMarkAD && this@FinishedImageDownloader.activity.isVipUser.not()) {
                        WatermarkHelper.addWatermark(
                            this@FinishedImageDownloader.activity,
                            bitmap,
                            this@FinishedImageDownloader.activity.taskType
                        )
                    }

                    val dataUrl = MediaStoreUtils.insertImage(
                        this@FinishedImageDownloader.activity.contentResolver,
                        bitmap,
                        title,
                        this@FinishedImageDownloader.activity.getString(R.string.app_name)
                    )
                    // Only the copy is recycled, and the source bitmap is left alone.
                    bitmap.recycle()
                    Logger2.e(
                        "TaskFinishedWithRecommendListActivity",
                        "downloadFinishedImage take " + (System.currentTimeMillis() - b) + " ms"
                    )
                    callback.onSuccess(dataUrl!!)
                }
            }
            ?: run {
                callback.onError(NullPointerException("paintingTask is Null"))
                return
            }
    }
}
