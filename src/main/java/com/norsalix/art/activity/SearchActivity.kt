package com.norsalix.art.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdListeners
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.TaskRepository
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.SearchAdapter
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.util.Locale

/**
 * Picture search, opened from the library's search icon. The query is matched against the titles
 * and descriptions of the popular list, which is also shown as the results when nothing matches
 * or nothing is typed. Recent queries are kept in preferences. Locked pictures go through the
 * unlock dialog (SearchPromotionCallback).
 */
class SearchActivity : BaseAdActivity() {
    @JvmField var etSearchView: AppCompatEditText? = null
    @JvmField var pendingBrief: PaintingTaskBrief? = null
    @JvmField var diamondViewModel: DiamondViewModel? = null
    @JvmField val rewardedAd: AdSpace = AdSpaceRegistry.unlockRewardAdSpace
    @JvmField val interstitialAd: AdSpace = AdSpaceRegistry.unlockInterstitialAdSpace

    private lateinit var adapter: SearchAdapter
    private var allTasks: List<PaintingTaskBrief> = emptyList()
    private val recent = ArrayList<String>()
    /** Ids unlocked on this device, read from the unlock table. */
    private val unlockedIds: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        diamondViewModel = ViewModelProvider(this)[DiamondViewModel::class.java]
        recent.addAll(loadRecent())
        Thread {
            AppDatabase.getInstance(applicationContext).unlockTaskDao().getAll().forEach { unlockedIds.add(it.taskId) }
        }.start()

        adapter = SearchAdapter(this, recent, SearchTaskClickListener())
        val list = findViewById<RecyclerView>(R.id.rv_search)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val search = findViewById<AppCompatEditText>(R.id.et_search)
        etSearchView = search
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(search.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }
        findViewById<View>(R.id.iv_clear).setOnClickListener(ClickDispatcher(this, 10))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        TaskRepository.loadTaskList("popular").observe(this) { resource ->
            allTasks = resource?.data ?: return@observe
            search(search.text?.toString().orEmpty())
        }
    }

    /** Shows the pictures matching the query, with the popular list as the other results. */
    fun search(query: String) {
        val q = query.trim().lowercase(Locale.ROOT)
        val hits = if (q.isEmpty()) emptyList() else allTasks.filter {
            (it.title ?: "").lowercase(Locale.ROOT).contains(q) || (it.description ?: "").lowercase(Locale.ROOT).contains(q)
        }
        if (q.isNotEmpty()) {
            recent.remove(q)
            recent.add(0, q)
            saveRecent()
        }
        adapter.updateData(q, hits, allTasks)
    }

    fun openPaintingTask(brief: PaintingTaskBrief) {
        startActivity(PaintingTaskActivity.createIntent(this, brief, "search"))
    }

    /** Records the picture as unlocked; with refresh the list shows it without the lock. */
    fun unlockTask(brief: PaintingTaskBrief, refresh: Boolean) {
        unlockedIds.add(brief.id)
        TaskRepository.insertUnlockTask(this, brief.id)
        if (refresh) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * After the unlock dialog: shows the rewarded ad (or the interstitial), and unlocks and opens
     * the picture once it is closed - for the rewarded ad only if the reward was earned.
     */
    fun handleUnlockResult(activity: SearchActivity, brief: PaintingTaskBrief, rewardedVideo: Boolean) {
        val ad = if (rewardedVideo) rewardedAd else interstitialAd
        ad.show(activity, object : AdListeners.AdCallback() {
            private var rewarded = false

            override fun onAdFailed(amount: Int, label: String?) {
                rewarded = true
            }

            override fun onAdDismissed() {
                if (!rewardedVideo || rewarded) {
                    unlockTask(brief, true)
                    openPaintingTask(brief)
                }
            }
        })
    }

    private fun showUnlockDialog(brief: PaintingTaskBrief) {
        val dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics")
        dialog.callback = SearchPromotionCallback(this, brief, supportFragmentManager)
        dialog.show(supportFragmentManager, UnlockRewardDialog.TAG)
    }

    private fun loadRecent(): List<String> =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RECENT, "")!!
            .split('\n').filter { it.isNotEmpty() }

    private fun saveRecent() {
        while (recent.size > MAX_RECENT) {
            recent.removeAt(recent.size - 1)
        }
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_RECENT, recent.joinToString("\n")).apply()
    }

    /** What the result rows report. */
    inner class SearchTaskClickListener : SearchAdapter.SearchActionListener {
        override fun onQueryClick(query: String) {
            etSearchView?.setText(query)
            search(query)
        }

        override fun onRecentClearClick() {
            recent.clear()
            saveRecent()
            adapter.updateState(etSearchView?.text?.toString())
            adapter.notifyDataSetChanged()
        }

        // This screen opens pictures without a preview transition, so touches and ready
        // previews need no handling.
        override fun onPreviewTouch(down: Boolean, v: View?, event: View?) = Unit

        override fun onTaskPreviewReady(position: IntArray, taskBrief: PaintingTaskBrief, previewBitmap: Bitmap, isPreviewFile: Boolean) = Unit

        override fun onTaskClick(taskBrief: PaintingTaskBrief) {
            if (taskBrief.diamondPrice > 0 && !unlockedIds.contains(taskBrief.id)) {
                showUnlockDialog(taskBrief)
            } else {
                openPaintingTask(taskBrief)
            }
        }

        override fun onTaskTagClick(taskBrief: PaintingTaskBrief, url: String) {
            onTaskClick(taskBrief)
        }

        // All results of the popular list are shown at once, so there is no further page.
        override fun onLoadMore() = Unit
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val PREFS = "search"
        private const val KEY_RECENT = "prefSearchRecentQueries"
        private const val MAX_RECENT = 10
    }
}
