package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Pays for an unlock with one ad ticket ("prefAdTicketCount") instead of diamonds.
 */
class CoinViewModel(application: Application) : AndroidViewModel(application) {
    /** Uses one ticket when the user has any; false means none was left. */
    @Synchronized
    fun canAfford(): Boolean {
        val tickets = PreferenceHelper.getInt(getApplication(), 0, PREF_TICKETS)
        if (tickets <= 0) {
            return false
        }
        PreferenceHelper.putInt(getApplication(), tickets - 1, PREF_TICKETS)
        return true
    }

    companion object {
        const val PREF_TICKETS = "prefAdTicketCount"
    }
}
