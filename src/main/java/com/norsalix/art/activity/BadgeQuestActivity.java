/*
 * Hosts a two-page ViewPager2 of badge-quest lists with "all" and "collected" tab labels, plus
 * hint and ad-ticket counters. onCreate binds the views, builds the FragmentTabAdapter whose close
 * callback finishes the activity, and keeps the tab labels in step with the shown page through
 * updateTabSelection. It also wires LiveData from two activity-scoped ViewModels to observers
 * built on this activity. The "show_collection" extra written by Launcher.createIntent picks the
 * starting page. scrollCurrentListToTop returns the visible list to its first row and does nothing
 * until onCreate has created the adapter.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvonix.lib.AdTicketCountObserver;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.HintCountObserver;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.HintRewardViewModelFactory;
import com.ixvonix.lib.IndexedClickListener;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.TicketCountUpdater;
import com.ixvonix.lib.TicketStateUpdater;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment;
import com.norsalix.art.activity.fragment.BadgeQuestListFragment;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeQuestActivity extends BaseAdActivity {

    /**
     * Bound in onCreate from R.id.tv_ad_ticket_count; the observers built with this activity are
     * handed this instance.
     */
    public AppCompatTextView tvAdTicketCount;

    public AppCompatTextView tvHintCount;

    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance comes back
     * after a configuration change instead of being rebuilt.
     */
    public HintRewardViewModel hintRewardViewModel;

    public AppCompatImageView ivBack;

    public static final int DEFAULT_TAB = 0;

    public AppCompatTextView tvTabAll;

    /**
     * Null until onCreate binds it; every read checks for null and throws through Checks rather
     * than continuing.
     */
    public ViewPager2 pager;

    public AppCompatTextView tvTabCollected;
    /**
     * Holds the ticket count and ticket state LiveData that onCreate observes; also obtained
     * through an activity-scoped ViewModelProvider.
     */
    public AdTicketViewModel adTicketViewModel;

    /**
     * Stays null until onCreate assigns it, which is why scrollCurrentListToTop tests it before
     * doing anything.
     */
    public FragmentTabAdapter pagerAdapter;

    /**
     * Builds the intent other screens use to open this activity, with the extra that chooses the
     * starting page.
     */
    public static final class Launcher {

        /**
         * Writes showCollection under "show_collection"; onCreate reads it back and opens page 1
         * when it is true, page 0 otherwise.
         */
        @NotNull
        public static Intent createIntent(@NotNull Context context, boolean showCollection) {
            Checks.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, BadgeQuestActivity.class);
            intent.putExtra("show_collection", showCollection);
            return intent;
        }
    }

    /**
     * Finds the fragment on the current pager page and scrolls its RecyclerView to position 0. The
     * page can hold either list type, so the lookup is done once per type.
     */
    public final void scrollCurrentListToTop() {
        BadgeQuestListFragment fragment;
        // Returns quietly when called before onCreate, instead of reaching the
        // uninitialized-property throw below.
        if (this.pagerAdapter == null) {
            return;
        }
        FragmentTabAdapter fragmentTabAdapter = this.pagerAdapter;
        if (fragmentTabAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 == null) {
            Checks.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        // The adapter is asked for the fragment at the pager's current index; a fragment of
        // another type, or none, leaves fragment null and skips the scroll.
        Fragment findFragmentByPosition = fragmentTabAdapter.findFragmentByPosition(viewPager2.getCurrentItem());
        if (findFragmentByPosition instanceof BadgeQuestListFragment) {
            fragment = (BadgeQuestListFragment) findFragmentByPosition;
        } else {
            fragment = null;
        }
        if (fragment != null) {
            BadgeQuestListFragment badgeQuestListFragment = fragment;
            // rvList belongs to the fragment; if its view is not built yet the field is null and
            // this call throws instead of scrolling.
            RecyclerView recyclerView = badgeQuestListFragment.rvList;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            } else {
                Checks.throwUninitializedPropertyAccessException("rvList");
                throw null;
            }
        }
        FragmentTabAdapter fragmentTabAdapter2 = this.pagerAdapter;
        if (fragmentTabAdapter2 == null) {
            Checks.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        ViewPager2 viewPager22 = this.pager;
        if (viewPager22 == null) {
            Checks.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
        // The same page is checked again against the collected-list type, so whichever of the two
        // types sits on the current page is the one reset.
        Fragment findFragmentByPosition2 = fragmentTabAdapter2.findFragmentByPosition(viewPager22.getCurrentItem());
        if (!(findFragmentByPosition2 instanceof BadgeQuestCollectedFragment)) {
            findFragmentByPosition2 = null;
        }
        if (findFragmentByPosition2 != null) {
            BadgeQuestCollectedFragment badgeQuestCollectedFragment = (BadgeQuestCollectedFragment) findFragmentByPosition2;
            RecyclerView recyclerView2 = badgeQuestCollectedFragment.rvList;
            if (recyclerView2 != null) {
                recyclerView2.scrollToPosition(0);
            } else {
                Checks.throwUninitializedPropertyAccessException("rvList");
                throw null;
            }
        }
    }

    /**
     * Marks exactly one tab label as selected from a page index: 0 selects only "all", 1 selects
     * only "collected", and any other value clears both. For example, updateTabSelection(1) sets
     * tvTabAll to false and tvTabCollected to true.
     */
    public final void updateTabSelection(int position) {
        AppCompatTextView appCompatTextView = this.tvTabAll;
        if (appCompatTextView != null) {
            boolean z = false;
            appCompatTextView.setSelected(position == 0);
            AppCompatTextView appCompatTextView2 = this.tvTabCollected;
            if (appCompatTextView2 != null) {
                if (position == 1) {
                    z = true;
                }
                appCompatTextView2.setSelected(z);
            } else {
                Checks.throwUninitializedPropertyAccessException("tvTabCollected");
                throw null;
            }
        } else {
            Checks.throwUninitializedPropertyAccessException("tvTabAll");
            throw null;
        }
    }

    /**
     * Steps run in a fixed order: layout and views first, then the adapter, listeners and
     * ViewModel observers, and the starting page last. Each later step reads fields set by an
     * earlier one, and each null check throws through Checks, so reordering them leads to those
     * throws.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or each lookup returns null and
        // fails the check that follows it.
        setContentView(R.layout.fragment_badge_quest);
        View findViewById = findViewById(R.id.iv_back);
        Checks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_back)");
        this.ivBack = (AppCompatImageView) findViewById;
        View findViewById2 = findViewById(R.id.tv_hint_count);
        Checks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_hint_count)");
        this.tvHintCount = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_ad_ticket_count);
        Checks.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_ad_ticket_count)");
        this.tvAdTicketCount = (AppCompatTextView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_tab_all);
        Checks.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_tab_all)");
        this.tvTabAll = (AppCompatTextView) findViewById4;
        View findViewById5 = findViewById(R.id.tv_tab_collected);
        Checks.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tv_tab_collected)");
        this.tvTabCollected = (AppCompatTextView) findViewById5;
        View findViewById6 = findViewById(R.id.view_pager);
        Checks.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.view_pager)");
        this.pager = (ViewPager2) findViewById6;
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this);
        // The adapter reports a close request through this callback, and the activity answers by
        // finishing itself.
        fragmentTabAdapter.listener = new FragmentTabAdapter.TabChangeListener() {
            @Override
            public final void onClose() {
                BadgeQuestActivity.this.finish();
            }
        };
        this.pagerAdapter = fragmentTabAdapter;
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(fragmentTabAdapter);
            AppCompatImageView appCompatImageView = this.ivBack;
            if (appCompatImageView != null) {
                appCompatImageView.setOnClickListener(new IndexedClickListener(this, 6));
                ViewPager2 viewPager22 = this.pager;
                if (viewPager22 != null) {
                    // Only onPageSelected does work, so swipes and programmatic page changes both
                    // update which tab label appears selected.
                    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public final void onPageScrollStateChanged(int i) {
                        }

                        @Override
                        public final void onPageScrolled(int i, float f, int i2) {
                        }

                        @Override
                        public final void onPageSelected(int i) {
                            BadgeQuestActivity.this.updateTabSelection(i);
                        }
                    };
                    viewPager22.registerOnPageChangeCallback(pageChangeCallback);
                    AppCompatTextView appCompatTextView = this.tvTabAll;
                    if (appCompatTextView != null) {
                        appCompatTextView.setOnClickListener(new ClickDispatcher2(this, 3));
                        AppCompatTextView appCompatTextView2 = this.tvTabCollected;
                        if (appCompatTextView2 != null) {
                            appCompatTextView2.setOnClickListener(new ActionClickListener(this, 4));
                            Application application = getApplication();
                            Checks.checkNotNullExpressionValue(application, "application");
                            HintRewardViewModelFactory hintRewardViewModelFactory = new HintRewardViewModelFactory(application);
                            // The factory passes the Application into the ViewModel;
                            // ViewModelProvider returns the existing instance when the activity is
                            // recreated.
                            HintRewardViewModel hintViewModel = new ViewModelProvider(this, hintRewardViewModelFactory).get(HintRewardViewModel.class);
                            this.hintRewardViewModel = hintViewModel;
                            Observer observer = new HintCountObserver(this, 1);
                            // Observing with this activity as the LifecycleOwner means LiveData
                            // delivers values only while the activity is started and drops the
                            // observer when it is destroyed.
                            hintViewModel.hintCount.observe(this, observer);
                            HintRewardViewModel hintRewardViewModel2 = this.hintRewardViewModel;
                            if (hintRewardViewModel2 != null) {
                                LiveData mutableLiveData = hintRewardViewModel2.adTicketCount;
                                Observer observer2 = new AdTicketCountObserver(this, 1);
                                mutableLiveData.observe(this, observer2);
                                Application application2 = getApplication();
                                Checks.checkNotNullExpressionValue(application2, "application");
                                AdTicketViewModelFactory adTicketViewModelFactory = new AdTicketViewModelFactory(application2);
                                AdTicketViewModel ticketViewModel = new ViewModelProvider(this, adTicketViewModelFactory).get(AdTicketViewModel.class);
                                this.adTicketViewModel = ticketViewModel;
                                LiveData mutableLiveData2 = ticketViewModel.ticketCount;
                                TicketCountUpdater ticketCountUpdater = new TicketCountUpdater(this);
                                final OneArgFunction oneArgFunction = ticketCountUpdater;
                                // TicketCountUpdater is a one-argument function, so
                                // FunctionObserver adapts it to the Observer interface that
                                // LiveData.observe takes.
                                mutableLiveData2.observe(this, new FunctionObserver(oneArgFunction));
                                AdTicketViewModel adTicketViewModel = this.adTicketViewModel;
                                if (adTicketViewModel != null) {
                                    LiveData mutableLiveData3 = adTicketViewModel.ticketState;
                                    TicketStateUpdater ticketStateUpdater = new TicketStateUpdater(this);
                                    final OneArgFunction oneArgFunction2 = ticketStateUpdater;
                                    // Ticket state changes reach TicketStateUpdater the same way,
                                    // wrapped in a FunctionObserver.
                                    mutableLiveData3.observe(this, new FunctionObserver(oneArgFunction2));
                                    ViewPager2 viewPager23 = this.pager;
                                    if (viewPager23 != null) {
                                        // The pager is first jumped to page 0 without animation,
                                        // and only then moved with animation to the requested page
                                        // below.
                                        viewPager23.setCurrentItem(0, false);
                                        Intent intent = getIntent();
                                        // A missing intent counts as false, as does a missing
                                        // extra, so the default start is page 0.
                                        if (intent != null ? intent.getBooleanExtra("show_collection", false) : false) {
                                            // The labels are set directly here as well as through
                                            // the page callback, so they are right even if setting
                                            // the current item fires no callback.
                                            updateTabSelection(1);
                                            ViewPager2 viewPager24 = this.pager;
                                            if (viewPager24 != null) {
                                                viewPager24.setCurrentItem(1, true);
                                                return;
                                            } else {
                                                Checks.throwUninitializedPropertyAccessException("pager");
                                                throw null;
                                            }
                                        } else {
                                            updateTabSelection(0);
                                            ViewPager2 viewPager25 = this.pager;
                                            if (viewPager25 != null) {
                                                viewPager25.setCurrentItem(0, true);
                                                return;
                                            } else {
                                                Checks.throwUninitializedPropertyAccessException("pager");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Checks.throwUninitializedPropertyAccessException("pager");
                                        throw null;
                                    }
                                } else {
                                    Checks.throwUninitializedPropertyAccessException("adTicketViewModel");
                                    throw null;
                                }
                            } else {
                                Checks.throwUninitializedPropertyAccessException("hintRewardViewModel");
                                throw null;
                            }
                        } else {
                            Checks.throwUninitializedPropertyAccessException("tvTabCollected");
                            throw null;
                        }
                    } else {
                        Checks.throwUninitializedPropertyAccessException("tvTabAll");
                        throw null;
                    }
                } else {
                    Checks.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
            } else {
                Checks.throwUninitializedPropertyAccessException("ivBack");
                throw null;
            }
        } else {
            Checks.throwUninitializedPropertyAccessException("pager");
            throw null;
        }
    }

    /**
     * Each touch event goes to DetectTouchUtils.activityOnTouch first; the result still comes from
     * the normal dispatch, so touch handling is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
