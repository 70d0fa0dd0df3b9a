package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs when the Play Billing connection did not come up, with its response code. */
class BillingStateCallback(private val activity: Activity) : (Int?) -> kotlin.Unit {
    override fun invoke(responseCode: Int?) {
        if (responseCode == null || responseCode == BillingClient.BillingResponseCode.OK) return
        FirebaseAnalytics.getInstance(activity).logEvent("Billing_Unavailable", Bundle().apply { putInt("code", responseCode) })
    }
}
