package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Grants hints to the user. The count lives in the user-info preferences, shared with purchases.
 */
class HintViewModel(application: Application) : AndroidViewModel(application) {

    fun addHints(count: Int) {
        UserInfoPreferencesHelper.addHints(count, true)
    }

    /** Same grant under the name the Java click handlers use. */
    fun add(count: Int) {
        addHints(count)
    }

    /** A reward screen hands over the hints it showed. */
    fun claimHint(count: Int) {
        addHints(count)
    }
}
