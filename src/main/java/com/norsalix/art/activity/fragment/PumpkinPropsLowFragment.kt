package com.norsalix.art.activity.fragment

/**
 * Told when the user has too few pumpkin props to unlock the library banner's daily badge:
 * PumpkinPropsLowDialog whose "get more" reports to the callback.
 */
class PumpkinPropsLowFragment : PumpkinPropsLowDialog() {
    interface Callback {
        fun onGetMoreProps()
    }

    var callback: Callback? = null

    override fun onGo() {
        callback?.onGetMoreProps()
    }
}
