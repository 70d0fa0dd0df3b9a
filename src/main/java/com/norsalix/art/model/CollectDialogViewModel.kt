package com.norsalix.art.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ixvonix.lib.PreferenceHelper

/**
 * Decides whether the library may show the one-time hint that explains collecting pictures.
 */
class CollectDialogViewModel(application: Application) : AndroidViewModel(application) {

    fun canShowCollectHint(): Boolean =
        !PreferenceHelper.getBoolean(getApplication(), PREF_COLLECT_HINT_SHOWN, false)

    fun markCollectHintShown() {
        PreferenceHelper.putBoolean(getApplication(), PREF_COLLECT_HINT_SHOWN, true)
    }

    companion object {
        const val PREF_COLLECT_HINT_SHOWN = "prefCollectHintShown"
    }
}
