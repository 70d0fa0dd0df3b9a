package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * Activity-scoped list of unlocked pictures, shared by the screens of one activity so an unlock
 * made in one is seen by the others.
 */
class SharedStateViewModel : ViewModel() {
    @JvmField
    val liveData = MutableLiveData<List<UnlockTaskInfo>>(emptyList())
}
