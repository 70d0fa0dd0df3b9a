/*
 * Stacks a centre-cropped preview that fills the frame under a centred spinner, with the spinner
 * added second so it draws on top. Both views are public, and neither view's visibility changes
 * here.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView

/**
 * An Easter event picture: its preview with a loading spinner until the preview is shown.
 */
class EasterTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * CENTER_CROP fills the frame and trims whichever edges overflow, keeping the aspect ratio.
     */
    val previewImageView: AppCompatImageView = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val loadingView: ProgressBar = ProgressBar(context)

    init {
        addView(previewImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
