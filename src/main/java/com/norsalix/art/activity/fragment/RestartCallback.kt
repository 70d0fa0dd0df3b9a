/*
 * Observer for the Completable that restarts a picture. Success refreshes the task repository and
 * looks up the picture's brief. It then opens the painting screen with the "my_works_restart"
 * source and closes the detail fragment. Failure reports the error and shows a short toast,
 * leaving the detail open.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.SafeToast
import com.ixvonix.lib.TaskRepository
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * A restarted picture (its progress cleared) opens again in the painting screen.
 */
class RestartCallback(
    private val task: PaintingTask,
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val fragment: TaskDetailFragment
) : CompletableObserver {
    /**
     * The Disposable is not kept, so the restart cannot be cancelled from here.
     */
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        TaskRepository.refreshTasks()
        // If the repository has no brief for the id, a brief built from the id alone is used.
        val brief = TaskRepository.getTaskBrief(task.id) ?: PaintingTaskBrief(task.id)
        activity.startActivity(PaintingTaskActivity.createIntent(activity, brief, "my_works_restart"))
        fragment.dismissAllowingStateLoss()
    }

    override fun onError(e: Throwable) {
        ErrorReporter.report(e)
        SafeToast.makeText(activity, R.string.toast_message_restart_fail, Toast.LENGTH_SHORT).show()
    }
}
