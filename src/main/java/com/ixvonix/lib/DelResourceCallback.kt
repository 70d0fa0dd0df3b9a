package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Merges the server's withdrawn picture ids into BlockResManager and stores the whole set under
 * "prefBlockedResSet" for the next start. A failed request keeps the stored set.
 */
class DelResourceCallback(private val context: Context) : Callback<ResultData<List<String>>> {
    override fun onResponse(call: Call<ResultData<List<String>>>, response: Response<ResultData<List<String>>>) {
        val ids = response.body()?.data ?: return
        BlockResManager.blockedSet.addAll(ids)
        val snapshot = synchronized(BlockResManager.blockedSet) { HashSet(BlockResManager.blockedSet) }
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putStringSet("prefBlockedResSet", snapshot).apply()
    }

    override fun onFailure(call: Call<ResultData<List<String>>>, t: Throwable) {
        Logger2.w("BlockResManager", "getDelResource failed: ${t.message}")
    }
}
