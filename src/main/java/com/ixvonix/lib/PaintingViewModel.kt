package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.PaintingTask

/**
 * The painting screen's hold on one picture: loading it, saving progress, and whether the paint
 * bucket may be offered.
 */
class PaintingViewModel(val application: Application, val taskId: String) : ViewModel() {

    val appContext: Context
        get() = application

    fun taskLiveData(): LiveData<LoadResult<PaintingTask>> = PaintingTaskStore.getTaskLiveData(application, taskId)

    /**
     * Saves the filled regions and (with writePreview) the preview; the listener hears the end on
     * the main thread. With release the loaded picture is dropped once the save has started.
     */
    fun saveTask(
        task: PaintingTask,
        session: ColorSession?,
        release: Boolean,
        listener: PaintingRepository.OnTaskSavedListener?,
        writePreview: Boolean
    ) {
        PaintingTaskStore.save(application, task, writePreview, listener)
        if (release) {
            release()
        }
    }

    fun release() {
        PaintingTaskStore.release(taskId)
    }

    fun canUseBucket(context: Context, alreadyUsed: Boolean): Boolean = Companion.canUseBucket(context, alreadyUsed)

    fun isBucketEnabled(context: Context, alreadyUsed: Boolean): Boolean = canUseBucket(context, alreadyUsed)

    fun shouldSaveBucket(context: Context, alreadyUsed: Boolean): Boolean = AppConfig.enableBucket && !alreadyUsed

    companion object {
        /** The bucket is offered once per picture, and only while the feature is on. */
        fun canUseBucket(context: Context, alreadyUsed: Boolean): Boolean = AppConfig.enableBucket && !alreadyUsed

        fun saveTask(
            viewModel: PaintingViewModel,
            task: PaintingTask,
            session: ColorSession?,
            release: Boolean,
            listener: PaintingRepository.OnTaskSavedListener?,
            writePreview: Boolean
        ) = viewModel.saveTask(task, session, release, listener, writePreview)
    }
}
