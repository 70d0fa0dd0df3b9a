package com.ixvonix.lib

/** Picture clicks per source in this run (3 = the finished screen's recommendations). */
object EventStats {
    private val clicks = HashMap<Int, Int>()

    @JvmStatic
    fun click(source: Int) {
        synchronized(clicks) { clicks[source] = (clicks[source] ?: 0) + 1 }
    }
}
