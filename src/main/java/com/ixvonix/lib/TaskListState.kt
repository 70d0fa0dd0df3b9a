package com.ixvonix.lib

/**
 * Load state of a task list, as reported to PaintingTaskListAdapter.OnListStateListener.
 */
enum class TaskListState {
    LOADING,
    LOADED,
    EMPTY,
    ERROR
}
