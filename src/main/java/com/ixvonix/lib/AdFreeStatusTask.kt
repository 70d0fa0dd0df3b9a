/*
 * Runs as a suspending task in a coroutine scope. It stores whether each ad-free reason held, with
 * the time of the check, in the app's preferences. It then logs the reason to Firebase Analytics.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope

/** Records in the background why ads are off: a valid ad ticket, an ad-free period, or both. */
class AdFreeStatusTask(
    private val adTicketValid: Boolean,
    private val inAdFreeTime: Boolean,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = ContextProvider.get()
        // The file name, package name plus "_preferences", is the one the default
        // SharedPreferences use.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("prefAdFreeByTicket", adTicketValid)
            .putBoolean("prefAdFreeByTime", inAdFreeTime)
            .putLong("prefAdFreeCheckedAt", System.currentTimeMillis())
            .apply()
        FirebaseAnalytics.getInstance(context).logEvent("AdFree_onStart", Bundle().apply {
            // When both reasons hold, "ticket" is logged.
            putString("reason", if (adTicketValid) "ticket" else "time")
        })
    }
}
