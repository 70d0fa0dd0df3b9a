package com.norsalix.art.model

/**
 * What an activity may ask of the detail panel it hosts.
 */
interface HintControlInterface {
    fun closeDialogFragment()
}
