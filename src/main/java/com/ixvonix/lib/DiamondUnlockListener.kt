package com.ixvonix.lib

import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Confirmed diamond unlock of one picture on the module screen: the price is charged, and only on
 * success the picture is recorded as unlocked and opened. The daily badge page has its own
 * (activity.fragment.DiamondUnlockListener).
 */
class DiamondUnlockListener(
    private val activity: ModuleDetailActivity,
    private val price: Int,
    private val task: PaintingTaskBrief
) : DiamondConfirmDialog.Listener {

    override fun onConfirm() {
        val diamonds = ViewModelProvider(activity, DiamondViewModelFactory(activity.application))
            .get(DiamondViewModel::class.java)
        if (!diamonds.spend(price)) {
            return
        }
        ViewModelProvider(activity).get(ThemeStateViewModel::class.java).unlockTask(task.id)
        activity.openTask(task, true)
    }
}
