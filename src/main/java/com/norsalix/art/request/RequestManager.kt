package com.norsalix.art.request

import android.os.Handler
import android.os.Looper
import com.ixvonix.lib.ContextProvider
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.model.DeeplinkTaskInfo
import com.norsalix.art.model.PaintingTaskBriefList
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit client of the app's content server. The base URL is a setting: the system property
 * "app.base_url", else the string resource "app_base_url".
 */
class RequestManager private constructor() {

    /** The server's endpoints. */
    interface AppApi {
        /** Ids of pictures withdrawn from the catalogue. */
        @GET("resource/deleted")
        fun getDelResource(): Call<ResultData<List<String>>>

        @GET("task/daily/{key}")
        fun getDailyPaintingTaskList(@Path("key") key: String): Call<ResultData<PaintingTaskBriefList>>

        @GET("task/deeplink")
        fun getDeeplinkTaskInfo(@Query("deeplink") deeplink: String): Call<ResultData<DeeplinkTaskInfo>>
    }

    // Callbacks run on the main thread, as on a device: the view models set their values there.
    private val retrofit: Retrofit by lazy {
        val main = Handler(Looper.getMainLooper())
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { main.post(it) }
            .build()
    }
    private val appApi: AppApi by lazy { retrofit.create(AppApi::class.java) }

    fun getService(): AppApi = appApi
    fun commonApi(): AppApi = appApi

    companion object {
        @JvmField
        val instance = RequestManager()

        @JvmStatic
        fun getApi(): AppApi = instance.appApi

        /** Another endpoint interface on the same client and base URL. */
        @JvmStatic
        fun <T> create(service: Class<T>): T = instance.retrofit.create(service)

        @JvmStatic
        fun baseUrl(): String {
            System.getProperty("app.base_url")?.takeIf { it.isNotBlank() }?.let { return withSlash(it) }
            return withSlash(ContextProvider.get().getString(R.string.app_base_url))
        }

        private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
    }
}
