/*
 * Finds the loading overlay's views, then, once started, plays the Lottie animation and moves the
 * progress bar with its cursor from 0 to 90 over 1.5 seconds. Loader progress arrives through
 * setProgress and is shown at once, and stopAnimation cancels both animations. initViews must run
 * first: until then every view is null and each view use quietly does nothing.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.PaintingTaskPreloadItem
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The painting screen's loading overlay: the picture's preview, a progress bar that creeps to
 * 90 % while the picture loads and jumps to 100 % when it is there.
 */
class LoadingAnimationHelper : LoadingAnimationItem() {
    var ivLoadingImage: ImageView? = null
    var ivProcessCursor: View? = null
    var lavLoading: LottieAnimationView? = null
    var pbLoading: ProgressBar? = null
    var tvLoadingImage: TextView? = null
    var tvLoading: TextView? = null
    private var animator: ValueAnimator? = null

    fun initViews(activity: Activity) {
        val resources = activity.resources
        val packageName = activity.packageName
        ivLoadingImage = activity.findViewById(R.id.iv_loading_image)
        pbLoading = activity.findViewById(R.id.pb_loading)
        tvLoading = activity.findViewById(R.id.tv_loading)
        tvLoadingImage = activity.findViewById(ResourceUtils.getIdentifier(resources, "tv_loading_image", "id", packageName))
        ivProcessCursor = activity.findViewById(ResourceUtils.getIdentifier(resources, "iv_pr_cursor", "id", packageName))
        lavLoading = activity.findViewById(ResourceUtils.getIdentifier(resources, "lav_loading", "id", packageName))
    }

    fun startAnimation(activity: Activity) {
        // Cancelling first keeps a second start from leaving two animators writing to the bar.
        animator?.cancel()
        lavLoading?.playAnimation()
        animator = ValueAnimator.ofInt(0, 90).apply {
            duration = 1500L
            addUpdateListener { show(it.animatedValue as Int) }
            start()
        }
    }

    override fun setProgress(progress: Int) {
        // At 100 or more the creeping animator is cancelled, so it cannot write a lower value
        // after the final one.
        if (progress >= 100) animator?.cancel()
        show(progress)
        super.setProgress(progress)
    }

    private fun show(progress: Int) {
        val bar = pbLoading ?: return
        bar.progress = progress
        // The cursor follows the fill: at progress 45 on a 400 px bar it moves 180 px.
        ivProcessCursor?.translationX = bar.width * progress / 100f
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        lavLoading?.cancelAnimation()
    }

    /** Width and height in dp of the preview frame of wallpaper pictures. */
    fun getLoadingImageSize(): FloatArray = floatArrayOf(250f, 425f)

    /** Shows the preview of the picture being opened. */
    fun loadUri(item: PaintingTaskPreloadItem) {
        val image = ivLoadingImage ?: return
        // No view or no preview url leaves the image as it was.
        val url = item.taskBrief?.preview ?: return
        if (ImageUtils.canLoad(image.context)) {
            Glide.with(image).load(url).into(image)
        }
    }
}
