package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * The user's hint balance and remove-ads grant, as stored in preferences.
 */
object UserInfoPreferencesHelper {
    private const val HINT_COUNT_KEY = "prefHintCount"
    private const val ADS_REMOVED_KEY = "prefAdsRemoved"

    /** The balance after each grant that asked to notify. */
    @JvmField
    val hintCount = MutableLiveData<Int>()

    @JvmStatic
    fun addHints(count: Int, notify: Boolean) {
        val context = App.getContext()
        val total = PreferenceHelper.getInt(context, 0, HINT_COUNT_KEY) + count
        PreferenceHelper.putInt(total, HINT_COUNT_KEY)
        if (notify) {
            hintCount.postValue(total)
        }
    }

    /** Records a remove-ads grant; call only for a purchase Play Billing confirmed. */
    @JvmStatic
    fun setAdsRemoved(context: Context, removed: Boolean) {
        PreferenceHelper.putBoolean(context, ADS_REMOVED_KEY, removed)
        AdsController.instance.setAdsEnabled(if (removed) false else AdsConfig.adsEnabledByDefault)
    }
}
