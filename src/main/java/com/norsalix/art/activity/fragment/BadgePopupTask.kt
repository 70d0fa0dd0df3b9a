/*
 * Chain step that shows the quest detail at most once per calendar day. canShow needs the feature
 * switch on, a non-empty badgeList and a stored day that differs from today. show writes today
 * first and then shows the detail of badgeList[0], handing done to the dialog's dismiss listener.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AppSwitches
import com.ixvonix.lib.PopupChain
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.TimeUtils

/**
 * Popup-chain step: once a day, the detail of the first badge quest on offer.
 */
class BadgePopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupChain.Task {
    override fun canShow(): Boolean {
        val context = fragment.context ?: return false
        return AppSwitches.enableBadgeQuest && fragment.badgeList.isNotEmpty() &&
            PreferenceHelper.getString(context, PREF_SHOWN_DAY) != TimeUtils.todayString()
    }

    override fun show(done: () -> Unit) {
        // A detached fragment calls done at once, so the chain goes on.
        val context = fragment.context ?: return done()
        // Written before the dialog shows, so a dialog that never appears still counts as today's
        // popup.
        PreferenceHelper.putString(context, PREF_SHOWN_DAY, TimeUtils.todayString())
        val dialog = BadgeQuestDetailDialog.newInstance(fragment.badgeList[0].key)
        dialog.dismissListener = object : BadgeQuestDetailDialog.OnDismissListener {
            override fun onDismissed() = done()
        }
        dialog.show(fragment.childFragmentManager, "badge_quest_detail")
    }

    companion object {
        const val PREF_SHOWN_DAY = "prefBadgePopupShownDay"
    }
}
