/*
 * Shows the event tab: horizontal lists of card and theme events, a header slot for the first
 * event of each, and, in the new layout, either a single recommend slot or a recommend carousel,
 * plus an optional draggable buy-coupon button. onCreateView picks the layout from a remote-config
 * flag. onViewCreated wires the views, the adapters and the EventViewModel observers, whose list
 * updates pass through hasListChanged into cachedItems and on to both adapters. Taps on event
 * items and carousel pages go through openEventGated, which may show an interstitial and then
 * calls openEvent. openStart and onStop pair up to run the carousel timer and time the visit for
 * analytics.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.ixvonix.lib.AdCallbacks
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdHelperProvider
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickDispatcher
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.EventDataManager
import com.ixvonix.lib.EventLockViewModel
import com.ixvonix.lib.EventNotifier
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ImageUtils
import com.ixvonix.lib.InterstitialAdHelper
import com.ixvonix.lib.RecommendEventAdapter
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.SpaceItemDecoration
import com.ixvonix.lib.Status
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.BuyCouponActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventFragment : BaseFragment() {
    companion object {
        val TAG = EventFragment::class.java.simpleName
        var pendingSource: String? = null
        /**
         * Source label used when the arguments carry no key_from, and logged with
         * TabEventPage_onCreate; onDestroy resets it to null.
         */
        var fromSource: String? = null

        @JvmStatic
        fun onRecommendEventsLoaded(fragment: EventFragment, list: List<EventItem>, isCard: Boolean) {
            val adapter = fragment.recommendPagerAdapter
            if (adapter != null) {
                list.filter { adapter.visibleEventIds.contains(it.id) }.forEach { item ->
                    AnalyticsLogger.logEvent(Bundle().apply {
                        putString("eventKey", item.id)
                        putString("from", "recommend")
                        putString("type", if (isCard) "card" else "puzzle")
                    }, "EventPage_Event_onCreate")
                }
            }
            if ((fragment.recommendPagerAdapter?.items?.size ?: 0) > 2) {
                fragment.recommendPager?.post { fragment.startAutoScroll() }
            }
        }
    }

    /**
     * Non-null only while a carousel timer is scheduled. startAutoScroll checks it so that a
     * second timer is never created, and onStop cancels it and sets it back to null.
     */
    var autoScrollTimer: Timer? = null
    /**
     * Index of the page the timer moves to next. It only grows and is not reset when the timer is
     * recreated, so after a stop and a start the count carries on from its last value.
     */
    var autoScrollPage: Int = 0
    /**
     * Set in onStart; onStop subtracts it from the current time to get the visible duration.
     */
    var startTimeMillis: Long = 0
    var offsetY: Float = 0F

    var scrollView: ScrollView? = null
    lateinit var cardEventContainer: ConstraintLayout
    lateinit var cardEventList: RecyclerView
    lateinit var cardFirstContainer: ConstraintLayout
    lateinit var tvCardEventMore: AppCompatTextView
    var ivCardEventMore: AppCompatImageView? = null

    lateinit var themeEventContainer: ConstraintLayout
    lateinit var recommendEventContainer: View
    var recommendTitle: AppCompatTextView? = null
    var recommendTag: AppCompatImageView? = null
    lateinit var recommendPreview: AppCompatImageView

    lateinit var themeEventList: RecyclerView

    lateinit var loadingView: LoadingView
    lateinit var eventLockView: View
    /**
     * Decides whether events are locked for the host activity. It is read when the view is created
     * and again each time EventNotifier fires lifecycleListener.
     */
    val eventLockViewModel by viewModels<EventLockViewModel>()

    var recommendPager: ViewPager2? = null
    var recommendPagerAdapter: RecommendEventAdapter? = null

    lateinit var cardEventAdapter: CardEventAdapter
    lateinit var themeEventAdapter: ThemeEventAdapter
    /**
     * Created in onViewCreated in both layout branches and null until then; onStart checks it
     * before asking for a refresh.
     */
    var eventViewModel: EventViewModel? = null
    lateinit var billingViewModel: BillingViewModel
    lateinit var buyCouponFloatButton: AppCompatImageView
    /**
     * Set in onCreateView before any other code reads it. It selects the layout, the branch taken
     * in onViewCreated and the extra history-click analytics.
     */
    var newEventUi = false
    var interstitialManager: InterstitialAdHelper = AdHelperProvider.eventInterstitial
    /**
     * Last event list accepted by hasListChanged. In the new layout this same instance is handed
     * to both adapters.
     */
    val cachedItems = ArrayList<EventItem>()

    /**
     * Moves the buy-coupon button between its translationY at first access and 50px, taking 1.5 s
     * each way and reversing until cancelled. Because the creation is lazy, buyCouponFloatButton
     * must be assigned before first access, and that only happens in the coupon branch of
     * onViewCreated.
     */
    val floatAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            buyCouponFloatButton,
            "translationY",
            buyCouponFloatButton.translationY,
            50f
        ).apply {
            duration = 1500L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    /**
     * Registered with EventNotifier. Each notification recomputes whether the lock overlay is
     * visible, and nothing happens once the fragment has no activity.
     */
    val lifecycleListener: () -> Unit = {
        activity?.let {
            eventLockView.isVisible = eventLockViewModel.isEventLocked(it)
        }
    }

    override fun scrollToTop() {
        scrollView?.fullScroll(View.FOCUS_UP)
    }

    /**
     * Resolves a deep-link target from the arguments and opens it once a loaded list contains it.
     * The source falls back from key_from to fromSource and then to "event". A targetValue
     * replaces the subpage key and forces the source to "push". Observers on both the card and
     * puzzle lists use the activity as owner, so whichever list holds the id triggers the open.
     * The keys are removed afterwards, so a later call finds no target, while the observers
     * already attached keep the key they captured.
     */
    fun handleArguments() {
        val parentActivity = activity ?: return

        val bundle = arguments
        if (bundle != null) {
            var from = bundle.getString("key_from")
            if (from == null) {
                from = fromSource ?: "event"
            }
            var key = bundle.getString("key_move_to_subpage_key")
            val targetValue = bundle.getString("targetValue")
            if (targetValue != null) {
                key = targetValue
                from = "push"
            }

            // 0 is the default when the launch did not come from a widget; EventLookupCallback
            // treats any other value as a widget tap.
            val widgetId = bundle.getInt("widget_id", 0)

            eventViewModel?.cardEventList?.observe(
                parentActivity,
                EventLookupCallback(key, widgetId, this, from)
            )
            eventViewModel?.puzzleEventList?.observe(
                parentActivity,
                EventLookupCallback(key, widgetId, this, from)
            )

            bundle.remove("key_move_to_subpage_key")
            bundle.remove("targetValue")
        }
    }

    /**
     * Compares only ids, in order. A reorder such as [a, b] to [b, a] counts as a change, while
     * the same ids with updated fields do not. An empty cache always reports a change, so even an
     * empty incoming list is accepted on its first delivery.
     */
    fun hasListChanged(items: List<EventItem>): Boolean {
        if (cachedItems.isEmpty()) return true
        val newIds = items.map { it.id }
        val oldIds = cachedItems.map { it.id }
        if (newIds != oldIds) return true
        return false
    }

    /**
     * Routes an event to its screen. Three special events open dialogs in the child fragment
     * manager. All others start an activity chosen by item.type, and an unmatched type opens
     * nothing. Returns early when the fragment is detached or the lock overlay is showing. The
     * from value only reaches the constellations dialog; the card and puzzle activities always
     * receive "event".
     */
    fun openEvent(item: EventItem, from: String) {
        val parentActivity = activity ?: return
        if (eventLockView.isVisible) return

        when (item.event) {
            Event.PRINCESS_EVENT -> {
                PrincessEventDialog().apply {
                    onDismissListener = PrincessEventDismissListener()
                    show(this@EventFragment.childFragmentManager, "princess_event")
                }
            }
            Event.FURIOUS_RACING_EVENT -> {
                FuriousRacingEventDialog().apply {
                    onDismissListener = FuriousRacingDismissListener()
                    show(this@EventFragment.childFragmentManager, "furious_racing_event")
                }
            }
            Event.CONSTELLATIONS_2023 -> {
                ConstellationsEventDialog().apply {
                    // Back press and outside touches cannot close this dialog. The event dates and
                    // the source travel in its arguments bundle.
                    isCancelable = false
                    arguments = Bundle().apply {
                        putString("extra_start_date", item.startDate)
                        putString("extra_end_date", item.endDate)
                        putString("extra_from", from)
                    }
                    onDismissListener = ConstellationsDismissListener()
                    show(this@EventFragment.childFragmentManager, "constellations")
                }
            }
            else -> {
                when (item.type) {
                    EventType.CARD.type -> {
                        startActivity(CardEventActivity.Launcher.createIntent(parentActivity, item, "event"))
                    }
                    EventType.PUZZLE.type -> {
                        startActivity(PuzzleEventActivity.Launcher.createIntent(parentActivity, item, "event"))
                    }
                    EventType.BADGE.type -> {
                        startActivity(Intent(parentActivity, BadgeEventActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Shows an interstitial before openEvent only when ads are enabled, the source is one of the
     * entry points listed below, and the helper allows a show; otherwise the event opens at once.
     * While the ad loads, the host's loading view is visible. A load failure, a show failure and a
     * closed ad each hide the loading view first and then open the event.
     */
    fun openEventGated(item: EventItem, from: String) {
        val parentActivity = activity ?: return
        if (eventLockView.isVisible) return
        // Only these entry points show an interstitial before opening the event
        val hasAd = when (from) {
            "banner",
            "gif",
            "event",
            "guide" -> true
            else -> false
        }

        if (AdConfig.isAdEnabled && hasAd && interstitialManager.canShow(true)) {
            (parentActivity as? PaintingTaskListActivity)?.let {
                // Only a PaintingTaskListActivity host shows this loading view; other hosts go
                // without it.
                it.loadingView.visibility = View.VISIBLE
            }
            val callback = object : AdCallbacks.Listener() {
                override fun onAdFailed(error: String?) {
                    (parentActivity as? PaintingTaskListActivity)?.hideLoading()
                    openEvent(item, from)
                }

                override fun onAdLoaded(ad: Any?) {
                    AnalyticsLogger.trackAdShow("event")
                    interstitialManager.show(parentActivity, object : AdCallbacks.Listener() {
                        override fun onAdClosed() {
                            (parentActivity as? PaintingTaskListActivity)?.hideLoading()
                            openEvent(item, from)
                        }

                        override fun onAdFailed(error: String?) {
                            (parentActivity as? PaintingTaskListActivity)?.hideLoading()
                            openEvent(item, from)
                        }
                    })
                }
            }
            interstitialManager.load(parentActivity, callback)
        } else {
            openEvent(item, from)
        }
    }

    /**
     * Pulses the go buttons of both header slots, scaling from 1 to 1.1 about their centre. Each
     * leg takes 300 ms, and 3 reversed repeats make four legs, 1.2 s in all, ending at normal
     * size. When the animation ends, it waits 800 ms and calls itself again, giving a cycle of
     * about 2 s. The feature flag is checked again on each restart.
     */
    fun startGoButtonAnimation() {
        if (!FeatureFlags.isGoButtonAnimationEnabled) return
        val goAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300L
            repeatMode = Animation.REVERSE
            repeatCount = 3
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    MainScope().launch {
                        delay(800L)
                        startGoButtonAnimation()
                    }
                }

            })
        }
        // One Animation instance is shared by both buttons; a container without a go button is
        // skipped because the lookup is nullable.
        cardFirstContainer.findViewById<View?>(R.id.tv_go_button)?.startAnimation(goAnimation)
        themeEventContainer.findViewById<View?>(R.id.tv_go_button)?.startAnimation(goAnimation)
    }

    fun hideLoadingOverlay() {
        loadingView.isVisible = false
    }

    fun dismissLoadingOverlay() {
        loadingView.isVisible = false
    }

    /**
     * Creates a carousel timer only when an adapter with at least one item exists and no timer is
     * running. The first move comes 3 s after scheduling and then one every 3 s. The TimerTask
     * runs on the timer thread, so the page change is posted to the main thread through
     * lifecycleScope.
     */
    fun startAutoScroll() {
        val adapter = recommendPagerAdapter ?: return
        if (adapter.items.size == 0) return
        if (autoScrollTimer == null) {
            autoScrollTimer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        lifecycleScope.launch(Dispatchers.Main) {
                            autoScrollPage++
                            recommendPager?.setCurrentItem(autoScrollPage, true)
                        }
                    }
                }, 3000, 3000)
            }
        }
    }

    /**
     * Fills one header slot with an event. isCard picks the card container and the card label
     * drawables; otherwise the theme container and the theme drawables are used. The title is
     * written only when the recommend carousel flag is off. Card slots show a start-to-end range,
     * and theme slots show only the start date.
     */
    fun bindEventCard(item: EventItem, isCard: Boolean) {
        val container = if (isCard) {
            cardFirstContainer
        } else {
            themeEventContainer
        }
        if (!FeatureFlags.isRecommendCarouselEnabled) {
            container.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name ?: ""
        }
        val ivPreview = container.findViewById<AppCompatImageView>(R.id.iv_preview)
        val tvDuration = container.findViewById<AppCompatTextView>(R.id.tv_duration)
        val ivEventTag = container.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val clStateInProgress = container.findViewById<View>(R.id.cl_state_in_progress)
        // A tap goes through the ad gate with source "event" and logs the click with type card or
        // theme.
        container.setOnClickListener {
            openEventGated(item, "event")

            val onclickState = item.id

            val bundle = Bundle().apply {
                putString("eventKey", onclickState)
                putString("type", if (isCard) "card" else "theme")
                putString("from", "event")
            }
            AnalyticsLogger.logEvent(bundle, "EventPage_Event_onClick")
        }
        val duration = if (isCard) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // replace removes every occurrence of the current year followed by "/" from the end
            // date, not only a leading one; startDate keeps its year.
            getString(R.string.string_dash_string, item.startDate, item.endDate.replace("$currentYear/", ""))
        } else {
            item.startDate
        }
        tvDuration.text = duration
        // The banner load is skipped when ImageUtils.canLoad rejects the view's context.
        if (ImageUtils.canLoad(ivPreview.context)) {
            Glide.with(ivPreview.context).load(item.banner).into(ivPreview)
        }
        if (isCard) {
            ivEventTag.setImageResource(R.drawable.bg_card_label)
            clStateInProgress.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            ivEventTag.setImageResource(R.drawable.bg_theme_label)
            clStateInProgress.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val configManager = FirebaseRemoteConfigManager.getInstance()
        // Falls back to the new_event_ui_enable entry in defaultValues. That entry must exist as a
        // Boolean or the cast throws. The flag fixes which layout is inflated, and so which view
        // ids onViewCreated can find.
        newEventUi = configManager.getBoolean("new_event_ui_enable", configManager.defaultValues["new_event_ui_enable"] as Boolean)
        return inflater.inflate(if (newEventUi) R.layout.fragment_new_event else R.layout.fragment_event, container, false)
    }

    /**
     * Clears the static fromSource so that the next instance does not inherit it, releases the
     * interstitial helper, and removes the listener registered in onViewCreated if an activity is
     * still attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        fromSource = null
        interstitialManager.onDestroy()
        activity?.let {
            EventNotifier.unregister(it, lifecycleListener)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so that the interstitial helper follows the fragment's
        // lifecycle.
        interstitialManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            interstitialManager.onResume(it)
        }
    }

    /**
     * Restarts the carousel timer that onStop cancelled and resets the visit start time. Once the
     * view model exists, it asks the shared updater to refresh events. If the carousel is still
     * empty at this point, onRecommendEventsLoaded starts the timer later.
     */
    override fun onStart() {
        super.onStart()
        startAutoScroll()
        startTimeMillis = System.currentTimeMillis()
        if (eventViewModel != null) {
            EventDataManager.eventUpdater.refresh()
        }
    }

    /**
     * Cancels and drops the timer so that the next onStart schedules a new one, then logs the
     * visible time in whole seconds. For example, 95,400 ms since onStart is logged as "95",
     * because integer division truncates.
     */
    override fun onStop() {
        super.onStop()
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null
        AnalyticsLogger.logEvent(Bundle().apply {
            val durationSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000
            putString("total", durationSeconds.toString())
        }, "event_page_duration")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parentActivity = activity ?: return
        // Paired with the unregister in onDestroy.
        EventNotifier.register(parentActivity, lifecycleListener)
        scrollView = view.findViewById(R.id.scroll_view)
        cardEventContainer = view.findViewById(R.id.cl_card_event_container)
        cardEventList = view.findViewById(R.id.rv_card_event_list)
        cardFirstContainer = view.findViewById(R.id.cl_card_event_first_container)
        ivCardEventMore = view.findViewById(R.id.iv_card_event_more)

        themeEventContainer = view.findViewById(R.id.cl_theme_event_container)
        themeEventList = view.findViewById(R.id.rv_theme_event_list)

        loadingView = view.findViewById(R.id.loading)
        eventLockView = view.findViewById(R.id.event_lock_view)

        tvCardEventMore = view.findViewById(R.id.tv_more)

        // Runs after the header containers are assigned, because the animation looks up its go
        // buttons inside them.
        startGoButtonAnimation()

        tvCardEventMore.setOnClickListener {
            startActivity(CardEventActivity.Launcher.createIntent(parentActivity, null, "event"))
        }
        cardEventAdapter = CardEventAdapter(parentActivity).apply {
            onItemClickListener = object : CardEventAdapter.OnItemClickListener {
                override fun onItemClick(item: EventItem) {
                    openEventGated(item, "event")
                    if (newEventUi) {
                        AnalyticsLogger.logEvent(Bundle().apply {
                            putString("eventName", item.id)
                        }, "EventPage_Historyevent_onClick")
                    }
                    AnalyticsLogger.logEvent(Bundle().apply {
                        putString("eventKey", item.id)
                        putString("type", "card")
                        putString("from", "history")
                    }, "EventPage_Event_onClick")
                }

            }
        }
        cardEventList.apply {
            adapter = cardEventAdapter
            // A one-span GridLayoutManager in horizontal orientation lays the items out as a
            // single scrolling row.
            layoutManager = GridLayoutManager(parentActivity, 1).apply {
                orientation = GridLayoutManager.HORIZONTAL
            }
        }

        ivCardEventMore?.setOnClickListener {
            startActivity(CardEventActivity.Launcher.createIntent(parentActivity, null, "event"))
        }
        view.findViewById<View>(R.id.iv_card_event_history).setOnClickListener(ClickDispatcher(this, 21))

        themeEventAdapter = ThemeEventAdapter(parentActivity, newEventUi).apply {
            onItemClickListener = object : ThemeEventAdapter.OnItemClickListener {
                override fun onItemClick(item: EventItem) {
                    openEventGated(item, "event")
                    if (newEventUi) {
                        AnalyticsLogger.logEvent(Bundle().apply {
                            putString("eventName", item.id)
                        }, "EventPage_Historyevent_onClick")
                    }
                    AnalyticsLogger.logEvent(Bundle().apply {
                        putString("eventKey", item.id)
                        putString("type", "puzzle")
                        putString("from", "history")
                    }, "EventPage_Event_onClick")
                }

            }
        }
        themeEventList.apply {
            adapter = themeEventAdapter
            layoutManager = GridLayoutManager(parentActivity, 1).apply {
                orientation = GridLayoutManager.HORIZONTAL
            }
        }

        // Logs the tab opening with fromSource, or with "tab" when none is set.
        AnalyticsLogger.logEvent(Bundle().apply {
            putString("from", fromSource ?: "tab")
        }, "TabEventPage_onCreate")

        if (newEventUi) {
            activity?.let { hostActivity ->
                eventViewModel = ViewModelProvider(
                    this,
                    EventViewModelFactory(hostActivity.application)
                ).get(EventViewModel::class.java)
                view.findViewById<View>(R.id.iv_puzzle_event_more).setOnClickListener {
                    startActivity(PuzzleEventActivity.Launcher.createIntent(hostActivity, null, "event"))
                }
                view.findViewById<View>(R.id.tv_puzzle_more).setOnClickListener {
                    startActivity(PuzzleEventActivity.Launcher.createIntent(hostActivity, null, "event"))
                }

                if (FeatureFlags.isBuyCouponFloatButtonEnabled) {
                    // billingViewModel and buyCouponFloatButton are lateinit and assigned only
                    // here, so code outside this flag branch must not read them.
                    billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
                    buyCouponFloatButton = view.findViewById(R.id.iv_buy_coupon_float_button)
                    var startX = 0F
                    var startY = 0F
                    buyCouponFloatButton.apply {
                        // Hidden for users who have purchased. Otherwise the button floats,
                        // follows drags and opens BuyCouponActivity on click.
                        if (billingViewModel.hasPurchased(hostActivity)) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            floatAnimator.start()
                            // Drags the button by the raw pointer movement since the last event.
                            // The float animation pauses while the finger is down and restarts on
                            // release. Returning false lets the view's own touch handling run, and
                            // that handling is what delivers the click set below.
                            setOnTouchListener { v, event ->
                                when (event.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        startX = event.rawX
                                        startY = event.rawY
                                        floatAnimator.cancel()
                                    }
                                    MotionEvent.ACTION_MOVE -> {
                                        // For example, a pointer moving from rawX 100 to 130
                                        // shifts the button 30px right, and 130 becomes the base
                                        // for the next move.
                                        v.x += event.rawX - startX
                                        v.y += event.rawY - startY
                                        startX = event.rawX
                                        startY = event.rawY
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        floatAnimator.start()
                                    }
                                }
                                false
                            }
                            setOnClickListener {
                                startActivity(Intent(hostActivity, BuyCouponActivity::class.java))
                            }
                        }
                    }
                }

                // With the carousel off, a single recommend slot is used, and the deep-link
                // arguments are processed only after recommendEventCoroutine returns. This is the
                // only call to handleArguments.
                if (!FeatureFlags.isRecommendCarouselEnabled) {
                    recommendEventContainer = view.findViewById(R.id.cl_recommend_event_first_container)
                    recommendTitle = recommendEventContainer.findViewById(R.id.tv_title)
                    recommendTag = recommendEventContainer.findViewById(R.id.iv_tag)
                    recommendPreview = recommendEventContainer.findViewById(R.id.iv_preview)

                    lifecycleScope.launch {
                        recommendEventCoroutine(hostActivity)
                        handleArguments()
                    }

                } else {
                    // The pager id is resolved by name at run time. 0 means the inflated layout
                    // has no view_recommend, which leaves recommendPager null and skips the
                    // carousel.
                    val resourceId = ResourceUtils.getIdentifier(hostActivity.resources, "view_recommend", "id", hostActivity.packageName)
                    if (resourceId != 0) {
                        recommendPager = view.findViewById(resourceId)
                    }
                    if (FeatureFlags.isRecommendCarouselEnabled) {
                        recommendPager?.let { viewPager2 ->
                            recommendPagerAdapter = RecommendEventAdapter(hostActivity) { event: EventItem ->
                                openEventGated(event, "banner")
                            }.also {
                                viewPager2.adapter = it
                                viewPager2.clipToPadding = false
                                // Each page is shifted against its position by 100dp, the 80dp
                                // offset plus 20dp. The page at position 1 moves 100dp left and
                                // the one at -1 moves 100dp right, so the neighbours peek in
                                // beside the current page, with the 20dp decoration spacing them
                                // apart.
                                val offsetPx = DisplayUtils.dpToPx(80F)
                                val offsetExceptPageWidth = DisplayUtils.dpToPx(20F) + offsetPx
                                val pageTransformer = ViewPager2.PageTransformer { page, position ->
                                    page.translationX = -offsetExceptPageWidth * position
                                }
                                // Keeps three pages on each side attached, so the peeking
                                // neighbours are already laid out.
                                viewPager2.offscreenPageLimit = 3
                                viewPager2.setPageTransformer(pageTransformer)
                                val itemDecoration = SpaceItemDecoration(DisplayUtils.dpToPx(20F).roundToInt())
                                viewPager2.addItemDecoration(itemDecoration)
                                // Merged carousel list. Each observer replaces only the entries of
                                // its own type, so a card update keeps the puzzle entries, and the
                                // type updated last ends up at the end. The same list instance is
                                // submitted every time.
                                val eventList = arrayListOf<EventItem>()
                                eventViewModel?.cardEventList?.observe(viewLifecycleOwner) { cardEvents ->
                                    val items = (cardEvents.data as EventAllItemList?)?.eventItemList
                                    // Loading or error states and missing payloads leave the
                                    // carousel unchanged.
                                    if (cardEvents.status != Status.SUCCESS || items == null) return@observe
                                    eventList.removeAll { it.type == EventType.CARD.type }
                                    eventList.addAll(items)
                                    recommendPagerAdapter?.submitList(eventList)
                                    // Runs after every submit, so impressions are logged again on
                                    // each delivery and the auto-scroll check repeats;
                                    // startAutoScroll itself prevents a second timer.
                                    onRecommendEventsLoaded(this, eventList, true)
                                }
                                eventViewModel?.puzzleEventList?.observe(viewLifecycleOwner) { themeEvents ->
                                    val items = (themeEvents.data as EventAllItemList?)?.eventItemList
                                    if (themeEvents.status != Status.SUCCESS || items == null) return@observe
                                    eventList.removeAll { it.type == EventType.PUZZLE.type }
                                    eventList.addAll(items)
                                    recommendPagerAdapter?.submitList(eventList)
                                    onRecommendEventsLoaded(this, eventList, false)
                                }
                                viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                    override fun onPageSelected(position: Int) {
                                        offsetY = position * 0.05F * 50F
                                    }
                                })
                            }
                        }
                    }
                }

                // Only the new layout fills the header slots. Whenever the ids change, both
                // adapters get the same cachedItems and scroll back to position 0.
                eventViewModel?.eventList?.observe(viewLifecycleOwner) { cardEvents ->
                    if (cardEvents == null) return@observe
                    if (!hasListChanged(cardEvents)) return@observe
                    cachedItems.apply {
                        clear()
                        addAll(cardEvents)
                    }
                    cardEventAdapter.submitList(cachedItems)
                    cardEventList.scrollToPosition(0)

                    themeEventAdapter.submitList(cachedItems)
                    themeEventList.scrollToPosition(0)
                    // The first card and the first theme event of the list fill the slots above the lists.
                    cachedItems.firstOrNull(cardEventAdapter::accepts)?.let { bindEventCard(it, true) }
                    cachedItems.firstOrNull(themeEventAdapter::accepts)?.let { bindEventCard(it, false) }
                }
            }
        } else {
            activity?.let { hostActivity ->
                eventViewModel = ViewModelProvider(
                    this,
                    EventViewModelFactory(hostActivity.application)
                ).get(EventViewModel::class.java)
                eventViewModel?.eventList?.observe(viewLifecycleOwner) { cardEvents ->
                    if (cardEvents == null) return@observe
                    if (!hasListChanged(cardEvents)) return@observe
                    cachedItems.apply {
                        clear()
                        addAll(cardEvents)
                    }

                    // The old layout scrolls first and then submits the incoming list itself
                    // rather than cachedItems.
                    cardEventList.scrollToPosition(0)
                    cardEventAdapter.submitList(cardEvents)

                    themeEventList.scrollToPosition(0)
                    themeEventAdapter.submitList(cardEvents)
                }
            }

        }
        // Consuming every touch keeps taps from reaching the content under the lock overlay.
        // openEvent also checks the overlay's visibility, which covers calls that do not come from
        // touches.
        eventLockView.setOnTouchListener { _, _ -> true }
        eventLockView.visibility = if (eventLockViewModel.isEventLocked(parentActivity)) View.VISIBLE else View.GONE
        setupContentContainer(cardEventContainer)
    }
}
