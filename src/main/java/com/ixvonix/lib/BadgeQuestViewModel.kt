package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The badges this user has collected, from the app server; an empty list when it cannot be
 * loaded.
 */
open class BadgeQuestViewModel(application: Application) : AndroidViewModel(application) {
    private val collected = MutableLiveData<List<BadgeInfo>>()

    fun load(): LiveData<List<BadgeInfo>> {
        RequestManager.create(BadgeApi::class.java).getCollectedBadges().enqueue(ListResultCallback(collected))
        return collected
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
