/*
 * Hands an in-memory list of briefs to the paging library by position. It posts a status after
 * every load, whether initial or ranged, so observers can react.
 */
package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Pages over a loaded picture list. statusLiveData reports each load, so an adapter can refresh
 * rows whose state changed meanwhile.
 */
class PaintingTaskDataSource(private val tasks: List<PaintingTaskBrief>) : PositionalDataSource<PaintingTaskBrief>() {
    val statusLiveData = MutableLiveData<TaskListState>()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<PaintingTaskBrief>) {
        val start = computeInitialLoadPosition(params, tasks.size)
        // The size is clamped to what remains. For example, 50 tasks starting at 40 give a size of
        // 10, so the subList never passes the end.
        val size = computeInitialLoadSize(params, start, tasks.size)
        callback.onResult(tasks.subList(start, start + size), start, tasks.size)
        // Only the initial load can report EMPTY; loadRange always posts LOADED.
        statusLiveData.postValue(if (tasks.isEmpty()) TaskListState.EMPTY else TaskListState.LOADED)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<PaintingTaskBrief>) {
        val end = minOf(params.startPosition + params.loadSize, tasks.size)
        // A start at or past the end yields an empty page instead of making subList throw.
        callback.onResult(if (params.startPosition < end) tasks.subList(params.startPosition, end) else emptyList())
        statusLiveData.postValue(TaskListState.LOADED)
    }
}
