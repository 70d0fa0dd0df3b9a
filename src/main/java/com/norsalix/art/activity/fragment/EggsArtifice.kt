package com.norsalix.art.activity.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a gallery picture into an ImageView and remembers on the view what it holds (artifice),
 * so a repeat request for the same picture is skipped.
 */
object EggsArtifice {
    object Temp {
        /** A gallery picture: its preview url and its svg source. */
        data class GalleryTask(val url: String?, val svg: String?)
    }

    /** How the picture is fitted into the view. */
    object PolicyCenterCrop {
        fun createLayer(): RequestOptions = RequestOptions().transform(CenterCrop())
    }

    /** Loads the task's preview image. */
    open class DownloadPainting(
        private val view: ImageView,
        private val task: Temp.GalleryTask,
        private val layer: RequestOptions,
    ) {
        /** The image this request shows: the preview url, or the source when there is none. */
        protected open fun source(): String? = task.url ?: task.svg

        fun commit() {
            view.artifice = task
            val source = source() ?: return
            Glide.with(view).load(source).apply(layer).into(view)
        }
    }

    /**
     * For svg pictures: Glide has no svg decoder here, so the raster preview url is shown, and
     * nothing when the svg is all there is.
     */
    class DownloadSvgUrlPainting(view: ImageView, private val task: Temp.GalleryTask, layer: RequestOptions) :
        DownloadPainting(view, task, layer) {
        override fun source(): String? = task.url?.takeUnless { it.endsWith(".svg") }
    }
}

/** What an EggsArtifice request last put into this view. */
var ImageView.artifice: Any?
    get() = getTag(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_painting)
    set(value) = setTag(com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_painting, value)
