package com.ixvonix.lib

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Stores the user's country: the SIM country when known, otherwise [networkCountry]. The value
 * also goes to analytics as "sim_country".
 */
class CountryResultConsumer(private val networkCountry: String) : SingleObserver<String> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(simCountry: String) = save(simCountry.ifEmpty { networkCountry })

    override fun onError(e: Throwable) = save(networkCountry)

    private fun save(country: String) {
        val context = ContextProvider.get()
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("prefUserCountry", country).apply()
        FirebaseAnalytics.getInstance(context).setUserProperty("sim_country", country)
    }
}
