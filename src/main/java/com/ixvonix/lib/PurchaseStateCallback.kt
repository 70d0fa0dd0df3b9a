package com.ixvonix.lib

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Tags the analytics user as a payer or not, from BillingViewModel's purchase state (true only
 * when Play reports an owned product).
 */
class PurchaseStateCallback(private val activity: Activity) : (Boolean?) -> kotlin.Unit {
    override fun invoke(owned: Boolean?) {
        FirebaseAnalytics.getInstance(activity).setUserProperty("is_payer", (owned == true).toString())
    }
}
