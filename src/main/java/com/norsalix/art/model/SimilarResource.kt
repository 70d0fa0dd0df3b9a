package com.norsalix.art.model

/**
 * Pictures recommended as similar to the user's own works, as the server sends them.
 */
class SimilarResource(val list: List<PaintingTaskBrief> = emptyList())
