/*
 * Receives the dismissal of the princess event dialog and takes no action on it.
 */
package com.norsalix.art.activity.fragment

class PrincessEventDismissListener : BaseEventDialog.OnDismissListener {
    override fun onDismiss() {

    }
}
