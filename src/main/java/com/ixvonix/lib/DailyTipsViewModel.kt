/*
 * Each loadDailyTasks call returns a new LiveData that starts at LOADING. It then gets one later
 * value from an asynchronous Retrofit call for the "daily" list: SUCCESS with the list, or ERROR.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the daily task list, whose first item carries today's tip. */
class DailyTipsViewModel : ViewModel() {
    /** One state of the load; [data] is set only with SUCCESS. */
    class TipsResource(val status: LoadStatus, val data: List<PaintingTaskBrief?>? = null)

    fun loadDailyTasks(): LiveData<TipsResource> {
        val result = MutableLiveData(TipsResource(LoadStatus.LOADING))
        RequestManager.instance.getService().getDailyPaintingTaskList(DAILY_LIST_KEY)
            .enqueue(object : Callback<ResultData<PaintingTaskBriefList>> {
                override fun onResponse(
                    call: Call<ResultData<PaintingTaskBriefList>>,
                    response: Response<ResultData<PaintingTaskBriefList>>,
                ) {
                    // A missing body, data or list each becomes ERROR, so a non-2xx response ends
                    // like a network failure; an empty list is still SUCCESS.
                    val list = response.body()?.data?.list
                    // Posted: the call may answer off the main thread.
                    result.postValue(if (list == null) TipsResource(LoadStatus.ERROR) else TipsResource(LoadStatus.SUCCESS, list))
                }

                // Network and parsing failures land here, and the throwable itself is not kept.
                override fun onFailure(call: Call<ResultData<PaintingTaskBriefList>>, t: Throwable) {
                    result.postValue(TipsResource(LoadStatus.ERROR))
                }
            })
        return result
    }

    private companion object {
        const val DAILY_LIST_KEY = "daily"
    }
}
