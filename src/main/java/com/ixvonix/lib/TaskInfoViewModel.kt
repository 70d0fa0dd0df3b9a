package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/** Briefs of the pictures known to this run, by id, for screens that show a picture's details. */
class TaskInfoViewModel(application: Application) : AndroidViewModel(application) {
    private val info = MutableLiveData<Map<String, PaintingTaskBrief>>()

    fun taskInfo(): LiveData<Map<String, PaintingTaskBrief>> = info

    fun publish(briefs: Collection<PaintingTaskBrief>) {
        info.postValue(briefs.associateBy { it.id })
    }
}
