/*
 * Shows the user's badge quests in a one-column vertical RecyclerView, alongside a no-data panel,
 * an explore-more button and a loading view. When its view is created, it binds those views and
 * attaches a BadgeQuestAdapter whose item taps open a detail dialog. It then shows the list with
 * the loading view visible and creates two ViewModels scoped to this fragment. Badge info is
 * observed through the view's lifecycle and handed to a BadgeDataHandler built with this fragment.
 * The detailDismissListener field lets an outside owner learn when a badge detail dialog closes.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AnalyticsReporter;
import com.ixvonix.lib.BadgeDataHandler;
import com.ixvonix.lib.BadgeInfoViewModel;
import com.ixvonix.lib.BadgeInfoViewModelFactory;
import com.ixvonix.lib.BadgeQuestViewModel;
import com.ixvonix.lib.BadgeQuestViewModelFactory;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.SharedActivityClickListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BadgeQuestListFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * Created and bound in onViewCreated; it stays null if the view is created without an
     * activity.
     */
    public BadgeQuestAdapter adapter;
    public BadgeInfoViewModel badgeInfoViewModel;
    public BadgeQuestViewModel questViewModel;

    /**
     * These view fields are only set in onViewCreated, so showList and the other readers must run
     * after it.
     */
    public RecyclerView rvList;
    public View noDataView;
    public View exploreMoreButton;
    public View loadingView;

    /**
     * Optional callback run through BadgeDetailDismissCallback each time a badge detail dialog is
     * dismissed.
     */
    @Nullable
    public DetailDismissListener detailDismissListener;

    /**
     * Shows the list and hides the empty view. The view fields must be bound before this is
     * called.
     */
    public final void showList() {
        RecyclerView list = this.rvList;
        if (list == null) {
            NullChecks.throwUninitialized("rvList");
        }

        list.setVisibility(View.VISIBLE);
        View emptyView = this.noDataView;
        if (emptyView == null) {
            NullChecks.throwUninitialized("noDataView");
        }

        emptyView.setVisibility(View.GONE);
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_badge_quest_all, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, nothing is bound, no analytics event is logged and every view field
        // stays null.
        FragmentActivity parentActivity = this.getActivity();
        if (parentActivity == null) {
            return;
        } else {
            View found = view.findViewById(R.id.rv_item_list);
            NullChecks.checkExpressionNotNull(found, "view.findViewById(R.id.rv_item_list)");
            this.rvList = (RecyclerView) found;
            found = view.findViewById(R.id.cl_no_data);
            NullChecks.checkExpressionNotNull(found, "view.findViewById(R.id.cl_no_data)");
            this.noDataView = found;
            found = view.findViewById(R.id.cl_explore_more_button);
            NullChecks.checkExpressionNotNull(found, "view.findViewById(R.id.cl_explore_more_button)");
            this.exploreMoreButton = found;
            // Unlike the other views, this one is used without a null check; its background is set
            // to fully transparent.
            found = view.findViewById(R.id.loading_view);
            found.setBackgroundColor(Color.TRANSPARENT);
            this.loadingView = found;
            BadgeQuestAdapter questAdapter = new BadgeQuestAdapter(parentActivity);
            this.adapter = questAdapter;
            RecyclerView list = this.rvList;
            if (list == null) {
                NullChecks.throwUninitialized("rvList");
            }

            // The click listener is set on the adapter before the adapter is handed to the list.
            questAdapter.itemClickListener = new BadgeItemClickListener(parentActivity, this);
            list.setAdapter(questAdapter);
            list = this.rvList;
            if (list == null) {
                NullChecks.throwUninitialized("rvList");
            }

            // A one-column grid lays the items out as a simple vertical list.
            LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            list.setLayoutManager(layoutManager);
            View button = this.exploreMoreButton;
            if (button == null) {
                NullChecks.throwUninitialized("exploreMoreButton");
            }

            // Explore-more taps go to a shared listener built with this fragment and the activity.
            button.setOnClickListener(new SharedActivityClickListener(1, this, parentActivity));
            // The activity is read again here, and the data setup below runs only when it is
            // present.
            Activity activity = this.getActivity();
            if (activity != null) {
                // The list is made visible and the no-data view hidden before any data arrives,
                // with the loading view shown as well.
                this.showList();
                View loading = this.loadingView;
                if (loading == null) {
                    NullChecks.throwUninitialized("loadingView");
                }

                loading.setVisibility(View.VISIBLE);
                Application application = activity.getApplication();
                NullChecks.checkExpressionNotNull(application, "parentActivity.application");
                BadgeInfoViewModelFactory badgeInfoFactory = new BadgeInfoViewModelFactory(application);
                // Both providers are scoped to this fragment, so the ViewModels survive
                // configuration changes and are reused for this fragment instance.
                this.badgeInfoViewModel = new ViewModelProvider(this, badgeInfoFactory).get(BadgeInfoViewModel.class);
                application = activity.getApplication();
                NullChecks.checkExpressionNotNull(application, "parentActivity.application");
                BadgeQuestViewModelFactory questFactory = new BadgeQuestViewModelFactory(application);
                this.questViewModel = new ViewModelProvider(this, questFactory).get(BadgeQuestViewModel.class);
                BadgeInfoViewModel infoViewModel = this.badgeInfoViewModel;
                if (infoViewModel == null) {
                    NullChecks.throwUninitialized("badgeInfoViewModel");
                }

                LiveData badgeData = infoViewModel.getBadgeInfo();
                LifecycleOwner owner = this.getViewLifecycleOwner();
                BadgeDataHandler handler = new BadgeDataHandler(this);
                // Observing with the view's lifecycle owner limits updates to while the view is
                // active and drops the observer when the view is destroyed. Each value reaches
                // BadgeDataHandler through the wrapper.
                badgeData.observe(owner, new LiveDataObserverWrapper(handler));
            }

            // Logged on every view creation that has an activity.
            AnalyticsReporter.Logger.logEvent(AnalyticsReporter.defaultParams, "BadgeListPage_onCreate");
        }
    }

    /**
     * Implemented by the owner that wants to hear when a badge detail dialog closes.
     */
    public interface DetailDismissListener {
        void onDetailDismissed();
    }
}
