/*
 * Exposes the stored pumpkin count as LiveData: it is read once when created, then re-read
 * whenever the preferences listener reports a change to that key, until onCleared unregisters it.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The Halloween pumpkin props count ("prefPumpkinPropsCount"), kept current as it changes. */
class PumpkinCountViewModel(application: Application) : AndroidViewModel(application) {
    private val data = MutableLiveData(read())

    val count: LiveData<Long>
        get() = data

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, and a dropped
     * reference would silently stop updates; postValue lets the change arrive on any thread.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY) data.postValue(read())
    }

    init {
        PreferenceHelper.register(application, listener)
    }

    private fun read(): Long = PreferenceHelper.getLong(getApplication(), KEY)

    override fun onCleared() {
        // Matches the registration in init, so a cleared model no longer receives changes.
        PreferenceHelper.unregister(getApplication(), listener)
    }

    private companion object {
        const val KEY = "prefPumpkinPropsCount"
    }
}
