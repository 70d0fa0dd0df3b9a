package com.ixvonix.lib

import android.graphics.Point
import kotlin.math.hypot

/**
 * One meteor of MeteorView: it flies from start to end (view coordinates) along a curve, in its
 * colour, between startTime and endTime. A reverse meteor also shrinks away as it lands.
 */
class MeteorItem(
    val start: Point,
    val end: Point,
    val color: Int,
    val startTime: Long,
    val endTime: Long,
    val reverse: Boolean,
) {
    /** The curve's control point: above the middle of the flight, by a third of its length. */
    fun control(): Point {
        val length = hypot((end.x - start.x).toDouble(), (end.y - start.y).toDouble())
        return Point((start.x + end.x) / 2, ((start.y + end.y) / 2 - length / 3).toInt())
    }
}
