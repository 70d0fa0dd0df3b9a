package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * Pictures already unlocked (with diamonds, an ad ticket or an ad), read from the unlock table, so
 * a page does not charge twice for one picture.
 */
open class UnlockTaskViewModel(application: Application) : AndroidViewModel(application) {

    private val unlockTasks = MutableLiveData<List<UnlockTaskInfo>>(emptyList())

    init {
        refresh()
    }

    fun getUnlockTasks(): LiveData<List<UnlockTaskInfo>> = unlockTasks

    fun refresh() {
        worker.execute {
            unlockTasks.postValue(ArrayList(AppDatabase.getInstance().unlockTaskDao().getAll()))
        }
    }

    companion object {
        /** insertUnlockTask's thread, so a refresh after an insert reads it. */
        private val worker = TaskRepository.io
    }
}
