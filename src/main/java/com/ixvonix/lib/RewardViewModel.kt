package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import java.util.concurrent.Executors

/**
 * Pictures the user has unlocked (with diamonds, an ad or a reward), read from the unlock table.
 * Screens compare their tasks against this list before charging for one.
 */
open class RewardViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val liveData = MutableLiveData<List<UnlockTaskInfo>>()

    init {
        load(0)
    }

    fun getLiveData(): LiveData<List<UnlockTaskInfo>> = liveData

    /** Reads the unlock table again; the argument is the caller's reason code and is not used. */
    fun load(reason: Int) {
        worker.execute {
            liveData.postValue(ArrayList(AppDatabase.getInstance().unlockTaskDao().getAll()))
        }
    }

    /** Records a task as unlocked, then publishes the new list. */
    fun unlockTask(taskId: String) {
        worker.execute {
            AppDatabase.getInstance().unlockTaskDao().insert(UnlockTaskInfo(taskId, System.currentTimeMillis()))
            liveData.postValue(ArrayList(AppDatabase.getInstance().unlockTaskDao().getAll()))
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
    }
}
