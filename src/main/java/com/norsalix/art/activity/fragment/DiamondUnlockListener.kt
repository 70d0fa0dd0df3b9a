package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import android.widget.Toast
import com.ixvonix.lib.TaskRepository
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Confirmed diamond purchase of a daily badge picture: the diamonds are spent, the unlock is
 * stored, and the picture opens. Too few diamonds (spent elsewhere meanwhile) leaves it locked.
 */
class DiamondUnlockListener(
    private val fragment: DailyBadgeFragment,
    private val price: Int,
    private val task: PaintingTaskBrief,
    private val activity: FragmentActivity
) : DiamondConfirmDialog.Listener {

    override fun onConfirm() {
        val wallet = fragment.diamondViewModel ?: return
        if (!wallet.spend(price)) {
            Toast.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
            return
        }
        TaskRepository.insertUnlockTask(activity, task.id)
        fragment.dailyListViewModel.refresh()
        fragment.startTaskActivity(task)
    }
}
