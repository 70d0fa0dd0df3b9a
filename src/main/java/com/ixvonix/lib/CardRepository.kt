package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Card facts of a picture for analytics: its category is the brief's theme. */
object CardRepository {
    class CardInfo(val id: String, val category: String?)

    @JvmStatic
    fun observeCardInfo(taskId: String): LiveData<CardInfo?> {
        val brief = PaintingRepository.getTaskBrief(taskId)
        return MutableLiveData(CardInfo(taskId, brief?.themeKey))
    }
}
