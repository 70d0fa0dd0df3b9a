package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Kind 0 closes the return-day panel for the rest of today (the day is stored where
 * AchievementReturnDayView reads it); kind 1 is the library shop icon, which opens the store.
 */
class ContainerClickListener(
    private val fragment: PaintingTaskListContainerFragment,
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.achievementReturnDayContainer?.visibility = View.GONE
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            PreferenceHelper.putString(activity, "pref_achievement_return_day_close_day", today)
            return
        }
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "library_shop", 56))
        Analytics.logEvent("library_store_onClick")
    }
}
