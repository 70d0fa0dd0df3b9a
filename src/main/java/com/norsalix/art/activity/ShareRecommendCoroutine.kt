/*
 * Shares the image by handing this activity to ConstellationsFragment.shareImage.
 */
package com.norsalix.art.activity

import com.norsalix.art.activity.fragment.ConstellationsFragment

/**
 * Coroutine: share recommend
 */
internal suspend fun TaskFinishedWithRecommendListActivity.shareRecommendCoroutine() {
    ConstellationsFragment.shareImage(this)
}
