/*
 * Receives the dismissal of the furious racing dialog and takes no action on it.
 */
package com.norsalix.art.activity.fragment

class FuriousRacingDismissListener : BaseEventDialog.OnDismissListener {
    override fun onDismiss() {

    }
}
