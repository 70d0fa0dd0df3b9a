/*
 * Shows a dialog for a constellation draw event: twelve constellation views and twelve task cards,
 * a star control that draws an unredeemed constellation, a hint that asks for more stars, and
 * share and download buttons. A tap on the star control gathers the unredeemed ConstellationType
 * values. With one left it redeems it here, and with more it hands them to
 * ConstellationDrawAnimationFragment; either way the card for that type is revealed through
 * showRewardAnimation. Tapping a revealed card goes through onTaskClicked, which may load a unlock
 * ad before startTaskActivity opens the painting screen. The lifecycle callbacks keep the ad
 * space, the star hint animation and the button states in step with whether the fragment is
 * resumed.
 */
package com.norsalix.art.activity.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdFrequencyController
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ConstellationDrawAnimationFragment
import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.ContextAction
import com.ixvonix.lib.DimenUtil
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FlipEndListener
import com.ixvonix.lib.FragmentClickListener
import com.ixvonix.lib.FragmentObserver
import com.ixvonix.lib.RevealEndListener
import com.ixvonix.lib.SharedStateHandler
import com.ixvonix.lib.SharedStateViewModel
import com.ixvonix.lib.SharedTaskViewModel
import com.ixvonix.lib.SpecialCardAdListener
import com.ixvonix.lib.TaskDataHandler
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.TaskOpener
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewClickHandler
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationView
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.ConstellationsTaskView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConstellationsFragment : BaseDialogFragment() {

    companion object {

        /**
         * Computed once, on first access, as the OR of eight flavor checks; later reads reuse the
         * cached result.
         */
        val featureGate: Lazy<Boolean> = lazy {
            with(FeatureFlags) {
                isFirstGatedFlavor() || isSecondGatedFlavor() || isThirdGatedFlavor() || isFourthGatedFlavor() ||
                    isFifthGatedFlavor() || isSixthGatedFlavor() || isSeventhGatedFlavor() || isEighthGatedFlavor()
            }
        }

        val TAG: String = ConstellationsFragment::class.java.simpleName

        /**
         * Suspends until the banner export finishes on the IO dispatcher. Exporting needs an
         * AppCompatActivity, so any other activity gets a failure toast on the calling thread and
         * nothing is written.
         */
        suspend fun saveImage(activity: FragmentActivity) {
            if (activity !is AppCompatActivity) {
                ToastHelper.makeText(
                    activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT
                ).show()
                return
            }
            withContext(Dispatchers.IO) {
                ConstellationBannerExporter.download(activity)
            }
        }

        /**
         * Mirrors saveImage but shares the banner instead; a non-AppCompatActivity host only gets
         * the share-failure toast.
         */
        suspend fun shareImage(activity: FragmentActivity) {
            if (activity !is AppCompatActivity) {
                ToastHelper.makeText(
                    activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT
                ).show()
                return
            }
            withContext(Dispatchers.IO) {
                ConstellationBannerExporter.share(activity)
            }
        }
    }

    /**
     * The twelve constellation views and twelve task views are bound in onViewCreated and reached
     * by index through getConstellationView and getConstellationTaskView; reading them before that
     * throws.
     */
    lateinit var constellationsView1: ConstellationView
    lateinit var constellationsView2: ConstellationView
    lateinit var constellationsView3: ConstellationView
    lateinit var constellationsView4: ConstellationView
    lateinit var constellationsView5: ConstellationView
    lateinit var constellationsView6: ConstellationView
    lateinit var constellationsView7: ConstellationView
    lateinit var constellationsView8: ConstellationView
    lateinit var constellationsView9: ConstellationView
    lateinit var constellationsView10: ConstellationView
    lateinit var constellationsView11: ConstellationView
    lateinit var constellationsView12: ConstellationView

    lateinit var constellationsStarView: ConstellationsStarView

    lateinit var constellationsTaskView1: ConstellationsTaskView
    lateinit var constellationsTaskView2: ConstellationsTaskView
    lateinit var constellationsTaskView3: ConstellationsTaskView
    lateinit var constellationsTaskView4: ConstellationsTaskView
    lateinit var constellationsTaskView5: ConstellationsTaskView
    lateinit var constellationsTaskView6: ConstellationsTaskView
    lateinit var constellationsTaskView7: ConstellationsTaskView
    lateinit var constellationsTaskView8: ConstellationsTaskView
    lateinit var constellationsTaskView9: ConstellationsTaskView
    lateinit var constellationsTaskView10: ConstellationsTaskView
    lateinit var constellationsTaskView11: ConstellationsTaskView
    lateinit var constellationsTaskView12: ConstellationsTaskView

    lateinit var tvDate: AppCompatTextView
    lateinit var ivGiftImage: AppCompatImageView
    lateinit var tvShare: AppCompatTextView
    lateinit var tvDownload: AppCompatTextView
    lateinit var ivClose: AppCompatImageView
    lateinit var tvGetMoreStars: AppCompatTextView

    lateinit var rewardTaskAnimationView: ConstellationsRewardTaskAnimationView
    lateinit var loadingView: View

    /**
     * Task ids in this set are refused by both startTaskActivity and onTaskClicked, which only log
     * them, so a task cannot be opened twice while it is in this set.
     */
    val processingTaskIds = mutableSetOf<String>()
    lateinit var activityViewModel: SharedTaskViewModel
    /**
     * Tasks whose id appears here skip the ad check in onTaskClicked and open directly.
     */
    var unlockTasks: List<UnlockTaskInfo> = arrayListOf()
    /**
     * One ad space serves the whole dialog: preloaded with no listener in onCreate, reloaded with
     * a listener on a card tap, and paused, resumed and destroyed with the fragment.
     */
    val adManager: AdSpace = AdSpaceRegistry.unlockAdSpace
    val activityCallback = ContextAction(this, 17)
    /**
     * Gates the star hint animation: updateStarHint only starts the bounce while this is true, so
     * onPause clears it before calling updateStarHint to stop the animation.
     */
    private var isResumed = false

    /**
     * Holds the only running hint bounce; updateStarHint cancels it before making a new one so
     * bounces never stack.
     */
    var starAnimator: ObjectAnimator? = null

    /**
     * Maps a ConstellationType ordinal, 0 to 11, to its view; any other index gives null, so
     * callers must handle a missing view.
     */
    fun getConstellationView(index: Int): ConstellationView? = when (index) {
        0 -> constellationsView1
        1 -> constellationsView2
        2 -> constellationsView3
        3 -> constellationsView4
        4 -> constellationsView5
        5 -> constellationsView6
        6 -> constellationsView7
        7 -> constellationsView8
        8 -> constellationsView9
        9 -> constellationsView10
        10 -> constellationsView11
        11 -> constellationsView12
        else -> null
    }

    /**
     * Same index scheme as getConstellationView; showRewardAnimation returns early when this gives
     * null.
     */
    fun getConstellationTaskView(index: Int): ConstellationsTaskView? = when (index) {
        0 -> constellationsTaskView1
        1 -> constellationsTaskView2
        2 -> constellationsTaskView3
        3 -> constellationsTaskView4
        4 -> constellationsTaskView5
        5 -> constellationsTaskView6
        6 -> constellationsTaskView7
        7 -> constellationsTaskView8
        8 -> constellationsTaskView9
        9 -> constellationsTaskView10
        10 -> constellationsTaskView11
        11 -> constellationsTaskView12
        else -> null
    }

    fun startTaskActivity(brief: PaintingTaskBrief) {
        val activity = activity ?: return
        val taskId = brief.id
        // A task id present in processingTaskIds is only logged, not opened.
        if (!processingTaskIds.contains(taskId)) {
            // Two launch paths. Only the Intent path also hides the reward card, so with the
            // alternate opener the card stays on screen.
            if (FeatureFlags.useAlternateTaskOpener()) {
                TaskOpener.open(activity, taskId, "constellations")
            } else {
                activity.startActivity(PaintingTaskActivity.Launcher.createIntent(
                    activity, brief, "constellations"
                ))
                rewardTaskAnimationView.visibility = View.GONE
            }
        } else {
            Log.d(TAG, "Task $taskId is in processing.")
        }
    }

    /**
     * Finished tasks open a detail dialog. Others may first need an ad: the ad is requested only
     * when ads are enabled, the task is not in unlockTasks, and AdFrequencyController asks for
     * one. In every other case startTaskActivity runs at once.
     */
    fun onTaskClicked(brief: PaintingTaskBrief) {
        val activity = activity ?: return
        if (brief.executeStatus == ExecuteStatus.Done) {
            // The dialog is shown on childFragmentManager, which is only usable while this
            // fragment is added.
            if (isAdded) {
                val taskId = brief.id
                if (!processingTaskIds.contains(taskId)) {
                    TaskDetailDialog.newInstance(
                        taskId, brief, 2
                    ).apply {
                        // Not cancelable, so the dialog can only be left through its own controls.
                        isCancelable = false
                    }.show(childFragmentManager, "task_detail_dialog")
                } else {
                    Log.d(TAG, "Task $taskId is in processing.")
                }
            }
        } else {
            if (AdConfig.isAdEnabled) {
                val isUnlockTask = unlockTasks.any {
                    it.taskId == brief.id
                }
                if (!isUnlockTask) {
                    val shouldShowAd = AdFrequencyController.needToShowAd(
                        activity, "ad_special_card", true
                    )
                    if (!shouldShowAd) {
                        startTaskActivity(brief)
                    } else {
                        // The host is read again here; if it is gone nothing is loaded and the
                        // loading view stays hidden.
                        val currentActivity = this.activity ?: return
                        // The loading view is shown before the ad load starts;
                        // SpecialCardAdListener receives this fragment, the activity and the brief
                        // for when the load returns.
                        loadingView.visibility = View.VISIBLE
                        adManager.load(currentActivity, SpecialCardAdListener(this, currentActivity, brief))
                    }
                } else {
                    startTaskActivity(brief)
                }
            } else {
                startTaskActivity(brief)
            }
        }
    }

    /**
     * The type's ordinal picks the task card, so this does nothing for a type with no card or a
     * card with no brief. The card is unlocked and bound to the reward view before the three
     * animation stages run.
     */
    fun showRewardAnimation(type: ConstellationType) {
        val taskView = getConstellationTaskView(type.ordinal) ?: return
        val taskBrief = taskView.getTaskBrief() ?: return
        taskView.setLock(false)
        rewardTaskAnimationView.setConstellation(type)
        rewardTaskAnimationView.setTask(taskBrief)

        // The card back pops in, flips over to the front, then the front's details fade in
        val animationView = rewardTaskAnimationView
        animationView.revealBackground.visibility = View.VISIBLE
        animationView.revealForeground.visibility = View.VISIBLE
        // The back card scales around a point 174dp in on both axes and the front flips around
        // 120dp on x. The front starts at scaleX 0 and its title and action at alpha 0, so they
        // stay hidden until the flip.
        animationView.cardBackView.pivotX = DimenUtil.dpToPx(174f)
        animationView.cardBackView.pivotY = DimenUtil.dpToPx(174f)
        animationView.cardBackView.scaleX = 1f
        animationView.cardFrontView.pivotX = DimenUtil.dpToPx(120f)
        animationView.cardFrontView.scaleX = 0f
        animationView.cardTitleView.alpha = 0f
        animationView.cardActionView.alpha = 0f
        animationView.visibility = View.VISIBLE
        val backAlpha = ObjectAnimator.ofFloat(animationView.cardBackView, "alpha", 0.5f, 1f).apply {
            duration = 1000
        }
        val backScaleX = ObjectAnimator.ofFloat(animationView.cardBackView, "scaleX", 0f, 1f).apply {
            duration = 1000
        }
        val backScaleY = ObjectAnimator.ofFloat(animationView.cardBackView, "scaleY", 0f, 1f).apply {
            duration = 1000
        }
        // Stage one, 1000 ms: the back grows from scale 0 to 1 while its alpha goes from 0.5 to 1;
        // RevealEndListener runs when it ends.
        val showSet = AnimatorSet().apply {
            playTogether(backAlpha, backScaleX, backScaleY)
            addListener(RevealEndListener(animationView))
        }
        // The flip is two half-turns faked with scaleX: the back shrinks to 0 in 500 ms, then
        // frontSet widens the front from 0 to 1 in 500 ms.
        val backFlip = ObjectAnimator.ofFloat(animationView.cardBackView, "scaleX", 1f, 0f).apply {
            duration = 500
        }
        val frontFlip = ObjectAnimator.ofFloat(animationView.cardFrontView, "scaleX", 0f, 1f).apply {
            duration = 500
        }
        // With a 250 ms delay and 250 ms length, each fade ends at 500 ms, the same moment as the
        // front flip.
        val titleFade = ObjectAnimator.ofFloat(animationView.cardTitleView, "alpha", 0f, 1f).apply {
            duration = 250
            startDelay = 250
        }
        val actionFade = ObjectAnimator.ofFloat(animationView.cardActionView, "alpha", 0f, 1f).apply {
            duration = 250
            startDelay = 250
        }
        val frontSet = AnimatorSet().apply {
            playTogether(frontFlip, titleFade, actionFade)
            addListener(FlipEndListener(animationView))
        }
        // playSequentially runs 1000 + 500 + 500 ms, so the whole reveal takes 2000 ms.
        AnimatorSet().apply {
            playSequentially(showSet, backFlip, frontSet)
            start()
        }

        val bundle = Bundle()
        // A card with no brief is logged with an empty cardName.
        val briefId = rewardTaskAnimationView.getTaskBrief()?.id ?: ""
        bundle.putString("cardName", briefId)
        Analytics.logEvent(bundle, "GachaEvent_GetImageDialog_show")

        // Re-enables the star control that onDrawClick disabled, allowing the next draw only after
        // a reward is shown.
        constellationsStarView.isEnabled = true
        updateActionButtons()
    }

    /**
     * The bouncing hint shows only when all four hold: hasEnoughStar(400) is false, the fragment
     * is resumed, the event is in its interval, and some constellation is still unredeemed.
     * Otherwise any bounce is cancelled and the hint hidden.
     */
    fun updateStarHint() {
        if (!ConstellationInfo.constellationInfo.hasEnoughStar(400) &&
            isResumed && ConstellationInfo.constellationInfo.isInInterval() && !ConstellationInfo.constellationInfo.isAllRedeemed()
        ) {
            starAnimator?.cancel()
            // Moves 0 to 50 px down and back for ever; REVERSE with 600 ms per leg gives a 1200 ms
            // cycle.
            starAnimator = ObjectAnimator.ofFloat(tvGetMoreStars, "translationY", 0f, 50f).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
            tvGetMoreStars.visibility = View.VISIBLE
        } else {
            starAnimator?.cancel()
            tvGetMoreStars.visibility = View.GONE
        }
    }

    /**
     * Share, download and the banner picture are unlocked only once isAllFinished is true; before
     * that the gift picture shows and both buttons are disabled.
     */
    fun updateActionButtons() {
        if (ConstellationInfo.constellationInfo.isAllFinished()) {
            tvShare.isEnabled = true
            tvDownload.isEnabled = true
            ivGiftImage.setImageResource(R.drawable.img_constellation_banner)
        } else {
            tvShare.isEnabled = false
            tvDownload.isEnabled = false
            ivGiftImage.setImageResource(R.drawable.img_constellations_gift)
        }
    }

    /**
     * initDialog runs after setStyle so the dialog is set up under the transparent no-title style.
     * The ad is preloaded with a null listener, and the show event is logged only when the
     * arguments carry extra_from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
        activity?.also { adManager.load(it, null) }
        arguments?.getString("extra_from")?.also { from ->
            Analytics.logEvent(
                Bundle().apply {
                    putString("from", from)
                },
                "GachaEvent_show"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_constellations, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad space is released together with the view, pairing the load in onCreate.
        adManager.destroy()
    }

    /**
     * isResumed is cleared before updateStarHint so its else branch cancels the bounce and hides
     * the hint while paused.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        updateStarHint()
        adManager.pause()
    }

    /**
     * Stars, hint and buttons are refreshed on every resume, because redeeming or a video reward
     * may have changed them while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        constellationsStarView.refreshStars()
        updateStarHint()
        updateActionButtons()
        activity?.also(adManager::resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity the method returns before any view is bound.
        val activity = activity ?: return
        tvDate = view.findViewById(R.id.tv_date)

        constellationsView1 = view.findViewById(R.id.constellation_view_1)
        constellationsView2 = view.findViewById(R.id.constellation_view_2)
        constellationsView3 = view.findViewById(R.id.constellation_view_3)
        constellationsView4 = view.findViewById(R.id.constellation_view_4)
        constellationsView5 = view.findViewById(R.id.constellation_view_5)
        constellationsView6 = view.findViewById(R.id.constellation_view_6)
        constellationsView7 = view.findViewById(R.id.constellation_view_7)
        constellationsView8 = view.findViewById(R.id.constellation_view_8)
        constellationsView9 = view.findViewById(R.id.constellation_view_9)
        constellationsView10 = view.findViewById(R.id.constellation_view_10)
        constellationsView11 = view.findViewById(R.id.constellation_view_11)
        constellationsView12 = view.findViewById(R.id.constellation_view_12)

        constellationsStarView = view.findViewById(R.id.constellation_star)

        constellationsTaskView1 = view.findViewById(R.id.constellation_task_1)
        constellationsTaskView2 = view.findViewById(R.id.constellation_task_2)
        constellationsTaskView3 = view.findViewById(R.id.constellation_task_3)
        constellationsTaskView4 = view.findViewById(R.id.constellation_task_4)
        constellationsTaskView5 = view.findViewById(R.id.constellation_task_5)
        constellationsTaskView6 = view.findViewById(R.id.constellation_task_6)
        constellationsTaskView7 = view.findViewById(R.id.constellation_task_7)
        constellationsTaskView8 = view.findViewById(R.id.constellation_task_8)
        constellationsTaskView9 = view.findViewById(R.id.constellation_task_9)
        constellationsTaskView10 = view.findViewById(R.id.constellation_task_10)
        constellationsTaskView11 = view.findViewById(R.id.constellation_task_11)
        constellationsTaskView12 = view.findViewById(R.id.constellation_task_12)

        ivGiftImage = view.findViewById(R.id.iv_gift)
        tvShare = view.findViewById(R.id.tv_share)
        tvDownload = view.findViewById(R.id.tv_download)
        ivClose = view.findViewById(R.id.iv_close)
        tvGetMoreStars = view.findViewById(R.id.iv_get_more_stars)

        rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view)

        loadingView = view.findViewById(R.id.loading)

        // Each date string must hold at least three slash-separated integers. The first is dropped
        // and the second and third become month and day, so a/7/9 gives month 7 and day 9. A
        // non-numeric part makes toInt throw, and fewer than three parts makes the destructuring
        // throw.
        val startDate = arguments?.getString("extra_start_date") ?: "2023/4/28"
        val endDate = arguments?.getString("extra_end_date") ?: "2023/5/5"
        val startDateSplit = startDate.split("/").map {
            it.toInt()
        }
        val (_, startMonth, startDays) = startDateSplit
        val endDateSplit = endDate.split("/").map {
            it.toInt()
        }
        val (_, endMonth, endDays) = endDateSplit
        tvDate.text = getString(R.string.easter_date, startMonth, startDays, endMonth, endDays)

        constellationsStarView.setListener(object : ConstellationsStarView.Listener {

            // Disables the star control at once so a second tap cannot start another draw;
            // showRewardAnimation turns it back on.
            override fun onDrawClick() {
                val constellationInfo = ConstellationInfo.constellationInfo
                if (constellationInfo.isAllRedeemed()) {
                    return
                }
                constellationsStarView.isEnabled = false
                val info = ConstellationInfo.constellationInfo
                Analytics.logSimpleEvent("GachaEvent_Start")
                val range = ArrayList<ConstellationType>(ConstellationType.values().size)
                val values = ConstellationType.values()
                val count = values.size

                // Candidates are gathered in enum order, so range holds exactly the unredeemed
                // types.
                for (index in 0 until count) {
                    val element = values[index]
                    if (!info.isRedeemed(element)) {
                        range.add(element)
                    }
                }

                // With two or more candidates the draw animation chooses one. With exactly one, it
                // is redeemed and revealed here, and its constellation view moves to status 2.
                // With none, nothing is redeemed.
                if (range.size > 1) {
                    ConstellationDrawAnimationFragment(
                        this@ConstellationsFragment,
                        range
                    ).start()
                } else {
                    range.firstOrNull()?.also {
                        ConstellationInfo.constellationInfo.redeem(it)
                        showRewardAnimation(it)
                        val constellationView = getConstellationView(it.ordinal)
                        constellationView?.updateStatus(2)
                    }
                }
                // Called after the draw either way, because a redeem can change whether every
                // constellation is redeemed, which hides the hint.
                updateStarHint()
            }

            // The video dialog cannot be dismissed by back or an outside tap; its reward goes to
            // VideoRewardListener.
            override fun onGetMoreStarsClick() {
                ConstellationsVideoDialogFragment().apply {
                    isCancelable = false
                    onRewardListener = VideoRewardListener(this@ConstellationsFragment)
                }.show(childFragmentManager, "constellations_event_video")
            }
        })
        ivClose.setOnClickListener(FragmentClickListener(this, 16))
        tvShare.setOnClickListener {
            // Both jobs run in the activity's lifecycleScope, so they are tied to the activity's
            // lifecycle rather than this fragment's.
            activity.lifecycleScope.launch {
                shareImage(activity)
            }
        }
        tvDownload.setOnClickListener {
            activity.lifecycleScope.launch {
                saveImage(activity)
            }
        }
        // A tap on the revealed card is handled like a tap on that task, going through the same ad
        // and processing checks; a card with no brief does nothing.
        rewardTaskAnimationView.setListener {
            val briefX = rewardTaskAnimationView.getTaskBrief()
            if (briefX != null) {
                onTaskClicked(briefX)
            }
        }
        tvGetMoreStars.setOnClickListener(ViewClickHandler(4, this, activity))
        ivGiftImage.setOnClickListener(ContextAction(activity, 18))

        this.activity?.also {
            // TaskListViewModel is scoped to this fragment through the factory.
            // SharedStateViewModel and SharedTaskViewModel are taken from the activity's store, so
            // they are shared with the activity's other components.
            val factory = TaskListViewModelFactory(it.application, "G23Y4ePCef")
            ViewModelProvider(this, factory).get(TaskListViewModel::class.java).getLiveData()
                .observe(this, FragmentObserver(this, 7))

            ViewModelProvider(it).get(SharedStateViewModel::class.java).liveData.observe(
                this, SharedStateHandler(this)
            )

            activityViewModel = ViewModelProvider(it).get(SharedTaskViewModel::class.java)
            activityViewModel.getLiveData().observe(
                this, TaskDataHandler(this)
            )
        }
    }

    /**
     * Holds the fragment and, after a video reward, refreshes the star count first so
     * updateStarHint and updateActionButtons read the new balance.
     */
    class VideoRewardListener(private val fragment: ConstellationsFragment) :
        ConstellationsVideoDialogFragment.OnRewardListener {
        override fun onReward() {
            fragment.constellationsStarView.refreshStars()
            fragment.updateStarHint()
            fragment.updateActionButtons()
        }
    }
}
