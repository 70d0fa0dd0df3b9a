package com.ixvonix.lib

import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdErrorInfo

/**
 * Why a bid-response load failed, in more detail than the public error type.
 */
internal enum class InternalAdErrorType {
    AD_LOAD_LIMIT_REACHED,
    AD_BID_PARSE_ERROR,
    AD_LOAD_FAILED
}

/** The public error of a failed load; the internal reason goes to the log. */
internal fun createInternalAdErrorInfo(
    adId: String,
    errorType: MolocoAdError.ErrorType,
    internalType: InternalAdErrorType,
): MolocoAdError {
    android.util.Log.d("AdLoadImpl", "load failed $adId: $internalType")
    return createAdErrorInfo(adId, errorType)
}
