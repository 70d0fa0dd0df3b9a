package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Diamond prices of the pictures shown on a module screen, as (task id, price) pairs, for the
 * buy-all offer. Free pictures are left out.
 */
class PriceViewModel(application: Application) : AndroidViewModel(application) {

    private val priceData = MutableLiveData<List<Pair<String, Int>>>()

    fun getPriceData(): LiveData<List<Pair<String, Int>>> = priceData

    fun setTasks(tasks: List<PaintingTaskBrief>) {
        priceData.value = tasks.filter { it.diamondPrice > 0 }.map { Pair(it.id, it.diamondPrice) }
    }
}
