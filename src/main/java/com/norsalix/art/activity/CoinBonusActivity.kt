/*
 * Builds a reward screen that adds up coins from three reward items, offers a claim button and a
 * double-reward button, and animates coins flying from the pressed button to the diamond counter.
 * onCreate copies intent extras into the companion fields, fills the three item views and sums
 * their amounts into totalRewardCount. It also prepares a pulsing button animator that runs only
 * between onStart and onStop. Clicks and the diamond observer are handled by helper objects built
 * with this activity and a numeric code. applyDailyQuestProgress saves quest progress and adds the
 * reward to the diamond view model at most once per instance, and onDestroy calls it too.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.bytedance.R as BytedanceR
import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.Config
import com.ixvonix.lib.Dimens
import com.ixvonix.lib.DiamondObserver
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DoubleRewardClick
import com.ixvonix.lib.ClaimClick
import com.ixvonix.lib.ButtonPulseUpdater
import com.ixvonix.lib.ButtonAnimatorListener
import com.ixvonix.lib.CoinAnimatorListener
import com.ixvonix.lib.CoinPathUpdater
import com.ixvonix.lib.CoinRunnable
import com.ixvonix.lib.IconLoader
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RandomUtils
import com.ixvonix.lib.Rewards
import com.ixvonix.lib.RewardFinishRunnable
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.view.DailyRewardsItemView
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

class CoinBonusActivity : BaseAdActivity() {

    /**
     * These are static fields written in onCreate, so opening another instance of this screen
     * overwrites the values the first one set.
     */
    companion object {
        var finishedImagePath: String? = null
        var taskId: String? = null
        /**
         * This is the balance passed in by the caller; applyDailyQuestProgress grants nothing
         * unless the observed balance still equals it.
         */
        var diamondCount: Int = 0

        var dailyQuestLevel: Int = 0
        var dailyQuestFinishCount: Int = 0

        var totalRewardCount: Int = 0

        var rewardCount: Int = 0
        var jigsawPieces: Int = 0
        /**
         * Adds the leftover pieces stored by earlier rewards to this picture's pieces, for example
         * 30 new plus 25 stored gives 55.
         */
        var bonusRewardPieces: Int = 0
        var jigsawRotate: Boolean = false
    }

    var isStarted = false
    /**
     * Set by applyDailyQuestProgress so that the diamonds and preferences are written at most
     * once, even though both a claim path and onDestroy can call it.
     */
    var diamondRewardApplied = false
    var adShowing: Boolean = false
    var touchBlocked: Boolean = false        // blocks touches once the coin animation has started

    val adManager: AdSpace = AdSpaceRegistry.coinBonusAdSpace

    lateinit var itemPieces: DailyRewardsItemView
    lateinit var itemFinish: DailyRewardsItemView
    lateinit var itemNumbers: DailyRewardsItemView

    lateinit var tvRewardText: AppCompatTextView
    lateinit var tvDoubleRewardText: AppCompatTextView

    lateinit var clDoubleRewardBtn: ConstraintLayout
    lateinit var clDoubleRewardAmount: ConstraintLayout
    lateinit var clClaimBtn: ConstraintLayout

    lateinit var btnAnimator: ValueAnimator

    lateinit var tvCoinRewardNotifyView: AppCompatImageView
    lateinit var tvRewardTotalCoinCount: AppCompatTextView
    lateinit var group: Group
    lateinit var loadingAd: LoadingView

    lateinit var diamondViewModel: DiamondViewModel

    /**
     * This is nullable, yet animateCoinRewards dereferences it with !!, so the view must exist
     * before coins are animated.
     */
    var clDiamondAddContainer: ConstraintLayout? = null
    var tvDiamondCount: AppCompatTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the status bar and dims the system bars for an immersive full-screen reward view.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE)

        diamondCount = intent.getIntExtra("diamondCount", 0)
        finishedImagePath = intent.getStringExtra("finishedImagePath")
        CoinBonusActivity.taskId = intent.getStringExtra("taskId")
        dailyQuestLevel = intent.getIntExtra("KEY_LEVEL", 0)
        dailyQuestFinishCount = intent.getIntExtra("KEY_FINISH_COUNT", 0)
        rewardCount = intent.getIntExtra("rewardCount", 0)
        jigsawPieces = intent.getIntExtra("jigsawPieces", 0)
        jigsawRotate = intent.getBooleanExtra("jigsawRotate", false)
        bonusRewardPieces =
            jigsawPieces + PreferenceHelper.getPreferences()
                .getInt("prefDailyQuestLevelBonusRewardPieces", 0)

        setContentView(R.layout.activity_coin_bonus)

        val container: ConstraintLayout = findViewById(R.id.cl_container)
        itemPieces = findViewById(R.id.item_reward_pieces)
        itemFinish = findViewById(R.id.item_reward_finish)
        itemNumbers = findViewById(R.id.item_reward_numbers)

        tvRewardText = findViewById(R.id.tv_reward_text)
        tvDoubleRewardText = findViewById(R.id.tv_double_reward_amount_text)

        clDoubleRewardBtn = findViewById(R.id.cl_double_reward)
        clDoubleRewardAmount = findViewById(R.id.cl_double_reward_amount)
        clClaimBtn = findViewById(R.id.cl_claim)

        val imgLight: ImageView = findViewById(BytedanceR.id.light)

        val rlAnimation: RelativeLayout = findViewById(R.id.reward_animation)
        tvCoinRewardNotifyView = findViewById(R.id.tv_reward_coin_count)
        tvRewardTotalCoinCount = findViewById(R.id.tv_reward_total_coin_count)
        group = findViewById(R.id.group)
        loadingAd = findViewById(R.id.loading_ad)

        clDiamondAddContainer = findViewById(R.id.cl_diamond_add_container)
        // When diamond adding is disabled the container is hidden but keeps its click listener,
        // and it still serves as the coins' target position.
        clDiamondAddContainer?.let {
            if (Config.diamondAddEnabled.not()) {
                it.visibility = View.GONE
            }
            it.setOnClickListener(ClickDispatcher2(this, 4))
        }

        tvDiamondCount = findViewById(R.id.tv_diamond_count)

        itemPieces.apply {
            if (jigsawRotate) {
                val rotate = resources.getString(R.string.daily_rewards_item_rotate)
                setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_pieces, jigsawPieces, rotate)))
            } else {
                setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_pieces, jigsawPieces, "")))
            }
            setCoinsAmount(rewardCount)

            // For encrypted packs the icon is loaded by an IconLoader posted to the icon view's
            // queue, which runs after the view is attached; otherwise the finished image path is
            // set directly.
            if (Config.encryptedPack) {
                iconView.post(
                    IconLoader(
                        CoinBonusActivity.taskId,
                        this@CoinBonusActivity,
                        itemPieces,
                    )
                )
            } else {
                setIcon(finishedImagePath)
            }
        }

        itemFinish.apply {
            // The amount is set to zero before hiding the item so that a hidden quest item still
            // contributes nothing to totalRewardCount.
            if (dailyQuestLevel <= 0) {
                itemFinish.setCoinsAmount(0)
                itemFinish.visibility = View.GONE
            } else {
                setProgress(dailyQuestFinishCount, dailyQuestLevel, true)
                setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_finish, dailyQuestFinishCount)))

                // The level's coins are set only once the finish count reaches the level; until
                // then the item keeps whatever amount it already had.
                if (dailyQuestFinishCount >= dailyQuestLevel) {
                    setCoinsAmount(Rewards.coinsFor(dailyQuestLevel))
                }
            }
        }

        itemNumbers.apply {
            setProgress(bonusRewardPieces, 50, false)
            setDescriptionText(Html.fromHtml(resources.getString(R.string.daily_rewards_item_numbers, bonusRewardPieces, 50)))
            // Integer division pays 2 coins per full 50 pieces, for example 55 gives 2, 120 gives
            // 4 and 49 gives 0.
            setCoinsAmount(bonusRewardPieces / 50 * 2)
        }

        // The double button shows twice this sum, but applyDailyQuestProgress adds only this
        // single total.
        totalRewardCount = itemPieces.getRewardAmount() + itemFinish.getRewardAmount() + itemNumbers.getRewardAmount()

        tvRewardText.text = totalRewardCount.toString()
        tvDoubleRewardText.text = getString(R.string.daily_rewards_double_reward_count, totalRewardCount * 2)

        clDoubleRewardBtn.setOnClickListener(DoubleRewardClick(this, 5))

        clClaimBtn.setOnClickListener(ClaimClick(this, 6))

        // The button bounces between its current Y and a point PIXEL_BOUNCE_SPACING higher, with
        // both values passed through Dimens.toPx.
        val btnStartY = Dimens.toPx(clDoubleRewardAmount.y)
        val btnEndY = btnStartY - Dimens.toPx(PIXEL_BOUNCE_SPACING)

        // The 0 to 1 to 0 values make each cycle rise and return; with repeatCount 3 it runs four
        // 250 ms cycles after a 500 ms delay.
        btnAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f)
        btnAnimator.addUpdateListener(ButtonPulseUpdater(this, btnStartY, btnEndY))
        btnAnimator.addListener(ButtonAnimatorListener(this))
        btnAnimator.apply {
            duration = 250
            repeatCount = 3
            startDelay = 500
        }

        Analytics.logEvent(
            Bundle().apply {
                putInt("size", jigsawPieces)
                putInt("count", dailyQuestFinishCount)
            },
            "TaskFinishedActivity_CoinBonus_onCreate"
        )

        val factory = DiamondViewModelFactory(application)
        diamondViewModel = ViewModelProvider(this, factory).get(DiamondViewModel::class.java)
        diamondViewModel.diamonds.observe(this, DiamondObserver(this, 2))

        adManager.init(this, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Progress is applied here as well, so the base reward is still granted when the screen
        // closes without a claim, provided no earlier call applied it.
        applyDailyQuestProgress()
        adManager.destroy()
    }

    override fun onPause() {
        super.onPause()
        adManager.pause()
    }

    override fun onResume() {
        super.onResume()
        adManager.resume(this)
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        btnAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        btnAnimator.cancel()
    }

    /**
     * Returning false drops the event, so no view receives touches while touchBlocked is set.
     */
    fun safedkDispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Check if the touch event has to be blocked by the activity.
        // The event is being blocked once the coin reward animation has started.
        return if (touchBlocked) false else super.dispatchTouchEvent(ev)
    }

    /**
     * Each touch is logged and passed to DetectTouchUtils before the blocking check runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger.d("Bolts|SafeDK: Execution> Lcom/norsalix/art/activity/CoinBonusActivity;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z")
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return safedkDispatchTouchEvent(ev)
    }

    fun applyDailyQuestProgress() {
        if (diamondRewardApplied) {
            return
        }

        // If the LiveData has no value yet, the comparison with null fails and nothing is applied,
        // so a later call is needed once the observer has delivered the balance.
        if (diamondCount != diamondViewModel.diamonds.value?.toInt()) {
            return
        }

        // The flag is set before any write so that a repeated call returns early.
        diamondRewardApplied = true

        // The range is true only when the level is at least 1 and the finish count has reached it,
        // for example level 3 with 5 finishes saves 3, while level 0 saves nothing.
        if (dailyQuestLevel in 1..dailyQuestFinishCount) {
            PreferenceHelper.putInt(dailyQuestLevel, "prefDailyQuestLevel")
        }

        // The remainder after paying full blocks of 50 is carried forward, for example 55 pieces
        // stores 5.
        PreferenceHelper.putInt(bonusRewardPieces % 50, "prefDailyQuestLevelBonusRewardPieces")
        diamondViewModel.addDiamonds(totalRewardCount)
    }

    fun animateCoinRewards(needDouble: Boolean) {
        // Disabling the group and setting touchBlocked stop further button presses from starting a
        // second animation.
        group.isEnabled = false
        tvCoinRewardNotifyView.visibility = View.INVISIBLE
        var needReward = totalRewardCount
        // Small rewards fly faster, taking 800 ms instead of 1000 ms, and every coin arrives when
        // this delay has passed.
        val delay = if (needReward < 10) 800L else 1000L

        touchBlocked = true

        val rootView: ViewGroup = tvCoinRewardNotifyView.parent as ViewGroup

        // Both coordinate pairs are view centres in window space: the pressed button's centre is
        // the start point and the diamond container's centre is the target.
        val btnCoords = IntArray(2)
        val coinCoords = IntArray(2).also {
            val btn = if (needDouble) clDoubleRewardBtn else clClaimBtn
            btn.getLocationInWindow(btnCoords)
            btnCoords[0] += btn.width / 2
            btnCoords[1] += btn.height / 2

            clDiamondAddContainer?.getLocationInWindow(it)
            it[0] += clDiamondAddContainer!!.width / 2
            it[1] += clDiamondAddContainer!!.height / 2
        }

        // CoinRunnable is posted to fire after the same delay, when the last coin reaches the
        // counter.
        val runnable = CoinRunnable(this, 7)
        val handler = Handler()
        handler.postDelayed(runnable, delay)

        val maxCoins = 10

        // At most 10 coin views are created, for example a total of 25 still flies 10 coins; a
        // total of 0 creates none.
        if (needReward > maxCoins) {
            needReward = maxCoins
        }

        for (i in 1..needReward) {
            val image = AppCompatImageView(this)

            val startCoords = IntArray(2)
            // Each coin starts at the button centre with a random horizontal offset from
            // RandomUtils.shared.
            startCoords[0] = btnCoords[0] + RandomUtils.shared.nextInt(-15, 15)
            startCoords[1] = btnCoords[1]
            rootView.addView(image)
            image.setImageDrawable(tvCoinRewardNotifyView.drawable)
            // Each coin copies the template view's drawable and layout params and starts
            // invisible.
            image.layoutParams = tvCoinRewardNotifyView.layoutParams

            image.visibility = View.INVISIBLE

            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            animator.addUpdateListener(CoinPathUpdater(animator, image, startCoords, coinCoords))
            animator.addListener(CoinAnimatorListener(image, image))

            // Coins start 70 ms apart, and the duration is shortened by the same amount so all
            // arrive together, for example with a 1000 ms delay coin 3 starts at 210 ms and runs
            // 790 ms.
            var coinDelay = (70 * i).toLong()

            if (coinDelay > 700) {
                coinDelay = 700
            }

            animator.duration = delay - coinDelay
            animator.startDelay = coinDelay
            animator.start()
        }

        // RewardFinishRunnable runs at 10 × 150 = 1500 ms, after the coins land at 800 or 1000 ms.
        val rewardCoinDelay = 10
        handler.postDelayed(
            RewardFinishRunnable(this, 5),
            (rewardCoinDelay * 150).toLong()
        )
    }

}

/**
 * This bounce height is converted by Dimens.toPx in onCreate before the button animator uses it.
 */
private const val PIXEL_BOUNCE_SPACING = 10f
