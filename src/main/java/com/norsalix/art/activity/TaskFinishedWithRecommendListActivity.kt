package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActivityObserver
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.CoinViewModel
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.LibraryTaskListViewModel
import com.ixvonix.lib.LoginRewardViewModel
import com.ixvonix.lib.MainThreadScheduler
import com.ixvonix.lib.ObserveOnSingle
import com.ixvonix.lib.PaintingTaskBriefObserver
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PendingTaskAction
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PreviewRenderer
import com.ixvonix.lib.RecommendListAdapter
import com.ixvonix.lib.RewardCalculator
import com.ixvonix.lib.SchedulerProvider
import com.ixvonix.lib.SubscriptionHandle
import com.ixvonix.lib.TaskActionViewModel
import com.ixvonix.lib.TaskActionViewModelFactory
import com.ixvonix.lib.TaskLoadCallback
import com.ixvonix.lib.TaskLoadMode
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TaskRunnable
import com.ixvonix.lib.ViewLookup
import com.norsalix.art.activity.fragment.FirstPaintingRewardDialog
import com.norsalix.art.activity.fragment.SingleRewardDialog
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import com.paint.by.numbers.coloring.book.theme.joker.R
import io.reactivex.Single
import java.lang.ref.WeakReference

/**
 * The screen after a picture is finished: the finished picture on top, "continue" to the next
 * picture, saving to the gallery, and a list of recommended pictures whose taps, unlocks and ads
 * CardActionListener handles. The many public fields are read and written by that listener and
 * by the observers and runnables the screen hands itself to.
 */
class TaskFinishedWithRecommendListActivity : BaseAdActivity() {

    // ---- what was finished ----
    @JvmField var taskId: String = ""
    @JvmField var fromPage: String = ""
    /** 0 picture, 1 wallpaper. */
    @JvmField var taskType = 0
    @JvmField var sourceBrief: PaintingTaskBrief? = null
    @JvmField var paintingTask: PaintingTask? = null
    /** The task shown in the header: the finished one, or the recommended one tapped last. */
    @JvmField var currentTask: PaintingTask? = null
    /** A recommended task waiting for "continue". */
    @JvmField var pendingTask: PaintingTaskBrief? = null
    @JvmField var isTaskUnlocked = false
    @JvmField var isVipUser = false
    @JvmField var isThanksgiving = false
    /** Set on a screen opened by a finish, not one recreated; the finish rewards start once. */
    private var isNewFinish = false

    // ---- views ----
    @JvmField var previewImage: AppCompatImageView? = null
    @JvmField var previewImageView: AppCompatImageView? = null
    @JvmField var previewAnimationImage: AppCompatImageView? = null
    @JvmField var videoControllerImage: AppCompatImageView? = null
    @JvmField var previewContainer: View? = null
    @JvmField var contentLayout: View? = null
    @JvmField var buttonText: TextView? = null
    @JvmField var continueText: View? = null
    @JvmField var floatingContinueText: View? = null
    @JvmField var floatingContinueImage: View? = null
    @JvmField var bottomLayout: View? = null
    @JvmField var downloadText: View? = null
    @JvmField var downloadView: View? = null
    @JvmField var shareView: View? = null
    @JvmField var saveView: View? = null
    @JvmField var repaintView: View? = null
    @JvmField var postView: View? = null
    @JvmField var videoView: View? = null
    @JvmField var unlockView: View? = null
    @JvmField var watermarkImage: View? = null
    @JvmField var wallpaperHeaderLayout: View? = null
    @JvmField var wholeScreenMask: View? = null
    @JvmField var hintAnimationLayout: View? = null
    @JvmField var tgCardLayout: View? = null
    @JvmField var leaveMessageInput: EditText? = null
    @JvmField var loadingView: View? = null
    @JvmField var bannerAdView: BannerAdView? = null
    /** The collect animation over the list; the same view under both names. */
    lateinit var collectView: ItemClickCollectView
    lateinit var collectAnimation: ItemClickCollectView
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var recommendAdapter: RecommendListAdapter? = null
    /** Header view lookup of the list; the list has no header here. */
    @JvmField var adapter: ViewLookup? = null

    // ---- preview ----
    @JvmField var previewBitmap: Bitmap? = null
    @JvmField var previewBitmapRef: WeakReference<Bitmap>? = null
    @JvmField var previewSize = 0
    @JvmField var layoutMode = 0
    @JvmField var isPreviewShown = false
    @JvmField var isAnimating = false
    @JvmField val pendingItems: MutableList<Any> = ArrayList()

    // ---- state ----
    @JvmField var transitionMode = 0
    @JvmField var recommendRequested = false
    @JvmField var isInterstitialShown = false
    @JvmField var isInterstitialEnabled = true
    @JvmField var hasShownUnlockAd = false
    @JvmField var isDownloadPaused = false
    @JvmField var isPendingDismiss = false
    @JvmField var adLoadTimer: CountDownTimer? = null
    @JvmField var adTaskListener: PendingTaskAction? = null
    @JvmField var disposable: SubscriptionHandle? = null
    @JvmField val processingTaskIds: MutableSet<String> = HashSet()
    @JvmField val unlockedTasks: MutableList<UnlockTaskInfo> = ArrayList()

    // ---- view models (mBillingViewModel, adTicketViewModel: BaseAdActivity) ----
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var coinViewModel: CoinViewModel
    lateinit var model: TaskActionViewModel
    lateinit var recommendTaskListViewModel: LibraryTaskListViewModel

    // ---- ads ----
    @JvmField val unlockAd: AdSpace = AdSpaceRegistry.unlockAdSpace
    @JvmField val downloadAd: AdSpace = AdSpaceRegistry.downloadAdSpace
    @JvmField val splashAdHelper: AdSpace = AdSpaceRegistry.unlockRewardAdSpace
    @JvmField val nativeAdHelper: AdSpace = AdSpaceRegistry.unlockInterstitialAdSpace

    private lateinit var cardActionListener: CardActionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finished_with_recommend_list)
        taskId = intent.getStringExtra("extra_id") ?: ""
        fromPage = intent.getStringExtra("from") ?: ""
        taskType = intent.getIntExtra("extra_type", 0)
        isActive = true
        isNewFinish = savedInstanceState == null

        previewImage = findViewById(R.id.iv_preview)
        previewImageView = previewImage
        previewAnimationImage = previewImage
        previewContainer = findViewById(R.id.fl_preview)
        contentLayout = previewContainer
        buttonText = findViewById(R.id.tv_continue)
        continueText = buttonText
        bottomLayout = findViewById(R.id.ll_bottom)
        downloadText = findViewById(R.id.tv_download)
        downloadView = downloadText
        saveView = downloadText
        watermarkImage = findViewById(R.id.iv_watermark)
        loadingView = findViewById(R.id.loading)
        bannerAdView = findViewById(R.id.ad_view)
        bannerAdView?.let { lifecycle.addObserver(it) }
        recyclerView = findViewById(R.id.rv_recommend)
        collectView = findViewById(R.id.lottie_collect)
        collectAnimation = collectView

        val provider = ViewModelProvider(this)
        diamondViewModel = provider[DiamondViewModel::class.java]
        coinViewModel = provider[CoinViewModel::class.java]
        model = ViewModelProvider(this, TaskActionViewModelFactory(application))[TaskActionViewModel::class.java]
        val libraryModel = provider[LibraryTaskListViewModel::class.java]
        recommendTaskListViewModel = libraryModel
        isVipUser = mBillingViewModel.isPremium()

        cardActionListener = CardActionListener(this)
        val recommend = RecommendListAdapter(this)
        recommend.listener = cardActionListener
        recommendAdapter = recommend
        recyclerView?.layoutManager = GridLayoutManager(this, 2)
        recyclerView?.adapter = recommend

        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
        buttonText?.setOnClickListener { onContinueClick() }
        downloadView?.setOnClickListener { downloadFinishedImage() }

        // The brief brings the watermark rule and the header pictures; the recommend list loads
        // right after, and the enter transition runs once it is shown.
        val briefObserver = PaintingTaskBriefObserver(this, libraryModel, taskId)
        TaskRepository.loadTask(this, taskId).observe(this) { briefObserver.onChanged(it) }
        recyclerView?.post(TaskRunnable(this, taskId, false))
        // The finished picture itself: the header preview, the save button and the recommendations.
        val taskObserver = ActivityObserver(this, this, taskId, fromPage, 0)
        PaintingTaskRepository.loadTask(application, taskId).observe(this) { taskObserver.onChanged(it) }
        // A new user's first finished picture earns the first-painting reward, paid once as the
        // dialog shows it; both of the dialog's views only close it.
        if (!PreferenceHelper.getBoolean(this, FirstPaintingRewardDialog.PREF_SHOWN, false)) {
            PreferenceHelper.putBoolean(this, FirstPaintingRewardDialog.PREF_SHOWN, true)
            SingleRewardDialog.grant(this, LoginRewardViewModel.REWARD_HINTS, 0)
            FirstPaintingRewardDialog().show(supportFragmentManager, "first_painting_reward")
        }
    }

    override fun onDestroy() {
        isActive = false
        adLoadTimer?.cancel()
        disposable?.dispose()
        disposable = null
        stopPreviewAnimation()
        super.onDestroy()
    }

    /**
     * "Continue": the pending recommended task if there is one; for a module picture the next one
     * of its group; otherwise the finished one again.
     */
    private fun onContinueClick() {
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        if (pendingTask == null && moduleKey.isNotEmpty()) {
            openModuleNext(moduleKey)
            return
        }
        val brief = pendingTask ?: sourceBrief ?: return
        startActivity(PaintingTaskActivity.createIntent(this, brief, fromPage))
        finish()
    }

    // ---- recommend list ----

    /** Loads the pictures similar to the finished ones into the list. */
    fun loadRecommendList(taskId: String, mode: TaskLoadMode) {
        TaskRepository.getSimilarResource(1).observe(this) { resource ->
            val list = resource?.data?.list ?: return@observe
            recommendAdapter?.setItems(list.filter { it.id != taskId })
        }
        TaskRepository.similarLoaders[1]?.load(mode == TaskLoadMode.FINISHED)
    }

    fun onRecommendListShown() {
        recyclerView?.visibility = View.VISIBLE
    }

    /** Opens a recommended task, after the ad that DeferredTaskAction waited for. */
    fun openRecommendTask(slot: Int, brief: PaintingTaskBrief, tag: String) {
        cardActionListener.onTaskClick(slot, brief)
    }

    /** A recommended task is unlocked (or needs no unlock): it opens for painting. */
    fun unlockTask(position: Int, brief: PaintingTaskBrief, from: String) {
        unlockedTasks.add(UnlockTaskInfo(brief.id))
        TaskRepository.insertUnlockTask(this, brief.id)
        recommendAdapter?.notifyItemChanged(position)
        cardActionListener.onTaskOpen(brief, true)
        startActivity(PaintingTaskActivity.createIntent(this, brief, "recommend"))
        finish()
    }

    // ---- header ----

    fun bindTask(task: PaintingTask?) {
        val bitmap = task?.getFinishImage(this) ?: return
        previewBitmap = bitmap
        previewBitmapRef = WeakReference(bitmap)
        previewImage?.setImageBitmap(bitmap)
        isPreviewShown = true
    }

    fun resetViews() {
        stopPreviewAnimation()
        previewImage?.setImageDrawable(null)
        isPreviewShown = false
    }

    fun showPreview(task: PaintingTask) {
        currentTask = task
        bindTask(task)
    }

    /** Shows the preview picture of a task: its finished picture, or the server preview. */
    fun setPreviewImage(taskId: String, source: PreviewSource) {
        val brief = TaskRepository.getTaskBrief(taskId) ?: return
        previewImage?.let { Glide.with(this).load(brief.previewFinish ?: brief.getPreview(false, false)).into(it) }
        isPreviewShown = source == PreviewSource.FINISHED
    }

    fun loadPreviewAnimation(previewFileName: String) {
        isAnimating = true
        videoControllerImage?.setImageResource(R.drawable.ic_suspend)
    }

    fun stopPreviewAnimation() {
        isAnimating = false
        isPreviewShown = false
    }

    fun createRenderer(task: PaintingTask, size: Int): PreviewRenderer = PreviewRenderer(this, task, size)

    fun getRelatedItems(task: PaintingTask): List<Any> = listOf(task)

    /** The finished task is loaded: it becomes the header's task, and a new finish gets its rewards. */
    fun loadTask(taskId: String, callback: TaskLoadCallback) {
        currentTask = paintingTask
        paintingTask?.let { if (isNewFinish) startFinishReward(it) }
        TaskRepository.loadTask(this, taskId).observe(this) { brief ->
            if (brief != null) {
                sourceBrief = brief
            }
        }
    }

    fun setWallpaperMenuExpanded(expanded: Boolean) {
        downloadText?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    // ---- enter transition ----

    fun prepareEnterTransition() {
        supportPostponeEnterTransition()
    }

    fun startEnterAnimation(onEnd: Runnable?) {
        supportStartPostponedEnterTransition()
        contentLayout?.alpha = 0f
        contentLayout?.animate()?.alpha(1f)?.withEndAction { onEnd?.run() }?.start()
    }

    // ---- loading ----

    fun showLoading(cancelable: Boolean) {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) showLoading(false) else hideLoading()
    }

    /** Ends a save: the loading view goes and the disposable is released. */
    fun resetLoadingState() {
        hideLoading()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Saves the finished picture (watermarked for a non-VIP user) to the gallery off the main
     * thread; DownloadDialogObserver reports the result.
     */
    private fun downloadFinishedImage() {
        showLoading(false)
        val save = Single.create(FinishedImageDownloader(this)).subscribeOn(SchedulerProvider.io)
        ObserveOnSingle(save, MainThreadScheduler.get()).subscribeWith(DownloadDialogObserver(this))
    }

    /**
     * Once per finish: the daily quest's reward window when today's finished pictures reach one of
     * its levels, else the coin bonus of the picture with the progress towards the next level.
     */
    private fun startFinishReward(task: PaintingTask) {
        val count = (PreferenceHelper.getStringSet(this, "prefTodayDoneTask") + task.id).size
        val level = intArrayOf(3, 5, 10).firstOrNull { it >= count } ?: 0
        val reward = if (level == count) {
            Intent(this, DiamondRewardFinishActivity::class.java)
        } else {
            Intent(this, CoinBonusActivity::class.java)
                .putExtra("taskId", task.id)
                .putExtra("finishedImagePath", PaintingTask.getPreviewPath(this, task.id))
                .putExtra("diamondCount", diamondViewModel.diamonds.value ?: 0)
                .putExtra("rewardCount", RewardCalculator.rewardFor(0))
                .putExtra("jigsawPieces", task.sectionCount)
        }
        startActivity(reward.putExtra("KEY_LEVEL", level).putExtra("KEY_FINISH_COUNT", count))
    }

    /** The next picture of the module's group not yet finished, with how far the group is done. */
    private fun openModuleNext(moduleKey: String) {
        PaintingTaskRepository.loadTaskList(moduleKey, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                val finished = PreferenceHelper.getStringSet(this@TaskFinishedWithRecommendListActivity, "prefAllTaskFinishRecord") + taskId
                val next = tasks.firstOrNull { it.id !in finished } ?: return
                startActivity(Intent(this@TaskFinishedWithRecommendListActivity, ModuleEventColorNextActivity::class.java)
                    .putExtra("extra_module_key", moduleKey)
                    .putExtra("extra_next_task_id", next.id)
                    .putExtra("extra_group_name", PaintingTaskRepository.moduleTitles[moduleKey])
                    .putExtra("extra_group_finish_count", tasks.count { it.id in finished })
                    .putExtra("extra_group_task_count", tasks.size))
            }

            override fun onFailed(message: String?) {}
        })
    }

    companion object {
        /** True while a finished screen is alive; preview runnables stop when it is gone. */
        @JvmField
        var isActive = false
        /** True until the first finished screen of this process has been shown. */
        @JvmField
        var firstShow = true
        /** Set while a task flow (unlock, ad) runs on the list. */
        @JvmField
        var isFlowLocked = false

        @JvmStatic
        fun createIntent(
            context: Context, taskId: String, from: String?, type: Int, themeKey: String, themeName: String,
            themeBrief: String, themePreview: String, moduleKey: String
        ): Intent = Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            .putExtra("extra_id", taskId)
            .putExtra("from", from)
            .putExtra("extra_type", type)
            .putExtra("extra_theme_key", themeKey)
            .putExtra("extra_theme_name", themeName)
            .putExtra("extra_theme_brief", themeBrief)
            .putExtra("extra_theme_preivew", themePreview)
            .putExtra("extra_module_key", moduleKey)
    }
}
