package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starts loading the bucket's rewarded ad; called from a background coroutine. */
object BucketRewardLoader {
    @JvmStatic
    suspend fun load(activity: PaintingTaskActivity) = withContext(Dispatchers.Main) {
        if (!activity.isFinishing) activity.bucketAd.load(activity, null)
    }
}
