package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.Theme

/**
 * Header data of one theme. The server only serves the theme's task list, so the theme is built
 * from what the app knows about it: the title saved when it was opened and the first picture as
 * banner. No gifts are known for it.
 */
class ThemeDetailViewModel(application: Application, @JvmField val themeId: String) :
    AndroidViewModel(application) {

    @JvmField
    val themeLiveData = MutableLiveData<Theme>()

    init {
        PaintingTaskRepository.loadTaskList(themeId, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                themeLiveData.value = buildTheme(tasks.firstOrNull())
            }

            override fun onFailed(message: String?) {
                themeLiveData.value = buildTheme(null)
            }
        })
    }

    private fun buildTheme(first: PaintingTaskBrief?): Theme {
        val title = PaintingTaskRepository.moduleTitles[themeId] ?: ""
        return Theme(themeId, title, "", "", first?.getPreview(false, false))
    }
}
