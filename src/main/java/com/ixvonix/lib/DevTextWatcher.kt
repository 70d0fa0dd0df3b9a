/*
 * Mirrors the developer list key field into pref_install_campaign after every edit.
 */
package com.ixvonix.lib

import android.text.Editable
import android.text.TextWatcher
import com.norsalix.art.activity.DeveloperActivity

/** Keeps the developer's list key as the install campaign key. */
class DevTextWatcher(private val activity: DeveloperActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Runs on each change, so clearing the field stores an empty string.
        PreferenceHelper.putString(activity, "pref_install_campaign", s?.toString().orEmpty())
    }
}
