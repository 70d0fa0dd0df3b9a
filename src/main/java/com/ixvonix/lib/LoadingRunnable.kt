package com.ixvonix.lib

/** Starts loading the finish ad placement, so an ad is ready when a picture is completed. */
class LoadingRunnable : Runnable {
    override fun run() {
        com.norsalix.art.ad.AdManager.preload(ContextProvider.get(), "finish", AdSpaceRegistry.finishDetailAdSpace.adUnits)
    }
}
