package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Grants ad cards (ad tickets). The count is the "prefAdTicketCount" preference that the ad
 * ticket screens read.
 */
class AdCardViewModel(application: Application) : AndroidViewModel(application) {

    fun addAdCards(count: Int) {
        val prefs = PreferenceHelper.getPreferences()
        PreferenceHelper.putInt(prefs.getInt("prefAdTicketCount", 0) + count, "prefAdTicketCount")
    }
}
