/*
 * Click handler for two settings rows: one starts a store intent from StoreIntentFactory tagged
 * with the settings source, the other views the privacy policy address held in string resources.
 */
package com.ixvonix.lib

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.StoreIntentFactory
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Settings rows: kind 0 opens the store to remove ads, kind 1 the privacy policy. */
class SettingsStoreListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only kind 0 opens the store; any other kind opens the policy.
        if (kind == 0) {
            activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "settings", 40))
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))))
        }
    }
}
