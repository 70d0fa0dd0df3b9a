package com.ixvonix.lib

/**
 * An ad made from one bid; load fetches its content and says whether it is ready to show.
 */
internal interface LoadableAd {
    suspend fun load(timeoutMillis: Long): Boolean
}
