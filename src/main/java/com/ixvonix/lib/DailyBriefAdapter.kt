/*
 * Drives a daily painting list: it maps each position to a view type from the brief stored there,
 * inflates a matching holder, and binds it. The base adapter binds first, and this class then adds
 * the daily-specific state for each holder. Position 0 becomes a today card or a gift card, briefs
 * with an empty id become month headers, briefs with an id become task cells, and null items get a
 * hidden holder. Header binding counts completed briefs per month from the first list submitted
 * while month-select is on. It also shares `selectedDates` with the header click handler and with
 * `UnclaimedDateFilter`. Feature flags decide which optional views each holder looks up when it is
 * built and which of them binding fills in.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import java.text.DateFormatSymbols
import kotlin.math.roundToInt

/**
 * Passes fixed display options to the base adapter: likes are shown, and play icon, title, new tag
 * and price are hidden; the layout is not staggered and no category is set.
 */
class DailyBriefAdapter(activity: FragmentActivity) :
    PaintingTaskListAdapter(
        activity = activity,
        showPlayIcon = false,
        showTitle = false,
        showNewTag = false,
        showLike = true,
        spanCount = 0,
        isStaggeredLayout = false,
        itemWidth = 0,
        category = null,
        showPrice = false
    ) {

    /**
     * Activity kept as a plain Context; holders are inflated and preferences are read and written
     * through it.
     */
    private val context2: Context = activity

    /**
     * Set once by submitList while month-select is on; header counts read it, and while it stays
     * null every header total is 0.
     */
    private var pagedBriefs: PagedList<PaintingTaskBrief>? = null
    /**
     * Month/year pairs added when a month header is clicked; header binding reads it for the
     * selected state and UnclaimedDateFilter reads it to drop briefs; the LinkedHashSet keeps
     * insertion order.
     */
    private val selectedDates = LinkedHashSet<DatePair<String, String>>()
    /**
     * Read in header binding: once it is true, the hint-reward flag on its own no longer turns on
     * the count block.
     */
    @JvmField var wasLoaded = false
    @JvmField val pinnedTasks = ArrayList<PaintingTaskBrief>()
    private var unlockedDates = arrayListOf<String>()

    /**
     * Matches the isStaggeredLayout = false passed to the base constructor.
     */
    override fun isStaggered() = false

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // The base adapter gets every list; only the first list seen with month-select on is kept
        // for counting, because later calls find pagedBriefs already set.
        super.submitList(pagedList)
        if (FeatureFlags.isMonthSelectEnabled() && pagedBriefs == null) {
            pagedBriefs = pagedList
        }
    }

    /**
     * The order of checks matters: the today check runs before the header check, so a brief at
     * position 0 never becomes a header unless month-select is on and its id is empty.
     */
    override fun getItemViewType(position: Int): Int {
        if (FeatureFlags.isMonthSelectEnabled()) {
            // With month-select on, position 0 is a today card only if its brief has a non-empty
            // id; with id "" it falls through to the header check.
            if (position == 0 && getItemAt(position)?.id?.isNotEmpty() == true) {
                return VIEW_TYPE_TODAY
            }
        } else {
            // With month-select off, position 0 is a today card unless the today row is hidden,
            // whatever item sits there.
            if (position == 0 && !FeatureFlags.isTodayHidden()) {
                return VIEW_TYPE_TODAY
            }
        }

        // A brief with an empty id marks a month header row; a null item maps to VIEW_TYPE_DEFAULT
        // and so to EmptyHolder.
        if (position < itemCount && getItemAt(position)?.id?.isEmpty() == true) {
            return VIEW_TYPE_MONTH_HEADER
        }
        return if (getItemAt(position) == null) VIEW_TYPE_DEFAULT else VIEW_TYPE_TASK_PROGRESS
    }

    override fun bindTaskBrief(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first; each branch below then overrides views for its own holder
        // type.
        super.bindTaskBrief(viewHolder, position)
        when (viewHolder) {
            is TodayCardHolder -> {
                // Month is a 1-based number held as text; missing values become "" so the check
                // below skips the date block.
                val month = getItemAt(position)?.dateMonth ?: ""
                val date = getItemAt(position)?.dateDay ?: ""

                // Month and day are shown only when both are present and the daily progress mode
                // is off.
                if (month.isNotEmpty() && date.isNotEmpty() && !FeatureFlags.isDailyProgressEnabled()) {
                    try {
                        // For example, month "3" gives index 2; a non-numeric or out-of-range
                        // month throws and is caught below.
                        val monthIndex = month.toInt() - 1
                        if (FeatureFlags.isClassicDailyStyle() || FeatureFlags.isBorderDailyStyle() ||
                            FeatureFlags.isHintRewardEnabled() || FeatureFlags.isCardDailyStyle()
                        ) {
                            // These styles use the locale's short month names from
                            // DateFormatSymbols; the other styles use the app's R.array.month
                            // resource.
                            val dfs = DateFormatSymbols.getInstance()
                            viewHolder.monthText?.text = dfs.shortMonths[monthIndex]
                        } else {
                            val months = viewHolder.context.resources.getStringArray(R.array.month)
                            viewHolder.monthText?.text = months[monthIndex]
                        }

                        viewHolder.monthText?.visibility = View.VISIBLE
                        viewHolder.dateText?.text = date
                    } catch (e: Exception) {
                        // The month label is hidden on a bad month; dateText is set only after a
                        // name is found, so it keeps its earlier text here.
                        viewHolder.monthText?.visibility = View.GONE
                    }
                }

                // The built-in motto is used when the brief or its tips text is null.
                viewHolder.mottoText?.text = getItemAt(position)?.todayTipsText
                    ?: "The greatest test of courage on earth is to bear defeat without losing heart."

                // With no brief, no click listeners are bound to this holder.
                val brief = getItemAt(position) ?: return
                if (FeatureFlags.isDailyRewardEnabled()) {
                    // The stored value is a JSON list of brief dates; a missing value falls back
                    // to "[]", which parses to an empty list, so the icon shows as locked.
                    val rewardGetRecord = PreferenceHelper.getString(
                        viewHolder.context,
                        "prefDailyTodayTaskRewardList"
                    ) ?: "[]"
                    val rewardIDs =
                        LoganSquare.parseList(rewardGetRecord, String::class.java)
                    // The lock shows only for briefs not yet started (ExecuteStatus.None).
                    viewHolder.lockIcon?.visibility =
                        if (brief.executeStatus == ExecuteStatus.None) View.VISIBLE else View.GONE
                    if (rewardIDs.contains(brief.date)) {
                        viewHolder.statueIcon?.setImageResource(R.drawable.img_daily_reward_unlocked)
                    } else {
                        viewHolder.statueIcon?.setImageResource(R.drawable.img_daily_reward_lock)
                    }
                    // Finished briefs get the restart label; every other status gets the color
                    // label.
                    if (brief.executeStatus != ExecuteStatus.Done) {
                        viewHolder.colorText?.text =
                            viewHolder.context.resources.getText(R.string.spd_event_item_color)
                    } else {
                        viewHolder.colorText?.text =
                            viewHolder.context.resources.getText(R.string.task_btn_restart)
                    }
                }
                // The card and the play icon send the same click; the calendar icon sends action 0
                // with no brief.
                viewHolder.contentView.setOnClickListener {
                    listener?.onClickBrief(brief, position, 0)
                }
                viewHolder.playIcon?.setOnClickListener {
                    listener?.onClickBrief(brief, position, 0)
                }
                viewHolder.calendarIcon?.setOnClickListener {
                    listener?.onActionButtonClick(0, null, 0)
                }
            }
            is TodayGiftHolder -> {
                val brief = getItemAt(position) ?: return
                viewHolder.run {
                    // Accessing value creates the timer lazily on the first bind; start() then
                    // counts down from the full 24 hours again on each bind.
                    countDownTimer.value.start()
                    // Holds the id of the brief whose gift was opened; an empty value means no
                    // gift has been opened yet.
                    val colorizeDailyTodayID =
                        (PreferenceHelper.getString(context2, "prefColorizeDailyTodayID")
                            ?: "")
                    // Pulses the blinds 1.0 → 1.1 → 1.0 over 500 ms, and one repeat follows; this
                    // runs on every bind, whether the gift is open or not.
                    val valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f).apply {
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            blindsView.scaleX = value
                            blindsView.scaleY = value
                        }
                        addListener(object : Animator.AnimatorListener {
                            // At the repeat point, a 500 ms collapse of the blinds' X scale from 1
                            // to 0 starts. The gift, guide and background views are then moved up
                            // by their own current height through their bottom margins. Each move
                            // happens only when that view's layout params are of the expected
                            // type.
                            override fun onAnimationRepeat(animation: Animator) {
                                (animation as? ValueAnimator)?.apply {
                                    val reverse =
                                        ObjectAnimator.ofFloat(blindsView, View.SCALE_X, 1f, 0f)
                                            .apply {
                                                duration = 500L
                                            }
                                    reverse.start()
                                    (giftView.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                                        bottomMargin = giftView.height
                                        giftView.layoutParams = this
                                    }
                                    (guideView.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                                        bottomMargin = guideView.height
                                        guideView.layoutParams = this
                                    }
                                    (backgroundView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                        bottomMargin = backgroundView.height
                                        backgroundView.layoutParams = this
                                    }
                                }
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            // Sets the repeat count again when the animation starts, so each run
                            // gets exactly one repeat.
                            override fun onAnimationStart(animation: Animator) {
                                (animation as? ValueAnimator)?.repeatCount = 1
                            }
                        })
                        repeatCount = 1
                        duration = 500L
                        start()
                    }

                    // The gift controls stay visible until this brief's id has been saved as
                    // opened.
                    if (colorizeDailyTodayID != brief.id) {
                        openGiftText.visibility = View.VISIBLE
                        timeText.visibility = View.VISIBLE
                        guideView.visibility = View.VISIBLE
                        blindsView.visibility = View.VISIBLE
                    } else {
                        openGiftText.visibility = View.GONE
                        timeText.visibility = View.GONE
                        guideView.visibility = View.GONE
                        blindsView.visibility = View.GONE
                    }

                    if (colorizeDailyTodayID != brief.id) {
                        openGiftText.visibility = View.VISIBLE
                        timeText.visibility = View.VISIBLE
                        guideView.visibility = View.VISIBLE
                        // Saving the id makes later binds hide the gift controls; only the tapped
                        // text hides at once, and the other views change on the next bind.
                        openGiftText.setOnClickListener {
                            PreferenceHelper.putString(
                                context2,
                                "prefColorizeDailyTodayID",
                                brief.id
                            )
                            it.visibility = View.GONE
                        }
                    }
                    contentView.setOnClickListener {
                        // Uses the listener captured in the holder and passes the extra true flag;
                        // adapterPosition is read when the click happens, not at bind time.
                        actionListener?.onClickBrief(brief, adapterPosition, 0, true)
                    }
                }
            }
            is TaskProgressHolder -> {
                val brief = getItemAt(position) ?: return
                viewHolder.run {
                    val date = brief.dateMonth
                    val dateDay = brief.dateDay
                    // A cell is locked unless its picture is in the unlocked tasks.
                    val isLocked = unlockTasks?.none { it.taskId == brief.id } ?: true
                    // A null unlockTasks makes isLocked true through the `?: true` fallback.
                    if (isLocked) {
                        lockIcon?.visibility = View.VISIBLE
                    } else {
                        lockIcon?.visibility = View.GONE
                    }
                    if (FeatureFlags.isDailyProgressEnabled()) {
                        // In daily progress mode, the loading view appears only on unlocked cells.
                        loadingView?.visibility = if (isLocked) View.GONE else View.VISIBLE
                    }
                    // The day label needs both month and day to be non-null and the day to be
                    // non-blank; the month text stays hidden in every case.
                    if (date != null && dateDay != null) {

                        if (!StringUtils.isBlank(dateDay)) {
                            dateLabel.text = dateDay
                            dateLabel.visibility = View.VISIBLE
                        } else {
                            dateLabel.visibility = View.GONE
                        }
                        monthText.visibility = View.GONE
                    } else {
                        dateLabel.visibility = View.GONE
                        monthText.visibility = View.GONE
                    }
                    // Progress for an untouched brief (or with daily progress off) appears only
                    // under the always-show flag, where it is treated as unlocked. Otherwise
                    // progress appears only when the cell is unlocked.
                    if (!FeatureFlags.isDailyProgressEnabled() || brief.executeStatus == ExecuteStatus.None) {
                        if(FeatureFlags.isAlwaysShowProgress()) {
                            this.showProgress(brief.percentage,true)
                        }else{
                            progressText?.visibility = View.GONE
                            progressIcon?.visibility = View.GONE
                            dateLabel.visibility = View.VISIBLE
                        }
                    } else {
                        this.showProgress(brief.percentage,!isLocked)
                    }
                    // The border view is looked up by name, so a layout without it skips this
                    // block.
                    if (FeatureFlags.isClassicDailyStyle() || FeatureFlags.isBorderDailyStyle() || FeatureFlags.isCardDailyStyle()) {
                        val border =
                            viewHolder.itemView.findViewById<View>(ResourceUtils.getIdentifier(
                                viewHolder.itemView.context.resources,
                                "v_selected_border",
                                "id",
                                viewHolder.itemView.context.packageName
                            ))
                        if (border != null) {
                            border.visibility = if (brief.showBorder) View.VISIBLE else View.GONE
                            // Clears brief.showBorder on the model after 2 s, so the next bind
                            // hides the border; the view on screen is not changed by the task
                            // itself.
                            border.postDelayed(BorderResetTask(brief), 2000)
                        }
                    }

                }
            }
            is MonthHeaderHolder -> {
                // Guards getItemAt against positions outside the list.
                if (position < 0 || position >= itemCount) {
                    return
                }
                val item = getItemAt(position)
                val month = item?.dateMonth ?: ""
                val year = item?.dateYear ?: ""

                viewHolder.run {
                    // With an empty month the label hides; monthKey and rewardKey then keep
                    // whatever values the holder had before.
                    if (month.isEmpty()) {
                        monthLabel.visibility = View.GONE
                    } else {
                        try {
                            val months =
                                monthLabel.context.resources.getStringArray(R.array.month)
                            // Month "7" gives index 6 in R.array.month; with daily progress or
                            // showYearInMonth on, the year is added after a space.
                            val monthIndex = month.toInt() - 1
                            val monthName = months[monthIndex]
                            monthLabel.text =
                                if (FeatureFlags.isDailyProgressEnabled() || FeatureFlags.showYearInMonth.value) {
                                    "$monthName $year"
                                } else {
                                    monthName
                                }
                            monthLabel.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            monthLabel.visibility = View.GONE
                        }
                        monthKey = month
                        // Year and month are joined with no separator, and the month is not
                        // padded, so month "7" stays a single digit.
                        rewardKey = "$year$month"
                    }

                    // The same flags decide in MonthHeaderHolder's init whether countText is
                    // looked up; the wasLoaded check is used only here.
                    if (FeatureFlags.isDailyRewardEnabled() || FeatureFlags.isBorderDailyStyle() ||
                        (!wasLoaded && FeatureFlags.isHintRewardEnabled()) ||
                        FeatureFlags.isMonthSelectEnabled() || FeatureFlags.isCardDailyStyle()
                    ) {
                        // Counts briefs with a non-blank id in this month. Both month and year
                        // are compared.
                        val briefs = pagedBriefs?.filter {
                            it != null && !StringUtils.isBlank(it.id) && it.dateMonth == month &&
                                it.dateYear == year
                        }
                        // The holder's count is the number of this month's briefs whose status is
                        // Done.
                        val brief = CompletedCount()
                        briefs?.let { list ->
                            brief.count = list.count { it.executeStatus == ExecuteStatus.Done }
                        }

                        // The total is the number of this month's briefs, or 0 when pagedBriefs is
                        // null.
                        var briefCount = briefs?.size ?: 0
                        // In hint-reward mode the total is fixed at 10 and the count is capped
                        // there, so 14 finished briefs show as "10/10".
                        if (FeatureFlags.isHintRewardEnabled()) {
                            briefCount = 10
                            if (brief.count > 10) {
                                brief.count = 10
                            }
                            progressBar?.visibility = View.VISIBLE
                            hintIcon?.visibility = View.VISIBLE
                            progressBar?.progress = brief.count
                            // The stored set holds reward keys already claimed; the hint is marked
                            // only for a full month whose key is not in it.
                            val rewardsGetRecord =
                                PreferenceHelper.getStringSet("prefDailyRewardGetRecord")
                            hintIcon?.isSelected =
                                brief.count > 0 && brief.count == 10 &&
                                        rewardKey != null &&
                                        !StringUtils.isBlank(rewardKey!!) && !rewardsGetRecord.contains(
                                    rewardKey!!
                                )
                            if (hintIcon?.isSelected == true) {
                                // Swings the hint between -30° and 30° around its center: one 500
                                // ms pass plus four reversed repeats, five passes in all.
                                val rotate =
                                    RotateAnimation(
                                        -30f,
                                        30f,
                                        Animation.RELATIVE_TO_SELF,
                                        0.5f,
                                        Animation.RELATIVE_TO_SELF,
                                        0.5f
                                    )
                                rotate.apply {
                                    duration = 500
                                    repeatMode = Animation.REVERSE
                                    repeatCount = 4
                                }
                                hintIcon?.startAnimation(rotate)
                            }
                            // Logs the month key and whether the hint is marked, each time the
                            // header binds.
                            Analytics.logEvent(Bundle().apply {
                                putString("month", monthKey)
                                putString(
                                    "status",
                                    if (hintIcon?.isSelected == true) "on" else "off"
                                )
                            }, "DailyPage_HintReward_onCreate")
                        }

                        // For example, 3 finished out of 12 briefs shows "3/12".
                        countText?.text = "${brief.count}/$briefCount"
                        countText?.visibility = View.VISIBLE
                        hintIcon?.let {
                            // Taps within 200 ms of each other are debounced; a tap sends action 2
                            // with this header's position.
                            ClickUtils.setDebounceClickListener(200L, it) {
                                listener?.onActionButtonClick(2, null, position)
                            }
                        }
                        // This value is replaced a few lines down by the selectedDates check,
                        // which decides the final selected state.
                        viewHolder.itemView.isSelected = item?.isSelected ?: false

                        // Hides the task-cell parts that the header layout may also contain, if
                        // they exist there.
                        viewHolder.itemView.findViewById<View>(R.id.layout_item)?.visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.cl_container)?.visibility =
                            View.GONE
                        viewHolder.itemView.isSelected = selectedDates.contains(
                            DatePair(
                                month,
                                year
                            )
                        )

                        // A click adds this month to selectedDates and redraws every row, so each
                        // header rebinds with its selected state. It then sends action 0 with the
                        // header's brief and a true flag.
                        if (FeatureFlags.isMonthSelectEnabled() && !FeatureFlags.isClassicDailyStyle()) {
                            viewHolder.itemView.setOnClickListener {
                                selectedDates.add(DatePair(month, year))
                                notifyDataSetChanged()
                                listener?.onActionButtonClick(0, item, 0, true)
                            }
                        }
                    }
                }
            }
            is EmptyHolder -> Unit
        }
    }

    /**
     * Both today holders use the same layout, and the gift flag picks between them; task cells and
     * empty rows also share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_TODAY -> {
                return if (FeatureFlags.isTodayGiftEnabled()) {
                    TodayGiftHolder(
                        context2,
                        LayoutInflater.from(context2)
                            .inflate(R.layout.layout_daily_detail_today, parent, false),
                        listener
                    )
                } else {
                    TodayCardHolder(
                        context2,
                        LayoutInflater.from(context2)
                            .inflate(R.layout.layout_daily_detail_today, parent, false),
                        listener
                    )
                }
            }
            VIEW_TYPE_MONTH_HEADER -> {
                MonthHeaderHolder(
                    LayoutInflater.from(context2)
                        .inflate(R.layout.layout_daily_month_item, parent, false),
                    listener
                )
            }
            VIEW_TYPE_TASK_PROGRESS -> {
                TaskProgressHolder(
                    LayoutInflater.from(context2)
                        .inflate(
                            R.layout.layout_module_daily_detail_item,
                            parent,
                            false
                        ), listener
                )
            }
            else -> {
                EmptyHolder(
                    LayoutInflater.from(context2)
                        .inflate(
                            R.layout.layout_module_daily_detail_item,
                            parent,
                            false
                        ), listener
                )
            }

        }
    }

    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder; the values do
     * not follow declaration order.
     */
    companion object {
        const val VIEW_TYPE_TODAY = 1
        const val VIEW_TYPE_MONTH_HEADER = 3
        const val VIEW_TYPE_TASK_PROGRESS = 2
        const val VIEW_TYPE_DEFAULT = 0
    }

    /**
     * Posted from task binding with a 2000 ms delay; it keeps a reference to the brief until it
     * runs.
     */
    private class BorderResetTask(val brief: PaintingTaskBrief) : Runnable {
        override fun run() = run { brief.showBorder = false }
    }


    /**
     * Holder for the today card. Optional views are resolved by resource name and assigned only
     * when the id exists, so layouts without them leave those fields null.
     */
    class TodayCardHolder(
        val context: Context,
        view: View, listener: TaskActionListener?
    ) : TaskBriefViewHolder(view, listener, 0) {

        val dateText = view.findViewById<AppCompatTextView>(R.id.tv_date)
        val monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)
        val mottoText = view.findViewById<AppCompatTextView>(R.id.tv_motto)
        val playIcon = view.findViewById<AppCompatImageView>(R.id.iv_play)
        var calendarIcon: AppCompatImageView? = null
        var lockIcon: AppCompatImageView? = null
        var statueIcon: AppCompatImageView? = null
        var colorText: AppCompatTextView? = null

        init {
            // Gives the preview card a 4 dp margin on every side, converted to pixels and rounded.
            val previewContainer = view.findViewById<CardView>(R.id.card_preview_container)
            previewContainer?.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                val margin =
                    DisplayUtils.dpToPx(4F).roundToInt()
                params.setMargins(
                    margin,
                    margin,
                    margin,
                    margin
                )
                it.layoutParams = params
            }

            val calendarIconId = ResourceUtils.getIdentifier(
                view.context.resources, "iv_calendar", "id", view.context.packageName
            )
            // The animated calendar GIF loads through Glide only when the context is alive and the
            // icon has no drawable yet.
            if (calendarIconId != 0) {
                calendarIcon = view.findViewById(calendarIconId)
                if (context.isContextAlive()) {
                    if (calendarIcon?.drawable == null) {
                        calendarIcon?.let {
                            Glide.with(context).asGif()
                                .load(R.drawable.ic_calendar_animation)
                                .into(it)
                        }
                    }
                }
            }

            // With daily rewards off, these fields stay null, and the safe calls in binding skip
            // them.
            if (FeatureFlags.isDailyRewardEnabled()) {
                val lock = ResourceUtils.getIdentifier(
                    view.context.resources, "iv_lock", "id", view.context.packageName
                )
                val statue = ResourceUtils.getIdentifier(
                    view.context.resources, "iv_reward_statue", "id", view.context.packageName
                )
                val color = ResourceUtils.getIdentifier(
                    view.context.resources, "tv_color", "id", view.context.packageName
                )
                if (lock != 0) {
                    lockIcon = view.findViewById(lock)
                }
                if (statue != 0) {
                    statueIcon = view.findViewById(statue)
                }
                if (color != 0) {
                    colorText = view.findViewById(color)
                }

            }
        }

        /**
         * Progress updates from the base holder are ignored on this card.
         */
        override fun setProgress(progress: Int, complete: Int, animate: Boolean) = Unit
    }


    /**
     * Holder for the gift-style today card. The lazy timer is created on the first bind, and after
     * that the attach and detach events start and cancel it.
     */
    @SuppressLint("ClickableViewAccessibility")
    class TodayGiftHolder(
        context: Context,
        view: View,
        listener: TaskActionListener?
    ) : TaskBriefViewHolder(view, listener, 0) {

        val actionListener: TaskActionListener? = listener
        val openGiftText: AppCompatTextView
        val timeText: AppCompatTextView
        val tipsText: AppCompatTextView
        val guideView: View
        /**
         * The view type is referenced by name only.
         */
        val blindsView: BlindsView
        val giftView: View
        val backgroundView: View
        val countDownTimer: Lazy<CountDownTimer>

        init {
            openGiftText =
                view.findViewById(
                    ResourceUtils.getIdentifier(
                        context.resources, "tv_open_gift", "id", context.packageName
                    )
                )
            timeText = view.findViewById(R.id.tv_time)

            tipsText =
                view.findViewById(
                    ResourceUtils.getIdentifier(
                        context.resources, "tv_new_image_tips", "id", context.packageName
                    )
                )
            guideView = view.findViewById(
                ResourceUtils.getIdentifier(
                    context.resources, "view_guide", "id", context.packageName
                )
            )
            blindsView = view.findViewById(
                ResourceUtils.getIdentifier(
                    context.resources, "view_blinds", "id", context.packageName
                )
            )
            giftView = view.findViewById(
                ResourceUtils.getIdentifier(
                    context.resources, "view_gift", "id", context.packageName
                )
            )
            backgroundView = view.findViewById(R.id.iv_bg)
            countDownTimer = lazy {
                // Counts down 24 h (86,400,000 ms), ticking once per second.
                object : CountDownTimer(24 * 60 * 60 * 1000, 1000) {
                    override fun onFinish() = Unit

                    /**
                     * For example, 3,723,000 ms left is 3723 s, giving hour 1, minute 2, second 3,
                     * which are formatted as "01", "02", "03" into the time string resource.
                     */
                    override fun onTick(millisUntilFinished: Long) {
                        val hour = millisUntilFinished / 1000 / 3600
                        val minute = (millisUntilFinished / 1000 / 60) % 60
                        val second = (millisUntilFinished / 1000) % 60
                        val h = padTwoDigits(hour)
                        val m = padTwoDigits(minute)
                        val s = padTwoDigits(second)
                        val format =
                            context.resources.getString(R.string.spd_event_label_time)
                        timeText.text = String.format(format, h, m, s)
                    }
                }
            }

            // These events do nothing before the first bind has created the timer.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (countDownTimer.isInitialized()) countDownTimer.value.start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (countDownTimer.isInitialized()) countDownTimer.value.cancel()
                }
            })

            // Returning true for every action except CANCEL and OUTSIDE consumes touches, so taps
            // on the blinds, gift and background do not reach views underneath.
            blindsView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE -> {
                        return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener true
            }

            giftView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE -> {
                        return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener true
            }

            backgroundView.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE -> {
                        return@setOnTouchListener false
                    }
                }
                return@setOnTouchListener true
            }
        }

        /**
         * Values below 10 get a leading zero: 5 becomes "05", while 12 stays "12".
         */
        fun padTwoDigits(hour: Long): String {
            if (hour < 10) {
                return "0$hour"
            }
            return "$hour"
        }

        companion object {
            const val ZERO = 0
        }
    }

    /**
     * Holder for a day cell. The lock and progress text are looked up only in daily progress mode,
     * and the progress icon only when the icon flag is set.
     */
    class TaskProgressHolder(
        view: View,
        listener: TaskActionListener?
    ) : TaskBriefViewHolder(view, listener, 0) {

        val dateLabel = view.findViewById<AppCompatTextView>(R.id.tv_date_label)
        val monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)
        var lockIcon: AppCompatImageView? = null
        var progressText: AppCompatTextView? = null
        var progressIcon: AppCompatImageView? = null
        init {
            if (FeatureFlags.isDailyProgressEnabled()) {
                val lock = ResourceUtils.getIdentifier(
                    view.context.resources, "iv_lock", "id", view.context.packageName
                )
                val progress = ResourceUtils.getIdentifier(
                    view.context.resources, "tv_progress", "id", view.context.packageName
                )
                lockIcon = view.findViewById(lock)
                progressText = view.findViewById(progress)
            }
            if (FeatureFlags.useProgressIcon.value) {
                val progressId = ResourceUtils.getIdentifier(
                    view.context.resources, "iv_progress", "id", view.context.packageName
                )
                progressIcon =  view.findViewById(progressId)
            }

        }

        override fun setProgress(progress: Int, complete: Int, animate: Boolean) = Unit

        /**
         * Progress shows only when the cell is unlocked and the value is between 1 and 99. Then 45
         * becomes "45%", or the icon is set to 45. At 0 or 100, or when locked, progress is hidden
         * and the date label shown.
         */
        fun showProgress(percentage :Int,isUnlock : Boolean){
            if (isUnlock) {
                if (percentage < 100 && percentage > 0) {
                    if (FeatureFlags.useProgressIcon.value){
                        progressIcon?.visibility = View.VISIBLE
                        (progressIcon as? ProgressImageView)?.setProgress(percentage)
                    } else {
                        progressText?.visibility = View.VISIBLE
                        progressText?.text = percentage.toString() + "%"
                    }
                } else {
                    progressText?.visibility = View.GONE
                    progressIcon?.visibility = View.GONE
                    dateLabel.visibility = View.VISIBLE
                }
            } else {
                progressText?.visibility = View.GONE
                progressIcon?.visibility = View.GONE
                dateLabel.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Used for null items; it hides its root view so placeholders show nothing.
     */
    class EmptyHolder(view: View, listener: TaskActionListener?) : TaskBriefViewHolder(view,
        listener, 0) {

        init {
            view.visibility = View.GONE
        }
    }

    /**
     * Holder for a month header; binding fills its key fields and optional views.
     */
    class MonthHeaderHolder(
        view: View,
        listener: TaskActionListener?
    ) : TaskBriefViewHolder(view, listener, 1000) {

        /**
         * Set during binding: monthKey goes into the analytics event, and rewardKey is checked
         * against the claimed-reward set.
         */
        var monthKey: String? = null
        var rewardKey: String? = null

        var countText: TextView? = null

        var progressBar: ProgressBar? = null
        var hintIcon: ImageView? = null

        val monthLabel = view.findViewById<AppCompatTextView>(R.id.tv_month)

        init {
            if (FeatureFlags.isDailyRewardEnabled() || FeatureFlags.isBorderDailyStyle() ||
                FeatureFlags.isHintRewardEnabled() || FeatureFlags.isMonthSelectEnabled() ||
                FeatureFlags.isCardDailyStyle()
            ) {
                // countText is looked up under the same flags as the count block in binding, and
                // stays null when the layout lacks "tv_count".
                val countId = ResourceUtils.getIdentifier(
                    view.context.resources, "tv_count", "id", view.context.packageName
                )
                if (countId != 0) {
                    countText = view.findViewById(countId)
                }
            }

            // The progress bar and hint icon exist only in hint-reward mode; otherwise the safe
            // calls in binding skip them.
            if (FeatureFlags.isHintRewardEnabled()) {
                val countId = ResourceUtils.getIdentifier(
                    view.context.resources, "pb_task_count", "id", view.context.packageName
                )
                if (countId != 0) {
                    progressBar = view.findViewById(countId)
                }
                val hintId = ResourceUtils.getIdentifier(
                    view.context.resources, "iv_hint", "id", view.context.packageName
                )
                if (hintId != 0) {
                    hintIcon = view.findViewById(hintId)
                }
            }
        }
    }

    /**
     * Used as a list filter. Position 0 and header rows (blank id) always pass. Other briefs pass
     * only when no selected date has the same month and year.
     */
    class UnclaimedDateFilter(
        private val adapter: DailyBriefAdapter
    ) : (Int, PaintingTaskBrief) -> Boolean {
        override fun invoke(index: Int, brief: PaintingTaskBrief): Boolean {
            if (index == 0 || StringUtils.isBlank(brief.id)) return true
            // Scans selectedDates for a pair with the same month and year; for example, a selected
            // (month 7, some year) drops every brief of that month and year.
            val unclaimed =
                adapter.selectedDates.find {
                    it.first == brief.dateMonth && it.second == brief.dateYear
                } == null
            return unclaimed
        }
    }
}
