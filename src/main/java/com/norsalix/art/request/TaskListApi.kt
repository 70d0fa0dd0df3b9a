package com.norsalix.art.request

import com.ixvonix.lib.GifItem
import com.norsalix.art.banner.BannerInfoList
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.SimilarResource
import com.norsalix.art.tasklist.LibraryTaskData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Picture lists of the library, served as plain JSON files relative to the app's base URL.
 */
interface TaskListApi {
    /** The library tabs. */
    @GET("library.json")
    fun getLibrary(): Call<List<LibraryTaskData>>

    /** The pictures of one list (a category, a theme or a named list such as "latest"). */
    @GET("tasklist/{key}.json")
    fun getTaskList(@Path("key") key: String): Call<List<PaintingTaskBrief>>

    /** One picture by id. */
    @GET("task/{id}.json")
    fun getTask(@Path("id") id: String): Call<PaintingTaskBrief>

    /** Pictures similar to the user's in-progress (0), finished (1) or collected (2) works. */
    @GET("similar/{type}.json")
    fun getSimilar(@Path("type") type: Int): Call<SimilarResource>

    /** The banners of the library carousel. */
    @GET("banner/list.json")
    fun getBanners(): Call<BannerInfoList>

    /** The promotions of the library's corner GIF player. */
    @GET("promotion/gif.json")
    fun getGifPromotions(): Call<List<GifItem>>

    @GET("event/past.json")
    fun getPastEventList(): Call<EventAllItemList>

    @GET("event/easter.json")
    fun getEasterEvent(): Call<EventItem>
}
