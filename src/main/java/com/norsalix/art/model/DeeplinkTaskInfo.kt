package com.norsalix.art.model

/** Server answer for a deep link: the resources it points to, the linked task first. */
class DeeplinkTaskInfo(val deeplinkResource: List<PaintingTaskBrief>? = null)
