package com.ixvonix.lib

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reports a picture's local record (its id, file and a note) to the event log, off the main
 * thread. recordKey names the record; the continuation argument is unused.
 */
class TaskRecordJob(
    private val taskId: String,
    continuation: Continuation<*>?,
    private val path: String,
    private val note: String,
    private val recordKey: String,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle().apply {
            putString("cardName", taskId)
            putString("path", path)
            putString("note", note)
            putString("record", recordKey)
        }
        EventReporter.logEvent(bundle, "PaintingTask_Record")
    }
}
