package com.norsalix.art.activity

/** Runs the painting screen's back handling (save, exit ad) as if back was pressed. */
class BackPressedTask(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
