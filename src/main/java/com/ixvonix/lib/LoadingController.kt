package com.ixvonix.lib

/** How long the painting screen's loading overlay stays at least; 0 on slow or small devices. */
class LoadingController {
    var defaultLoadingTime = 1000L
        private set

    fun setDefaultLoadingTime(millis: Long) {
        defaultLoadingTime = millis
    }
}
