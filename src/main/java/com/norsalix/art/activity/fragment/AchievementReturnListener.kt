package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.view.AchievementReturnDayView

/**
 * Ties the return-day panel of the library to its screen; the panel declares no events yet.
 */
class AchievementReturnListener(
    val activity: FragmentActivity,
    val fragment: PaintingTaskListContainerFragment
) : AchievementReturnDayView.Listener
