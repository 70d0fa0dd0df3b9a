package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/** Told that a user-made (UGC) picture was unlocked. */
fun interface UnlockCallback {
    fun onUnlocked(brief: PaintingTaskBrief)
}
