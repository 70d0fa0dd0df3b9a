/*
 * Writes the selected spinner item's text as prefTestChannel at each selection.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.AdapterView
import com.norsalix.art.activity.DeveloperActivity

/** Stores the test channel picked in the developer spinner. */
class DevItemSelected(private val activity: DeveloperActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Stores the item's toString, whatever type the adapter holds.
        PreferenceHelper.putString(activity, "prefTestChannel", parent.getItemAtPosition(position).toString())
    }

    /**
     * Clearing the selection keeps the last stored channel.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
