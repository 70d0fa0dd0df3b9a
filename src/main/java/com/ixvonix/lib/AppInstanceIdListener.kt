/*
 * Stores the app instance id from a finished task in the package's "_preferences" file under
 * "prefAppInstanceId". Failed tasks and null results are ignored, so an earlier id is kept.
 */
package com.ixvonix.lib

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Keeps the Firebase app instance id, for support and debugging screens. */
class AppInstanceIdListener : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        if (!task.isSuccessful) return
        val id = task.result ?: return
        val context = ContextProvider.get()
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("prefAppInstanceId", id).apply()
    }
}
