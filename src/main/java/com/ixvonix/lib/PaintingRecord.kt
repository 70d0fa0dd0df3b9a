package com.ixvonix.lib

/** One painting visit: which picture, when it started and how many regions were filled. */
class PaintingRecord(val taskId: String, val startTime: Long) {
    var paintedCount = 0
}
