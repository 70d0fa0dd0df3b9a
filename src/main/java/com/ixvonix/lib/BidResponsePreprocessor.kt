package com.ixvonix.lib

/**
 * Rewrites a bid response JSON before it is parsed (for example to unwrap it); null when it
 * cannot. Only applicable preprocessors are used.
 */
internal interface BidResponsePreprocessor {
    fun isApplicable(): Boolean

    fun preprocess(json: String): String?
}
