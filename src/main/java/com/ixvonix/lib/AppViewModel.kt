package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** App-wide state a screen shares with its fragments: whether the app is in the foreground. */
class AppViewModel(application: Application) : AndroidViewModel(application) {
    private val foreground = MutableLiveData(EventReporter.isForeground)

    val isForeground: LiveData<Boolean>
        get() = foreground

    fun setForeground(value: Boolean) {
        foreground.value = value
    }
}
