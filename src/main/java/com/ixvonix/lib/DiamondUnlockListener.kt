package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.fragment.DailyBadgeFragment
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Confirmed diamond unlock of one picture on the module screen or the daily badge page: the
 * price is charged, and only on success the picture is recorded as unlocked and opened.
 */
class DiamondUnlockListener private constructor(
    private val target: Any,
    private val price: Int,
    private val task: PaintingTaskBrief,
    private val activity: FragmentActivity
) : DiamondConfirmDialog.Listener {

    constructor(activity: ModuleDetailActivity, price: Int, task: PaintingTaskBrief) :
        this(activity as Any, price, task, activity)

    constructor(fragment: DailyBadgeFragment, price: Int, task: PaintingTaskBrief, activity: FragmentActivity) :
        this(fragment as Any, price, task, activity)

    override fun onConfirm() {
        val diamonds = ViewModelProvider(activity, DiamondViewModelFactory(activity.application))
            .get(DiamondViewModel::class.java)
        if (!diamonds.spend(price)) {
            return
        }
        ViewModelProvider(activity).get(ThemeStateViewModel::class.java).unlockTask(task.id)
        when (target) {
            is ModuleDetailActivity -> target.openTask(task, true)
            is DailyBadgeFragment -> target.startTaskActivity(task)
        }
    }
}
