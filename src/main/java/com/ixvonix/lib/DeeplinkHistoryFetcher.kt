/*
 * Builds the deeplink task history list for a view model by merging a locally cached history with
 * the task returned for a deeplink. fetch reads the cache on an IO coroutine while a network
 * request for the deeplink runs at the same time, and both work on one list shared through
 * closures. A network callback that arrives before the cache step finishes is stored and replayed
 * once that step ends, so the deeplink task is placed after the cached entries are in the list.
 * The merged list is published to the view model and written back to the cache.
 */
package com.ixvonix.lib

import com.google.gson.Gson
import com.norsalix.art.model.DeeplinkTaskInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class DeeplinkHistoryFetcher(
    private val deeplink: String?,
    private val viewModel: PaintingTaskListViewModel,
) {
    
    fun fetch() {
        // Shared by the cache coroutine and the network callbacks, and published and saved as this
        // same instance.
        val combinedPaintingTasks = mutableListOf<PaintingTaskBrief>()
        var cacheLoaded = false
        // Holds a network callback that was deferred until the cache step ends.
        var onCacheLoaded: (() -> Unit)? = null
        
        // 并发获取本地缓存
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dir = FileUtils.getDir(AppContextHolder.get(), "config_cache")
                if (!dir.exists()) {
                    withContext(Dispatchers.Main) {
                        // With a deeplink present, publishing waits for the network result, so the
                        // list is not shown before the deeplink task is placed.
                        if (deeplink.isNullOrBlank()) {
                            viewModel.deeplinkTaskList.value = combinedPaintingTasks
                        }
                    }
                    // The finally block still runs after this return, so cacheLoaded is set and
                    // any deferred callback is replayed.
                    return@launch
                }
                val file = File(dir, "prefDeeplinkHistory")
                if (file.exists()) {
                    val jsonHistory = FileUtils.readText(file.absolutePath)
                    val type = object : TypeCapture<List<PaintingTaskBrief>>() {}.type
                    // Gson returns null for empty input, hence the null-safe add below.
                    val localHistoryTasks = Gson().fromJson<List<PaintingTaskBrief>>(jsonHistory, type)
                    
                    withContext(Dispatchers.Main) {
                        localHistoryTasks?.let { combinedPaintingTasks.addAll(it) }
                        if (deeplink.isNullOrBlank()) {
                            viewModel.deeplinkTaskList.value = combinedPaintingTasks
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        if (deeplink.isNullOrBlank()) {
                            viewModel.deeplinkTaskList.value = combinedPaintingTasks
                        }
                    }
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    if (deeplink.isNullOrBlank()) {
                        viewModel.deeplinkTaskList.value = combinedPaintingTasks
                    }
                }
                ErrorReporter.report(ex)
            } finally {
                // Runs on every path, including the early return and caught exceptions.
                withContext(Dispatchers.Main) {
                    cacheLoaded = true
                    onCacheLoaded?.invoke()
                }
            }
        }

        // A null deeplink is sent as an empty string.
        RequestManager.instance.commonApi().getDeeplinkTaskInfo(deeplink ?: "").enqueue(object : Callback<ResultData<DeeplinkTaskInfo>> {
            override fun onFailure(call: Call<ResultData<DeeplinkTaskInfo>>, t: Throwable) {
                // Re-enters this same method from the finally block once the cache step ends.
                if (!cacheLoaded) { onCacheLoaded = { onFailure(call, t) }; return }
                viewModel.deeplinkTaskList.value = combinedPaintingTasks
            }

            override fun onResponse(
                call: Call<ResultData<DeeplinkTaskInfo>>,
                response: Response<ResultData<DeeplinkTaskInfo>>,
            ) {
                if (!cacheLoaded) { onCacheLoaded = { onResponse(call, response) }; return }
                // A missing body or data, or an empty resource list, publishes the list as it is
                // without saving.
                val deeplinkData = response.body()?.data ?: run { viewModel.deeplinkTaskList.value = combinedPaintingTasks; return }
                val deeplinkTaskBrief = deeplinkData.deeplinkResource?.getOrNull(0) ?: run { viewModel.deeplinkTaskList.value = combinedPaintingTasks; return }
                // 按 deeplink 对应的 task_id 去重，把任务插入到列表的最前面
                val existingIndex = combinedPaintingTasks.indexOfFirst { it.id == deeplinkTaskBrief.id }
                // Example: cached [A, B, C] with deeplink task B gives [B, A, C]; a new task D
                // gives [D, A, B, C]; a match at index 0 leaves the order unchanged.
                if (existingIndex < 0) {
                    combinedPaintingTasks.add(0, deeplinkTaskBrief)
                } else if (existingIndex > 0) {
                    // 如果已经存在，则把已有的任务移到最前面
                    val removedTask = combinedPaintingTasks.removeAt(existingIndex)
                    combinedPaintingTasks.add(0, removedTask)
                }
                viewModel.deeplinkTaskList.value = combinedPaintingTasks
                // Saved under the same name the cache step reads, so the next fetch starts from
                // this merged order.
                ConfigCache.save(combinedPaintingTasks, "prefDeeplinkHistory")
            }
        })
    }
}
