package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.LuckyFlopInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Data of the discover page: the exhibition pictures, the lucky flop cards and how many flips
 * are left today. The flips reset each day to the remote "Discover_Flop_Times" (3 by default);
 * flipped card ids are kept for the day so a card stays turned over.
 */
class DiscoverViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val exhibitionList = MutableLiveData<List<PaintingTaskBrief>>()

    @JvmField
    val luckyFlopList = MutableLiveData<List<PaintingTaskBrief>>()

    @JvmField
    val flopCount = MutableLiveData<Long>()

    private var exhibitionLoading = false

    /** Loads the exhibition pictures; without force an existing or running load is kept. */
    fun loadExhibitionList(force: Boolean) {
        if (!force && (exhibitionLoading || exhibitionList.value != null)) {
            return
        }
        exhibitionLoading = true
        PaintingTaskRepository.loadTaskList(EXHIBITION_KEY, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                exhibitionLoading = false
                exhibitionList.value = tasks
            }

            override fun onFailed(message: String?) {
                exhibitionLoading = false
                exhibitionList.value = emptyList()
            }
        })
    }

    /**
     * Loads the lucky flop cards: the stored list when there is one, otherwise the server's,
     * which is then stored. force skips the stored list.
     */
    fun loadLuckyFlopList(force: Boolean) {
        viewModelScope.launch {
            val stored = if (force) null else withContext(Dispatchers.IO) { localLuckyFlopList() }
            if (stored != null) {
                luckyFlopList.value = markFlipped(stored)
                return@launch
            }
            PaintingTaskRepository.loadTaskList(LUCKY_FLOP_KEY, object : PaintingTaskRepository.TaskListCallback {
                override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                    val json = Gson().toJson(tasks)
                    viewModelScope.launch(Dispatchers.IO) {
                        AppDatabase.getInstance().discoverPictureDao().insertLuckyFlopInfo(LuckyFlopInfo(json))
                    }
                    luckyFlopList.value = markFlipped(tasks)
                }

                override fun onFailed(message: String?) {
                    luckyFlopList.value = emptyList()
                }
            })
        }
    }

    /** Adds delta flips to today's count (0 just publishes it, resetting it on a new day). */
    fun updateFlopCount(delta: Int) {
        val count = todayCount() + delta
        PreferenceHelper.putInt(count.coerceAtLeast(0).toInt(), PREF_FLOP_COUNT)
        flopCount.value = count.coerceAtLeast(0)
    }

    /** A card was turned over: it stays flipped today and one flip is used. */
    fun onCardFlipped(taskId: String) {
        if (taskId.isNotEmpty()) {
            val flipped = PreferenceHelper.getStringSet(getApplication(), PREF_FLIPPED_IDS)
            flipped.add(taskId)
            PreferenceHelper.putStringSet(getApplication(), PREF_FLIPPED_IDS, flipped)
        }
        updateFlopCount(-1)
    }

    private fun todayCount(): Long {
        val app = getApplication<Application>()
        val today = DateUtils.formatDate(0L, 3)
        if (PreferenceHelper.getString(app, PREF_FLOP_DATE) != today) {
            val limit = FirebaseRemoteConfigManager.getInstance().getLong("Discover_Flop_Times", 3L)
            PreferenceHelper.putString(app, PREF_FLOP_DATE, today)
            PreferenceHelper.putInt((if (limit <= 0) 3L else limit).toInt(), PREF_FLOP_COUNT)
            PreferenceHelper.putStringSet(app, PREF_FLIPPED_IDS, HashSet<String>())
        }
        return PreferenceHelper.getPreferences().getInt(PREF_FLOP_COUNT, 0).toLong()
    }

    private fun markFlipped(tasks: List<PaintingTaskBrief>): List<PaintingTaskBrief> {
        todayCount()
        val flipped = PreferenceHelper.getStringSet(getApplication(), PREF_FLIPPED_IDS)
        tasks.forEach { it.flipped = flipped.contains(it.id) }
        return tasks
    }

    companion object {
        private const val EXHIBITION_KEY = "discover_exhibition"
        private const val LUCKY_FLOP_KEY = "discover_lucky_flop"
        private const val PREF_FLOP_COUNT = "prefDiscoverFlopCount"
        private const val PREF_FLOP_DATE = "prefDiscoverFlopDate"
        private const val PREF_FLIPPED_IDS = "prefDiscoverFlippedIds"
    }
}
