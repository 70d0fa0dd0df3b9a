package com.ixvonix.lib

import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdErrorInfo
import com.moloco.sdk.publisher.createAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.Locale

/**
 * AdLoad implementation that pre-processes a bid response JSON and loads the ad it describes.
 * Load attempts, failures and load time are recorded as metrics.
 * @param parentScope scope whose context the loader's coroutines run in, on the main dispatcher
 * @param parseBidResponse parser for the pre-processed bid response
 * @param preprocessors the first applicable one pre-processes the bid response JSON
 */
@Suppress("LongParameterList")
@VisibleForTesting
internal class BidResponseAdLoader(
    parentScope: CoroutineScope,
    private val timeoutMillis: Long,
    private val adId: String,
    private val loadLimiter: AdLoadLimiter,
    private val bidMapper: (com.moloco.sdk.internal.ortb.model.b) -> LoadableAd,
    private val parseBidResponse: BidResponseParser,
    private val preprocessors: List<BidResponsePreprocessor>,
    private val adFormatType: AdFormatType,
) : AdLoad {

    /**
     * The loader's coroutines run on the main dispatcher, so loaded, lastBidId, bidResponse and
     * loadJob are read and written there, not on the caller's thread.
     */
    private val scope = parentScope + Dispatchers.Main

    private val loadTimerEvent = AppMetrics.timerEvent("load_ad_time")

    private var loadJob: Job? = null

    private var loaded = false
    private var lastBidId: String? = null

    // Bid response model that the load tracker reads the first bid from.
    private var bidResponse: com.moloco.sdk.internal.ortb.model.d? = null

    override fun isLoaded(): Boolean = loaded

    /**
     * Find first bid in the bid list.
     *
     * @param bidResponse The bid response containing the seat bid list with bids.
     * @return The first bid of the first seat bid, or null where a list or an element is missing.
     */
    private fun findFirstBid(
        bidResponse: com.moloco.sdk.internal.ortb.model.d,
    ): com.moloco.sdk.internal.ortb.model.b? = bidResponse.b()?.firstOrNull()?.b()?.firstOrNull()

    override fun load(
        bidResponseJson: String,
        listener: AdLoad.Listener?,
    ) {
        // Taken before the launch, so the measured time includes pre-processing and the wait for
        // the main dispatcher.
        val startTime = System.currentTimeMillis()
        MolocoLogger.debug(
            "AdLoadImpl",
            "load() called with bidResponseJson: $bidResponseJson",
        )

        // One timer event is shared by all calls, so each load() restarts it and a later call
        // overwrites an earlier call's start time.
        loadTimerEvent.timer.startTime.set(System.currentTimeMillis())
        val attemptedEvent = CountEvent("load_ad_attempted")
        attemptedEvent.withTag("ad_type", adFormatType.name.lowercase(Locale.ROOT))
        AppMetrics.recordCountEvent(attemptedEvent)

        scope.launch {
            // Only the first applicable preprocessor runs. If none applies, the raw JSON is used
            // unchanged. A null result counts as a parse failure.
            val preprocessor = preprocessors.firstOrNull { it.isApplicable() }
            val bidResponseModel: String? =
                if (preprocessor != null) preprocessor.preprocess(bidResponseJson) else bidResponseJson

            if (bidResponseModel == null) {
                MolocoLogger.warn("AdLoadImpl", "Could not pre-process the bid response. Failing the load() call.")
                // If couldn't pre-process the bid response, we don't have enough information to make a load request and fail the load() call.
                listener?.onAdLoadFailed(createAdErrorInfo(adId, MolocoAdError.ErrorType.AD_BID_PARSE_ERROR))
                loadTimerEvent.withTag("result", "failure")
                loadTimerEvent.withTag(
                    "reason",
                    MolocoAdError.ErrorType.AD_BID_PARSE_ERROR.errorCode.toString(),
                )
                loadTimerEvent.withTag("ad_type", adFormatType.name.lowercase(Locale.ROOT))
                AppMetrics.recordTimerEvent(loadTimerEvent)
                val failedEvent = CountEvent("load_ad_failed")
                failedEvent.withTag(
                    "reason",
                    MolocoAdError.ErrorType.AD_BID_PARSE_ERROR.errorCode.toString(),
                )
                failedEvent.withTag("ad_type", adFormatType.name.lowercase(Locale.ROOT))
                AppMetrics.recordCountEvent(failedEvent)
                return@launch
            }

            MolocoLogger.info(
                "AdLoadImpl",
                "Processed the bidResponse, proceeding with the load() call.",
            )

            // Reads bidResponse when the tracker calls it, not now, so it sees the value stored by
            // then. It gives null while none is stored.
            val supplier = {
                bidResponse?.let { findFirstBid(it)?.e()?.e() }
            }

            val processLoadResult = LoadResultTracker(
                listener,
                supplier,
                SdkServices.loadEventTracker.value,
                loadTimerEvent,
                adFormatType,
            )

            // This compares the whole pre-processed response string. If it matches and the ad is
            // loaded, success is reported again without reloading. If a load is still running,
            // this call returns without notifying its own listener.
            if (lastBidId == bidResponseModel) {
                if (loaded) {
                    createAdInfo(adId).also {
                        processLoadResult.trackLoadSuccess(it, startTime)
                        processLoadResult.onAdLoadSuccess(it)
                    }
                    return@launch
                } else if (loadJob?.isActive == true) {
                    // bidResponse model identical to last loaded one and an active load job exists
                    return@launch
                }
            }

            val canLoad = loadLimiter.remainingLoads()

            // The limit is checked before cancelling, so reaching the limit leaves an earlier
            // in-flight load running.
            if (canLoad == 0) {
                val errorInfo = createInternalAdErrorInfo(
                    adId,
                    MolocoAdError.ErrorType.AD_LOAD_LIMIT_REACHED,
                    InternalAdErrorType.AD_LOAD_LIMIT_REACHED,
                )
                processLoadResult.trackLoadFailure(errorInfo)
                return@launch
            }

            // At most one load job exists, and the newest request replaces the one in progress.
            loadJob?.cancel()
            loadJob = scope.launch {
                loadAd(
                    bidResponseModel = bidResponseModel,
                    processLoadResult = processLoadResult,
                    startTime = startTime,
                )
            }
        }
    }

    /** Parses the bid, loads the ad it describes and reports the outcome. */
    private suspend fun loadAd(bidResponseModel: String, processLoadResult: LoadResultTracker, startTime: Long) {
        val response = parseBidResponse.parse(bidResponseModel)
        val bid = response?.let { findFirstBid(it) }
        if (bid == null) {
            processLoadResult.trackLoadFailure(
                createInternalAdErrorInfo(adId, MolocoAdError.ErrorType.AD_BID_PARSE_ERROR, InternalAdErrorType.AD_BID_PARSE_ERROR)
            )
            return
        }
        loaded = false
        bidResponse = response
        lastBidId = bidResponseModel
        loadLimiter.recordLoad()
        loaded = bidMapper(bid).load(timeoutMillis)
        if (loaded) {
            createAdInfo(adId).also {
                processLoadResult.trackLoadSuccess(it, startTime)
                processLoadResult.onAdLoadSuccess(it)
            }
        } else {
            processLoadResult.trackLoadFailure(
                createInternalAdErrorInfo(adId, MolocoAdError.ErrorType.AD_LOAD_FAILED, InternalAdErrorType.AD_LOAD_FAILED)
            )
        }
    }
}
