/*
 * Turns a returned store screen into hint progress on the painting screen, passing RewardConfig's
 * default count to PaintingTaskActivity.postProgressUpdate.
 */
package com.norsalix.art.activity

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixvonix.lib.RewardConfig

/** A store result that says "make_reward" grants the default hint reward. */
class ResultCallback(private val activity: PaintingTaskActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result, null data, or an absent or false extra all yield no reward, since
        // the null-safe call makes the comparison false.
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("make_reward", false) == true) {
            PaintingTaskActivity.postProgressUpdate(activity, RewardConfig.defaultRewardCount)
        }
    }
}
