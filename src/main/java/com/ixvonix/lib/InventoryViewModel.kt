package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/**
 * The user's event props ("prefEventsPropsCount"), read again whenever a screen starts watching.
 */
class InventoryViewModel(application: Application) : AndroidViewModel(application) {
    val inventory: LiveData<Int> = object : LiveData<Int>() {
        override fun onActive() {
            value = PreferenceHelper.getInt(getApplication(), 0, PREF_PROPS)
        }
    }

    companion object {
        const val PREF_PROPS = "prefEventsPropsCount"
    }
}
