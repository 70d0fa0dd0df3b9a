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
 * The badge quest list from the app server; an empty list when it cannot be loaded.
 */
open class BadgeInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val badges = MutableLiveData<List<BadgeItem>>()

    fun getBadgeInfo(): LiveData<List<BadgeItem>> {
        if (badges.value == null) {
            RequestManager.create(BadgeApi::class.java).getBadgeQuests().enqueue(object : Callback<ResultData<List<BadgeItem>>> {
                override fun onResponse(call: Call<ResultData<List<BadgeItem>>>, response: Response<ResultData<List<BadgeItem>>>) {
                    badges.postValue(response.body()?.data ?: emptyList())
                }

                override fun onFailure(call: Call<ResultData<List<BadgeItem>>>, t: Throwable) {
                    badges.postValue(emptyList())
                }
            })
        }
        return badges
    }
}
