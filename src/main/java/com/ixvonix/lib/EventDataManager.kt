package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET

/**
 * The app server's event list (GET event/list), loaded on first use and again on refresh().
 */
object EventDataManager {

    interface EventApi {
        @GET("event/list")
        fun getEventList(): Call<ResultData<EventAllItemList>>
    }

    private val api: EventApi by lazy { RequestManager.create(EventApi::class.java) }
    private val events = MutableLiveData<Resource<EventAllItemList>>()

    @JvmField
    val eventUpdater = Updater()

    /** The event list; the first read starts the request. */
    fun getEvents(): LiveData<Resource<EventAllItemList>> {
        if (events.value == null) eventUpdater.refresh()
        return events
    }

    class Updater {
        /** Fetches the list again; the last good list stays visible while loading. */
        fun refresh() {
            events.postValue(Resource.loading(events.value?.data))
            api.getEventList().enqueue(object : Callback<ResultData<EventAllItemList>> {
                override fun onResponse(call: Call<ResultData<EventAllItemList>>, response: Response<ResultData<EventAllItemList>>) {
                    val data = response.body()?.data
                    events.postValue(
                        if (data != null) Resource.success(data)
                        else Resource.error("No data available", events.value?.data)
                    )
                }

                override fun onFailure(call: Call<ResultData<EventAllItemList>>, t: Throwable) {
                    events.postValue(Resource.error(t.message, events.value?.data))
                }
            })
        }
    }
}
