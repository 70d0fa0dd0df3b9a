package com.norsalix.art.model

/**
 * Records the entrance the brief was opened from, reported with the painting.
 */
fun PaintingTaskBrief.updateRealFrom(from: String) {
    realFrom = from
}
