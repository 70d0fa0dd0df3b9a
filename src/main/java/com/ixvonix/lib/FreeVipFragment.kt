/*
 * Shows the free VIP screen: the fragment inflates its layout, checks that each expected child
 * view exists, and keeps the views it updates in a FreeVipBinding. Once the view exists it reads
 * the stored free VIP record as JSON. From that record it writes the painted-picture and VIP-day
 * texts, enables the daily paint tasks by today's painted count, and drives the weekend button
 * through the view model's taskState. A preference observer is registered with the activity when
 * the view is created and removed in onDestroy. VipEligibility separately decides from flags,
 * remote config and the same record whether the feature is offered.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.bluelinelabs.logansquare.LoganSquare
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.FreeVipDataInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.FreeVipTaskItemView
import com.norsalix.art.view.RobotoMediumTextView
import com.norsalix.art.view.RobotoTextView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

/**
 * Holds no VIP data of its own; every value shown comes from the prefFreeVip record read in
 * onViewCreated.
 */
class FreeVipFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: FreeVipBinding
    private val viewModel: FreeVipViewModel by viewModels()

    /**
     * Kept as one instance so that onDestroy can unregister the same object that onViewCreated
     * registered.
     */
    private val lifecycleObserver = FreeVipLifecycleObserver(this)

    // 使用ボタンのパルスアニメーション
    private val pulseAnimation by lazy {
        // Scales from 95% to full size around the view centre; with REVERSE and INFINITE, one
        // grow-and-shrink cycle takes 2000 ms and repeats until cancelled.
        ScaleAnimation(
            0.95f, 1.0f,
            0.95f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_free_vip, container, false)

        // 必須ビューが見つからない場合はそのIDを示して例外を投げる
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Views that are looked up but not kept are only checked for presence, so a layout missing
        // any of them fails here rather than later.
        requireChildView<AppCompatImageView>(R.id.iv_icon)
        requireChildView<AppCompatImageView>(R.id.iv_tips1)
        requireChildView<AppCompatImageView>(R.id.iv_tips2)
        requireChildView<AppCompatImageView>(R.id.iv_tips3)
        requireChildView<AppCompatImageView>(R.id.iv_title)
        requireChildView<RobotoTextView>(R.id.tv_tips1)
        requireChildView<RobotoTextView>(R.id.tv_tips2)
        requireChildView<RobotoTextView>(R.id.tv_tips3)
        val tvTotalPics = requireChildView<RobotoTextView>(R.id.tv_total_pics)
        val tvUseNow = requireChildView<RobotoMediumTextView>(R.id.tv_use_now)
        val tvVipNumber = requireChildView<RobotoTextView>(R.id.tv_vip_number)
        requireChildView<RobotoTextView>(R.id.tv_weekend_description)
        val tvWeekendTitle = requireChildView<RobotoMediumTextView>(R.id.tv_weekend_title)
        val tvWeeklyButton = requireChildView<RobotoTextView>(R.id.tv_weekly_button)
        val viewLine = requireChildView<View>(R.id.view_line)
        val viewRewardBg = requireChildView<View>(R.id.view_reward_bg)
        val viewSubscribeWeekly = requireChildView<View>(R.id.view_subscribe_weekly)
        val viewTask1 = requireChildView<FreeVipTaskItemView>(R.id.view_task1)
        val viewTask2 = requireChildView<FreeVipTaskItemView>(R.id.view_task2)
        val viewTask3 = requireChildView<FreeVipTaskItemView>(R.id.view_task3)
        val viewTask4 = requireChildView<FreeVipTaskItemView>(R.id.view_task4)

        // The cast requires fragment_free_vip to have a ScrollView as its root; any other root
        // type throws ClassCastException.
        binding = FreeVipBinding(
            view as ScrollView,
            tvTotalPics,
            tvUseNow,
            tvVipNumber,
            tvWeekendTitle,
            tvWeeklyButton,
            viewLine,
            viewRewardBg,
            viewSubscribeWeekly,
            viewTask1,
            viewTask2,
            viewTask3,
            viewTask4
        )
        return binding.root
    }

    /**
     * Left empty; the screen is filled once in onViewCreated.
     */
    override fun refreshData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything below is skipped when the fragment has no activity; the activity is also
        // captured by the click handlers and the task callback.
        activity?.let {
            PreferenceHelper.registerObserver(it, lifecycleObserver)

            // 保存済みのデータをロード
            TodayDoneTaskUpdater.update("prefTodayDoneTask")
            // Maps the stored JSON to FreeVipDataInfo; its fields drive the texts, the weekend
            // state and the task buttons below.
            val freeVipDataInfo = LoganSquare.parse(
                PreferenceHelper.getConfigDate(it, "prefFreeVip"),
                FreeVipDataInfo::class.java
            )

            // 説明文を設定
            updateTexts(freeVipDataInfo)

            // タスクタイトルの表示
            binding.viewTask1.setTaskTitle(it.resources.getString(R.string.color_pics, 1))
            binding.viewTask2.setTaskTitle(it.resources.getString(R.string.color_pics, 2))
            binding.viewTask3.setTaskTitle(it.resources.getString(R.string.color_pics, 3))

            // ボタンと状態管理
            viewModel.taskState
                .observe(viewLifecycleOwner, Observer { isFinished ->
                    binding.tvWeeklyButton.isEnabled = isFinished

                    // 状態に応じたボタンテキスト設定
                    if (isFinished) {
                        // The weekly button is enabled exactly when taskState is true, and this
                        // branch supplies the text for that case.
                        binding.tvWeeklyButton.text = it.resources.getString(R.string.unfinished)
                    } else {
                        // With taskState false, the label depends on the day: a weekend shows the
                        // received text, any other day the weekend-only text.
                        if (viewModel.isWeekend(DateUtils.today())) {
                            binding.tvWeeklyButton.text = it.resources.getString(R.string.received)
                        } else {
                            binding.tvWeeklyButton.text = it.resources.getString(R.string.only_weekend)
                        }
                    }
                })

            // A claimed surprise gives 1/1 and false; an unclaimed one on a weekend gives 0/1 and
            // true; an unclaimed one on a weekday gives 0/1 and false.
            if (freeVipDataInfo.weekendSurprise) {
                binding.tvWeekendTitle.text = it.resources.getString(R.string.weekend_surprise, "1/1")
                // Because taskState is observed above, each value set here becomes the weekly
                // button's enabled state and label.
                viewModel.taskState.value = false
            } else {
                if (viewModel.isWeekend(DateUtils.today())) {
                    binding.tvWeekendTitle.text = it.resources.getString(R.string.weekend_surprise, "0/1")
                    viewModel.taskState.value = true
                } else {
                    binding.tvWeekendTitle.text = it.resources.getString(R.string.weekend_surprise, "0/1")
                    viewModel.taskState.value = false
                }
            }

            // set button states for tasks in strict sequential order
            val todayPaintedNumber = freeVipDataInfo.todayPaintedNumber

            // Branches are tested from the highest count down, so a count of 2 matches only the
            // second branch and disables tasks 1 and 2.
            when {
                todayPaintedNumber >= 3 -> {
                    // 3個完了：すべて無効
                    binding.viewTask1.setButtonEnableState(false)
                    binding.viewTask2.setButtonEnableState(false)
                    binding.viewTask3.setButtonEnableState(false)
                }
                todayPaintedNumber >= 2 -> {
                    // 2個完了：タスク1,2が無効
                    binding.viewTask1.setButtonEnableState(false)
                    binding.viewTask2.setButtonEnableState(false)
                    // タスク3は変更しない（元の状態を維持）
                }
                todayPaintedNumber >= 1 -> {
                    // 1個完了：タスク1のみ無効
                    binding.viewTask1.setButtonEnableState(false)
                    // タスク2,3は変更しない（元の状態を維持）
                }
                else -> {
                    // 0個完了：すべてのタスクが利用可能
                    binding.viewTask1.setButtonEnableState(true)
                    binding.viewTask2.setButtonEnableState(true)
                    binding.viewTask3.setButtonEnableState(true)
                }
            }

            // VIPが1日分（10）以上貯まっていれば使用ボタンを有効化
            binding.tvUseNow.isEnabled = freeVipDataInfo.vipNumber >= 10
            // The pulse starts only when the button is enabled; for example, vipNumber 9 leaves it
            // disabled and still.
            if (binding.tvUseNow.isEnabled) {
                binding.tvUseNow.startAnimation(pulseAnimation)
            }
            binding.tvUseNow.setOnClickListener(ViewClickHandler(5, this, it))

            // Task 4 is disabled whatever todayPaintedNumber is, and it gets no click callback.
            binding.viewTask4.setButtonEnableState(false)

            // タスククリック時にペイントタスクリストへ遷移
            val openTaskList = { FreeVipFragment.openTaskList(it) }

            // Tasks 1 to 3 share the same lambda, so all three open the same task list screen.
            binding.viewTask1.setButtonClickCallback(openTaskList)
            binding.viewTask2.setButtonClickCallback(openTaskList)
            binding.viewTask3.setButtonClickCallback(openTaskList)

            binding.tvWeeklyButton.setOnClickListener(WeeklyButtonClickListener(1, this, it))

            // Logged each time the view is created, including when the view is recreated.
            Analytics.track(Analytics.instance, "VIP_Experience_onCreate")
        }
    }

    /** Called when "use now" is tapped (ViewClickHandler case 5): the pulse stops before the VIP days are spent. */
    fun onUseStarted() {
        // Reading the lazy property here creates the animation if it was never started before
        // being cancelled.
        pulseAnimation.cancel()
    }

    /**
     * Update the information text
     */
    private fun updateTexts(freeVipDataInfo: FreeVipDataInfo) {
        // todayPaintedNumber fills the format argument of total_task_pics_tips, and the result is
        // parsed as HTML below.
        val totalTaskPicsTips = resources.getString(R.string.total_task_pics_tips, freeVipDataInfo.todayPaintedNumber)
        // VIP数は10で1日分。整数なら小数点なしで表示
        val vipDays = freeVipDataInfo.vipNumber / 10.0
        // vipNumber counts tenths of a day: 20 gives 2.0 and prints "2", 25 gives 2.5 and prints
        // "2.5", and 7 gives 0.7 and prints "0.7".
        val displayVipNumber = if (vipDays % 1 == 0.0) {
            vipDays.toInt().toString()
        } else {
            String.format("%.1f", vipDays)
        }
        val totalFreeVipDays = resources.getString(R.string.total_free_vip_days, displayVipNumber)

        // Only exact, case-sensitive matches of the normal colour literal in the formatted strings
        // are swapped; text without it stays unchanged.
        val normalHexColor = "#E965FD"
        val highlightHexColor = "#FF57C6"

        var newTotalTaskPicsTips = totalTaskPicsTips
        var newTotalFreeVipDays = totalFreeVipDays

        if (FeatureFlags.isHighlightEnabled) {
            // Perform font color switching
            newTotalTaskPicsTips =
                totalTaskPicsTips.replace(normalHexColor, highlightHexColor, false)
            newTotalFreeVipDays =
                totalFreeVipDays.replace(normalHexColor, highlightHexColor, false)
        }

        // Text rendering
        binding.tvTotalPics.text = HtmlCompat.fromHtml(newTotalTaskPicsTips, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // FROM_HTML_MODE_LEGACY turns the markup in the strings into styled text instead of
        // showing the tags.
        binding.tvVipNumber.text = HtmlCompat.fromHtml(
            newTotalFreeVipDays,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        activity?.let {
            // Removes the observer instance registered in onViewCreated; nothing is removed when
            // the fragment has no activity.
            PreferenceHelper.unregisterObserver(it, lifecycleObserver)
        }
    }

    /**
     * Gates run in order and return at the first one that fails, so the stored record is not read
     * when a flag or the remote setting is off.
     */
    object VipEligibility {

        fun isFreeVipEnabled(): Boolean {
            // 機能フラグが有効ではない場合は無効
            if (!FeatureFlags.freeVipEnabled.value) {
                return false
            }

            // Firebase Remote Configの設定値をチェック
            val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
            // The default comes from the manager's defaults map and must be a Boolean there; a
            // missing entry makes the cast throw.
            val isEnabled = remoteConfigManager.getBoolean(
                "VIP_Experience_Enabled",
                remoteConfigManager.defaults["VIP_Experience_Enabled"] as Boolean
            )
            if (!isEnabled) {
                return false
            }

            // 初回起動時は常に利用可能
            if (PaintingApplication.isFirstLaunch) {
                // A first launch passes before any stored record is needed, skipping the JSON
                // checks below.
                return true
            }

            // Check Free VIP status
            val freeVipJson = PreferenceHelper.getPrefString("prefFreeVip", "")
            // An absent or empty record returns false, so the feature is not offered.
            if (freeVipJson.isNullOrEmpty()) {
                return false
            }

            val freeVipInfo = LoganSquare.parse(freeVipJson, FreeVipDataInfo::class.java)
            // A null parse result also gives false; otherwise the record's own isEligible()
            // decides.
            return freeVipInfo?.isEligible() ?: false
        }
    }

    companion object {

        /**
         * Builds the subpage intent for the painting task list and starts it through the helper
         * below.
         */
        fun openTaskList(activity: FragmentActivity) {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(
                activity,
                PaintingTaskListActivity.IntentFactory.createSubpageIntent(activity)
            )
        }

        /**
         * Logs the call and returns without starting anything when the intent is null; otherwise
         * it passes the intent to BrandSafetyUtils.detectAdClick before starting the activity.
         */
        public fun safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            activity.startActivity(intent);
        }
    }
}
