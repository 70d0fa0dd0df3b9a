package com.ixvonix.lib

import com.google.gson.Gson
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Reads the stored lucky flop entry and decodes its JSON task list; null when nothing is stored.
suspend fun localLuckyFlopList(): List<PaintingTaskBrief>? = suspendCoroutine { continuation ->
    val dao = AppDatabase.getInstance().discoverPictureDao()
    // The DAO is called directly inside the block, so the read runs on the caller's thread.
    val localLuckyFlop = dao.getLuckyFlopInfo()
    // A missing row or a blank JSON string resumes with null rather than an empty list.
    continuation.resume(
        if (localLuckyFlop?.tasksJson.isNullOrBlank()) null
        else Gson().fromJson<List<PaintingTaskBrief>>(localLuckyFlop?.tasksJson, PaintingTaskBriefListType().type)
    )
}
