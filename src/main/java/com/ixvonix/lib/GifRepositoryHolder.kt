/*
 * Fetches the corner GIF promotions through TaskRepository's API and publishes the result on one
 * LiveData as a Resource. Callers observe liveData and call refresh on the shared instance.
 */
package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the corner GIF promotions from the server.
 */
object GifRepositoryHolder {
    @JvmField
    var instance: GifLoader? = GifLoader()

    class GifLoader {
        private val data = MutableLiveData<Resource<List<GifItem>>>()
        @Volatile
        private var loaded = false

        val liveData: LiveData<Resource<List<GifItem>>>
            get() = data

        // loaded is set before the request goes out, so further calls do nothing while it is in
        // flight or after a success unless force is true. It is cleared on an HTTP error or a
        // network failure, so the next call retries.
        fun refresh(force: Boolean) {
            if (loaded && !force) {
                return
            }
            loaded = true
            TaskRepository.api.getGifPromotions().enqueue(object : Callback<List<GifItem>> {
                override fun onResponse(call: Call<List<GifItem>>, response: Response<List<GifItem>>) {
                    if (!response.isSuccessful) {
                        loaded = false
                        data.postValue(Resource.error(response.message(), emptyList()))
                        return
                    }
                    // A successful response without a body is published as an empty success list.
                    data.postValue(Resource.success(response.body() ?: emptyList()))
                }

                override fun onFailure(call: Call<List<GifItem>>, t: Throwable) {
                    loaded = false
                    data.postValue(Resource.error(t.message, emptyList()))
                }
            })
        }
    }
}
