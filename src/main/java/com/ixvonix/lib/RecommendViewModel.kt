/*
 * An instance only holds listKey, from and staggered for whoever creates it. The list itself comes
 * from the static getRecommendList, which maps the repository's recommend-list LiveData to its
 * data without the given task.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Pictures recommended beside one picture ("recommend" list, without the picture itself).
 */
class RecommendViewModel(
    application: Application,
    val listKey: String,
    val from: String,
    val staggered: Boolean
) : AndroidViewModel(application) {
    /**
     * A resource with null data, such as a LOADING one, maps to an empty list, never to null.
     */
    companion object {
        @JvmStatic
        fun getRecommendList(taskId: String): LiveData<List<PaintingTaskBrief>> =
            TaskRepository.loadTaskList(LibraryTaskListViewModel.RECOMMEND_KEY).map { res ->
                res.data?.filter { it.id != taskId } ?: emptyList()
            }
    }
}
