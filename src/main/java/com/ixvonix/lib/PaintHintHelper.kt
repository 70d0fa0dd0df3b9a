package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The hint button: a hint fills one empty region of the picked colour (or any colour once that
 * one is done). Without hints a rewarded ad for more is offered, or loaded for next time.
 */
class PaintHintHelper(private val activity: PaintingTaskActivity) {
    fun useHint() {
        val task = activity.paintingTask ?: return
        val session = activity.colorSession ?: return
        val section = task.getSectionGroupById(task.activatedGroup)?.sections?.firstOrNull { !task.isExecuted(it) }
            ?: task.randomlySelectUnexecutedSection() ?: return
        val hints = activity.hintRewardViewModel
        when {
            hints.getHints() > 0 -> {
                // addHints only grants (it refuses a count below 1), so a spent hint is written here.
                val left = hints.getHints() - 1
                PreferenceHelper.putInt(activity, left, HintRewardViewModel.PREF_KEY)
                hints.hintCount.value = left
                activity.isHintUsed = true
                if (section.number != task.activatedGroup) task.activatedGroup = section.number
                session.paintSection(section, activity.colorSelectListener, true)
            }
            activity.isRewardAdReady() -> PaintingTaskActivity.showRewardVideoAd(activity, 1, false, true)
            else -> activity.loadRewardAd()
        }
    }
}
