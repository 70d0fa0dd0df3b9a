/*
 * Tracking and listener calls are split on success: trackLoadSuccess records the timer and
 * onAdLoadSuccess informs the listener, so the caller picks their order. On failure,
 * trackLoadFailure does both in one call.
 */
package com.ixvonix.lib

import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import java.util.Locale

/**
 * Reports one bid-response load: to the caller's listener and to the load metrics. bidIdSupplier
 * gives the id of the bid being loaded, for the metrics.
 */
internal class LoadResultTracker(
    private val listener: AdLoad.Listener?,
    private val bidIdSupplier: () -> Any?,
    private val tracker: SdkServices.LoadEventTracker,
    private val timerEvent: AppMetrics.TimerEvent,
    private val adFormatType: AdFormatType,
) {
    fun trackLoadSuccess(ad: MolocoAd, startTime: Long) {
        tracker.track("success")
        timerEvent.withTag("result", "success")
        // Lowercasing with the root locale keeps the tag the same whatever the device language,
        // for example Turkish.
        timerEvent.withTag("ad_type", adFormatType.name.lowercase(Locale.ROOT))
        // The bid tag is added only when the supplier gives a non-null id.
        bidIdSupplier()?.let { timerEvent.withTag("bid", it.toString()) }
        timerEvent.timer.startTime.set(startTime)
        AppMetrics.recordTimerEvent(timerEvent)
    }

    fun onAdLoadSuccess(ad: MolocoAd) {
        listener?.onAdLoadSuccess(ad)
    }

    fun trackLoadFailure(error: MolocoAdError) {
        tracker.track("failure")
        AppMetrics.recordCountEvent(
            CountEvent("load_ad_failed").withTag("ad_type", adFormatType.name.lowercase(Locale.ROOT))
        )
        listener?.onAdLoadFailed(error)
    }
}
