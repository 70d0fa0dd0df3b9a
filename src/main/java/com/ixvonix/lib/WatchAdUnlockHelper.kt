package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/**
 * The watch-ad unlock prompt has no screen of its own in this app: reaching it is an error, so it
 * always throws.
 */
object WatchAdUnlockHelper {
    @JvmStatic
    fun fail(brief: PaintingTaskBrief): Nothing =
        throw IllegalStateException("watch-ad unlock prompt is not available for ${brief.id}")
}
