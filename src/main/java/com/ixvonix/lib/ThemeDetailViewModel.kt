package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.Theme

/**
 * Header data of one theme, as the server sends it with the theme's task list: title,
 * description, period, banner and gifts. A title the server leaves out is the one saved when
 * the theme was opened; a banner it leaves out is the first picture.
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
        val list = PaintingTaskRepository.getLoadedList(themeId)
        val title = list?.title ?: PaintingTaskRepository.moduleTitles[themeId] ?: ""
        val theme = Theme(themeId, title, list?.description ?: "", list?.displayDuration ?: "",
            list?.bannerImage ?: first?.getPreview(false, false))
        list?.rewards?.let { theme.rewards = it }
        return theme
    }
}
