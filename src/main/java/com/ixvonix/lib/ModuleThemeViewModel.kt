package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Theme cards of one module for ModuleThemeActivity: the task list stored under the module key,
 * where each card is a brief whose id is the theme key. The first load starts at creation.
 */
class ModuleThemeViewModel(application: Application, val moduleKey: String, val moduleType: Int) :
    TaskListViewModel(application, moduleKey) {

    fun getTaskList(): LiveData<List<PaintingTaskBrief>> = liveData

    /** Reloads the cards; force is accepted for symmetry with the other lists, loads always go out. */
    fun refresh(force: Boolean) = load(moduleKey)
}
