/*
 * Drives the library screen: a banner carousel, a tab strip over a ViewPager2 of task-list pages,
 * a bottom-left GIF promotion player and entry buttons whose presence depends on FeatureFlags and
 * AppSwitches. onCreate attaches fragment-scoped view models whose LiveData feeds banners,
 * diamonds and inventory. onViewCreated looks up views, builds the adapters, registers observers
 * and queues a popup chain plus idle tasks. onStart and onResume start refreshes, timers and
 * banner auto-scroll, and onPause and onStop undo them. Banner motion runs through two Runnables
 * on mainHandler, chosen by the real banner count, and companion fields keep the selected tab and
 * banner page across view recreation.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.maticoo.sdk.utils.DisplayUtils
import com.ixvonix.lib.AchievementDayObserver
import com.ixvonix.lib.AchievementReturnViewModel
import com.ixvonix.lib.AchievementReturnViewModelFactory
import com.ixvonix.lib.ActivityIdleTask
import com.ixvonix.lib.AdHelpers
import com.ixvonix.lib.AdLifecycleHelper
import com.ixvonix.lib.AppSwitches
import com.ixvonix.lib.AppTransferDialog
import com.ixvonix.lib.AppTransferDialogListener
import com.ixvonix.lib.BadgeInfoViewModel
import com.ixvonix.lib.BadgeInfoViewModelFactory
import com.ixvonix.lib.BadgeItem
import com.ixvonix.lib.BadgeQuestClickListener
import com.ixvonix.lib.BadgeViewModel
import com.ixvonix.lib.BannerItem
import com.ixvonix.lib.BannerItemDecoration
import com.ixvonix.lib.BannerListObserver
import com.ixvonix.lib.BannerListViewModel
import com.ixvonix.lib.BannerListViewModelFactory
import com.ixvonix.lib.BannerPageChangeCallback
import com.ixvonix.lib.BannerPageTransformer
import com.ixvonix.lib.BannerPagerAdapter
import com.ixvonix.lib.BannerRepository
import com.ixvonix.lib.BannerRepositoryHolder
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BottomLeftGifPlayer
import com.ixvonix.lib.BottomLeftGifViewModel
import com.ixvonix.lib.BottomLeftGifViewModelFactory
import com.ixvonix.lib.CardNavView
import com.ixvonix.lib.CardViewModel
import com.ixvonix.lib.CardViewModelFactory
import com.ixvonix.lib.CollectHintState
import com.ixvonix.lib.ColorTaskBannerClickListener
import com.ixvonix.lib.ContainerClickListener
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.CrashReporter
import com.ixvonix.lib.DailyBadgeUnlockCallback
import com.ixvonix.lib.DailyBadgeUnlockViewModel
import com.ixvonix.lib.DailyEntryClickListener
import com.ixvonix.lib.DebugLog
import com.ixvonix.lib.DeviceUtils
import com.ixvonix.lib.DiamondStoreClickListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondViewModelFactory
import com.ixvonix.lib.DimensionUtils
import com.ixvonix.lib.EventBannerViewModel
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.EventListViewModelFactory
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FontCache
import com.ixvonix.lib.FragmentIdleTask
import com.ixvonix.lib.GifListObserver
import com.ixvonix.lib.GifRepositoryHolder
import com.ixvonix.lib.GifTaskIdleTask
import com.ixvonix.lib.GroupBannerItem
import com.ixvonix.lib.HintsViewRunnable
import com.ixvonix.lib.HotWordRepository
import com.ixvonix.lib.IdleTaskScheduler
import com.ixvonix.lib.InventoryViewModel
import com.ixvonix.lib.InventoryViewModelFactory
import com.ixvonix.lib.JigsawTaskHelper
import com.ixvonix.lib.LibraryTaskListViewModel
import com.ixvonix.lib.LibraryTaskListViewModelFactory
import com.ixvonix.lib.LibraryTaskRepository
import com.ixvonix.lib.MagnifyView
import com.ixvonix.lib.MerchandiseRegistry
import com.ixvonix.lib.NativeAdManager
import com.ixvonix.lib.NavPagerButton
import com.ixvonix.lib.PagerReleaseRunnable
import com.ixvonix.lib.PopupChain
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PromotionObserver
import com.ixvonix.lib.PromotionRepository
import com.ixvonix.lib.PumpkinPropsLowCallback
import com.ixvonix.lib.PurchaseInfo
import com.ixvonix.lib.RatingPopupTask
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.RewardedAdPresenter
import com.ixvonix.lib.SafeToast
import com.ixvonix.lib.ScrollToTopClickListener
import com.ixvonix.lib.SearchHintHolder
import com.ixvonix.lib.SearchHintState
import com.ixvonix.lib.SettingsClickListener
import com.ixvonix.lib.ShopClickListener
import com.ixvonix.lib.ShopEntryClickListener
import com.ixvonix.lib.IabDataHolder
import com.ixvonix.lib.StartupIdleTask
import com.ixvonix.lib.TaskLauncher
import com.ixvonix.lib.TaskListObserver
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.TimeUtils
import com.ixvonix.lib.ViewClickUtils
import com.ixvonix.lib.WeakPopupOwner
import com.ixvonix.lib.WelcomePopupTask
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.CategoryDetailActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.QuestionnaireActivity
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.ad.AdManager
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.AchievementReturnDayView
import com.norsalix.art.view.HalloweenColorTaskBannerView
import com.norsalix.art.view.LibraryDoubleHintsView
import com.norsalix.art.view.RewardNotifyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

class PaintingTaskListContainerFragment : BaseFragment() {

    /**
     * Taken from the host activity's ViewModelProvider in onViewCreated, so it is the activity's
     * billing model, not a fragment copy. It is assigned only when the activity is present, which
     * is why onPurchaseClick checks isInitialized before any billing call.
     */
    lateinit var mBillingViewModel: BillingViewModel
    /**
     * The viewModels() delegates scope these models to this fragment and create them on first
     * access; badgeViewModel and dailyBadgeUnlockViewModel are first touched from the daily badge
     * banner click.
     */
    private val eventBannerViewModel: EventBannerViewModel by viewModels()
    private val badgeViewModel: BadgeViewModel by viewModels()
    private val dailyBadgeUnlockViewModel: DailyBadgeUnlockViewModel by viewModels()
    /**
     * Assigned in both branches of onViewCreated's enableBanner check, so onPause can read
     * currentItem and hideBannerPager can run even when banners are switched off.
     */
    lateinit var bannerPager: ViewPager2
    /**
     * Assigned only when enableBanner is true; the readers in this class either check enableBanner
     * first or run as callbacks of this same adapter, so they never touch it uninitialised.
     */
    lateinit var bannerPagerAdapter: BannerPagerAdapter
    lateinit var bottomLeftGifViewGroup: CoordinatorLayout
    lateinit var bottomLeftGifCancelIcon: AppCompatImageView
    lateinit var bottomLeftGifContent: AppCompatImageView
    /**
     * Built in onViewCreated around the three bottom-left views; onStart starts it, while onStop
     * and onDestroyView cancel and purge its timer.
     */
    lateinit var imagePlayer: BottomLeftGifPlayer
    lateinit var bottomLeftGifViewModel: BottomLeftGifViewModel
    var colorTaskBannerView: HalloweenColorTaskBannerView? = null
    /**
     * Read once when the fragment is constructed, so a later change to AppSwitches.enableBanner is
     * not seen by updateBannerAutoScroll or onViewCreated of this instance; onStart reads the
     * switch directly instead.
     */
    private val enableBanner: Boolean = AppSwitches.enableBanner
    var achievementReturnDayContainer: ViewGroup? = null
    var achievementReturnDayView: AchievementReturnDayView? = null
    var achievementCancelIcon: AppCompatImageView? = null
    var diamondAddContainer: ConstraintLayout? = null
    var diamondCountView: AppCompatTextView? = null
    var diamondBackground: View? = null
    var diamondStoreIcon: ImageView? = null
    /**
     * updateScrollToTopButton compares the absolute value of this offset with topContainer's
     * height to decide whether the list's own scroll position matters.
     */
    var appBarOffset: Int = 0
    var searchIcon: ImageView? = null
    var searchIconTop: ImageView? = null
    var navPagerButton: NavPagerButton? = null
    var checkInView: View? = null
    lateinit var appBar: AppBarLayout
    var searchHintView: TextView? = null
    lateinit var pager: ViewPager2
    /**
     * Started again by onStart and hidePlayingTimeGuide and cancelled by onStop; every use is
     * null-safe, so nothing runs while it is unset.
     */
    var rotationAnimator: ValueAnimator? = null
    var appTransferDialog: AppTransferDialog? = null
    lateinit var pagerAdapter: PaintingTaskPagerAdapter
    lateinit var notHighlightArea: View
    lateinit var notHighlightAreaBody: View
    lateinit var containerLayout: CoordinatorLayout
    /**
     * Reset to the wall-clock time on every onStart, so it measures the current visible session
     * only.
     */
    var startTimeMillis: Long = 0L
    lateinit var topContainer: ConstraintLayout
    lateinit var tabContainer: ConstraintLayout
    lateinit var tabLayout: TabLayout
    var pumpkinPropsLowFragment: PumpkinPropsLowFragment? = null
    var clockIcon: AppCompatImageView? = null
    var playingTimeGuide: ConstraintLayout? = null
    var playingTimeProgress: ProgressBar? = null
    var playingTimeDescription: AppCompatTextView? = null
    var libraryDoubleHintsView: LibraryDoubleHintsView? = null
    lateinit var scrollToTopButton: AppCompatImageView
    lateinit var rewardNotifyView: RewardNotifyView
    lateinit var rewardDiamondCountView: AppCompatTextView
    var cardNavView: CardNavView? = null
    var topTitleView: TextView? = null
    var spaceView: View? = null
    var topCornerView: View? = null
    var bannerBottomIcon: AppCompatImageView? = null
    lateinit var bannerListViewModel: BannerListViewModel
    lateinit var libraryTaskListViewModel: LibraryTaskListViewModel
    var eventListViewModel: EventListViewModel? = null
    lateinit var cardViewModel: CardViewModel
    lateinit var collectDialogViewModel: CollectDialogViewModel
    /**
     * When true, updateBannerAutoScroll stops both banner Runnables instead of scheduling one.
     */
    var isBannerPaused: Boolean = false
    /**
     * Index i of this list is treated as tab i and pager page i: selectTab, selectTabByKey,
     * getDefaultTabIndex, onStart and the category clicks all turn a key into a position by
     * scanning it. While it is null, each of those scans finds nothing.
     */
    var libraryTaskList: ArrayList<LibraryTaskData>? = null
    /**
     * Invoked from pagerAdapter.onFragmentChanged with the same flag that shows or hides the two
     * not-highlight overlays.
     */
    var onNotHighlightChanged: ((Boolean) -> Unit)? = null
    var onTabKeySelected: ((String) -> Unit)? = null
    /**
     * showCollectHintIfNeeded needs this flag and isTabsReady both true; neither is set anywhere
     * in this class.
     */
    var isPagerReady: Boolean = false
    var isTabsReady: Boolean = false
    /**
     * When false, selectTab (except in the always-switch flavor) and updateTabSelect do nothing,
     * so the pager and tab strip stay where they are.
     */
    var isTabSwitchEnabled: Boolean = true
    /**
     * Replaced wholesale by the badge info observer; onBadgeClick opens a dialog only for keys
     * found here, so clicks before the first emission are dropped.
     */
    var badgeList: ArrayList<BadgeItem> = ArrayList()
    var bannerCards: ArrayList<BannerItem> = ArrayList()
    /**
     * Read once at construction; updateTabStyles changes tab views only when this is true.
     */
    var isTabIconsEnabled: Boolean = FeatureFlags.tabStyleEnabled.value
    /**
     * Receives onPause, onResume and onDestroy from this fragment plus a load from showAdUnlock,
     * so its state follows the fragment lifecycle.
     */
    var adLifecycleHelper: AdLifecycleHelper = AdHelpers.getLifecycleHelper()
    /**
     * Lazy so a single listener instance exists, and onDestroyView removes that same instance from
     * tabLayout.
     */
    private val tabSelectedListener by lazy { LibraryTabSelectedListener(this) }
    /**
     * Computed on first access and cached, null result included: null when the activity is not
     * alive or is not a PaintingTaskListActivity. requireActivity throws if the fragment is
     * detached, so the first read must happen while attached.
     */
    private val collectHintState: CollectHintState? by lazy {
        var state: CollectHintState? = null
        if (ContextUtils.isAlive(requireActivity())) {
            val parentActivity = requireActivity() as? PaintingTaskListActivity
            if (parentActivity != null) {
                state = parentActivity.getCollectHintState()
            }
        }
        state
    }
    /**
     * Created once and reused: onResume starts it, and onPause cancels it and then calls onFinish
     * directly, so the finish handling runs on every pause as well.
     */
    private val countDownTimer: CountDownTimer by lazy { PlayingTimeCountDownTimer(this) }

    /**
     * Click handlers for content shown by BottomLeftGifPlayer; each path that opens something
     * passes the source tag "gif" for entry tracking.
     */
    val gifPlayerListener: BottomLeftGifPlayer.Listener = object : BottomLeftGifPlayer.Listener {
        override fun onAppTransferClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String) {
            // The GIF entry has no carousel slot, so position 0 and an empty id go to the dialog,
            // unlike the banner variant which passes its real position and id.
            showAppTransferDialog(name, gpUrl, promoteImage, brief, description, "gif", 0, "")
            EventReporter.logEvent(bundleOf("type" to "gif", "app" to gpUrl), "AppTransfer_Entrance_onClick")
        }

        override fun onThemeClick(key: String, label: String?) {
            val parentActivity = activity
            if (parentActivity != null) {
                startActivity(ThemeDetailActivity.IntentFactory.createIntent(parentActivity, key))
            }
        }

        // The Christmas key opens its own list even when remote config turns event entrances off;
        // any other key needs that switch and then goes through openTaskListByKey.
        override fun onEventClick(key: String?) {
            if (key == Event.XMAS_KEY.key) {
                startActivity(PaintingTaskListActivity.newXmasIntent(requireContext(), "gif"))
                return
            }
            if (!FirebaseRemoteConfigManager.getInstance().isEventEntranceEnabled()) {
                return
            }
            openTaskListByKey(key, "gif")
        }

        override fun onBadgeClick(badgeKey: String) {
            // Only badges present in the latest badgeList open the detail dialog; an unknown key,
            // or a click before the badge list arrives, is ignored.
            val index = badgeList.indexOfFirst { it.key == badgeKey }
            if (index == -1) {
                return
            }
            val parentActivity = activity ?: return
            BadgeQuestDetailDialog.newInstance(badgeKey)
                .show(parentActivity.supportFragmentManager, "badge_quest_detail")
        }

        // The task is not opened here: a GifTaskIdleTask is queued with IdleTaskScheduler so it
        // runs when the main queue is idle. A null label drops the click.
        override fun onTaskClick(id: String, label: String?) {
            if (label != null) {
                val fragment = this@PaintingTaskListContainerFragment
                IdleTaskScheduler.post(fragment, GifTaskIdleTask(fragment, id, label))
            }
        }

        override fun onOpenUrl(url: String?) {
            openExternalUrl(url)
        }

        override fun onSubscribeClick() {
            openSubscriptionPage()
        }

        // Category name to tab index: -1 when the list is null or has no such category, and then
        // nothing happens; otherwise the pager animates to that tab.
        override fun onCategoryClick(category: String) {
            val index = libraryTaskList?.indexOfFirst { it.category == category } ?: -1
            if (index == -1) {
                return
            }
            selectTab(index, true)
        }
    }

    /**
     * Assigned to the BannerPagerAdapter in onViewCreated; every click in the carousel arrives
     * through one of these overrides, each passing the source tag "banner".
     */
    val bannerListener: BannerPagerAdapter.Listener = object : BannerPagerAdapter.Listener {
        override fun onMoreTasksClick() {
            startActivity(PaintingTaskListActivity.newIntent(requireContext()))
        }

        override fun onOpenUrl(url: String?) {
            openExternalUrl(url)
        }

        override fun onPurchaseClick(sku: String) {
            // An SKU missing from MerchandiseRegistry ends the click silently.
            val merchandise = MerchandiseRegistry.find(sku) ?: return
            val purchase = PurchaseInfo(sku, "inapp", merchandise)
            val parentActivity = activity
            if (parentActivity != null && ::mBillingViewModel.isInitialized) {
                DebugLog.e(TAG, "notifySkuPurchased, purchase: $purchase")
                if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty("inapp")) {
                    // Subscription SKUs are refused with a toast when a subscription is already
                    // active, and the unlimited-hints SKU when that is already owned; any other
                    // SKU goes straight to the billing flow.
                    if (IabDataHolder.getSubscriptionSkus().contains(sku)) {
                        if (mBillingViewModel.isSubscribed()) {
                            SafeToast.makeText(parentActivity, R.string.toast_message_already_subscribe, 0).show()
                            return
                        }
                    } else if (IabDataHolder.isUnlimitedHintsSku(sku)) {
                        if (mBillingViewModel.hasUnlimitedHints()) {
                            SafeToast.makeText(parentActivity, R.string.toast_message_already_unlimited_hints, 0).show()
                            return
                        }
                    }
                    // Runs only when the activity exists and the billing model was assigned, with
                    // the SKU and the "inapp" type.
                    mBillingViewModel.launchBillingFlow(parentActivity, sku, "inapp")
                }
            }
        }

        override fun onSubscribeClick() {
            openSubscriptionPage()
        }

        override fun onThemeClick(key: String, label: String?, theme: BannerInfoTheme) {
            val parentActivity = activity
            if (parentActivity != null) {
                startActivity(ThemeDetailActivity.IntentFactory.createIntent(parentActivity, key))
            }
        }

        override fun onEventClick(key: String) {
            if (FeatureFlags.isEventBannerFlavor()) {
                // Searches the current events first, then past ones; the first item whose id
                // equals the banner key wins, and null is returned when either list or its data is
                // missing.
                val item = eventListViewModel?.currentEvents?.value?.data?.eventItemList?.firstOrNull { it.id == key }
                    ?: eventListViewModel?.pastEvents?.value?.data?.eventItemList?.firstOrNull { it.id == key }
                if (item != null) {
                    val parentActivity = activity
                    if (parentActivity != null) {
                        val type = item.type
                        if (type == EventType.CARD.type) {
                            // skipNext on the shared collect-hint state is set before leaving for
                            // a card or puzzle event; other event types start nothing.
                            collectHintState?.skipNext = true
                            startActivity(CardEventActivity.Launcher.createIntent(parentActivity, item, "event"))
                        } else if (type == EventType.PUZZLE.type) {
                            collectHintState?.skipNext = true
                            startActivity(PuzzleEventActivity.Launcher.createIntent(parentActivity, item, "event"))
                        }
                    }
                }
                // In the event-banner flavor the click ends here whatever happened, so the remote
                // switch and openTaskListByKey below are never reached.
                return
            }
            // Outside the event-banner flavor, event banners open only when remote config enables
            // event entrances.
            if (!FirebaseRemoteConfigManager.getInstance().isEventEntranceEnabled()) {
                return
            }
            openTaskListByKey(key, "banner")
        }

        override fun onDailyBadgeClick(key: String) {
            if (context == null) {
                return
            }
            val fragment = this@PaintingTaskListContainerFragment
            // The daily badge flavor tries four cases in order: the brief is a daily badge task,
            // it is already unlocked, the stored prop count is at least 300, or else the low-props
            // dialog. Example: a count of 320 with neither flag set takes the third case; 299
            // takes the fourth.
            if (FeatureFlags.isDailyBadgeFlavor()) {
                val parentActivity = activity ?: return
                if (bannerPagerAdapter.dailyBadgeBrief?.isDailyBadgeTask == true) {
                    val referenceBadgeKey = bannerPagerAdapter.dailyBadgeBrief?.referenceBadgeKey ?: ""
                    // For a daily badge task the unlock dialog appears only when badgeViewModel
                    // allows the referenced badge; a missing reference key is passed as an empty
                    // string, otherwise a short toast explains the requirement.
                    if (badgeViewModel.canUnlockBadge(referenceBadgeKey)) {
                        val lightUrl = bannerPagerAdapter.dailyBadgeBrief?.dailyBadgeLightUrl ?: ""
                        DailyBadgeUnlockDialog.newInstance(lightUrl, DailyBadgeUnlockCallback(parentActivity, fragment))
                            .show(childFragmentManager, "daily_badge_unlock")
                    } else {
                        Toast.makeText(
                            parentActivity,
                            parentActivity.resources.getString(R.string.unlock_daily_badge_tips),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (bannerPagerAdapter.dailyBadgeBrief?.isUnlockDailyBadge == true) {
                    // enterSource is a shared static on DailyBadgeTaskListFragment, so it must be
                    // set before the list activity starts for the new list to read "banner".
                    DailyBadgeTaskListFragment.enterSource = "banner"
                    startActivity(PaintingTaskListActivity.newIntent(requireContext(), null, true))
                } else if (PreferenceHelper.getLong(parentActivity, "prefPumpkinPropsCount") >= 300L) {
                    // Opens the list first, then records the unlock, sets the flag on the brief
                    // held by the adapter, spends the props and redraws the carousel so the banner
                    // shows its unlocked state without waiting for a reload.
                    DailyBadgeTaskListFragment.enterSource = "banner"
                    startActivity(PaintingTaskListActivity.newIntent(requireContext(), null, true))
                    dailyBadgeUnlockViewModel.unlockTask(parentActivity, bannerPagerAdapter.dailyBadgeBrief?.id ?: "")
                    bannerPagerAdapter.dailyBadgeBrief?.isUnlockDailyBadge = true
                    dailyBadgeUnlockViewModel.consumeProps(parentActivity)
                    bannerPagerAdapter.notifyDataSetChanged()
                } else {
                    // The low-props dialog cannot be dismissed by back or outside taps; its
                    // callback receives the activity and this fragment, and the reference is kept
                    // in pumpkinPropsLowFragment.
                    val dialog = PumpkinPropsLowFragment()
                    dialog.isCancelable = false
                    dialog.callback = PumpkinPropsLowCallback(parentActivity, fragment)
                    pumpkinPropsLowFragment = dialog
                    // A freshly constructed dialog is not yet added, so this check passes and the
                    // dialog is shown on the child fragment manager.
                    if (!dialog.isAdded) {
                        pumpkinPropsLowFragment?.show(childFragmentManager, "pumpkinPropsLowFragment")
                    }
                }
            } else {
                // Other flavors: the task-list banner flavor opens the default list, the pumpkin
                // event flavor opens the daily badge list only for the key equal to
                // EventBannerViewModel.bannerKey(), and everything else starts nothing.
                var intent: Intent? = null
                if (FeatureFlags.isTaskListBannerFlavor()) {
                    intent = PaintingTaskListActivity.newIntent(requireContext())
                } else if (FeatureFlags.isPumpkinEventFlavor()) {
                    if (key == EventBannerViewModel.bannerKey()) {
                        DailyBadgeTaskListFragment.enterSource = "banner"
                        intent = PaintingTaskListActivity.newIntent(requireContext(), null, true)
                    }
                }
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }

        override fun onCategoryClick(key: String, label: String?) {
            if (FeatureFlags.isCategoryDetailFlavor()) {
                if (context != null) {
                    // The title is the label's first space-separated word: "Animals Collection"
                    // becomes "Animals", and a null label gives an empty title.
                    val title = label?.split(" ")?.firstOrNull() ?: ""
                    startActivity(CategoryDetailActivity.Launcher.createIntent(requireContext(), key, title))
                }
            } else {
                if (context != null) {
                    // Without the category detail flavor, a category banner only moves the tab
                    // strip to the matching key.
                    selectTabByKey(key)
                }
            }
        }

        override fun onAppTransferClick(
            name: String,
            gpUrl: String,
            promoteImage: String,
            brief: String,
            description: String,
            position: Int,
            id: String
        ) {
            showAppTransferDialog(name, gpUrl, promoteImage, brief, description, "banner", position, id)
            EventReporter.logEvent(bundleOf("type" to "banner", "app" to gpUrl), "AppTransfer_Entrance_onClick")
        }

        override fun onAdClick() {
        }

        override fun onTaskClick(brief: PaintingTaskBrief) {
            // Stops when detached. Checks run in order: category detail flavor opens the jigsaw
            // detail whatever the status; Done opens a non-cancelable detail dialog; Processing
            // reopens the task unless the repository already lists it as processing; an unstarted
            // jigsaw opens its detail; anything else starts PaintingTaskActivity. Every path that
            // gets past the first line logs Image_onClick.
            val parentActivity = activity ?: return
            if (FeatureFlags.isCategoryDetailFlavor()) {
                if (activity != null) {
                    JigsawTaskHelper.openJigsawDetail(brief)
                }
            } else if (brief.executeStatus == ExecuteStatus.Done) {
                val id = brief.id
                // isAdded guards the dialog because childFragmentManager cannot be used once the
                // fragment is detached.
                if (isAdded) {
                    val dialog = TaskDetailDialog.newInstance(id, brief)
                    dialog.isCancelable = false
                    dialog.show(childFragmentManager, "task_detail_dialog")
                }
            } else if (brief.executeStatus == ExecuteStatus.Processing) {
                val id = brief.id
                // A task id already present in TaskRepository's processing set is only logged, so
                // a second tap does not start a second session.
                if (TaskRepository.processingTasks.ids.contains(id)) {
                    DebugLog.e(TAG, "Task $id is in processing.")
                } else {
                    val taskActivity = activity
                    if (taskActivity != null) {
                        if (brief.isJigsaw) {
                            JigsawTaskHelper.openJigsaw(taskActivity, id, "banner")
                        }
                        if (FeatureFlags.isAltTaskLauncherFlavor()) {
                            TaskLauncher.launch(taskActivity, id, "banner")
                        }
                        taskActivity.startActivity(PaintingTaskActivity.createIntent(taskActivity, brief, "banner"))
                    }
                }
            } else if (brief.isJigsaw) {
                if (activity != null) {
                    JigsawTaskHelper.openJigsawDetail(brief)
                }
            } else {
                // In the alt-launcher flavor TaskLauncher.launch runs first, and
                // PaintingTaskActivity is still started afterwards.
                if (FeatureFlags.isAltTaskLauncherFlavor()) {
                    TaskLauncher.launch(parentActivity, brief.id, "banner")
                }
                startActivity(PaintingTaskActivity.createIntent(parentActivity, brief, "banner"))
            }
            EventReporter.logEvent(bundleOf("from" to "banner"), "Image_onClick")
        }

        override fun onCustomClick() {
        }

        override fun onBannerKeyClick(key: String) {
        }
    }

    /**
     * Keys take the form id + "," + from, as canShowTaskAd reads them; a LinkedHashMap keeps
     * insertion order. Example key: "t42,banner".
     */
    val shownTaskRecords: LinkedHashMap<String, Any?> = LinkedHashMap()
    /**
     * Handler() with no Looper argument binds to the looper of the thread that constructs the
     * fragment; both banner Runnables and the delayed hints Runnable run on it.
     */
    val mainHandler: Handler = Handler()

    // Advances the multi-banner carousel; removes temporary banners once a full round has been shown.
    private val bannerScrollRunnable = object : Runnable {
        // Set by updateBannerAutoScroll and cleared only by stopMultiBannerAutoScroll. run()
        // neither re-posts itself nor clears the flag, so another tick is scheduled only after a
        // stop followed by another updateBannerAutoScroll.
        var isScheduled = false

        override fun run() {
            // With no real banners the carousel is hidden instead, and hideBannerPager also stops
            // both Runnables.
            if (bannerPagerAdapter.realCount() > 0) {
                var next = bannerPager.currentItem + 1
                // A full round ends when next is a multiple of the real count. Example: 4 real
                // banners with currentItem 503 gives next 504, and 504 % 4 == 0. A single banner
                // never counts as a finished round.
                if (bannerPagerAdapter.realCount() > 1 && next % bannerPagerAdapter.realCount() == 0) {
                    val items = bannerPagerAdapter.bannerItems
                    if (items.any { it.info.order == -1 }) {
                        // Banners whose info.order is -1 are dropped once a round has been shown;
                        // the rest keep their order in a new ArrayList.
                        bannerPagerAdapter.setBanners(items.filterTo(ArrayList()) { it.info.order != -1 })
                        // Stays on the page before the boundary; when the shorter list makes that
                        // index too large it is reduced modulo the new real count, e.g. 503 with 3
                        // remaining banners becomes 2, which updateBannerPage then lifts into the
                        // middle of the loop.
                        var position = next - 1
                        if (position >= bannerPagerAdapter.itemCount) {
                            position %= bannerPagerAdapter.realCount()
                        }
                        updateBannerPage(position, true)
                        // Both Runnables are stopped and their flags cleared before rescheduling,
                        // so updateBannerAutoScroll picks multi or single scrolling again for the
                        // new count.
                        stopMultiBannerAutoScroll()
                        cancelBannerAutoScroll()
                        updateBannerAutoScroll()
                        return
                    }
                }
                // Past the end of the looping adapter the index wraps to a real index, which
                // updateBannerPage then moves back into the middle of the loop.
                if (next >= bannerPagerAdapter.itemCount) {
                    next %= bannerPagerAdapter.realCount()
                }
                updateBannerPage(next, true)
                // In peek mode each tick disables padding clipping and installs a
                // BannerPageTransformer offset by 25 dp plus 15 dp, i.e. 40 dp converted to
                // pixels.
                if (FeatureFlags.bannerPeekEnabled.value) {
                    bannerPager.clipToPadding = false
                    val space = DimensionUtils.dp2px(15.0f)
                    val offset = DimensionUtils.dp2px(25.0f) + space
                    bannerPager.setPageTransformer(BannerPageTransformer(offset))
                }
            } else {
                hideBannerPager()
            }
            (activity as? PaintingTaskListActivity)?.onBannerChanged()
        }
    }

    // Rotates the content of a single grouped banner.
    private val singleBannerRunnable = object : Runnable {
        // Set on each run and by updateBannerAutoScroll, and cleared by cancelBannerAutoScroll.
        var isScheduled = false

        override fun run() {
            if (bannerPagerAdapter.realCount() > 0) {
                // Only position 0 is examined, so only the first banner rotates and only when it
                // is a GroupBannerItem with at least one child.
                for (i in 0 until 1) {
                    val item = bannerPagerAdapter.getBanner(i)
                    if (item != null && item is GroupBannerItem) {
                        if (item.children.size > 0) {
                            item.rotate(bannerPagerAdapter.rotationStep)
                        }
                    }
                }
                // Removing before posting keeps at most one pending copy; the Runnable re-arms
                // itself every SINGLE_BANNER_DELAY_MS (5 s) until cancelled or the banners run
                // out.
                mainHandler.removeCallbacks(this)
                mainHandler.postDelayed(this, SINGLE_BANNER_DELAY_MS)
                isScheduled = true
            } else {
                // An empty carousel ends the cycle: hideBannerPager removes this Runnable and
                // clears its flag.
                hideBannerPager()
            }
            (activity as? PaintingTaskListActivity)?.onBannerChanged()
        }
    }

    /**
     * Needs a context; the Christmas key opens its dedicated list, and any other key records the
     * source on EventTaskListFragment's static enterSource before opening the event list for that
     * key.
     */
    private fun openTaskListByKey(key: String?, from: String) {
        if (context != null) {
            if (key == Event.XMAS_KEY.key) {
                startActivity(PaintingTaskListActivity.newXmasIntent(requireContext(), from))
            } else {
                EventTaskListFragment.enterSource = from
                startActivity(PaintingTaskListActivity.newEventIntent(requireContext(), from, key))
            }
        }
    }

    private fun openSubscriptionPage() {
        // Nothing opens when in-app billing is disabled, in the alt-launcher flavor, or while
        // detached.
        if (!AppSwitches.disableIAB && !FeatureFlags.isAltTaskLauncherFlavor()) {
            val parentActivity = activity
            if (parentActivity != null) {
                startActivity(StoreIntentFactory.createStoreIntent(parentActivity, false, null, null, "banner", 56))
            }
        }
    }

    private fun openExternalUrl(url: String?) {
        val context = context
        // Null or blank URLs are ignored, as are calls while detached.
        if (!url.isNullOrBlank() && context != null) {
            // URLs containing this host open inside QuestionnaireActivity via the extra_url extra
            // instead of an external browser.
            if (url.contains("docs.google.com")) {
                val intent = Intent(context, QuestionnaireActivity::class.java)
                intent.putExtra("extra_url", url)
                context.startActivity(intent)
            } else {
                try {
                    // A plain VIEW intent leaves the choice of app to the system.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Starting the VIEW intent throws when no app can handle it; the user gets a
                    // toast and the exception is sent to CrashReporter.
                    SafeToast.makeText(context, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
                    CrashReporter.report(e)
                }
            }
        }
    }

    private fun refreshUserData(key: String?) {
        val parentActivity = activity
        if (parentActivity != null) {
            val fragment = this
            // CoroutineScope(Job()) is not bound to the fragment lifecycle, so the IO load keeps
            // running after the fragment is destroyed and holds the activity and fragment until it
            // finishes.
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                TaskKeyLoader(key, parentActivity, fragment).load()
            }
        }
    }

    override fun scrollToTop() {
        // Both lateinit fields are set in onViewCreated; the check makes calls before the view
        // exists do nothing.
        if (::appBar.isInitialized && ::pagerAdapter.isInitialized) {
            appBar.setExpanded(true)
            pagerAdapter.findFragment(pager.currentItem)?.rvList?.scrollToPosition(0)
            hidePlayingTimeGuide()
        }
    }

    /**
     * Covers only the single-banner rotation; stopMultiBannerAutoScroll covers the carousel
     * advance. Both clear their flags so updateBannerAutoScroll can post again.
     */
    fun cancelBannerAutoScroll() {
        mainHandler.removeCallbacks(singleBannerRunnable)
        singleBannerRunnable.isScheduled = false
    }

    fun stopMultiBannerAutoScroll() {
        mainHandler.removeCallbacks(bannerScrollRunnable)
        bannerScrollRunnable.isScheduled = false
    }

    fun showCollectHintIfNeeded() {
        // Needs the pager and tabs ready and no PopupChain popup on screen; the collect-hint
        // observer in onViewCreated calls this when blocking ends.
        if (isPagerReady && isTabsReady && !PopupChain.current.showing) {
            if (collectDialogViewModel.canShowCollectHint()) {
                val adapter = pager.adapter as? PaintingTaskPagerAdapter
                if (adapter != null) {
                    val fragment = adapter.findFragment(pager.currentItem)
                    if (fragment != null) {
                        fragment.prepareCollectHint()
                        // The page's list is prepared and scrolled to the top before the hint task
                        // runs.
                        fragment.rvList?.scrollToPosition(0)
                        // The scope sets no dispatcher, so launch runs CollectHintTask on
                        // Dispatchers.Default, and the coroutine is not cancelled with the
                        // fragment.
                        CoroutineScope(Job()).launch {
                            CollectHintTask(fragment).run()
                        }
                    }
                }
            }
        }
    }

    fun updateBannerAutoScroll() {
        // Scrolls only while banners are enabled, not paused and the fragment is resumed;
        // otherwise both Runnables are stopped.
        if (enableBanner && !isBannerPaused && isResumed) {
            val count = bannerPagerAdapter.realCount()
            // More than one real banner posts the carousel advance after BANNER_SCROLL_DELAY_MS (3
            // s); exactly one posts the group rotation after SINGLE_BANNER_DELAY_MS (5 s); zero
            // posts nothing and stops nothing.
            if (count > 1) {
                if (!bannerScrollRunnable.isScheduled) {
                    mainHandler.removeCallbacks(bannerScrollRunnable)
                    mainHandler.postDelayed(bannerScrollRunnable, BANNER_SCROLL_DELAY_MS)
                    bannerScrollRunnable.isScheduled = true
                }
            } else if (bannerPagerAdapter.realCount() > 0) {
                // The isScheduled flag keeps repeated calls from stacking extra posts while one is
                // pending.
                if (!singleBannerRunnable.isScheduled) {
                    mainHandler.removeCallbacks(singleBannerRunnable)
                    mainHandler.postDelayed(singleBannerRunnable, SINGLE_BANNER_DELAY_MS)
                    singleBannerRunnable.isScheduled = true
                }
            }
        } else {
            stopMultiBannerAutoScroll()
            cancelBannerAutoScroll()
        }
    }

    fun showAppTransferDialog(
        name: String,
        gpUrl: String,
        promoteImage: String,
        brief: String,
        description: String,
        from: String,
        position: Int,
        id: String
    ) {
        // Needs the activity; any dialog still showing is dismissed first, so at most one transfer
        // dialog is open.
        val parentActivity = activity ?: return
        appTransferDialog?.dialog?.dismiss()
        val transferDialog = AppTransferDialog(
            parentActivity, name, 0, gpUrl, promoteImage, brief, description, from, position, id
        )
        // The listener gets this fragment, and the new dialog is stored so onPause can dismiss it
        // and clear the field.
        transferDialog.listener = AppTransferDialogListener(this)
        transferDialog.dialog?.show()
        appTransferDialog = transferDialog
    }

    fun getDefaultTabIndex(): Int {
        val parentActivity = activity ?: return 0
        // Widget flavor only: a launch carrying a nonzero widget_id argument always lands on tab
        // 1.
        if (FeatureFlags.isWidgetFlavor()) {
            if ((arguments?.getInt("widget_id", 0) ?: 0) != 0) {
                return 1
            }
        }
        // Whole days since install, by integer division by 86,400,000 ms: 30 hours gives 1 and
        // checks the remote new-user key, while 20 hours gives 0 and skips it.
        if (((System.currentTimeMillis() - PaintingApplication.getInstallTime()) / 86400000).toInt() > 0) {
            // forEachIndexed is inline, so return here returns from getDefaultTabIndex itself, not
            // just from the lambda.
            val key = FirebaseRemoteConfigManager.getInstance(parentActivity).newUserTaskListKey()
            libraryTaskList?.forEachIndexed { index, data ->
                if (key == data.key) {
                    return index
                }
            }
        }
        // Next comes a saved key from preferences, skipped when empty or absent.
        val savedKey = PreferenceHelper.getString(parentActivity, "prefDefaultTaskListKey")
        if (!TextUtils.isEmpty(savedKey)) {
            libraryTaskList?.forEachIndexed { index, data ->
                if (savedKey == data.key) {
                    return index
                }
            }
        }
        // Last come the remote default keys in their listed order; the first key present in
        // libraryTaskList wins.
        for (key in FirebaseRemoteConfigManager.getInstance(parentActivity).defaultTaskListKeys()) {
            libraryTaskList?.forEachIndexed { index, data ->
                if (key == data.key) {
                    return index
                }
            }
        }
        // Also the result when libraryTaskList is null, since every scan above then finds nothing.
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventReporter.logEvent("Gallery_onCreate")
        // The fragment cannot set up its view models without a host activity, so a missing one is
        // a hard failure.
        val parentActivity = activity ?: throw Exception("Invalid activity")
        // The banner list model exists only when banners are enabled, and its observer only
        // outside the static-banner flavor, where banners come from
        // BannerRepository.defaultBanner() instead.
        if (enableBanner) {
            bannerListViewModel = ViewModelProvider(this, BannerListViewModelFactory(parentActivity.application))
                .get(BannerListViewModel::class.java)
            if (!FeatureFlags.isStaticBannerFlavor()) {
                bannerListViewModel.bannerList.observe(this, BannerListObserver(parentActivity, this))
            }
        }
        // Observed with the fragment as owner, so the diamond count keeps updating across view
        // recreation; the text view may be null before onViewCreated.
        ViewModelProvider(this, DiamondViewModelFactory(parentActivity.application))
            .get(DiamondViewModel::class.java).diamondCount
            .observe(this, Observer { count: Int? ->
                diamondCountView?.text = count.toString()
            })
        ViewModelProvider(this, InventoryViewModelFactory(parentActivity.application))
            .get(InventoryViewModel::class.java).inventory
            .observe(this, Observer(InventoryChangeHandler(parentActivity, this)))
        cardViewModel = ViewModelProvider(this, CardViewModelFactory()).get(CardViewModel::class.java)
        // launchWhenResumed suspends the collector whenever the fragment drops below RESUMED and
        // cancels it when the lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            cardViewModel.cardState.collect(CardStateCollector(this@PaintingTaskListContainerFragment))
        }
    }

    /**
     * The layout must contain every id that onViewCreated looks up with a non-null lateinit
     * target, such as pager, tab, app_bar and banner_pager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_painting_task_list_container, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Posted to the pager before the view is torn down, so PagerReleaseRunnable runs after
        // this method returns.
        pager.post(PagerReleaseRunnable(this, 0))
        super.onDestroyView()
        // Removes the same lazily created listener instance that was registered on the tab strip.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        imagePlayer.container.visibility = View.GONE
        // Cancel stops the player's scheduled tasks and purge clears them from its timer queue.
        imagePlayer.timer.cancel()
        imagePlayer.timer.purge()
        adLifecycleHelper.onDestroy()
        // Passing null removes every pending callback and message on the view's handler.
        view?.handler?.removeCallbacksAndMessages(null)
        // Idle handlers are grouped under this fragment's toString() key; each is taken off the
        // current thread's message queue and the list is emptied, so none runs against the
        // destroyed view.
        val idleHandlers = IdleTaskScheduler.handlers[toString()] as MutableList<MessageQueue.IdleHandler>?
        if (idleHandlers != null) {
            for (idleHandler in idleHandlers) {
                Looper.myQueue().removeIdleHandler(idleHandler)
            }
            idleHandlers.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        // lastBannerPage is static, so the adapter position survives view recreation; the banner
        // list observer passes it back to updateBannerPage when peek mode is on, where such large
        // positions are used as they are.
        lastBannerPage = bannerPager.currentItem
        stopMultiBannerAutoScroll()
        cancelBannerAutoScroll()
        hidePlayingTimeGuide()
        appTransferDialog?.dialog?.dismiss()
        appTransferDialog = null
        // Cancel and then an explicit onFinish, so the finish handling runs on pause even though
        // the timer did not run out.
        countDownTimer.cancel()
        // onResume starts the same timer again from its full duration.
        countDownTimer.onFinish()
        adLifecycleHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Called after super.onResume, when isResumed is already true, so the auto-scroll check
        // can pass.
        updateBannerAutoScroll()
        countDownTimer.start()
        val parentActivity = activity
        if (parentActivity != null) {
            adLifecycleHelper.onResume(parentActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Recorded before the activity check, so it is updated even when the rest of onStart
        // returns early.
        startTimeMillis = System.currentTimeMillis()
        val parentActivity = activity ?: return
        // An empty tab pager triggers a library reload through LibraryTaskRepository.
        if (pagerAdapter.itemCount == 0) {
            LibraryTaskRepository.getInstance().load(parentActivity, false, true)
        }
        rotationAnimator?.start()
        if (::bannerListViewModel.isInitialized) {
            if (AppSwitches.enableBanner && !FeatureFlags.isStaticBannerFlavor()) {
                // Banner and GIF repositories refresh with false on every start; the event list
                // observer uses true.
                BannerRepositoryHolder.instance?.refresh(false)
            }
        }
        if (::bottomLeftGifViewModel.isInitialized && bottomLeftGifEnabled) {
            GifRepositoryHolder.instance?.refresh(false)
        }
        // A one-shot key: it is removed before matching, so it applies on a single start only, and
        // selectTab runs for each entry whose key matches.
        if (PreferenceHelper.contains(parentActivity, "prefDisposableDefaultTaskListKey")) {
            val targetKey = PreferenceHelper.getString(parentActivity, "prefDisposableDefaultTaskListKey") ?: ""
            PreferenceHelper.remove(parentActivity, "prefDisposableDefaultTaskListKey")
            libraryTaskList?.forEachIndexed { index, data ->
                if (targetKey == data.key) {
                    selectTab(index, false)
                }
            }
        }
        // The hints view gets a delayed HintsViewRunnable five seconds after start; onStop hides
        // the view again.
        libraryDoubleHintsView?.let { hintsView ->
            mainHandler.postDelayed(HintsViewRunnable(hintsView, 19), 5000L)
        }
        // imagePlayer is always built in onViewCreated, so it exists here; onStop cancels its
        // timer.
        imagePlayer.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops early when detached, leaving the animator and the GIF timer untouched.
        if (activity == null) {
            return
        }
        // Cancelled here and started again by onStart.
        rotationAnimator?.cancel()
        libraryDoubleHintsView?.let { hintsView ->
            hintsView.setHintShowing(false)
            hintsView.visibility = View.INVISIBLE
        }
        imagePlayer.timer.cancel()
        imagePlayer.timer.purge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every lookup below needs the host activity, so a detached fragment sets up nothing.
        val parentActivity = activity ?: return
        val popupActivity = activity
        if (popupActivity != null) {
            // Six popups are queued in this order; PopupChain decides which actually show, and
            // showCollectHintIfNeeded waits while one is on screen.
            val popupTasks = arrayListOf(
                WelcomePopupTask(popupActivity, this),
                CollectHintPopupTask(this),
                BadgePopupTask(this),
                EventPopupTask(this),
                SubscriptionPopupTask(popupActivity, this),
                RatingPopupTask(popupActivity)
            )
            // The chain holds this fragment only through a WeakReference, so it does not keep a
            // destroyed fragment in memory.
            PopupChain.start(WeakPopupOwner(WeakReference(this)), popupTasks)
        }
        // Assigned before the banner listener can fire, so event-banner clicks can search its
        // current and past events.
        eventListViewModel = ViewModelProvider(this, EventListViewModelFactory(parentActivity.application))
            .get(EventListViewModel::class.java)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        notHighlightAreaBody = view.findViewById(R.id.not_highlight_area_body)
        bottomLeftGifViewGroup = view.findViewById(R.id.cl_bottom_left_player)
        bottomLeftGifCancelIcon = view.findViewById(R.id.iv_bottom_left_close)
        bottomLeftGifContent = view.findViewById(R.id.iv_bottom_left)
        // Ids looked up by name let one class serve layouts with and without optional views; a
        // zero id means the current layout lacks the view, and every use of these fields is
        // null-safe.
        if (FeatureFlags.isDailyBadgeFlavor()) {
            val bannerBottomId = ResourceUtils.getIdentifier(resources, "iv_banner_bottom", "id", parentActivity.packageName)
            if (bannerBottomId != 0) {
                bannerBottomIcon = view.findViewById(bannerBottomId)
            }
        }
        // The player shares mainHandler with the banner Runnables and drives the three bottom-left
        // views found above.
        imagePlayer = BottomLeftGifPlayer(
            parentActivity, mainHandler, bottomLeftGifContent, bottomLeftGifCancelIcon, bottomLeftGifViewGroup
        )
        collectDialogViewModel = ViewModelProvider(this, CollectDialogViewModelFactory(parentActivity.application))
            .get(CollectDialogViewModel::class.java)
        appBar = view.findViewById(R.id.app_bar)
        if (FeatureFlags.isWideAppBarFlavor()) {
            // App bar height follows screen width at a 286:360 ratio, e.g. 1080 px wide gives 858
            // px.
            appBar.layoutParams?.height = (DisplayUtils.getScreenWidth() * 286.0f / 360.0f).toInt()
        }
        // Startup work is queued for the next idle moment of the main queue instead of running
        // during view creation.
        IdleTaskScheduler.post(this, StartupIdleTask(parentActivity, this))
        scrollToTopButton = view.findViewById(R.id.iv_scroll_to_top)
        scrollToTopButton.setOnClickListener(ScrollToTopClickListener(this, 24))
        rewardNotifyView = view.findViewById(R.id.reward_notify)
        rewardDiamondCountView = view.findViewById(R.id.tv_reward_diamond_count)
        pager = view.findViewById(R.id.pager)
        pagerAdapter = PaintingTaskPagerAdapter(this)
        // With deep links enabled, a move-to-task key from the arguments goes to the pager
        // adapter.
        if (AppSwitches.enableDeepLink) {
            val moveToTaskKey = arguments?.getString("key_move_to_task_key")
            if (moveToTaskKey != null) {
                pagerAdapter.moveToTaskKey = moveToTaskKey
            }
        }
        // The two not-highlight overlays are always shown or hidden together with the flag passed
        // to onNotHighlightChanged.
        pagerAdapter.onFragmentChanged = { highlight: Boolean ->
            onNotHighlightChanged?.invoke(highlight)
            notHighlightArea.visibility = if (highlight) View.VISIBLE else View.GONE
            notHighlightAreaBody.visibility = if (!highlight) View.GONE else View.VISIBLE
        }
        // When the adapter reports ready, the double-hints badge is switched off.
        pagerAdapter.onReady = {
            libraryDoubleHintsView?.setHintShowing(false)
        }
        cardNavView = view.findViewById(ResourceUtils.getIdentifier(resources, "card_nav_view", "id", parentActivity.packageName))
        topTitleView = view.findViewById(ResourceUtils.getIdentifier(resources, "top_title", "id", parentActivity.packageName))
        spaceView = view.findViewById(ResourceUtils.getIdentifier(resources, "space", "id", parentActivity.packageName))
        topCornerView = view.findViewById(ResourceUtils.getIdentifier(resources, "cl_top_corner", "id", parentActivity.packageName))
        navPagerButton = view.findViewById(ResourceUtils.getIdentifier(resources, "btn_nav_pager", "id", parentActivity.packageName))
        // The nav button, when present, is made visible and tied to the tab pager.
        navPagerButton?.visibility = View.VISIBLE
        navPagerButton?.setPager(pager)
        navPagerButton?.setImageResource(R.drawable.ic_navigation_dropdown)
        // Any scroll or page change hides the playing-time guide; a settled page also records
        // lastSelectedTab, refreshes the scroll-to-top button and syncs the tab strip.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                hidePlayingTimeGuide()
            }

            override fun onPageSelected(position: Int) {
                lastSelectedTab = position
                updateScrollToTopButton()
                hidePlayingTimeGuide()
                updateTabSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Only when both flags are set: simple mode starts on tab 0, otherwise tab 1.
        if (FeatureFlags.isDefaultTabFlavor() && FeatureFlags.isSecondTabDefaultFlavor()) {
            if (PaintingApplication.isSimpleMode) {
                selectTab(0, false)
            } else {
                selectTab(1, false)
            }
        }
        containerLayout = view.findViewById(R.id.cl_container)
        topContainer = view.findViewById(R.id.cl_top_container)
        tabContainer = view.findViewById(R.id.cl_tab_container)
        if (FeatureFlags.isCategoryDetailFlavor()) {
            tabContainer.visibility = View.GONE
        }
        tabLayout = view.findViewById(R.id.tab)
        val config = FirebaseRemoteConfigManager.getInstance(parentActivity)
        // The remote config defaults must hold a Boolean for this key; a missing entry or any
        // other type makes the cast throw.
        val showLibraryDoubleHints = config.defaults["show_category_double_hints_reward"] as Boolean
        if (config.getBoolean("show_category_double_hints_reward", showLibraryDoubleHints)) {
            libraryDoubleHintsView = view.findViewById(
                ResourceUtils.getIdentifier(resources, "library_double_hints_view", "id", parentActivity.packageName)
            )
        }
        if (enableBanner) {
            bannerPager = view.findViewById(R.id.banner_pager)
            bannerPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            bannerPager.visibility = View.VISIBLE
            // Peek mode keeps one neighbour page alive, restores the page saved in onPause and
            // spaces pages 20 dp apart.
            if (FeatureFlags.bannerPeekEnabled.value) {
                bannerPager.offscreenPageLimit = 1
                updateBannerPage(lastBannerPage, false)
                val space = DimensionUtils.dp2px(20.0f).roundToInt()
                bannerPager.addItemDecoration(BannerItemDecoration(space))
            }
            // On tablets, outside four layout flavors, the banner list gets 18% of the screen
            // width as padding on each side with clipping off, so neighbours show at the edges:
            // 1600 px wide gives 288 px each side.
            if (!FeatureFlags.isLargeTabFontFlavor() && !FeatureFlags.isDailyBadgeFlavor() &&
                !FeatureFlags.isFullWidthBannerFlavor() && !FeatureFlags.isFullWidthBannerAltFlavor() &&
                DeviceUtils.isTablet(parentActivity)
            ) {
                // ViewPager2 keeps its pages in a RecyclerView that is its first child, which is
                // what this cast relies on.
                val bannerList = bannerPager.getChildAt(0) as RecyclerView
                bannerList.clipToPadding = false
                val metrics = DisplayMetrics()
                parentActivity.windowManager?.defaultDisplay?.getMetrics(metrics)
                val padding = (metrics.widthPixels * 0.18f).roundToInt()
                bannerList.setPaddingRelative(padding, 0, padding, 0)
            }
            bannerPager.registerOnPageChangeCallback(BannerPageChangeCallback(this))
        } else {
            // Banners off: the view is still bound so later reads work, then hidden with both
            // Runnables stopped.
            bannerPager = view.findViewById(R.id.banner_pager)
            hideBannerPager()
        }
        achievementReturnDayContainer = view.findViewById(R.id.achievement_return_day_container)
        achievementReturnDayView = view.findViewById(R.id.achievement_return_day_view)
        achievementCancelIcon = view.findViewById(R.id.ic_achievement_cancel)
        // The return-day card shows only when achievements are enabled and the day check passes;
        // otherwise its container is hidden.
        if (AppSwitches.enableAchievement && AchievementReturnDayView.DayCheck.shouldShow(parentActivity)) {
            achievementReturnDayView?.visibility = View.VISIBLE
            achievementCancelIcon?.visibility = View.VISIBLE
            achievementReturnDayView?.setListener(AchievementReturnListener(parentActivity, this))
            achievementCancelIcon?.setOnClickListener(ContainerClickListener(this, parentActivity, 0))
            ViewModelProvider(this, AchievementReturnViewModelFactory(parentActivity.application))
                .get(AchievementReturnViewModel::class.java).returnDayInfo
                ?.observe(viewLifecycleOwner, AchievementDayObserver(this, 11))
        } else {
            achievementReturnDayContainer?.visibility = View.GONE
        }
        diamondAddContainer = view.findViewById(R.id.cl_diamond_add_container)
        diamondAddContainer?.setOnClickListener(DiamondStoreClickListener(8, parentActivity, this))
        // The show event is logged from the visibility the layout gives, before the store switch
        // below can hide the container.
        diamondAddContainer?.let {
            if (it.visibility == View.VISIBLE) {
                EventReporter.logEvent("Library_DiamondStore_onCreate")
            }
        }
        if (!AppSwitches.enableDiamondStore) {
            diamondAddContainer?.visibility = View.GONE
        }
        val libraryShop = view.findViewById<View>(
            ResourceUtils.getIdentifier(resources, "library_shop", "id", parentActivity.packageName)
        )
        // The shop entry needs normal mode, billing on and the remote shop switch; then the flavor
        // picks a dialog, page or default handler, and otherwise it is hidden.
        if (!PaintingApplication.isSimpleMode && !AppSwitches.disableIAB &&
            FirebaseRemoteConfigManager.getInstance().isLibraryShopEnabled()
        ) {
            if (FeatureFlags.isShopDialogFlavor() || FeatureFlags.isShopPopupFlavor() || FeatureFlags.isShopSheetFlavor()) {
                libraryShop?.setOnClickListener(ShopEntryClickListener(5, parentActivity, this))
            } else if (FeatureFlags.isShopPageFlavor() || FeatureFlags.isShopButtonFlavor()) {
                if (libraryShop != null) {
                    libraryShop.visibility = View.VISIBLE
                    libraryShop.setOnClickListener(ShopClickListener(10, parentActivity, this))
                }
            } else if (FeatureFlags.libraryShopEnabled.value) {
                if (libraryShop != null) {
                    libraryShop.visibility = View.VISIBLE
                    libraryShop.setOnClickListener(ContainerClickListener(this, parentActivity, 1))
                    if (FeatureFlags.isCustomFontFlavor() || FeatureFlags.isAnimatedShopFlavor()) {
                        // Rocks the shop icon between -25 and 0 degrees: one second per sweep,
                        // reversing forever.
                        val animator: ObjectAnimator = ObjectAnimator.ofFloat(libraryShop, "rotation", -25.0f, 0.0f)
                        animator.duration = 1000L
                        animator.interpolator = LinearInterpolator()
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.start()
                    }
                }
            } else {
                libraryShop?.visibility = View.GONE
            }
        } else {
            libraryShop?.visibility = View.GONE
        }
        // Logged only when the shop entry ended up visible.
        if (libraryShop != null && libraryShop.visibility == View.VISIBLE) {
            EventReporter.logEvent("library_store_onCreate")
        }
        libraryTaskListViewModel = ViewModelProvider(this, LibraryTaskListViewModelFactory())
            .get(LibraryTaskListViewModel::class.java)
        val badgeQuestView = view.findViewById<View>(
            ResourceUtils.getIdentifier(resources, "library_badge_quest", "id", parentActivity.packageName)
        )
        // The badge quest entry shows its count from the library model and opens on click; without
        // the switch it is hidden and badgeList stays empty.
        if (AppSwitches.enableBadgeQuest) {
            libraryTaskListViewModel.badgeQuestCount
                .observe(viewLifecycleOwner, Observer(BadgeQuestCountHandler(badgeQuestView)))
            badgeQuestView?.setOnClickListener(BadgeQuestClickListener(7, this, parentActivity))
            // The quests on offer, which the corner GIF's badge entry and the badge popup open.
            ViewModelProvider(this, BadgeInfoViewModelFactory(parentActivity.application))
                .get(BadgeInfoViewModel::class.java).getBadgeInfo()
                .observe(viewLifecycleOwner, Observer { list: List<BadgeItem>? ->
                    badgeList = ArrayList(list.orEmpty())
                })
            EventReporter.logEvent(bundleOf("from" to "gallery_icon"), "BadgeTask_Entry_show")
        } else {
            badgeQuestView?.visibility = View.GONE
        }
        diamondCountView = view.findViewById(R.id.tv_diamond_count)
        diamondBackground = view.findViewById(
            ResourceUtils.getIdentifier(resources, "v_diamond_bg", "id", parentActivity.packageName)
        )
        diamondStoreIcon = view.findViewById(
            ResourceUtils.getIdentifier(resources, "iv_diamond_store", "id", parentActivity.packageName)
        )
        // The store-icon flavor swaps the diamond count and its background for a single store
        // icon.
        if (FeatureFlags.isStoreIconFlavor()) {
            diamondCountView?.visibility = View.GONE
            diamondBackground?.visibility = View.GONE
            diamondStoreIcon?.visibility = View.VISIBLE
        }
        view.findViewById<AppCompatImageView>(R.id.iv_settings)
            ?.setOnClickListener(SettingsClickListener(parentActivity, 2))
        colorTaskBannerView = view.findViewById(
            ResourceUtils.getIdentifier(resources, "color_task_banner_view", "id", parentActivity.packageName)
        )
        colorTaskBannerView?.setOnClickListener(ColorTaskBannerClickListener(this, 0))
        clockIcon = view.findViewById(ResourceUtils.getIdentifier(resources, "iv_clock", "id", parentActivity.packageName))
        playingTimeGuide = view.findViewById(
            ResourceUtils.getIdentifier(resources, "cl_playing_time_guide", "id", parentActivity.packageName)
        )
        playingTimeProgress = view.findViewById(
            ResourceUtils.getIdentifier(resources, "progress_playing_time", "id", parentActivity.packageName)
        )
        playingTimeDescription = view.findViewById(
            ResourceUtils.getIdentifier(resources, "tv_playing_time_progress_description", "id", parentActivity.packageName)
        )
        view.findViewById<MagnifyView>(ResourceUtils.getIdentifier(resources, "magnify_view", "id", parentActivity.packageName))
            ?.setListener(MagnifyViewListener())
        val dailyEntry = view.findViewById<ImageView>(
            ResourceUtils.getIdentifier(resources, "iv_daily", "id", parentActivity.packageName)
        )
        // The daily entry exists only in some layouts; the animated GIF loads through Glide only
        // while the context is alive.
        if (dailyEntry != null) {
            EventReporter.logEvent("Gallery_DailyIcon_onCreate")
            if (ContextUtils.isAlive(context)) {
                Glide.with(this).asGif().load(R.drawable.img_daily_entry).into(dailyEntry)
            }
            dailyEntry.setOnClickListener(DailyEntryClickListener(this, 0))
        }
        // The carousel adapter is attached and given bannerListener only when banners are on,
        // matching the bannerPagerAdapter rule above.
        if (enableBanner) {
            val adapter = BannerPagerAdapter(parentActivity, this)
            bannerPager.adapter = adapter
            adapter.listener = bannerListener
            bannerPagerAdapter = adapter
        }
        // The task-list observer is bound to the view lifecycle, so a recreated view registers a
        // fresh one.
        libraryTaskListViewModel.taskList().observe(viewLifecycleOwner, TaskListObserver(this, 8))
        searchIcon = view.findViewById(R.id.btn_search)
        // With the GIF player on, its list and the promotion data feed it; otherwise the player
        // container is hidden for good.
        if (bottomLeftGifEnabled) {
            bottomLeftGifViewModel = ViewModelProvider(this, BottomLeftGifViewModelFactory(parentActivity.application))
                .get(BottomLeftGifViewModel::class.java)
            bottomLeftGifViewModel.gifList.observe(viewLifecycleOwner, GifListObserver(this, 5))
            PromotionRepository.promotionLiveData()
                .observe(viewLifecycleOwner, Observer(PromotionObserver(this)))
        } else {
            imagePlayer.container.visibility = View.GONE
        }
        if (AppSwitches.enableEvent) {
            // Each event list update forces a refresh of the banner and GIF repositories with
            // true, under the same switches onStart checks.
            eventListViewModel?.eventList()?.observe(viewLifecycleOwner, Observer { _: Resource<EventAllItemList>? ->
                if (AppSwitches.enableBanner && !FeatureFlags.isStaticBannerFlavor()) {
                    BannerRepositoryHolder.instance?.refresh(true)
                }
                if (bottomLeftGifEnabled) {
                    GifRepositoryHolder.instance?.refresh(true)
                }
            })
        }
        if (FeatureFlags.isStoreIconFlavor()) {
            searchIconTop = view.findViewById(
                ResourceUtils.getIdentifier(resources, "btn_search_top", "id", parentActivity.packageName)
            )
            searchIconTop?.visibility = View.GONE
        }
        // The store-icon flavor hides the top search icon and still uses it as the search entry;
        // other flavors use the regular button.
        val searchEntry = if (FeatureFlags.isStoreIconFlavor()) searchIconTop else searchIcon
        // One search-hint state is shared through SearchHintHolder: the first fragment to get here
        // creates and stores it.
        val searchHintState = SearchHintHolder.instance ?: SearchHintState().also { SearchHintHolder.instance = it }
        searchHintState.liveData.observe(
            viewLifecycleOwner,
            Observer(SearchEntryHandler(searchEntry, this, view, parentActivity))
        )
        // Shows a random hot word; an empty or null list sets null text.
        HotWordRepository.hotWords.observe(viewLifecycleOwner, Observer { words: List<HotWord>? ->
            searchHintView?.text = words?.randomOrNull()?.name
        })
        // Only an explicit false triggers the collect-hint check; true or null leaves it alone.
        collectHintState?.isBlocking?.observe(viewLifecycleOwner, Observer { blocking: Boolean? ->
            if (blocking == false) {
                showCollectHintIfNeeded()
            }
        })
        val idleActivity = activity
        if (idleActivity != null) {
            IdleTaskScheduler.post(this, ActivityIdleTask(this, idleActivity, 0))
        }
        IdleTaskScheduler.post(this, FragmentIdleTask(this, 0))
        val billingActivity = activity
        if (billingActivity != null) {
            // Activity-scoped, so the billing model outlives this fragment and is shared with the
            // activity.
            mBillingViewModel = ViewModelProvider(billingActivity).get(BillingViewModel::class.java)
        }
        val extraTaskActivity = activity
        if (extraTaskActivity != null) {
            // The extra-startup flavor queues a second activity idle task besides the first.
            if (FeatureFlags.isExtraStartupTaskFlavor()) {
                IdleTaskScheduler.post(this, ActivityIdleTask(this, extraTaskActivity, 1))
            }
        }
        setupTaskEntry(view)
        if (enableBanner && FeatureFlags.isStaticBannerFlavor() && !FeatureFlags.remoteBannerEnabled.value) {
            val info = BannerRepository.defaultBanner()
            // Static banners without the remote banner feature show the bundled default image and
            // a single banner built from the repository default.
            bannerPagerAdapter.defaultBannerRes = R.drawable.img_default_banner
            bannerPagerAdapter.notifyItemChanged(0)
            bannerPagerAdapter.setBanners(arrayListOf(BannerItem(info)))
        }
        if (FeatureFlags.isRunningCheckInFlavor()) {
            val checkInViewId = ResourceUtils.getIdentifier(view.resources, "iv_running_check_in", "id", parentActivity.packageName)
            if (checkInViewId == 0) {
                // A layout without the check-in view ends onViewCreated here, which also skips the
                // top-inset calls below.
                return
            }
            checkInView = view.findViewById(checkInViewId)
            checkInView?.let { entry ->
                ViewClickUtils.setOnThrottledClickListener(800L, entry) {
                    CheckInRewardDialog().show(childFragmentManager, "running_check_in_dialog")
                    EventReporter.logEvent("Gallery_Checkin_onClick")
                }
            }
            // Disabled when the dialog was last shown less than a day ago: shown 20 hours earlier
            // means 72,000,000 ms, below 86,400,000, so the entry is greyed out.
            if (TimeUtils.now() - PreferenceHelper.getLong(parentActivity, "prefLastShowCheckDialogTime") < TimeUnit.DAYS.toMillis(1L)) {
                checkInView?.isEnabled = false
            }
        }
        applyTopInset(topTitleView)
        if (FeatureFlags.isSearchViewFlavor()) {
            applyTopInset(
                view.findViewById(
                    ResourceUtils.getIdentifier(parentActivity.resources, "view_search", "id", parentActivity.packageName)
                )
            )
        }
        if (FeatureFlags.isCoinNumberFlavor()) {
            applyTopInset(
                view.findViewById(
                    ResourceUtils.getIdentifier(parentActivity.resources, "view_coin_number", "id", parentActivity.packageName)
                )
            )
        }
    }

    /**
     * Goes through updateTabSelect, so the guide and the switch flag still apply; every index with
     * a matching key is selected in turn.
     */
    fun selectTabByKey(key: String?) {
        libraryTaskList?.forEachIndexed { index, data ->
            if (data.key == key) {
                updateTabSelect(index)
            }
        }
    }

    /**
     * Hides the whole carousel and stops both banner Runnables; updateBannerAutoScroll does not
     * make it visible again.
     */
    fun hideBannerPager() {
        bannerPager.visibility = View.GONE
        stopMultiBannerAutoScroll()
        cancelBannerAutoScroll()
    }

    fun hidePlayingTimeGuide() {
        // INVISIBLE keeps the guide's space in the layout; the rotation animator starts again as
        // the guide goes away.
        playingTimeGuide?.visibility = View.INVISIBLE
        rotationAnimator?.start()
    }

    fun showAdUnlock() {
        val parentActivity = activity
        if (parentActivity != null) {
            // A ready reward is shown at once; otherwise the reward ad loads with the unlock
            // source and a native ad is preloaded for the detail screen. The lifecycle helper
            // loads in both cases.
            if (AdManager.isRewardReady("unlock")) {
                RewardedAdPresenter.show(parentActivity, "unlock", true, false)
            } else {
                AdManager.loadReward(parentActivity, "unlock", PaintingTaskListFragment.AD_UNLOCK_SOURCE)
                NativeAdManager.instance.preload(
                    activity,
                    AdManager.getAdUnitId("admob_native_ad_enter_detail_sepcial"),
                    false
                )
            }
            adLifecycleHelper.load(parentActivity, null)
        }
    }

    /**
     * A detached fragment reports true without checking the records.
     */
    fun canShowTaskAd(id: String, from: String?): Boolean {
        if (activity == null) {
            return true
        }
        // A task may show an ad only once per id and source pair, per fragment instance.
        return !shownTaskRecords.containsKey("$id,$from")
    }

    /**
     * Only the daily-task-entry flavor with an activity does anything; the entry view, if present,
     * opens the task list with 200 ms throttling.
     */
    fun setupTaskEntry(view: View) {
        val parentActivity = activity
        if (FeatureFlags.isDailyTaskEntryFlavor() && parentActivity != null) {
            val taskEntry = view.findViewById<View>(
                ResourceUtils.getIdentifier(resources, "iv_task_entry", "id", parentActivity.packageName)
            )
            if (taskEntry != null) {
                taskEntry.visibility = View.VISIBLE
                EventReporter.logEvent("Gallery_dailyIcon_onCreate")
                ViewClickUtils.setOnThrottledClickListener(200L, taskEntry) {
                    TaskListDialogFragment().show(childFragmentManager, "taskDialog")
                    EventReporter.logEvent("Gallery_dailyIcon_onClick")
                }
            }
            // With the reminder on, the task list pops up at most once per day: today's date
            // string is stored after showing, so later calls that day skip it.
            if (PreferenceHelper.getBoolean("prefTaskRemindMeOn", false) &&
                PreferenceHelper.getGlobalString("prefTaskAutoShowDate") != TimeUtils.todayString()
            ) {
                TaskListDialogFragment().show(childFragmentManager, "taskDialog")
                PreferenceHelper.putGlobalString("prefTaskAutoShowDate", TimeUtils.todayString())
            }
        }
    }

    // Maps a real banner index onto the middle of the looping adapter.
    fun updateBannerPage(position: Int, smoothScroll: Boolean) {
        // Reads the adapter from the pager; with no BannerPagerAdapter attached the call does
        // nothing.
        val adapter = bannerPager.adapter as? BannerPagerAdapter ?: return
        var target = position
        // Negative positions are ignored, and positions already at or beyond the banner count are
        // used as they are.
        if (target >= 0) {
            if (target < adapter.bannerItems.size) {
                // Example: 4 banners and 1000 adapter items give 1000 / 4 / 2 = 125 loops, so
                // position 2 becomes 2 + 4 × 125 = 502. With no banners this branch cannot run, so
                // the division never sees zero.
                val loops = adapter.itemCount / adapter.bannerItems.size / 2
                target += adapter.bannerItems.size * loops
            }
            bannerPager.setCurrentItem(target, smoothScroll)
        }
    }

    fun selectTab(position: Int, smoothScroll: Boolean) {
        try {
            // The always-switch flavor moves the pager even when tab switching is disabled.
            if (FeatureFlags.isAlwaysSwitchTabFlavor()) {
                pager.setCurrentItem(position, smoothScroll)
                val key = libraryTaskList?.getOrNull(position)?.key
                if (key != null) {
                    onTabKeySelected?.invoke(key)
                }
                return
            }
            // The key callback fires only when the position exists in libraryTaskList.
            if (isTabSwitchEnabled) {
                pager.setCurrentItem(position, smoothScroll)
                val key = libraryTaskList?.getOrNull(position)?.key
                if (key != null) {
                    onTabKeySelected?.invoke(key)
                }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the pager is printed and the selection is dropped.
            e.printStackTrace()
        }
    }

    /**
     * Decides visibility from how far the app bar and the current page's list have scrolled.
     */
    fun updateScrollToTopButton() {
        var show = true
        // Past the top container's height the button always shows; below it, the current page's
        // list must exist, be visible and be scrolled. Example: height 300 px with offset -120
        // checks the list, while -350 shows the button at once.
        if (abs(appBarOffset) < topContainer.height) {
            val fragment = pagerAdapter.findFragment(pager.currentItem)
            if (fragment != null) {
                val list = fragment.rvList
                if (list == null || list.visibility != View.VISIBLE || list.computeVerticalScrollOffset() <= 0) {
                    show = false
                }
            } else {
                show = false
            }
        }
        if (show) {
            // The show event is logged only on the change to visible, not on each call.
            if (scrollToTopButton.visibility != View.VISIBLE) {
                scrollToTopButton.visibility = View.VISIBLE
                EventReporter.logEvent(bundleOf("page" to "gallery"), "ScrollToTop_Button_show")
            }
        } else {
            scrollToTopButton.visibility = View.GONE
        }
    }

    fun updateTabStyles(applyTypeface: Boolean) {
        val parentActivity = activity ?: return
        // The custom typeface is loaded only for four flavors; every other flavor leaves it null
        // and keeps the tab's own font.
        val typeface: Typeface? =
            if (!FeatureFlags.isCustomFontFlavor() && !FeatureFlags.isStoreIconFlavor() &&
                !FeatureFlags.isShopButtonFlavor() && !FeatureFlags.isShopDialogFlavor()
            ) {
                null
            } else {
                FontCache.getTypeface(parentActivity, "dmf-cantell-book.ttf")
            }
        libraryTaskList?.getOrNull(lastSelectedTab)?.key
        // All tab styling depends on the tab icons flag, so when it is off nothing below runs.
        if (isTabIconsEnabled) {
            val count = pager.adapter?.itemCount ?: 0
            // Iterates the pager adapter's items; a tab without a custom view is skipped by the
            // null-safe lookups.
            for (i in 0 until count) {
                val iconView = tabLayout.getTabAt(i)?.customView?.findViewById<View>(android.R.id.icon)
                val star1 = tabLayout.getTabAt(i)?.customView?.let {
                    it.findViewById<ImageView>(ResourceUtils.getIdentifier(resources, "star1", "id", parentActivity.packageName))
                }
                val star2 = tabLayout.getTabAt(i)?.customView?.let {
                    it.findViewById<ImageView>(ResourceUtils.getIdentifier(resources, "star2", "id", parentActivity.packageName))
                }
                tabLayout.getTabAt(i)?.customView?.let {
                    it.findViewById<ImageView>(ResourceUtils.getIdentifier(resources, "iv_tab", "id", parentActivity.packageName))
                }
                val selectedIcon = tabLayout.getTabAt(i)?.customView?.let {
                    it.findViewById<AppCompatImageView>(
                        ResourceUtils.getIdentifier(resources, "selected_icon", "id", parentActivity.packageName)
                    )
                }
                val selectedIconEnd = tabLayout.getTabAt(i)?.customView?.let {
                    it.findViewById<View>(ResourceUtils.getIdentifier(resources, "selected_icon_end", "id", parentActivity.packageName))
                }
                val anchorRight = tabLayout.getTabAt(i)?.customView?.let {
                    it.findViewById<View>(ResourceUtils.getIdentifier(resources, "anchor_right", "id", parentActivity.packageName))
                }
                // Padding for unselected labels in the padded flavor: 10 dp on each side.
                var padding = 10.0f
                // Compares with the static lastSelectedTab; while it is still -1 no tab gets the
                // selected styling.
                if (i == lastSelectedTab) {
                    // The first matching flavor wins: a build that is both compact and daily-badge
                    // gets 16 sp for the selected tab, because the compact check comes first.
                    val textSize = when {
                        FeatureFlags.isLargeSelectedTabFlavor() -> 20.0f
                        FeatureFlags.isCompactTabFlavor() -> 16.0f
                        FeatureFlags.isDailyBadgeFlavor() -> 14.0f
                        FeatureFlags.isPaddedTabFlavor() -> 16.0f
                        FeatureFlags.isLargeTabFontFlavor() -> 24.0f
                        FeatureFlags.isEventBannerFlavor() || FeatureFlags.isPlainTabFontFlavor() ||
                            FeatureFlags.isPlainSelectedTabFontFlavor() -> 14.0f
                        FeatureFlags.isMediumTabFontFlavor() -> 16.0f
                        FeatureFlags.isStoreIconFlavor() -> 20.0f
                        !FeatureFlags.isSearchViewFlavor() && !FeatureFlags.isRunningCheckInFlavor() &&
                            FeatureFlags.isWideAppBarFlavor() -> 16.0f
                        else -> 14.0f
                    }
                    tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(android.R.id.text1)?.let { textView ->
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        // Selected labels in the padded and compact flavors sit vertically centred
                        // with 10 dp of end padding only.
                        if (FeatureFlags.isPaddedTabFlavor() || FeatureFlags.isCompactTabFlavor()) {
                            textView.gravity = Gravity.CENTER_VERTICAL
                            textView.setPaddingRelative(0, 0, DimensionUtils.dp2px(10.0f).roundToInt(), 0)
                        }
                        // Unless the system font flavor is set, the selected label uses black bold
                        // when that flag is on, otherwise medium when that one is on.
                        if (!FeatureFlags.isSystemFontFlavor()) {
                            if (FeatureFlags.blackTabFontEnabled.value) {
                                textView.typeface = Typeface.create("sans-serif-black", Typeface.BOLD)
                            } else if (FeatureFlags.mediumTabFontEnabled.value) {
                                textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        }
                    }
                    iconView?.visibility = View.VISIBLE
                    star1?.visibility = View.VISIBLE
                    star2?.visibility = View.VISIBLE
                    selectedIcon?.visibility = View.VISIBLE
                    selectedIconEnd?.visibility = View.VISIBLE
                    // The right anchor shows on the selected tab only in the shop page flavor; the
                    // unselected branch does the opposite.
                    anchorRight?.visibility = if (FeatureFlags.isShopPageFlavor()) View.VISIBLE else View.GONE
                    bannerBottomIcon?.visibility = View.VISIBLE
                    if (!FeatureFlags.isAlwaysSwitchTabFlavor() &&
                        (FeatureFlags.isBonusTabIconFlavor() || FeatureFlags.isBonusTabIconAltFlavor())
                    ) {
                        val key = libraryTaskList?.getOrNull(i)?.key
                        if (key == LibraryTaskData.BONUS_KEY) {
                            selectedIcon?.setImageResource(R.drawable.ic_tab_bonus)
                        } else {
                            selectedIcon?.setImageResource(R.drawable.ic_tab)
                        }
                    }
                } else {
                    // The unselected sizes have no compact entry, so the compact-and-daily-badge
                    // build from above gets 14 sp here.
                    val textSize = when {
                        FeatureFlags.isLargeSelectedTabFlavor() -> 20.0f
                        FeatureFlags.isDailyBadgeFlavor() -> 14.0f
                        FeatureFlags.isPaddedTabFlavor() -> 16.0f
                        FeatureFlags.isLargeTabFontFlavor() -> 24.0f
                        FeatureFlags.isEventBannerFlavor() || FeatureFlags.isPlainTabFontFlavor() -> 14.0f
                        FeatureFlags.isMediumTabFontFlavor() -> 16.0f
                        FeatureFlags.isStoreIconFlavor() -> 20.0f
                        !FeatureFlags.isSearchViewFlavor() && !FeatureFlags.isRunningCheckInFlavor() &&
                            FeatureFlags.isWideAppBarFlavor() -> 16.0f
                        else -> 14.0f
                    }
                    tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(android.R.id.text1)?.let { textView ->
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        // Padded-flavor unselected labels are centred with the 10 dp from above on
                        // both sides; the compact flavor below uses 22 dp.
                        if (FeatureFlags.isPaddedTabFlavor()) {
                            if (!FeatureFlags.isPaddedTabFlavor()) {
                                padding = 15.0f
                            }
                            textView.gravity = Gravity.CENTER
                            textView.setPaddingRelative(
                                DimensionUtils.dp2px(padding).roundToInt(), 0,
                                DimensionUtils.dp2px(padding).roundToInt(), 0
                            )
                        }
                        if (FeatureFlags.isCompactTabFlavor()) {
                            textView.gravity = Gravity.CENTER
                            textView.setPaddingRelative(
                                DimensionUtils.dp2px(22.0f).roundToInt(), 0,
                                DimensionUtils.dp2px(22.0f).roundToInt(), 0
                            )
                        }
                        // Unselected labels fall back to regular when a bold selected style is on,
                        // then to medium in the medium or wide-app-bar flavors, so that later
                        // assignment wins.
                        if (!FeatureFlags.isSystemFontFlavor()) {
                            if (FeatureFlags.mediumTabFontEnabled.value || FeatureFlags.blackTabFontEnabled.value) {
                                textView.typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
                            }
                            if (FeatureFlags.isMediumTabFontFlavor() || FeatureFlags.isWideAppBarFlavor()) {
                                textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            }
                        }
                    }
                    iconView?.visibility = View.GONE
                    star1?.visibility = View.GONE
                    star2?.visibility = View.GONE
                    selectedIcon?.visibility = View.GONE
                    selectedIconEnd?.visibility = View.GONE
                    // The reverse of the selected rule: outside the shop page flavor the anchor
                    // shows on unselected tabs.
                    anchorRight?.visibility = if (!FeatureFlags.isShopPageFlavor()) View.VISIBLE else View.GONE
                    // The banner bottom icon is made visible for selected and unselected tabs
                    // alike.
                    bannerBottomIcon?.visibility = View.VISIBLE
                }
                // Applied last, so the custom typeface replaces the family chosen above whenever
                // it is loaded and the system font flavor is off.
                if (applyTypeface && !FeatureFlags.isSystemFontFlavor()) {
                    if (typeface != null) {
                        tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(android.R.id.text1)?.typeface = typeface
                    }
                    // The custom font flavor also turns off all-caps on every label.
                    if (FeatureFlags.isCustomFontFlavor()) {
                        tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(android.R.id.text1)?.let { textView ->
                            textView.isAllCaps = false
                            if (typeface != null) {
                                textView.typeface = typeface
                            }
                        }
                    }
                }
            }
        }
        FeatureFlags.isDailyBadgeFlavor()
    }

    fun updateTabSelect(position: Int) {
        DebugLog.e(TAG, "updateTabSelect $position")
        // The tab is not selected while the library guide is showing or while tab switching is
        // disabled.
        if (!LibraryGuideFragment.isGuideShowing && isTabSwitchEnabled) {
            tabLayout.getTabAt(position)?.select()
        }
    }

    /**
     * Companion values are shared by all instances and survive view and fragment recreation within
     * the process.
     */
    companion object {
        @JvmField
        val TAG: String = PaintingTaskListContainerFragment::class.java.simpleName
        /**
         * Delay before each carousel advance: 3 seconds, i.e. 3000 ms.
         */
        @JvmField
        val BANNER_SCROLL_DELAY_MS: Long = TimeUnit.SECONDS.toMillis(3L)
        /**
         * Delay between rotations of a single grouped banner: 5 seconds, i.e. 5000 ms.
         */
        @JvmField
        val SINGLE_BANNER_DELAY_MS: Long = TimeUnit.SECONDS.toMillis(5L)
        /**
         * Written by the tab pager's page callback and read by updateTabStyles; -1 means no page
         * has been selected yet.
         */
        @JvmField
        var lastSelectedTab: Int = -1
        @JvmField
        var sBannerFlagA: Boolean = false
        @JvmField
        var sBannerFlagB: Boolean = false
        @JvmField
        var sBannerFlagC: Boolean = false
        @JvmField
        var sBannerFlagD: Boolean = false
        @JvmField
        var sBannerFlagE: Boolean = false
        @JvmField
        var sBannerFlagF: Boolean = false
        @JvmField
        var sLazyValue: String = ""
        /**
         * Saved in onPause and restored by onViewCreated in peek mode through updateBannerPage.
         */
        @JvmField
        var lastBannerPage: Int = 0
        /**
         * Checked in onViewCreated and onStart; when false the GIF player is hidden and its data
         * sources are never observed.
         */
        @JvmField
        var bottomLeftGifEnabled: Boolean = true
    }
}
