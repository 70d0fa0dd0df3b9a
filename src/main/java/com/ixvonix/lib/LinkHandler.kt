package com.ixvonix.lib

/** Receives a deep link resolved by the attribution SDK. */
fun interface LinkHandler {
    fun onLink(deepLink: String)
}
