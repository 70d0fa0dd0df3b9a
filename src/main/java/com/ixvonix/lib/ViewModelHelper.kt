package com.ixvonix.lib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity-wide view model of a fragment's screen, or null while the fragment has no activity.
 */
object ViewModelHelper {
    @JvmStatic
    fun <T : ViewModel> get(modelClass: Class<T>, fragment: Fragment): T? {
        val activity = fragment.activity ?: return null
        return ViewModelProvider(activity)[modelClass]
    }
}
