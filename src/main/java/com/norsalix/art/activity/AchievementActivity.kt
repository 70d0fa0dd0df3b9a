/*
 * Shows the player's achievements in a one-column list and turns taps on each row into rewards,
 * screens or dialogs. onCreate binds the views, installs the adapter listener and gets the list,
 * hint, diamond and billing view models, each observed with this activity passed in. A reward tap
 * becomes hints or diamonds, chosen from the mode flags isRewardMode, isHintMode and
 * isDoubleReward and from the achievement's targetRewardType. The companion helpers then animate
 * that result on views bound in onCreate. So onCreate must run before either helper or
 * updateAchievementList is called.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AchievementViewModelFactory
import com.ixvonix.lib.AchievementObserver
import com.ixvonix.lib.BillingConfig
import com.ixvonix.lib.BillingObserver
import com.ixvonix.lib.BillingSkuObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.DiamondAnimationListener
import com.ixvonix.lib.DiamondObserver
import com.ixvonix.lib.DiamondUpdateListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.HintAnimationListener
import com.ixvonix.lib.HintRewardObserver
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.Logger2
import com.ixvonix.lib.SyncHolder
import com.ixvonix.lib.AchievementListViewModel
import com.ixvonix.lib.ValueHolder
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.fragment.AchievementUnfinishedDialog
import com.norsalix.art.activity.fragment.PromotionStoreDialog
import com.norsalix.art.activity.fragment.RewardDialogFactory
import com.norsalix.art.model.Achievement
import com.norsalix.art.view.AchievementAdapter
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

class AchievementActivity : BaseAdActivity() {

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Reuses one text view for every diamond notice, so its scale and translation are reset
         * first; otherwise a notice would start from where the last run's animation left the view.
         * The animator runs from 0 to 1 for 500 ms after a 2000 ms delay. The update listener gets
         * four new empty holders on each call, so no run starts with values from an earlier one.
         */
        @JvmStatic
        fun showDiamondRewardNotify(activity: AchievementActivity, diamond: Int) {
            val tvDiamondRewardNotifyView = activity.tvDiamondRewardNotifyView
            tvDiamondRewardNotifyView.visibility = View.VISIBLE
            tvDiamondRewardNotifyView.scaleX = 1f
            tvDiamondRewardNotifyView.scaleY = 1f
            tvDiamondRewardNotifyView.translationX = 0f
            tvDiamondRewardNotifyView.translationY = 0f
            tvDiamondRewardNotifyView.text =
                activity.getString(R.string.add_n, diamond)
            val locationToViewLeft = ValueHolder<Float>()
            val locationToViewTop = ValueHolder<Float>()
            val withDiamondLeftMargin = ValueHolder<Float>()
            val withDiamondTopMargin = ValueHolder<Float>()

            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener(
                DiamondUpdateListener(
                    locationToViewLeft,
                    locationToViewTop,
                    activity,
                    withDiamondLeftMargin,
                    withDiamondTopMargin
                )
            )
            animator.addListener(DiamondAnimationListener(activity))
            animator.duration = 500L
            animator.startDelay = 2000L
            animator.start()
        }

        /**
         * Sets the count text, then plays a frame animation on hintImage and a scale animation on
         * hintAnimation, whose listener gets this activity.
         */
        @JvmStatic
        fun playHintAnimation(activity: AchievementActivity, hintCount: Int) {
            activity.tvHintCount.text = activity.getString(
                R.string.achievement_task_list_get_hint_animation,
                hintCount
            )
            activity.hintImage.setImageResource(R.drawable.hint_animation_change_image)
            // The cast holds only while hint_animation_change_image is a frame-animation drawable;
            // any other resource type throws ClassCastException here.
            val anim = activity.hintImage.drawable as AnimationDrawable
            anim.start()
            activity.hintAnimation.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(activity, R.anim.hint_animation_scale).apply {
                setAnimationListener(HintAnimationListener(activity))
            }
            activity.hintAnimation.startAnimation(animation)
        }
    }

    /**
     * In reward mode the adapter's visibleCount is set to Int.MAX_VALUE, so no row is held back;
     * otherwise it comes from savedCollectCount. Either way only item 0 is told to redraw, so
     * other rows keep their last binding until rebound.
     */
    fun updateAchievementList() {
        if (isRewardMode) {
            achievementAdapter.visibleCount = Int.MAX_VALUE
            achievementAdapter.notifyItemChanged(0)
        } else {
            val visibleCount = savedCollectCount
            achievementAdapter.visibleCount = visibleCount
            achievementAdapter.notifyItemChanged(0)
        }
    }

    lateinit var containerLayout: ConstraintLayout
    lateinit var rvAchievementList: RecyclerView
    lateinit var achievementAdapter: AchievementAdapter
    lateinit var emptyView: View
    lateinit var achievementListViewModel: AchievementListViewModel
    lateinit var hintImage: ImageView
    lateinit var hintAnimation: RelativeLayout
    lateinit var tvHintCount: AppCompatTextView
    lateinit var tvDiamondRewardNotifyView: AppCompatTextView
    lateinit var hintRewardViewModel: HintRewardViewModel
    lateinit var diamondViewModel: DiamondViewModel
    /**
     * These flags are read by the adapter callbacks to pick the reward path; nothing in onCreate
     * sets them.
     */
    var isRewardMode: Boolean = false
    var isHintMode: Boolean = false
    var isDoubleReward: Boolean = false
    /**
     * Read in onStart to decide whether SyncHolder.sync.refresh() runs.
     */
    var shouldRefreshOnStart = false
    var savedCollectCount = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        containerLayout = findViewById(R.id.cl_container)
        rvAchievementList = findViewById(R.id.achievement_list)
        achievementAdapter = AchievementAdapter(this)
        achievementAdapter.listener = object : AchievementAdapter.Listener {
            override fun onClose() {
                finish()
            }

            override fun onAchievementClick(achievement: Achievement) {
                // An achieved level opens the finish screen only when
                // AchievementFinishActivity.canFinish allows it, and never while reward mode and
                // hint mode are both on. An unachieved level instead shows the unfinished dialog.
                if (achievement.isCurrentLevelAchieved) {
                    if (AchievementFinishActivity.canFinish(achievement.achievementId)) {
                        if (isRewardMode && isHintMode) {
                            return
                        }
                        safedkStartActivity(
                            this@AchievementActivity,
                            AchievementFinishActivity.createIntent(achievement.achievementId, this@AchievementActivity)
                        )
                    }
                } else {
                    val dialog = AchievementUnfinishedDialog()
                    // The dialog cannot be dismissed by back or outside touch, so it closes only
                    // through its own controls. It gets the achievement id under "achievement_id"
                    // and a callback holding this activity.
                    dialog.isCancelable = false
                    dialog.arguments = Bundle().apply {
                        putInt("achievement_id", achievement.achievementId)
                    }
                    dialog.callback = AchievementUnfinishedCallback(this@AchievementActivity)
                    dialog.show(supportFragmentManager, "achievement_unfinished")
                }
            }

            override fun onPromotionClick() {
                if (PromotionStoreDialog.canShow(this@AchievementActivity)) {
                    PromotionStoreDialog.create("achievement").show(supportFragmentManager, "promotion_store_dialog")
                }
            }

            // Hint mode always grants hints. Otherwise reward mode always opens the reward dialog.
            // Failing both, targetRewardType decides: 0 gives hints, 2 gives the dialog, and any
            // other value gives diamonds when BillingConfig.iabDiamond is set, else the dialog.
            override fun onGetHintsClicked(achievement: Achievement) {
                Logger2.e("AchievementActivity", "onGetHintsClicked")
                val notifyCollectLevel = achievement.notifyCollectLevel(this@AchievementActivity)
                if (isHintMode) {
                    hintRewardViewModel.addHints(notifyCollectLevel)
                    playHintAnimation(this@AchievementActivity, notifyCollectLevel)
                } else {
                    if (isRewardMode) {
                        RewardDialogFactory.create(notifyCollectLevel)
                            .show(supportFragmentManager, "RewardDialog")
                    } else {
                        if (achievement.targetRewardType == 0) {
                            hintRewardViewModel.addHints(notifyCollectLevel)
                            playHintAnimation(this@AchievementActivity, notifyCollectLevel)
                        } else if (achievement.targetRewardType == 2) {
                            RewardDialogFactory.create(notifyCollectLevel)
                                .show(supportFragmentManager, "RewardDialog")
                        } else {
                            if (BillingConfig.iabDiamond) {
                                // The diamond count is ten times the level value when the
                                // multiplier flag holds; for example a level value of 3 with
                                // isDoubleReward true adds 30 diamonds, and 3 without it adds 3.
                                val reward = if (isRewardMode || isDoubleReward) {
                                    notifyCollectLevel * 10
                                } else {
                                    notifyCollectLevel
                                }
                                diamondViewModel.addDiamonds(reward)
                                showDiamondRewardNotify(this@AchievementActivity, reward)
                            } else {
                                RewardDialogFactory.create(notifyCollectLevel)
                                    .show(supportFragmentManager, "RewardDialog")
                            }
                        }
                    }
                }

                // Logged after whichever branch ran, with the level value and the achievement id
                // sent as strings.
                Analytics.logEvent(Bundle().apply {
                    putString("type", notifyCollectLevel.toString())
                    putString("badge",achievement.achievementId.toString())
                },"Honor_GetHints_onClick")
            }

            // Type 1 adds the collected amount as diamonds unchanged. Any other type becomes
            // diamonds at ten times the amount in reward or double mode, so 4 becomes 40; outside
            // both modes it becomes 4 hints with the hint animation.
            override fun onGetAllHintsClicked(achievement: Achievement) {
                val notifyCollectAllLevel = achievement.notifyCollectAllLevel(this@AchievementActivity)
                if (achievement.targetRewardType == 1) {
                    diamondViewModel.addDiamonds(notifyCollectAllLevel)
                    showDiamondRewardNotify(this@AchievementActivity, notifyCollectAllLevel)
                } else {
                    if (isRewardMode || isDoubleReward) {
                        val reward2C = notifyCollectAllLevel * 10
                        diamondViewModel.addDiamonds(reward2C)
                        showDiamondRewardNotify(this@AchievementActivity, reward2C)
                    } else {
                        hintRewardViewModel.addHints(notifyCollectAllLevel)
                        playHintAnimation(this@AchievementActivity, notifyCollectAllLevel)
                    }
                }
            }

            // Starts the activity through SafeDK's ad click detection; a null intent is ignored
            private fun safedkStartActivity(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                BrandSafetyUtils.detectAdClick(intent, "bolts")
                context.startActivity(intent)
            }

        }
        rvAchievementList.apply {
            adapter = achievementAdapter
            // A grid with a span of 1 lays rows out as a plain vertical list.
            layoutManager = GridLayoutManager(this@AchievementActivity, 1).apply {
                orientation = GridLayoutManager.VERTICAL
            }
        }
        emptyView = findViewById(R.id.empty)
        // The image view id comes from another package's R class, so the layout must hold a view
        // with that id or findViewById returns null. The lateinit assignment then throws.
        hintImage = findViewById(com.bytedance.R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        tvHintCount = findViewById(R.id.tv_hint_count)
        tvDiamondRewardNotifyView = findViewById(R.id.tv_reward_diamond_count)
        // Each view model comes from a factory given the application, so it is kept across
        // configuration changes in this activity's store.
        achievementListViewModel =
            ViewModelProvider(viewModelStore, AchievementViewModelFactory(application)).get(
                AchievementListViewModel::class.java
            )
        // The same observer type is used for purchaseResult below, with 1 in place of 0 as its
        // second argument.
        achievementListViewModel.achievementListData.observe(this, AchievementObserver(this, 0))

        hintRewardViewModel = ViewModelProvider(
            viewModelStore, HintRewardViewModelFactory(
                application
            )
        ).get(HintRewardViewModel::class.java)
        hintRewardViewModel.rewardEvent.observe(this, HintRewardObserver(this, 0))
        // Passing this and passing viewModelStore both scope the model to this activity.
        diamondViewModel = ViewModelProvider(this, DiamondViewModelFactory(application)).get(
            DiamondViewModel::class.java
        )
        diamondViewModel.diamondEvent.observe(this, DiamondObserver(this, 0))

        // mBillingViewModel comes from the base activity; it has no factory here, so
        // BillingViewModel is built by the provider's default factory.
        mBillingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        mBillingViewModel.purchaseEvent.observe(this, BillingObserver(this, 0))
        mBillingViewModel.skuEvent.observe(this, BillingSkuObserver(this, 0))
        mBillingViewModel.purchaseResult.observe(this, AchievementObserver(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // Refreshes only when shouldRefreshOnStart has been set, so the first start after creation
        // does nothing extra unless something set the flag before it.
        if (shouldRefreshOnStart) {
            SyncHolder.sync.refresh()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch event goes to DetectTouchUtils before normal dispatch, and the result of the
        // normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }
}
