package com.ixvonix.lib

/**
 * Callback of a shown ad space that only cares about the end: onAdFinished runs once the ad was
 * closed.
 */
object AdShowHelper {
    abstract class Callback : AdManager.AdCallback() {
        abstract fun onAdFinished()

        override fun onAdClosed() {
            super.onAdClosed()
            onAdFinished()
        }
    }
}
