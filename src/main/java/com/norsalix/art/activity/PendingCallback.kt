package com.norsalix.art.activity

/** Work the painting screen keeps until it can run (dropped when the screen is destroyed). */
fun interface PendingCallback {
    fun run()
}
