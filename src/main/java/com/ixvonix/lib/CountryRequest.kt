package com.ixvonix.lib

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.concurrent.Callable

/** Reads the SIM country, upper-cased; empty when there is no SIM. */
class CountryRequest : Callable<String> {
    override fun call(): String {
        val tm = ContextProvider.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return (tm?.simCountryIso ?: "").uppercase(Locale.ROOT)
    }
}
