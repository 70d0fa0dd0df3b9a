package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppListener
import com.ixvonix.lib.BackgroundTarget
import com.ixvonix.lib.BundleUtils
import com.ixvonix.lib.Checks
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DateUtils
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.GroupPaintObserver
import com.ixvonix.lib.GroupPaintOnSubscribe
import com.ixvonix.lib.ImageLoadListener
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.LoadingTransitionListener
import com.ixvonix.lib.PaintSession
import com.ixvonix.lib.PaintingLoadingAnimation
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PumpkinCountViewModel
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.TaskLoadingStateListener
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.fragment.DailyTaskFragment
import com.norsalix.art.activity.fragment.LongPressGuideDialog
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.PaintingRevealImageView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.RewardNotifyView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class PaintingTaskActivity : BaseAdActivity() {

    lateinit var coinsTextView: AppCompatTextView
    var bucketProgressText: AppCompatTextView? = null
    var bucketRewardCount: AppCompatTextView? = null
    lateinit var iabView: AppCompatImageView
    lateinit var tvHintRewardCount: AppCompatTextView
    lateinit var clDoubleHints: ConstraintLayout
    lateinit var cardAwardView: ConstraintLayout
    lateinit var progressDoubleHints: ProgressBar
    lateinit var progressCardAward: ProgressBar
    lateinit var adView: BannerAdView
    lateinit var rewardNotifyView: RewardNotifyView
    var bucketTextView: AppCompatTextView? = null
    var hintIcon: AppCompatImageView? = null
    lateinit var doubleHintsStub: ViewStub
    lateinit var ivTouchAnimation: AppCompatImageView
    lateinit var ivSectionReveal: PaintingRevealImageView
    var guideView: View? = null
    lateinit var stubPaintGuide: ViewStub
    var finishRequested = false
    lateinit var celebrationStub: ViewStub
    lateinit var ivBack: AppCompatImageView
    lateinit var tvProgress: AppCompatTextView
    lateinit var clCardEventItemCountContainer: ConstraintLayout
    lateinit var progressBar: ProgressBar
    lateinit var tvCardEventItemCount: AppCompatTextView
    lateinit var ivGift: AppCompatImageView
    lateinit var ivCardGift: AppCompatImageView
    lateinit var taskView: PaintingTaskView
    var colorSession: PaintSession? = null
    var paintingTask: PaintingTask? = null
    lateinit var clContent: ConstraintLayout
    lateinit var ivSave: AppCompatImageView
    lateinit var ivAction: AppCompatImageView
    var hasLoaded = false
    lateinit var rvGroupIdList: RecyclerView
    lateinit var groupIdAdapter: GroupIdAdapter
    lateinit var groupIdLayoutManager: LinearLayoutManager
    var colorDoneAnimation: ColorDoneLottieAnimationView? = null
    lateinit var loadingView: ConstraintLayout
    lateinit var ivSettings: AppCompatImageView
    var taskViewWidth = 0
    lateinit var hintView: AppCompatImageView
    val breakRewardCount: Lazy<*>
    val loadingAnimationItem: PaintingLoadingAnimation
    var cardEventEnabled = false
    val countViewModelLazy: Lazy<PumpkinCountViewModel>
    var pendingImageUrl: String = ""
    val autoSaveTimer: AutoSaveTimer
    val backPressedTask: BackPressedTask
    var activatedGroupId = 0
    val autoPaintListener: AutoPaintListener
    val taskViewTouchListener: Lazy<PaintingTaskView.TaskViewTouchListener>
    val taskViewStateChangedListener: Lazy<PaintingTaskView.TaskViewStateChangedListener>
    val colorSelectListener: ColorSelectListener
    val appListener: AppListener
    val activatedGroupListener: ActivatedGroupListener
    var dailyDate: String = ""

    fun setupViews() {
        val id: String? = intent.getStringExtra("extra_id")
        val dailyDateExtra = intent.getStringExtra("daily_date")
        // Analytics for daily tasks are logged only when a non empty daily date was passed.
        if (dailyDateExtra != null && dailyDateExtra.isNotEmpty()) {
            dailyDate = dailyDateExtra
            val bundle = Bundle()
            // A missing extra id is logged as the text "null", because toString on a null String
            // gives that.
            bundle.putString("cardName", id.toString())
            if (FeatureFlags.tracksDailySource() || FeatureFlags.tracksModuleSource() || FeatureFlags.isPumpkinTheme()) {
                val from = DailyTaskFragment.enterFrom
                if (from != null) {
                    bundle.putString("from", from)
                    // Module picture dates keep the source for the later module event
                    if (!DateUtils.isModulePicDate(dailyDateExtra)) {
                        DailyTaskFragment.enterFrom = null
                    }
                }
            }
            Analytics.logEvent(bundle, "Daily_PaintingTask_onCreate")
        }
        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_painting_task)
        clContent = findViewById(com.google.android.gms.auth.api.R.id.all)
        ivBack = findViewById(R.id.iv_navigation)
        ivBack.setOnClickListener { onBackPressed() }

        if (FeatureFlags.isPumpkinTheme()) {
            val idBucketCount = ResourceUtils.getIdentifier(resources, "pumpkin_count_tv", "id", packageName)
            // getIdentifier returns 0 when the layout has no such id, so the counter and icon stay
            // null in layouts without them.
            if (idBucketCount != 0) {
                bucketTextView = findViewById(idBucketCount)
                countViewModelLazy.value.count.observe(this) { count ->
                    bucketTextView?.text = count.toString()
                }
            }
            val idBucketIcon = ResourceUtils.getIdentifier(resources, "pumpkin_iv", "id", packageName)
            if (idBucketIcon != 0) {
                hintIcon = findViewById(idBucketIcon)
            }

            // Daily pictures hide the counter and icon.
            if (dailyDate.isNotEmpty()) {
                bucketTextView?.visibility = View.GONE
                hintIcon?.visibility = View.GONE
            }
            if (FeatureFlags.needsPumpkinMargin()) {
                setStateBarMargin(hintIcon)
            }
        }

        if (FeatureFlags.isChristmasTheme()) {
            val christmasStoreIcon = findViewById<ImageView>(
                ResourceUtils.getIdentifier(resources, "christmas_store", "id", packageName)
            )
            christmasStoreIcon.visibility =
                if (!PaintingApplication.isDayTimeMode && FirebaseRemoteConfigManager.getInstance().isStoreEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            christmasStoreIcon.setOnClickListener {
                hideLoadingView(this)
            }
        }

        ivSave = findViewById(R.id.iv_save)
        tvProgress = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progressbar)
        ivSettings = findViewById(R.id.iv_settings)
        iabView = findViewById(R.id.iab_btn_top)
        // The hide checks only ever set GONE and never restore VISIBLE, so any one of them is
        // enough to hide the button unless the event tab block below applies.
        if (Checks.disableIAB || PaintingApplication.isDayTimeMode) {
            iabView.visibility = View.GONE
        }
        if (FeatureFlags.isChristmasTheme()) {
            iabView.visibility = View.GONE
        }
        if (FeatureFlags.hideSettings.value) {
            ivSettings.visibility = View.GONE
        }
        if (!FirebaseRemoteConfigManager.getInstance().isStoreEnabled()) {
            iabView.visibility = View.GONE
        }
        val enableNewEventTab = Checks.enableNewEventTab
        if (enableNewEventTab) {
            // This runs after the earlier store checks, so with the new event tab it decides the
            // final visibility and can show the button even where day time mode, the IAB switch or
            // the store flag hid it above.
            iabView.visibility =
                if ((PaintingApplication.isDayTimeMode || FirebaseRemoteConfigManager.with(this).isEventTabIabEnabled()) &&
                    FirebaseRemoteConfigManager.with(this).isEventStoreEnabled()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        hintView = findViewById(R.id.hint_btn)
        taskView = findViewById(R.id.task_view)
        // Reading value creates each lazy listener here, before the view can deliver events.
        taskView.setTaskViewTouchListener(taskViewTouchListener.value)
        taskView.setTaskViewStateChangedListener(taskViewStateChangedListener.value)
        // The loading overlay is hidden once the task view reports the task as loaded.
        taskView.setOnTaskLoadingStateListener(object : TaskLoadingStateListener {
            override fun onTaskLoaded() {
                hideLoadingView(this@PaintingTaskActivity)
            }
        })

        ivTouchAnimation = findViewById(R.id.iv_touch_animation)
        ivSectionReveal = findViewById(R.id.iv_section_reveal)
        ivAction = findViewById(R.id.iv_reset_scale)
        ivAction.setOnClickListener { postProgressUpdate(2) }
        rvGroupIdList = findViewById(R.id.group_id_list)
        // In test mode the animation stays null, so the layout manager below treats it as hidden
        // and scrolling stays enabled.
        if (!PaintingApplication.isTestMode) {
            colorDoneAnimation = findViewById(
                ResourceUtils.getIdentifier(resources, "color_done_animation_view", "id", packageName)
            )
        }
        groupIdAdapter = GroupIdAdapter(this)
        rvGroupIdList.adapter = groupIdAdapter
        groupIdAdapter.listener = object : GroupIdAdapter.OnGroupListener {
            override fun onGroupSelected(groupId: Int) {
                // Ignores taps while loading and taps on the group already active, so neither a
                // redraw nor the guide dialog is triggered twice.
                if (isLoading() || groupId == paintingTask?.activatedGroup) {
                    return
                }

                paintingTask?.activatedGroup = groupId
                taskView.invalidate()
                updateGroupSelection()
                // The long press guide is not shown over a visible paint guide, and is not shown
                // again once the preference records it.
                if (guideView?.visibility != View.VISIBLE &&
                    !PreferenceHelper.getBoolean(this@PaintingTaskActivity, "prefLongPressGuideShown", false)
                ) {
                    val dialog = LongPressGuideDialog()
                    // Not cancelable, so the guide can only be closed from its own controls.
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "long_press_guide_dialog")
                }
            }

            override fun onGroupLongPressed(groupId: Int) {
                // Whole group painting on long press is off unless this preference is set.
                if (PreferenceHelper.getBoolean(this@PaintingTaskActivity, "prefPaintGroup", false)) {
                    val session = colorSession ?: return
                    // A session that isn't ready is reported as a failed paint with no result
                    // instead of being painted.
                    if (!session.isReady()) {
                        colorSelectListener.onPaintResult(false, null)
                        return
                    }
                    // An unknown group id, or a group without sections, does nothing.
                    val list = session.task.getSectionGroupById(groupId)?.sections ?: return
                    // Paints the whole group off the main thread and reports back on it
                    Observable.create(GroupPaintOnSubscribe(list, session, session.offsetX, session.offsetY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GroupPaintObserver(colorSelectListener, session))
                }
            }
        }
        // Group list must not scroll while the color done animation is shown
        groupIdLayoutManager = object : LinearLayoutManager(this@PaintingTaskActivity) {
            override fun canScrollHorizontally(): Boolean {
                return colorDoneAnimation?.visibility != View.VISIBLE
            }

            override fun canScrollVertically(): Boolean {
                return colorDoneAnimation?.visibility != View.VISIBLE
            }
        }
        // Configuration orientation 2 is landscape, so the group list runs vertically (1) in
        // landscape and horizontally (0) in portrait.
        groupIdLayoutManager.orientation = if (resources.configuration.orientation == 2) 1 else 0
        rvGroupIdList.layoutManager = groupIdLayoutManager
        loadingView = findViewById(R.id.loading)
        // The loading overlay consumes every touch so the painting underneath cannot be touched
        // until loading ends.
        loadingView.setOnTouchListener { _, _ -> true }
        setupLoadingState()

        val preloadItem = PaintingApplication.preViewItem
        // Wallpaper previews get their own loading image size, given in dp as width then height
        // and converted to pixels.
        if (preloadItem.isWallpaper()) {
            val ivLoadingImage = loadingAnimationItem.ivLoadingImage
            if (ivLoadingImage != null) {
                val layoutParams = ivLoadingImage.layoutParams
                if (layoutParams != null) {
                    val size = loadingAnimationItem.getLoadingImageSize()
                    layoutParams.width = DisplayUtils.dpToPx(size[0]).toInt()
                    layoutParams.height = DisplayUtils.dpToPx(size[1]).toInt()
                }
                ivLoadingImage.layoutParams = layoutParams
                ivLoadingImage.invalidate()
            }
        }
        loadingAnimationItem.loadUri(preloadItem)
        val designerName = preloadItem.taskBrief?.designerName ?: ""
        // The label keeps its layout text unless a designer name is present.
        if (designerName != "") {
            loadingAnimationItem.tvLoadingImage?.text = designerName
        }

        hintView.setOnClickListener { cancelAutoPaintTimer() }
        hintView.setOnLongClickListener {
            createHintHelper(true)
            true
        }

        stubPaintGuide = findViewById(R.id.stub_paint_guide)
        celebrationStub = findViewById(R.id.stub_hint_guide)
        val stubCardEventCount = findViewById<ViewStub>(R.id.stub_card_event_count)
        // The count container and its text view are lateinit and only assigned here, so they must
        // not be touched when card events are off.
        if (cardEventEnabled) {
            stubCardEventCount.inflate()
            clCardEventItemCountContainer = findViewById(R.id.cl_card_event_item_count_container)
            tvCardEventItemCount = clCardEventItemCountContainer.findViewById(R.id.tv_item_count)

            if (enableNewEventTab) {
                clCardEventItemCountContainer.setBackgroundResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card).setImageResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card_event_tips).setImageResource(R.drawable.top_gather_props_icon)

                val propsCount = PreferenceHelper.getInt(this, 0, "prefEventsPropsCount")
                if (propsCount != -1) {
                    tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, propsCount)
                } else {
                    // -1 stands for an unlimited props count
                    tvCardEventItemCount.text = getString(R.string.christmas_promotion_store_btn_hint_title_unlimited)
                }
            } else {
                CardEventInfo.activateEvent?.topPropsIcon?.let { topPropsIcon ->
                    ImageLoader.load(findViewById<AppCompatImageView>(R.id.iv_card_event_tips), topPropsIcon, null)
                    ImageLoader.load(findViewById<AppCompatImageView>(R.id.iv_card), topPropsIcon, null)
                    val container = clCardEventItemCountContainer
                    // The background is only loaded while the container's context is valid,
                    // because Glide cannot start a load for a destroyed activity.
                    if (ContextUtils.isValid(container.context)) {
                        val target = BackgroundTarget(container)
                        Glide.with(container.context).asDrawable().load(topPropsIcon)
                            .addListener(ImageLoadListener()).diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
                    }
                    pendingImageUrl = topPropsIcon
                }
                // With no active event the count shows as 0.
                val itemCount = CardEventInfo.activateEvent?.cardEventSaveInfo?.itemCount ?: 0
                tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, itemCount)
            }
        }

        ivGift = findViewById(R.id.iv_gift)
        ivCardGift = findViewById(R.id.iv_card_gift)
        clDoubleHints = findViewById(R.id.cl_double_hints)
        cardAwardView = findViewById(R.id.cl_card_award)
        clDoubleHints.setOnClickListener { hideLoadingView(this) }
        cardAwardView.setOnClickListener { markEnterAdShown("") }

        progressDoubleHints = findViewById(R.id.progress_double_hints)
        progressCardAward = findViewById(R.id.progress_card_award)
        ivSettings.setOnClickListener { dismissDialog() }
        Analytics.logSimpleEvent("PaintingTaskActivity_Settings_onCreate")
        iabView.setOnClickListener { markEnterAdShown("") }
        tvHintRewardCount = findViewById(R.id.tv_hint_reward_count)
        adView = findViewById(R.id.ad_view)
        // The banner follows the activity lifecycle through this observer.
        lifecycle.addObserver(adView)
        rewardNotifyView = findViewById(R.id.reward_notify)

        doubleHintsStub = findViewById(R.id.stub_play_music)
        // For module picture dates the source kept by the first daily event is logged and cleared
        // here, so it reaches exactly one module event.
        if (dailyDate.isNotEmpty() && DateUtils.isModulePicDate(dailyDate)) {
            val bundle = BundleUtils.bundleOf("cardName", id)
            val from = DailyTaskFragment.enterFrom
            if (from != null) {
                bundle.putString("from", from)
                DailyTaskFragment.enterFrom = null
            }
            Analytics.logEvent(bundle, "Daily_ModulePic_PaintingTask_onCreate")
        }

        setStateBarMargin(ivBack)
        setStateBarMargin(hintView)
        setStateBarMargin(iabView)

        if (!FeatureFlags.skipLoadingTransition()) {
            val mLoadingImage = findViewById<View>(R.id.iv_loading_image)
            val iconLoading = findViewById<View>(R.id.loading_image)
            val mLoadingImageLabel = findViewById<View>(
                ResourceUtils.getIdentifier(resources, "tv_loading_image", "id", packageName)
            )
            val mLoadingPb = findViewById<View>(R.id.pb_loading)
            val mLoadingLabel = findViewById<View>(R.id.tv_loading)
            val mLoadingCursor = findViewById<View>(
                ResourceUtils.getIdentifier(resources, "iv_pr_cursor", "id", packageName)
            )

            // The transition name has to match the shared element of the starting activity for the
            // enter transition to link the two images.
            mLoadingImage.transitionName = getString(R.string.painting_shared_element_transition_name)
            // The listener is handed the loading views so it can drive them as the enter
            // transition runs.
            window.sharedElementEnterTransition.addListener(
                LoadingTransitionListener(this, mLoadingImageLabel, mLoadingPb, mLoadingCursor, mLoadingLabel, iconLoading)
            )
        }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers, without getter or setter.
         */
        @JvmField
        var currentExtraId: String = ""
    }
}
