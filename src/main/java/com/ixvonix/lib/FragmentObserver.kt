package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.ConstellationFinishDialog
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Constellation board (kind 7): puts the event's twelve pictures on their cards, locked until their
 * constellation is redeemed, records which are finished, and offers the finish dialog once all are.
 */
class FragmentObserver(private val fragment: ConstellationsFragment, private val kind: Int) :
    Observer<List<PaintingTaskBrief>> {

    override fun onChanged(value: List<PaintingTaskBrief>) {
        val info = ConstellationInfo.constellationInfo
        // The server's list knows nothing of this device's progress.
        TaskRepository.applyLocalState(value)
        val types = ConstellationType.values()
        val finished = ArrayList<String>()
        for (index in types.indices) {
            val brief = value.getOrNull(index) ?: continue
            val redeemed = info.isRedeemed(types[index])
            fragment.getConstellationTaskView(index)?.apply {
                setTask(brief)
                setLock(!redeemed)
                setOnClickListener { if (redeemed) fragment.onTaskClicked(brief) }
            }
            fragment.getConstellationView(index)?.updateStatus(if (redeemed) 2 else 0)
            if (redeemed && brief.executeStatus == ExecuteStatus.Done) finished.add(brief.id)
        }
        info.setFinishedTasks(finished)
        fragment.updateActionButtons()
        if (info.isAllFinished() && !info.hasShownFinishDialog() && fragment.isAdded) {
            ConstellationFinishDialog().apply { listener = ConstellationFinishActions(fragment.requireActivity()) }
                .show(fragment.childFragmentManager, "constellations_finish")
        }
    }
}
