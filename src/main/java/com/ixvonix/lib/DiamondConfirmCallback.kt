/*
 * Records which screen asked for the purchase. On confirm, it charges through the activity's
 * DiamondViewModel before calling back into that screen. The three public constructors pick the
 * target type, and onConfirm dispatches on that type.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.activity.fragment.LocalTaskListFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Confirmed diamond purchase of pictures. The price shown in the dialog is charged; only if the
 * charge succeeds are the pictures recorded as unlocked and, for a single picture, opened.
 * The module screen buys all of its still-locked diamond pictures at once.
 */
class DiamondConfirmCallback private constructor(
    private val target: Any,
    private val price: Int,
    private val listener: LocalTaskListFragment.TaskClickListener?,
    private val task: PaintingTaskBrief?,
    private val activity: FragmentActivity
) : DiamondConfirmDialog.Listener {

    constructor(activity: ThemeDetailActivity, price: Int, task: PaintingTaskBrief) :
        this(activity as Any, price, null, task, activity)

    constructor(
        fragment: LocalTaskListFragment,
        price: Int,
        listener: LocalTaskListFragment.TaskClickListener,
        task: PaintingTaskBrief,
        activity: FragmentActivity
    ) : this(fragment as Any, price, listener, task, activity)

    /**
     * No task is given here; the module branch works from the activity's own reward list.
     */
    constructor(activity: ModuleDetailActivity, price: Int) : this(activity as Any, price, null, null, activity)

    override fun onConfirm() {
        // The view model is scoped to the activity, but every DiamondViewModel shares one count,
        // so the charge shows on all counters.
        val diamonds = ViewModelProvider(activity, DiamondViewModelFactory(activity.application))
            .get(DiamondViewModel::class.java)
        // A balance below the price returns here, so nothing is unlocked or opened.
        if (!diamonds.spend(price)) {
            return
        }
        when (target) {
            is ThemeDetailActivity -> {
                val brief = task ?: return
                target.rewardViewModel.unlockTask(brief.id)
                target.openTask(brief, true)
            }
            is LocalTaskListFragment -> {
                val brief = task ?: return
                // The listener is optional; the picture opens whether or not one was given.
                listener?.saveUnlockRecord(brief.id)
                target.openTask(brief)
            }
            is ModuleDetailActivity -> {
                val unlocks = ViewModelProvider(target).get(ThemeStateViewModel::class.java)
                for (reward in target.taskRewards) {
                    // Unlocks only rewards with no unlock record yet, all for the single price
                    // charged above. For example, with rewards on tasks 1, 2 and 3 and task 2
                    // already unlocked, tasks 1 and 3 are unlocked.
                    if (target.unlockTaskInfos.none { it.taskId == reward.first }) {
                        unlocks.unlockTask(reward.first)
                    }
                }
            }
        }
    }
}
