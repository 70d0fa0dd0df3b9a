package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

/** Holds the context the global paint bucket count ("prefGlobalBucketCount") is read with. */
class GlobalBucketViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Context
        get() = getApplication()

    fun bucketCount(): Int = PreferenceHelper.getInt(appContext, 1, "prefGlobalBucketCount")
}
