/*
 * Builds the discover page, which has an exhibition carousel, a lucky-flop grid, a flip counter
 * and an exhibition reward claim icon. onCreateView checks that the layout has every required
 * view, attaches the lazily created adapters and starts exhibition loading. onViewCreated then
 * observes the view model's LiveData in a chain: an exhibition list emission requests the flop
 * list, and a flop list emission attaches the repository observers. Task taps and the watch-ad
 * button go through runWithRewardAd. The two ad spaces are paused, resumed and destroyed along
 * with the fragment and its view.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.ActivityRepository;
import com.ixvonix.lib.AdSdkState;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BooleanHolder;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.CoroutineBuilders;
import com.ixvonix.lib.DateUtils;
import com.ixvonix.lib.DiscoverItemsObserver;
import com.ixvonix.lib.DiscoverViewModel;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ExhibitionAdapter;
import com.ixvonix.lib.ExhibitionItemClickAction;
import com.ixvonix.lib.ExhibitionProgressObserver;
import com.ixvonix.lib.FragmentDiscoverLayoutBinding;
import com.ixvonix.lib.LambdaBase;
import kotlin.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.LoadExhibitionBlock;
import com.ixvonix.lib.LuckyFlopAdapter;
import com.ixvonix.lib.LuckyFlopItemClickAction;
import com.ixvonix.lib.MultiTaskRunnable;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.TaskClickAction;
import com.ixvonix.lib.ViewClickUtils;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.GalleryRecyclerView;
import com.norsalix.art.view.LoadingView;
import com.norsalix.art.view.RobotoBlackTextView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 画廊页面
 */
public final class DiscoverFragment extends BaseFragment {

    /**
     * Ad space used by onTaskClicked for tasks that are not yet finished.
     */
    public final AdSpace rewardAdManager = AdSpaceRegistry.INSTANCE.getDiscoverAdSpace();

    /**
     * Ad space used by the watch-ad button to earn more flips; it follows the same pause, resume
     * and destroy calls as the reward space.
     */
    public final AdSpace interstitialAdManager = AdSpaceRegistry.INSTANCE.getDiscoverAdSpaceSimple();

    /**
     * 幸运翻牌对应的刷新index，在onResume调用刷新
     */
    public int pendingFlipIndex = -1;

    /**
     * Assigned only after onCreateView has found every required view. Only scrollToTop checks it
     * for null; the handlers and refreshRewardState read it directly, so they must run while the
     * view exists.
     */
    public FragmentDiscoverLayoutBinding binding;

    /**
     * Flop card waiting to show its flipped state. The next flop-count emission marks it flipped,
     * refreshes its row and clears it.
     */
    @Nullable
    public PaintingTaskBrief pendingBrief;
    public boolean rewardShown;

    public static final int ZERO_INDEX = 0;

    /**
     * Built on first access. The click action gets both the adapter and this fragment, so item
     * taps can call back into the fragment.
     */
    public final Lazy<ExhibitionAdapter> exhibitionAdapter =
            LazyKt.lazy(new ResultProvider<ExhibitionAdapter>() {
                @Override
                public final ExhibitionAdapter invoke() {
                    ExhibitionAdapter adapter = new ExhibitionAdapter();
                    adapter.itemClickHandler = new ExhibitionItemClickAction(17, adapter, DiscoverFragment.this);
                    return adapter;
                }
            });

    public final ExhibitionAdapter getExhibitionAdapter() {
        return (ExhibitionAdapter) exhibitionAdapter.getValue();
    }

    /**
     * Built lazily in the same way as the exhibition adapter, with its own click action bound to
     * this fragment.
     */
    public final Lazy<LuckyFlopAdapter> luckyFlopAdapter =
            LazyKt.lazy(new ResultProvider<LuckyFlopAdapter>() {
                @Override
                public final LuckyFlopAdapter invoke() {
                    LuckyFlopAdapter adapter = new LuckyFlopAdapter();
                    adapter.itemClickHandler = new LuckyFlopItemClickAction(14, adapter, DiscoverFragment.this);
                    return adapter;
                }
            });

    public final LuckyFlopAdapter getLuckyFlopAdapter() {
        return (LuckyFlopAdapter) luckyFlopAdapter.getValue();
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so every getViewModel call returns the
     * same instance while the fragment's view model store lives.
     */
    public final Lazy<DiscoverViewModel> viewModel =
            LazyKt.lazy(new ResultProvider<DiscoverViewModel>() {
                @Override
                public final DiscoverViewModel invoke() {
                    return (DiscoverViewModel) new ViewModelProvider(DiscoverFragment.this).get(DiscoverViewModel.class);
                }
            });

    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) viewModel.getValue();
    }

    /**
     * 点击任务的处理
     *
     * @param brief   任务的简介
     * @param source  来源
     * @param view    loading View，用于显示loading和隐藏loading
     * @param action  处理完成后执行的Action
     */
    public final void onTaskClicked(@NotNull PaintingTaskBrief brief,
                                    @NotNull String source,
                                    @Nullable LoadingView view,
                                    @NotNull ResultProvider action) {
        // Finished tasks skip the ad entirely. The detail dialog opens at once, and the action
        // runs right after show is requested, without waiting for the dialog.
        if (brief.getExecuteStatus() == ExecuteStatus.Done) {
            TaskDetailFragment taskDetailFragment = TaskDetailFragment.Factory.newInstance(
                    brief.getId(), null);
            // The dialog cannot be dismissed by the back key or by touching outside it.
            taskDetailFragment.setCancelable(false);
            FragmentManager childFragmentManager = getChildFragmentManager();
            taskDetailFragment.show(
                    childFragmentManager, "task_detail_dialog");
            action.invoke();
        } else {
            // Unfinished tasks are wrapped so that the task work runs after the reward ad flow, or
            // runs immediately when no ad can be used.
            TaskClickAction taskAction = new TaskClickAction(
                    this, brief, source, action);
            runWithRewardAd(view, rewardAdManager, taskAction);
        }
    }

    /**
     * 满足条件时先加载并展示广告，完成后执行回调
     */
    public final void runWithRewardAd(View view,
                                      AdSpace adSpace,
                                      ResultProvider<EventTrackerHolder> callback) {
        // The ad path needs both a space that reports itself available and an initialized ad SDK.
        // In every other case the callback runs synchronously, right here.
        if (adSpace.isAvailable(true) && AdSdkState.initialized) {
            FragmentActivity activity = getActivity();
            // With no host activity the method returns without loading an ad and without running
            // the callback.
            if (activity == null) {
                return;
            }
            // Shared loading flag. It is true while the ad loads, and the ad callbacks set it to
            // false when loading ends, whether by failure or by the ad closing.
            BooleanHolder loadingFlag = new BooleanHolder();
            loadingFlag.value = true;
            // The view must be a LoadingView or null, because it is cast in both places below.
            if (view != null) {
                // The loading view appears only if loading is still running after 200 ms. For
                // example, a load that fails after 150 ms clears the flag first, so the runnable
                // finds it false and the view stays hidden.
                view.postDelayed(new ShowLoadingRunnable(loadingFlag, (LoadingView) view), 200L);
            }
            RewardAdCallback callback1 = new RewardAdCallback(
                    adSpace, activity, loadingFlag, (LoadingView) view, callback);
            // The load result drives the rest of the flow. On success the ad is shown and the
            // callback runs when the ad closes; on failure the loading view is hidden and a toast
            // is shown, and the callback is not run.
            adSpace.loadAd(activity, callback1);
        } else {
            callback.invoke();
        }
    }

    @Override
    public final void scrollToTop() {
        // Before the view exists the binding is null, and the method simply returns.
        FragmentDiscoverLayoutBinding currentBinding = binding;
        if (currentBinding == null) {
            return;
        }
        NestedScrollView scrollView = currentBinding.scrollView;
        // Scrolls by the negative of the current offsets, which brings the view back to the
        // origin. For example, at scrollY 800 it scrolls by -800.
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_layout, container, false);
        // 依次查找布局中必需的View，缺少时抛出异常
        int missingId;
        // Each step stores the id before the lookup. When a lookup fails, the break leaves the
        // block with missingId still naming that view, and the exception below reports its
        // resource name.
        findViews:
        {
            missingId = R.id.iv_claim;
            ImageView ivClaim = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (ivClaim == null) {
                break findViews;
            }
            missingId = R.id.iv_gift;
            LottieAnimationView ivGift = (LottieAnimationView) ViewBindings.findChildViewById(view, missingId);
            if (ivGift == null) {
                break findViews;
            }
            missingId = R.id.iv_lucky_flop_header;
            // Some views are checked only for presence; they are not passed into the binding.
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_lucky_flop_title;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_mystery_reward;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_mystery_reward_title;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_pumpkin;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_shadow;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_top_bg;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_top_title;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.iv_watch_ad;
            ImageView ivWatchAd = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (ivWatchAd == null) {
                break findViews;
            }
            missingId = R.id.ll_lucky_flop;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }
            missingId = R.id.loading;
            LoadingView loading = (LoadingView) ViewBindings.findChildViewById(view, missingId);
            if (loading == null) {
                break findViews;
            }
            missingId = R.id.rv_exhibition;
            GalleryRecyclerView rvExhibition = (GalleryRecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (rvExhibition == null) {
                break findViews;
            }
            missingId = R.id.rv_lucky_flop;
            RecyclerView rvLuckyFlop = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (rvLuckyFlop == null) {
                break findViews;
            }
            missingId = com.inmobi.adapters.applovin.R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, missingId);
            if (scrollView == null) {
                break findViews;
            }
            missingId = R.id.tv_count;
            RobotoBlackTextView tvCount = (RobotoBlackTextView) ViewBindings.findChildViewById(view, missingId);
            if (tvCount == null) {
                break findViews;
            }
            missingId = R.id.tv_count_tips;
            AppCompatTextView tvCountTips = (AppCompatTextView) ViewBindings.findChildViewById(view, missingId);
            if (tvCountTips == null) {
                break findViews;
            }
            missingId = R.id.tv_pumpkin_count;
            TextView tvPumpkinCount = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (tvPumpkinCount == null) {
                break findViews;
            }
            missingId = R.id.tv_tip;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break findViews;
            }

            // The root view is cast to FrameLayout, so the layout's root element must be one.
            FrameLayout layout = (FrameLayout) view;
            binding = new FragmentDiscoverLayoutBinding(layout, ivClaim, ivGift, ivWatchAd, loading,
                    rvExhibition, rvLuckyFlop, scrollView, tvCount, tvCountTips, tvPumpkinCount);
            GalleryRecyclerView.SpacingItemDecoration decoration = new GalleryRecyclerView.SpacingItemDecoration();
            // Items are spaced 5 dp apart, converted to pixels for the current density, with no
            // extra space at the edges.
            decoration.itemSpace = (int) DisplayUtils.dpToPx(5f);
            decoration.edgeSpace = 0;
            binding.rvExhibition.setMSelectedScale(0.89f);
            binding.rvExhibition.addItemDecoration(decoration);
            binding.rvExhibition.setAdapter(getExhibitionAdapter());
            binding.rvLuckyFlop.setAdapter(getLuckyFlopAdapter());

            DiscoverViewModel viewModel = getViewModel();
            // Starts exhibition loading in the view model's coroutine scope. The work is therefore
            // tied to the view model's lifetime rather than to this view.
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, 0,
                    new LoadExhibitionBlock(viewModel, null), 3);

            // Once the carousel settles (state 0 is idle), the items around the current position
            // are restyled. The previous item gets a left foreground, the current one a middle
            // foreground and the next one a right foreground, each in the wallpaper or normal
            // variant depending on the task.
            binding.rvExhibition.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(@NotNull RecyclerView recyclerView,
                                                       int newState) {
                    if (newState == 0) {
                        // realSize is the backing list size, raised to at least 1 so the modulo
                        // below never divides by zero. An empty list gives realSize 1 and index 0.
                        int realSize = getExhibitionAdapter().items.size();
                        if (realSize == 0) {
                            realSize = 1;
                        }
                        int currentPosition = binding.rvExhibition.getCurrentPosition();
                        // The modulo maps the adapter position onto the list. For example, 7 items
                        // and position 9 give index 2.
                        int index = currentPosition % realSize;
                        if (index >= 0) {
                            // The previous index is index - 1. At index 0 it wraps to the last
                            // item, except at position 0, where it stays 0. With 7 items, position
                            // 7 gives last 6, and position 0 gives last 0.
                            int last = index == 0 ? currentPosition == 0 ? 0 : realSize - 1 : index - 1;
                            getExhibitionAdapter().getItem(last).setForegroundResId(
                                    getExhibitionAdapter().getItem(last).getTaskInfo().isWallPaper()
                                            ? R.drawable.bg_wallpaper_item_left
                                            : R.drawable.bg_normal_item_left);
                            getExhibitionAdapter().notifyItemChanged(currentPosition - 1);
                        }
                        getExhibitionAdapter().getItem(index).setForegroundResId(
                                getExhibitionAdapter().getItem(index).getTaskInfo().isWallPaper()
                                        ? R.drawable.bg_wallpaper_item_middle
                                        : R.drawable.bg_normal_item_middle);
                        getExhibitionAdapter().notifyItemChanged(currentPosition);

                        // The right neighbour is styled only when the adapter has a position after
                        // the current one.
                        if (currentPosition < getExhibitionAdapter().getItemCount() - 1) {
                            getExhibitionAdapter().getItem(index + 1).setForegroundResId(
                                    getExhibitionAdapter().getItem(index + 1).getTaskInfo().isWallPaper()
                                            ? R.drawable.bg_wallpaper_item_right
                                            : R.drawable.bg_normal_item_right);
                            getExhibitionAdapter().notifyItemChanged(currentPosition + 1);
                        }
                    }
                }
            });

            ImageView watchAdIcon = binding.ivWatchAd;
            // Taps are debounced with a 200 ms window, so repeated quick taps do not start several
            // ad flows.
            ViewClickUtils.setOnDebouncedClickListener(200L, watchAdIcon, new AdButtonClickHandler());

            ImageView claimIcon = binding.ivClaim;
            // The claim listener receives the root layout, which it uses for toast context, and
            // this fragment, whose child manager opens the reward dialog.
            ViewClickUtils.setOnDebouncedClickListener(200L, claimIcon, new RewardInfoClickListener(layout, this));
            FrameLayout rootView = binding.root;
            return rootView;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Both ad spaces are destroyed every time the view is torn down, not only when the
        // fragment itself ends.
        super.onDestroyView();
        rewardAdManager.destroy();
        interstitialAdManager.destroy();
    }

    @Override
    public final void onPause() {
        // Both ad spaces are paused here; onResume resumes them only if an activity is attached.
        super.onPause();
        rewardAdManager.pause();
        interstitialAdManager.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This event is logged on every resume, not just the first one.
        Analytics.EventTracker.logEvent(Analytics.instance, "Discover_Page_onCreate");

        FragmentActivity activity = getActivity();
        if (activity != null) {
            rewardAdManager.resume(activity);
            interstitialAdManager.resume(activity);
        }

        // The refresh runs only if the repository's lazy instance already exists, so resuming
        // never creates it.
        if (ActivityRepository.lazyInstance.isInitialized()) {
            ActivityRepository.Companion.getRefresher().refresh();
        }

        // A flip index saved earlier is applied once here and then reset to -1, the value that
        // means nothing is pending.
        if (pendingFlipIndex >= 0) {
            getLuckyFlopAdapter().notifyItemChanged(pendingFlipIndex);
            pendingFlipIndex = -1;
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view,
                                    @Nullable Bundle savedInstanceState) {
        // Every observer uses the view lifecycle owner, so LiveData drops them when the view is
        // destroyed. The flop-count observer is registered first, so the initial count is rendered
        // even before any list has arrived.
        super.onViewCreated(view, savedInstanceState);
        LiveData flopCountLiveData = getViewModel().flopCount;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FlipResultHandler flipHandler = new FlipResultHandler();
        flopCountLiveData.observe(viewLifecycleOwner, new CallbackObserver(flipHandler));

        LiveData listLiveData = getViewModel().exhibitionList;
        LifecycleOwner listOwner = getViewLifecycleOwner();
        ListLoadedHandler listHandler = new ListLoadedHandler();
        listLiveData.observe(listOwner, new CallbackObserver(listHandler));
        // Asks for the exhibition list after its observer is in place. ListLoadedHandler then
        // requests the flop list, and that result reaches the observer registered below.
        getViewModel().loadExhibitionList(false);

        LiveData flopLiveData = getViewModel().luckyFlopList;
        LifecycleOwner flopOwner = getViewLifecycleOwner();
        FlopCountHandler flopHandler = new FlopCountHandler();
        flopLiveData.observe(flopOwner, new CallbackObserver(flopHandler));
    }

    /**
     * 展览奖励状态刷新
     */
    public static final void refreshRewardState(final DiscoverFragment fragment) {
        // Counts finished exhibition items and caps the count at the target of 2. It shows "n / 2"
        // and selects the claim icon only when the target is met and the reward date stored in
        // preferences is not today; a selected icon also plays the gift animation.
        List<ItemExhibitionInfo> exhibitionList = fragment.getExhibitionAdapter().items;
        int exhibitionRewardTarget = 2;
        int finishCount = 0;
        Iterable iterable = exhibitionList;
        // For an empty collection the loop is skipped and the count stays 0. The overflow guard
        // fires only if the count wraps past the int range.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ItemExhibitionInfo item = (ItemExhibitionInfo) element;
                if (item.getTaskInfo().getExecuteStatus() == ExecuteStatus.Done) {
                    ++finishCount;
                    if (finishCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // The count is capped at the target. For example, 3 finished items show as "2 / 2".
        if (finishCount > exhibitionRewardTarget) {
            finishCount = exhibitionRewardTarget;
        }

        String lastDate = PreferenceHelper.getString("prefGetExhibitionRewardDate");
        String today = DateUtils.formatDate(0L, 3);
        // Equal date strings mean the reward was already claimed today, which keeps the icon
        // unselected.
        boolean rewardReceivedToday = Checks.areEqual(lastDate, today);

        fragment.binding.tvPumpkinCount.setText(new StringBuilder()
                .append(finishCount)
                .append(" / ")
                .append(exhibitionRewardTarget));
        fragment.binding.ivClaim.setSelected(finishCount == exhibitionRewardTarget && !rewardReceivedToday);
        if (!fragment.binding.ivClaim.isSelected()) {
            return;
        }
        LottieAnimationView lottieAnimationView = fragment.binding.ivGift;
        lottieAnimationView.playAnimation();
    }

    /**
     * 点击观看广告
     */
    private final class AdButtonClickHandler extends LambdaBase implements OneArgFunction {
        AdButtonClickHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Starts the flop ad flow on the second ad space, using the loading view. The click is
            // logged right after the flow starts, so it does not wait for the ad.
            DiscoverFragment fragment = DiscoverFragment.this;
            fragment.runWithRewardAd(fragment.binding.loading, fragment.interstitialAdManager,
                    new WatchAdFlopAction(fragment));
            Analytics.EventTracker.logEvent(Analytics.instance, "Discover_Flop_AdButton_onClick");
            return EventTrackerHolder.INSTANCE;
        }
    }

    /**
     * 加载好完成后
     */
    private final class ListLoadedHandler extends LambdaBase implements OneArgFunction {
        ListLoadedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            DiscoverFragment fragment = DiscoverFragment.this;
            // The list reaches the carousel through a posted runnable, so it is applied on a later
            // pass of the view's message queue. Each exhibition list emission also requests the
            // flop list.
            fragment.binding.rvExhibition.post(new MultiTaskRunnable(12, fragment, list));
            DiscoverFragment.this.getViewModel().loadLuckyFlopList(false);
            return EventTrackerHolder.INSTANCE;
        }
    }

    /**
     * 幸运翻牌列表加载完成后
     */
    private final class FlopCountHandler extends LambdaBase implements OneArgFunction {
        FlopCountHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Registers the repository and progress observers only after a flop list has arrived,
            // replacing those registered by an earlier emission of the list.
            List list = (List) obj;
            DiscoverFragment fragment = DiscoverFragment.this;
            // The adapter gets the new list before the observers below are attached, so observers
            // that fire immediately on attach see the current items.
            fragment.getLuckyFlopAdapter().setItems(list);
            DiscoverFragment host = DiscoverFragment.this;
            LiveData data = ActivityRepository.Companion.getItemsLiveData();
            LifecycleOwner viewLifecycleOwner = host.getViewLifecycleOwner();
            DiscoverItemsObserver dataObserver = new DiscoverItemsObserver(host);
            // removeObservers removes every observer tied to this owner on that LiveData,
            // including any added elsewhere with the same owner.
            data.removeObservers(viewLifecycleOwner);
            data.observe(viewLifecycleOwner, new CallbackObserver(dataObserver));
            LiveData exhibitionLiveData = ActivityRepository.Companion.getProgressHolder().liveData;
            LifecycleOwner exhibitionOwner = host.getViewLifecycleOwner();
            ExhibitionProgressObserver exhibitionObserver = new ExhibitionProgressObserver(host);
            exhibitionLiveData.removeObservers(exhibitionOwner);
            exhibitionLiveData.observe(exhibitionOwner, new CallbackObserver(exhibitionObserver));
            // A missing count is treated as 0, and only a zero count leads to the
            // updateFlopCount(0) request.
            Long flopCount = (Long) DiscoverFragment.this.getViewModel().flopCount.getValue();
            if (flopCount == null) {
                flopCount = 0L;
            }
            if (flopCount == 0L) {
                DiscoverFragment.this.getViewModel().updateFlopCount(0);
            }
            Analytics.EventTracker.logEvent(Analytics.instance, "Discover_Page_Flop_onCreate");
            return EventTrackerHolder.INSTANCE;
        }
    }

    /**
     * 翻牌次数变化后
     */
    private final class FlipResultHandler extends LambdaBase implements OneArgFunction {
        FlipResultHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Emissions must not be null, because the Long is unboxed in the comparison below.
            Long flopCount = (Long) obj;
            flopState:
            {
                // When no flips are left and at least one card is still unflipped, the header
                // switches to watch-ad mode and skips the rest of the block. Otherwise the count
                // is shown, including when every card is already flipped. For example, a count of
                // 0 with 2 unflipped cards shows the ad button; a count of 0 with all cards
                // flipped shows 0 and the flip tip.
                if (flopCount <= 0L) {
                    DiscoverFragment fragment = DiscoverFragment.this;
                    int flipCount = 0;
                    Iterable flipList = fragment.getLuckyFlopAdapter().items;
                    if (!(flipList instanceof Collection) || !((Collection) flipList).isEmpty()) {
                        Iterator iterator = flipList.iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            PaintingTaskBrief brief = (PaintingTaskBrief) element;
                            if (!brief.getFlipped()) {
                                ++flipCount;
                                if (flipCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    if (flipCount != 0) {
                        // The count is hidden by a transparent text color, so it keeps its layout
                        // space.
                        DiscoverFragment.this.binding.tvCount.setTextColor(Color.TRANSPARENT);
                        View watchAdButton = DiscoverFragment.this.binding.ivWatchAd;
                        watchAdButton.setVisibility(View.VISIBLE);
                        DiscoverFragment host = DiscoverFragment.this;
                        TextView tipView = host.binding.tvCountTips;
                        Context activity = host.getActivity();
                        tipView.setText(activity != null
                                ? activity.getString(R.string.discover_lucky_flop_watch_ad_tips)
                                : null);

                        Analytics.EventTracker.logEvent(Analytics.instance, "Discover_Flop_AdButton_onCreate");
                        break flopState;
                    }
                }

                DiscoverFragment fragment = DiscoverFragment.this;
                TextView flipCount = fragment.binding.tvCount;
                Context context = fragment.getContext();
                // With no context, a fixed color value is used instead of the resource color.
                int color = context != null ? context.getColor(R.color.discover_lucky_flop_header_count) : -65536;
                flipCount.setTextColor(color);
                DiscoverFragment.this.binding.tvCount.setText(String.valueOf(flopCount));
                FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.Companion.getInstance();
                // The remote limit defaults to 3, and values of zero or below also fall back to 3.
                // For example, 5 gives 5 and 0 gives 3.
                long flopTimes = firebaseRemoteConfigManager.getLong("Discover_Flop_Times", 3L);
                int flopLimit = flopTimes <= 0 ? 3 : (int) flopTimes;
                TextView flopCountTip = DiscoverFragment.this.binding.tvCountTips;
                CharSequence text;
                // A positive count shows the rare-pictures tip formatted with the limit; zero or
                // less shows the plain flip tip. Without an activity the tip text is set to null.
                if (flopCount > 0) {
                    FragmentActivity activity = DiscoverFragment.this.getActivity();
                    Resources resources = activity != null ? activity.getResources() : null;
                    if (resources != null) {
                        text = resources.getString(R.string.discover_lucky_flop_get_rare_pics_count_tips, flopLimit);
                    } else {
                        text = null;
                    }
                } else {
                    FragmentActivity activity = DiscoverFragment.this.getActivity();
                    if (activity != null) {
                        text = activity.getString(R.string.discover_lucky_flop_flip_tip);
                    } else {
                        text = null;
                    }
                }
                flopCountTip.setText(text);
                View watchAdButton2 = DiscoverFragment.this.binding.ivWatchAd;
                watchAdButton2.setVisibility(View.GONE);
            }
            DiscoverFragment fragment = DiscoverFragment.this;
            // This runs after either branch. A pending card is marked flipped, its row is
            // refreshed if it is still in the list, and the field is then cleared so the card is
            // handled only once.
            PaintingTaskBrief pendingBrief = fragment.pendingBrief;
            if (pendingBrief != null) {
                pendingBrief.setFlipped(true);
                int pendingIndex = fragment.getLuckyFlopAdapter().items.indexOf(pendingBrief);
                if (pendingIndex >= 0) {
                    fragment.getLuckyFlopAdapter().notifyItemChanged(pendingIndex);
                }
                fragment.pendingBrief = null;
            }

            return EventTrackerHolder.INSTANCE;
        }
    }
}
