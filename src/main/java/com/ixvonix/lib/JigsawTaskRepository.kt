package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/**
 * Finds jigsaw-mode pictures among the loaded lists.
 */
object JigsawTaskRepository {
    @JvmStatic
    fun findTask(taskId: String): PaintingTaskBrief? = TaskRepository.getTaskBrief(taskId)?.takeIf { it.isJigsaw }
}
