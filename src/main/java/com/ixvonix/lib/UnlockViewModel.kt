package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import java.util.concurrent.Executors

/**
 * The pictures unlocked on this device and the diamonds that pay for unlocks. Shared by the
 * screens of one activity, so an unlock made on one page reaches the others.
 */
class UnlockViewModel(application: Application) : AndroidViewModel(application) {
    private val unlocked = MutableLiveData<List<UnlockTaskInfo>>()
    private val diamonds = MutableLiveData(PreferenceHelper.getInt(application, 0, DiamondViewModel.PREF_KEY))
    private val io = Executors.newSingleThreadExecutor()

    val diamondCount: LiveData<Int> get() = diamonds

    init {
        reload()
    }

    /** The unlock records, reloaded after each unlock. */
    fun getUnlockedMap(): LiveData<List<UnlockTaskInfo>> = unlocked

    fun unlock(taskId: String) {
        io.execute {
            AppDatabase.getInstance(getApplication()).unlockTaskDao().insert(UnlockTaskInfo(taskId, System.currentTimeMillis()))
            reload()
        }
    }

    fun reload() {
        io.execute {
            unlocked.postValue(AppDatabase.getInstance(getApplication()).unlockTaskDao().getAll())
            diamonds.postValue(PreferenceHelper.getInt(getApplication(), 0, DiamondViewModel.PREF_KEY))
        }
    }

    override fun onCleared() {
        io.shutdown()
    }
}
