/*
 * Preference-change callback that maps a changed key to the matching refresh on the settings
 * activity; any other key, or a null key, does nothing.
 */
package com.ixvonix.lib

import android.content.SharedPreferences
import com.norsalix.art.activity.SettingsActivity

/** Refreshes the settings rows whose preference changed elsewhere. */
class SettingsPreferenceListener(private val activity: SettingsActivity, val kind: Int) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "prefAnimEffectThumbnail" -> activity.updateEffectAnimation()
            "prefHighlightAreaPattern" -> activity.setupHighlightArea()
            "prefShowCompleteInLibrary" -> activity.setupShowComplete()
        }
    }
}
