/*
 * Click listener for the encouragement page's Next button. It starts the finished screen with
 * recommendations, passing the task and theme details unchanged, logs the tap, and then finishes
 * this page.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishGreetActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** "Next" on the encouragement page goes on to the finished screen with the same picture. */
class GreetNextClickListener(
    private val activity: TaskFinishGreetActivity,
    private val taskId: String,
    private val from: String,
    private val workType: Int,
    private val themeKey: String,
    private val themeName: String,
    private val themeBrief: String,
    private val themePreview: String,
    private val moduleKey: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(
            TaskFinishedWithRecommendListActivity.createIntent(
                activity, taskId, from, workType, themeKey, themeName, themeBrief, themePreview, moduleKey
            )
        )
        EventReporter.logEvent("IncentivePage_Next_onClick")
        // Finishing after the start removes the encouragement page from the back stack, so Back on
        // the next screen does not return to it.
        activity.finish()
    }
}
