package com.norsalix.art.model

/**
 * Implemented by activities that want to control the detail panel they host; null unregisters.
 */
interface ActivityCallFragmentListener {
    fun setListener(listener: HintControlInterface?)
}
