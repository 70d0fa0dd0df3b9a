package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures of one list, as some screens take them.
 */
class TaskListData(val list: List<PaintingTaskBrief>) {
    /** Each picture as (image url, outline svg url). */
    fun toGalleryTaskTabList(): List<Pair<String?, String?>> = list.map { it.getPreview() to it.svg }
}
