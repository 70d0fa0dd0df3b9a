package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.PaintingTaskBrief

/** State of a library list screen: the deep-link history list shown at its top. */
class PaintingTaskListViewModel : ViewModel() {
    val deeplinkTaskList = MutableLiveData<List<PaintingTaskBrief>>()
}
