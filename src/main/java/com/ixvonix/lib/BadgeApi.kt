package com.ixvonix.lib

import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.http.GET

/** The app server's badge quest endpoints. */
interface BadgeApi {
    /** Every badge quest. */
    @GET("badge/quests")
    fun getBadgeQuests(): Call<ResultData<List<BadgeItem>>>

    /** Badges this user has collected. */
    @GET("badge/collected")
    fun getCollectedBadges(): Call<ResultData<List<BadgeInfo>>>
}
