package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * One task for the detail dialog and the "color next" screen: its brief, its painting data, and
 * a restart that throws away the painting progress.
 */
class TaskDetailViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {

    @JvmField
    val taskBrief: LiveData<PaintingTaskBrief> = PaintingTaskRepository.getTaskBriefLiveData(taskId)

    private val restarts = CompositeDisposable()

    fun getTask(): LiveData<LoadResult<PaintingTask>> = PaintingTaskRepository.loadTask(getApplication(), taskId)

    /**
     * Deletes the saved progress, its record and the previews of the task off the main thread, and
     * forgets the loaded painting; the callback hears about it on the main thread.
     */
    fun restartTask(id: String, callback: CompletableObserver) {
        val context = getApplication<Application>()
        Completable.fromAction {
            val taskDir = File(PaintingTask.getPreviewPath(context, id)).parentFile ?: return@fromAction
            for (name in PROGRESS_FILES) {
                File(taskDir, name).delete()
            }
            ExecuteStateRepository.delete(id)
            PaintingTaskStore.release(id)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { restarts.add(it) }
            .subscribe(callback)
    }

    /** Drops a restart still running when the dialog goes away. */
    fun clear() {
        restarts.clear()
    }

    override fun onCleared() {
        restarts.dispose()
    }

    companion object {
        private val PROGRESS_FILES = listOf(
            "executed", "executed565", "executedTmp", "preview", "previewTmp", "previewWithThumbnail"
        )
    }
}
