package com.ixvonix.lib

import android.graphics.Point
import android.graphics.Rect
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * After the double hints badge settles, a few meteors fly from the gift icon to the hint button
 * to show where the hints went.
 */
class MeteorHelper {
    private var activity: PaintingTaskActivity? = null

    fun attach(activity: PaintingTaskActivity) {
        this.activity = activity
    }

    fun start() {
        val host = activity ?: return
        val view = host.meteorView ?: return
        val from = Rect()
        val to = Rect()
        if (!host.ivGift.getGlobalVisibleRect(from) || !host.hintView.getGlobalVisibleRect(to)) return
        val now = System.currentTimeMillis()
        for (i in 0 until 3) {
            val item = MeteorItem(
                Point(from.centerX(), from.centerY()), Point(to.centerX(), to.centerY()),
                android.graphics.Color.YELLOW, now + i * 150L, now + 600L + i * 150L, true
            )
            view.postDelayed({ view.swingProgress(item, Runnable {}) }, i * 150L)
        }
    }
}
