package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The new user's second-day login reward: its state (0 not offered, 1 shown, 2 claimed) and the
 * hints it pays, kept in preferences.
 */
open class LoginRewardViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableLiveData(PreferenceHelper.getInt(application, 0, PREF_STATE))

    fun updateState(newState: Int) {
        PreferenceHelper.putInt(getApplication(), newState, PREF_STATE)
        state.value = newState
    }

    /** Pays count hints once and marks the reward claimed. */
    fun claim(count: Int) {
        if (state.value == 2) return
        val app: Application = getApplication()
        PreferenceHelper.putInt(app, PreferenceHelper.getInt(app, 0, HintRewardViewModel.PREF_KEY) + count, HintRewardViewModel.PREF_KEY)
        updateState(2)
    }

    companion object {
        const val PREF_STATE = "prefSecondDayLoginRewardState"
        /** Hints of the reward; watching the video doubles them. */
        const val REWARD_HINTS = 2
    }
}
