package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The pictures the user collected (starred), kept on the device as the id set CollectRepository
 * also reads ("prefCollectTaskIds").
 */
object CollectedTasks {
    private const val PREF_IDS = "prefCollectTaskIds"

    @JvmStatic
    fun getIds(context: Context): Set<String> = HashSet(PreferenceHelper.getStringSet(context, PREF_IDS))

    @JvmStatic
    fun setCollected(context: Context, taskId: String, collected: Boolean) {
        val ids = HashSet(PreferenceHelper.getStringSet(context, PREF_IDS))
        if (collected) ids.add(taskId) else ids.remove(taskId)
        PreferenceHelper.putStringSet(context, PREF_IDS, ids)
    }

    /**
     * The collected pictures, each from the loaded lists, the server or the briefs kept on the
     * device, marked collected.
     */
    @JvmStatic
    fun collectedBriefs(context: Context): LiveData<List<PaintingTaskBrief>> {
        val ids = getIds(context).toList()
        val result = MutableLiveData<List<PaintingTaskBrief>>()
        if (ids.isEmpty()) {
            result.value = emptyList()
            return result
        }
        val found = arrayOfNulls<PaintingTaskBrief>(ids.size)
        var pending = ids.size
        ids.forEachIndexed { index, id ->
            TaskRepository.loadTask(context, id).observeForever { brief ->
                found[index] = (brief ?: AppDatabase.getInstance(context).taskDao().get(id) ?: PaintingTaskBrief(id)).also { it.setCollect(1) }
                pending--
                if (pending == 0) {
                    result.postValue(found.filterNotNull())
                }
            }
        }
        return result
    }
}
