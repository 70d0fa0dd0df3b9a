package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdPlacement
import com.ixvonix.lib.AdPlacements
import com.ixvonix.lib.AdShowHelper
import com.ixvonix.lib.AdSource
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.CollectedTasks
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RemoteFlags
import com.ixvonix.lib.Resource
import com.ixvonix.lib.SafeToast
import com.ixvonix.lib.Status
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UnlockCost
import com.ixvonix.lib.UnlockViewModel
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.view.NoDataView
import com.paint.by.numbers.coloring.book.theme.joker.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One page of the library: the pictures of one list (a library category by "task_list_key"), or
 * of the user's collection for the "collect" page. A tap opens the picture, its detail when it is
 * finished, or the unlock dialog when it costs diamonds and is not unlocked yet.
 */
open class PaintingTaskListFragment : Fragment() {
    @JvmField var taskRecyclerView: RecyclerView? = null
    @JvmField var scrollListener: LocalTaskListFragment.ScrollListener? = null
    /** Told when the page enters or leaves the long-press selection mode. */
    @JvmField var onSelectionModeChanged: ((Boolean) -> Any?)? = null
    /** Told when the page asks the library to dim (true) or undim (false) around it. */
    @JvmField var onStateChanged: ((Boolean) -> Any?)? = null
    /** Told when the page highlights (true) or stops highlighting (false) one of its pictures. */
    @JvmField var highlightAreaListener: ((Boolean) -> Any?)? = null
    /** Told when the page has shown its list. */
    @JvmField var onReady: (() -> Any?)? = null

    val rvList: RecyclerView?
        get() = taskRecyclerView
    val recyclerView: RecyclerView?
        get() = taskRecyclerView

    /** True shows the loading view until the list arrives; a flow, since callers set it off the main thread. */
    val loading = MutableStateFlow(false)

    lateinit var adapter: PaintingTaskListAdapter
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var collectHintPending = false
    private var unlockedIds: Set<String> = emptySet()
    private var diamondViewModel: DiamondViewModel? = null

    /** The entrance recorded with each opened picture: "gallery", "collect", ... */
    val from: String
        get() = arguments?.getString(KEY_FROM)?.takeIf { it.isNotEmpty() } ?: "gallery"

    val listKey: String
        get() = arguments?.getString("task_list_key") ?: arguments?.getString("task_category_key") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val list = view.findViewById<RecyclerView>(R.id.rv_painting_task_list) ?: return
        taskRecyclerView = list
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        (emptyView as? NoDataView)?.setNoDataInfo(R.string.empty_message_task_list_title, R.string.empty_message_task_list_subtitle)
        adapter = PaintingTaskListAdapter(
            activity.applicationContext,
            layoutMode = 0,
            lifecycleOwner = viewLifecycleOwner,
            category = arguments?.getString("task_category_key"),
            hideCollect = !RemoteFlags.showsCollectButton()
        )
        adapter.listener = PageTaskListener()
        list.layoutManager = adapter.createLayoutManager(adapter)
        list.addItemDecoration(adapter.getItemDecoration(resources))
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.onListScrolled()
                val range = visibleRange(recyclerView) ?: return
                adapter.updateVideoPreviewRange(range.first, range.last)
            }
        })
        ViewModelProvider(activity).get(UnlockViewModel::class.java).getUnlockedMap()
            .observe(viewLifecycleOwner) { infos ->
                unlockedIds = infos.mapTo(HashSet()) { it.taskId }
                adapter.setUnlockTasks(infos)
            }
        diamondViewModel = ViewModelProvider(activity, DiamondViewModelFactory(activity.application)).get(DiamondViewModel::class.java)
        loadingView?.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            loading.collect { if (it) loadingView?.visibility = View.VISIBLE }
        }
        if (from == "collect") {
            CollectedTasks.collectedBriefs(activity).observe(viewLifecycleOwner) { showTasks(it) }
        } else if (from == "ugc upload") {
            showTasks(emptyList())
        } else {
            TaskRepository.loadTaskList(listKey).observe(viewLifecycleOwner) { res: Resource<List<PaintingTaskBrief>> ->
                if (res.status == Status.SUCCESS || res.data != null) {
                    showTasks(res.data ?: emptyList())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Progress made in the painting screen shows when the page comes back.
        if (::adapter.isInitialized && adapter.items.isNotEmpty()) {
            TaskRepository.refreshTasks()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        taskRecyclerView = null
    }

    /** Fetches the page's list again; its observer shows the result. */
    fun reloadData() {
        TaskRepository.refreshTasks()
    }

    private fun showTasks(all: List<PaintingTaskBrief>) {
        // Promoted-app rows whose cancel button was tapped (ViewClickHandler) are offered no more.
        val cancelled = PreferenceHelper.getStringSet(requireContext(), "prefTransferCancelList")
        val tasks = all.filter { it.transferUrl == null || !cancelled.contains(it.transferUrl) }
        loading.value = false
        loadingView?.visibility = View.GONE
        emptyView?.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        adapter.setItems(tasks)
        onReady?.invoke()
        val list = taskRecyclerView ?: return
        arguments?.getString("key_move_to_task_key")?.let { target ->
            val index = tasks.indexOfFirst { it.id == target }
            if (index >= 0) {
                list.scrollToPosition(index)
                arguments?.remove("key_move_to_task_key")
            }
        }
        // A bonus link asks the bonus page to show its banner at the top once.
        if (bonusLinkPending && listKey == LibraryTaskData.BONUS) {
            bonusLinkPending = false
            list.scrollToPosition(0)
            Analytics.logEvent(android.os.Bundle().apply { putString("code", bonusCode) }, "Bonus_Page_show")
        }
        if (collectHintPending) {
            showCollectHint()
        }
    }

    private fun visibleRange(list: RecyclerView): IntRange? {
        return when (val manager = list.layoutManager) {
            is GridLayoutManager -> manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val first = manager.findFirstVisibleItemPositions(null).minOrNull() ?: return null
                val last = manager.findLastVisibleItemPositions(null).maxOrNull() ?: return null
                first..last
            }
            else -> null
        }
    }

    /** The collect hint points at the first picture; it waits for the list when that is still loading. */
    fun prepareCollectHint() {
        collectHintPending = true
    }

    /** Shows the one-time collect hint on the first picture and records that it was shown. */
    fun showCollectHint() {
        val context = context ?: return
        if (!::adapter.isInitialized || adapter.items.isEmpty()) {
            return
        }
        collectHintPending = false
        onStateChanged?.invoke(true)
        highlightAreaListener?.invoke(true)
        SafeToast.makeText(context, R.string.collect_hint_message, Toast.LENGTH_LONG).show()
        highlightAreaListener?.invoke(false)
        onStateChanged?.invoke(false)
        com.norsalix.art.model.CollectDialogViewModel(requireActivity().application).markCollectHintShown()
    }

    fun openTask(brief: PaintingTaskBrief) {
        val activity = activity ?: return
        if (TaskRepository.processingTasks.ids.contains(brief.id)) {
            return
        }
        startActivity(PaintingTaskActivity.createIntent(activity, brief, from))
    }

    private fun showUnlockDialog(brief: PaintingTaskBrief) {
        val dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics")
        dialog.callback = UnlockCallback(brief)
        dialog.show(childFragmentManager, UNLOCK_DIALOG_TAG)
    }

    private fun unlockAndOpen(brief: PaintingTaskBrief) {
        val activity = activity ?: return
        // Through the page's unlock list, which reloads after the insert: no second unlock.
        ViewModelProvider(activity).get(UnlockViewModel::class.java).unlock(brief.id)
        openTask(brief)
    }

    /** Routes taps on the page's pictures. */
    inner class PageTaskListener : PaintingTaskListAdapter.TaskActionListener {
        override fun onTaskClick(position: Int, task: PaintingTaskBrief) {
            when {
                task.executeStatus == ExecuteStatus.Done ->
                    TaskDetailFragment.newInstance(task.id, task).show(childFragmentManager, "task_detail_dialog")
                task.diamondPrice > 0 && !unlockedIds.contains(task.id) -> showUnlockDialog(task)
                else -> openTask(task)
            }
            Analytics.logEvent(android.os.Bundle().apply { putString("from", from) }, "Image_onClick")
        }

        override fun onJigsawClick(position: Int, task: PaintingTaskBrief) = onTaskClick(position, task)
        override fun onTaskOpen(task: PaintingTaskBrief, isClickMode: Boolean) = openTask(task)
        override fun onUnlockTask(task: PaintingTaskBrief) = showUnlockDialog(task)
        override fun onRefresh() = TaskRepository.refreshTasks()
        override fun onScrollEnd() {}
        override fun onNewTask() {}
        /** A promoted-app row was cancelled: the list is shown again without it. */
        override fun onHide() = showTasks(ArrayList(adapter.items))
        override fun onDismiss() {}
        override fun onSwipe(dx: Float, dy: Float) {}
        override fun onPreviewTransition(toNext: Boolean, target1: View?, target2: View?) {}
        override fun onPreviewCaptured(pos: IntArray, task: PaintingTaskBrief, position: Int, isClickMode: Boolean, bitmap: Bitmap, showTimeLimit: Boolean) {}
        override fun onTaskLongPress(pos: Point, task: PaintingTaskBrief) {}
    }

    /**
     * The unlock dialog of one picture: the rewarded ad, diamonds (after the confirm dialog) or an
     * ad ticket (the dialog spends it, then plays its animation) unlock and open it; "unlock all"
     * opens the store.
     */
    inner class UnlockCallback(private val brief: PaintingTaskBrief) : UnlockRewardDialog.UnlockDialogCallback {
        private fun space(rewarded: Boolean) =
            if (rewarded) AdSpaceRegistry.unlockAdSpace else AdSpaceRegistry.unlockInterstitialAdSpace

        override fun onWatchAd() = showAd(true)

        /** The rewarded ad unlocks once it rewarded; the interstitial fallback once it closed. */
        private fun showAd(rewardedSpace: Boolean) {
            val activity = activity ?: return
            space(rewardedSpace).show(activity, object : AdShowHelper.Callback() {
                private var rewarded = false

                override fun onUserRewarded(amount: Int, label: String?) {
                    rewarded = true
                }

                override fun onAdFinished() {
                    if (rewarded || !rewardedSpace) unlockAndOpen(brief)
                }
            })
        }

        override fun canShowAd(fromTimeout: Boolean): Boolean = space(!fromTimeout).isLoaded()

        override fun onLoadingDone(success: Boolean) {
            val activity = activity ?: return
            space(!success).load(activity, null)
        }

        override fun onClose() {}

        /** The dialog's video button: the rewarded ad, or the interstitial as the fallback. */
        override fun onUnlockResult(fallback: Boolean) = showAd(!fallback)

        /**
         * Enough diamonds: the confirm dialog pays and unlocks; too few are refused. Either way the
         * unlock dialog itself pays nothing, so this answers false.
         */
        override fun isDiamondEnough(): Boolean {
            val activity = activity ?: return false
            if (diamondViewModel?.hasEnough(UnlockCost.DIAMOND) != true) {
                SafeToast.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                return false
            }
            (childFragmentManager.findFragmentByTag(UNLOCK_DIALOG_TAG) as? UnlockRewardDialog)?.dismissAllowingStateLoss()
            val confirm = DiamondConfirmDialog.newInstance(UnlockCost.DIAMOND)
            confirm.listener = DiamondConfirmDialog.Listener {
                if (diamondViewModel?.spend(UnlockCost.DIAMOND) == true) unlockAndOpen(brief)
            }
            confirm.show(activity.supportFragmentManager, "diamond_confirm")
            return false
        }

        override fun onAnimationFinished() = unlockAndOpen(brief)

        override fun onPurchaseNeeded() = openTask(brief)
    }

    companion object {
        @JvmField
        val TAG: String = PaintingTaskListFragment::class.java.simpleName
        private const val KEY_FROM = "key_from"
        private const val UNLOCK_DIALOG_TAG = "watch_ad_to_unlock"

        /**
         * The rewarded ads that unlock a locked picture, in the forms the ad calls of each screen
         * take: AdMob reward units 1 to 3 of "enter detail".
         */
        @JvmField
        val AD_PLACEMENTS: List<AdPlacement> = AdPlacements.of("ad_location_unlock")
        @JvmField
        val rewardAdPlacements: List<AdPlacement> = AD_PLACEMENTS
        @JvmField
        val adPlacement: List<AdPlacement> = AD_PLACEMENTS
        @JvmField
        val REWARDED_AD_PLACEMENTS: List<AdPlacement> = AD_PLACEMENTS
        @JvmField
        val rewardAdUnits: List<AdPlacement> = AD_PLACEMENTS
        @JvmField
        val AD_UNLOCK_SOURCE: List<AdPlacement> = AD_PLACEMENTS
        @JvmField
        val AD_SOURCES: List<AdSource> = AD_PLACEMENTS.map { AdSource(it.adId, "admob") }
        @JvmField
        val rewardAdLocations: List<AdLocation> = listOf(AdLocation("ad_location_unlock"))
        @JvmField
        val UNLOCK_AD_LOCATIONS: List<AdLocation> = rewardAdLocations

        /** Set by the splash when the app was opened from a bonus link, with the link's code. */
        @JvmField
        var bonusLinkPending: Boolean = false
        @JvmField
        var bonusCode: String? = null

        fun newInstance(position: Int, from: String): PaintingTaskListFragment = create(position, from)

        internal fun create(position: Int, from: String): PaintingTaskListFragment =
            PaintingTaskListFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString(KEY_FROM, from)
                }
            }
    }

    object Factory {
        @JvmStatic
        fun newInstance(position: Int, from: String): PaintingTaskListFragment = create(position, from)
    }
}
