package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.LiveData
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * Unlocked pictures, under the name ModuleDetailActivity observes them by.
 */
class ThemeStateViewModel(application: Application) : RewardViewModel(application) {
    val themeState: LiveData<List<UnlockTaskInfo>>
        get() = liveData
}
