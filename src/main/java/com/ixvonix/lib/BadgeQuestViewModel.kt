package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The badges this user has collected, from the app server (none when it cannot be loaded), then
 * those earned here by finishing a badge event's picture (record).
 */
open class BadgeQuestViewModel(application: Application) : AndroidViewModel(application) {
    private val collected = MutableLiveData<List<BadgeInfo>>()

    fun load(): LiveData<List<BadgeInfo>> {
        RequestManager.create(BadgeApi::class.java).getCollectedBadges().enqueue(ListResultCallback(collected))
        return collected.map { it + recorded() }
    }

    companion object {
        private const val PREF_EARNED = "prefEarnedBadges"

        fun recorded(): List<BadgeInfo> =
            Gson().fromJson(PreferenceHelper.getString(PREF_EARNED) ?: "[]", Array<BadgeInfo>::class.java).toList()

        /** Keeps a badge earned here, once. */
        @JvmStatic
        fun record(badge: BadgeInfo) {
            val earned = recorded()
            if (earned.none { it.key == badge.key }) {
                PreferenceHelper.putGlobalString(PREF_EARNED, Gson().toJson(earned + badge))
            }
        }
    }
}

/** Posts a list from the app server into target; an empty list when it cannot be loaded. */
class ListResultCallback<T>(private val target: MutableLiveData<List<T>>) : Callback<ResultData<List<T>>> {
    override fun onResponse(call: Call<ResultData<List<T>>>, response: Response<ResultData<List<T>>>) {
        target.postValue(response.body()?.data ?: emptyList())
    }

    override fun onFailure(call: Call<ResultData<List<T>>>, t: Throwable) {
        target.postValue(emptyList())
    }
}
