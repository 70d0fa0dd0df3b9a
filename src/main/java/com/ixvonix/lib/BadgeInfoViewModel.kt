package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.request.RequestManager

/**
 * The badge quest list from the app server; an empty list when it cannot be loaded.
 */
open class BadgeInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val badges = MutableLiveData<List<BadgeItem>>()

    fun getBadgeInfo(): LiveData<List<BadgeItem>> {
        if (badges.value == null) {
            RequestManager.create(BadgeApi::class.java).getBadgeQuests().enqueue(ListResultCallback(badges))
        }
        return badges
    }
}
