/*
 * Wraps SaveShareHelper.saveImage for the activity in a function callable from coroutines.
 */
package com.norsalix.art.activity

import com.norsalix.art.activity.fragment.SaveShareHelper

suspend fun downloadUnlockImage(activity: TaskFinishedWithRecommendListActivity) {
    SaveShareHelper.saveImage(activity)
}
