package com.ixvonix.lib

/**
 * Reads a bid response JSON; null when it is not a valid response.
 */
internal fun interface BidResponseParser {
    fun parse(json: String): com.moloco.sdk.internal.ortb.model.d?
}
