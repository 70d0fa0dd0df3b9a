/*
 * Bottom-sheet dialog that shows daily sign-in rewards and a task list, with a TaskViewModel
 * fetched through ViewModelHelper. onCreate registers observers and builds the sign-in config from
 * the remote "checkin_reward" JSON, deriving each day's background, icon and status from the
 * stored sign record. onCreateView binds the layout by hand, and onViewCreated must follow it
 * because it uses that binding to size the window, attach adapters and set up the remind-me
 * switch. Sign and task clicks go to the view model, which closes the dialog by posting false to
 * dialogVisible. The companion picks a single or multi reward dialog from the two reward counts.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.DateUtils
import com.ixvonix.lib.DialogTaskLayoutBinding
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.ExceptionReporter
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.RemindMeCheckedListener
import com.ixvonix.lib.SignAdapter
import com.ixvonix.lib.TaskListAdapter
import com.ixvonix.lib.TaskViewModel
import com.ixvonix.lib.ViewModelHelper
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class TaskListDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogTaskLayoutBinding
    /**
     * Created lazily on first use and nullable, so every use goes through ?. and a null model
     * leaves both lists empty and all clicks ignored.
     */
    private val dispatcher by lazy { ViewModelHelper.get(TaskViewModel::class.java, this) as TaskViewModel? }

    private val signAdapter by lazy {
        SignAdapter().apply {
            // The clicked sign row's position goes straight to the view model together with this
            // fragment.
            setOnItemClickListener { _, _, position ->
                dispatcher?.signIn(this@TaskListDialogFragment, position)
            }
        }
    }
    private val taskAdapter by lazy {
        TaskListAdapter().apply {
            // Only the tv_operator child of a task row is registered, so the child-click listener
            // below reacts to that view alone.
            getChildClickViewIds().add(R.id.tv_operator)
            setOnItemChildClickListener { _, _, position ->
                dispatcher?.operateTask(this@TaskListDialogFragment, position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        dispatcher?.apply {
            // The fragment itself is the owner because these observers are added before any view
            // exists.
            signList.observe(this@TaskListDialogFragment) { data ->
                signAdapter.setList(data)
            }

            val manager = FirebaseRemoteConfigManager.getInstance()
            // Falls back to the bundled default for the same key; the cast throws if that default
            // is absent or not a String.
            val signConfigJson = manager.getString("checkin_reward", manager.defaultValues["checkin_reward"] as String)
            // Malformed JSON is reported and turned into null, so signConfigList receives null
            // instead of the dialog crashing.
            val signInfoList = try {
                Gson().fromJson(signConfigJson, TaskSignConfigInfo::class.java)?.signInfoList
            } catch (e: Exception) {
                ExceptionReporter.report(RuntimeException("getTaskSignConfig ${e.message}"))
                null
            }

            (signConfigList as MutableLiveData<List<ItemSignInfo>?>).setValue(signInfoList?.apply {
                // 设置每一个 item 的 ui info
                this.forEach {
                    // Days with no entry in the background map get 0.
                    it.ivBgResId = signIvBgResIdMap[it.dayIndex] ?: 0
                    // A positive hintCount shows the light icon; zero or below shows the ad icon.
                    it.iconResId = when (it.hintCount > 0) {
                        true -> R.drawable.ic_sign_light
                        false -> R.drawable.ic_sign_ad
                    }
                    // With signedCount 2 and lastSignDate before today, days 1–2 are signed, day 3
                    // is enabled and day 4 onward disabled. If lastSignDate is not before today,
                    // day 3 stays disabled as well.
                    it.status = when {
                        // 当前签到数超过签到日期时签到完成
                        it.dayIndex <= getSignRecord().signedCount -> SignStatusEnum.SIGN_STATUS_SIGNED.value
                        // 下一天的状态，需要昨天的签到状态为签到完成时才显示为可签到状态
                        it.dayIndex == getSignRecord().signedCount + 1
                                && getSignRecord().lastSignDate < DateUtils.getToday() -> SignStatusEnum.SIGN_STATUS_ENABLED.value

                        else -> SignStatusEnum.SIGN_STATUS_DISABLE.value
                    }
                }
            })
            // Allowing state loss lets the dismissal go through even after the state has been
            // saved.
            dialogVisible.observe(this@TaskListDialogFragment) { show ->
                if (!show) dismissAllowingStateLoss()
            }
            taskList.observe(this@TaskListDialogFragment) { data ->
                taskAdapter.setList(data)
            }
            // Runs after the observers are registered so the task lists it produces reach the
            // adapter.
            loadTaskList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_task_layout, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (ivClose != null) {
            missingId = R.id.rv_sign
            val rvSign = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_sign)
            if (rvSign != null) {
                missingId = R.id.rv_task
                val rvTask = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_task)
                if (rvTask != null) {
                    missingId = R.id.switch_remind_me
                    val switchRemindMe = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_remind_me)
                    if (switchRemindMe != null) {
                        missingId = R.id.v_sign_bg
                        val vSignBg = ViewBindings.findChildViewById<View>(view, R.id.v_sign_bg)
                        if (vSignBg != null) {
                            // This is the only place binding is assigned; onViewCreated depends on
                            // it.
                            binding = DialogTaskLayoutBinding(
                                view as LinearLayout,
                                ivClose,
                                rvSign,
                                rvTask,
                                switchRemindMe,
                                vSignBg
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reaching this point means a lookup failed; missingId holds the first id not found, and
        // its resource name goes into the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Tasks aimed at the recommend page are not counted while
            // PaintingApplication.showRecommendList is false. A missing config counts as zero
            // tasks.
            val taskCount = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks?.filter {
                !(it.targetPage == TargetPageEnum.TARGET_PAGE_RECOMMEND.value && !PaintingApplication.showRecommendList)
            }?.size ?: 0
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Height is 404dp plus 80dp per counted task. For example, three tasks give 644dp
                // converted to pixels, and zero tasks give 404dp.
                height = (DisplayUtils.dpToPx(404f) + DisplayUtils.dpToPx(80f) * taskCount).toInt()
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.Animation_Design_BottomSheetDialog
            }
        }
        Analytics.logEvent("TaskList_Page_onCreate")

        binding.rvSign.layoutManager = FlexboxLayoutManager(binding.rvSign.context)
        binding.rvSign.adapter = signAdapter
        binding.rvTask.run {
            adapter = taskAdapter
            val divider = DividerItemDecoration(this@TaskListDialogFragment.context, DividerItemDecoration.VERTICAL)
            AppCompatResources.getDrawable(requireContext(), R.drawable.divider_task_list_10)?.let {
                divider.setDrawable(it)
            }
            addItemDecoration(divider)
        }
        // The saved preference, default off, is applied before the listener is attached, so
        // restoring it does not fire the listener.
        binding.switchRemindMe.isChecked = PreferenceHelper.getBoolean("prefTaskRemindMeOn", false)

        binding.switchRemindMe.setOnCheckedChangeListener(RemindMeCheckedListener())

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val initialIndex = 0

        @JvmStatic
        fun showRewardDialog(
            host: TaskListDialogFragment,
            hintRewardCount: Int,
            adRewardCount: Int,
            block: () -> Unit
        ) {
            // Both counts positive shows MultiRewardDialog with both values. Exactly one positive
            // shows SingleRewardDialog: for example, (0, 2) gives rewardCount 2 and isHintReward
            // false. With neither positive no dialog appears, and block is never handed on.
            when {
                hintRewardCount > 0 && adRewardCount > 0 -> MultiRewardDialog().apply {
                    arguments = Bundle().apply {
                        putInt("hintRewardCount", hintRewardCount)
                        putInt("adRewardCount", adRewardCount)
                    }
                    // Back press and outside touches cannot close it, so it ends only through its
                    // own dialog, whose callback holds block.
                    isCancelable = false
                    resultProvider = MultiRewardCallback(block)
                    // It lives in the host's child fragment manager, so it is bound to this task
                    // dialog's lifecycle.
                    show(host.childFragmentManager, "rewardDialog")
                }
                hintRewardCount > 0 || adRewardCount > 0 -> SingleRewardDialog().apply {
                    arguments = Bundle().apply {
                        putInt("rewardCount", if (hintRewardCount > 0) hintRewardCount else adRewardCount)
                        putBoolean("isHintReward", hintRewardCount > 0)
                    }
                    isCancelable = false
                    resultProvider = SingleRewardCallback(block)
                    show(host.childFragmentManager, "rewardDialog")
                }
            }
        }
    }
}
