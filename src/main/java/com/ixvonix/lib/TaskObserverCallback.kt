package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTaskBrief

/** Takes the picture's music from its brief once the task info arrives. */
class TaskObserverCallback(private val activity: PaintingTaskActivity, private val taskId: String) :
    (Map<String, PaintingTaskBrief>?) -> kotlin.Unit {
    override fun invoke(info: Map<String, PaintingTaskBrief>?) {
        val brief = info?.get(taskId) ?: return
        if (activity.music.isNullOrBlank()) activity.music = brief.music
    }
}
