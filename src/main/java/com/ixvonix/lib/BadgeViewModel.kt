package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The daily badge can be lit once the badge quest it refers to is completed
 * ("prefCompletedBadgeQuests").
 */
class BadgeViewModel(application: Application) : AndroidViewModel(application) {
    fun canUnlockBadge(referenceBadgeKey: String): Boolean =
        referenceBadgeKey.isNotEmpty() &&
            PreferenceHelper.getStringSet(getApplication(), PREF_COMPLETED).contains(referenceBadgeKey)

    companion object {
        const val PREF_COMPLETED = "prefCompletedBadgeQuests"
    }
}
