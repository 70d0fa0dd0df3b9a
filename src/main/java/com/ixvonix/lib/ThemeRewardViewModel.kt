/*
 * Owns a private ThemeDetailViewModel for the same theme; creating it starts the load. Each
 * emitted theme is mirrored into rewardData as that theme's rewards list.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import com.norsalix.art.model.Theme
import com.norsalix.art.model.ThemeReward
import androidx.lifecycle.MediatorLiveData

/**
 * Gifts of one theme for ThemeRewardActivity, taken from the theme's header data.
 */
class ThemeRewardViewModel(application: Application, themeId: String) : AndroidViewModel(application) {

    private val themeModel = ThemeDetailViewModel(application, themeId)

    @JvmField
    val rewardData = MediatorLiveData<List<ThemeReward>>()

    init {
        // rewardData stays unset until the theme arrives. The source is only forwarded while
        // rewardData itself has an active observer.
        rewardData.addSource(themeModel.themeLiveData, Observer<Theme> { theme ->
            rewardData.value = theme.rewards
        })
    }
}
