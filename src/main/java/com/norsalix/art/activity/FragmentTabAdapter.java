/*
 * Two-page ViewPager2 adapter for badge quest fragments: position 0 builds a
 * BadgeQuestListFragment and any other position a BadgeQuestCollectedFragment, and the page count
 * comes from TAB_TITLES. Each new fragment gets an empty arguments bundle and a dismissal hook
 * that forwards to the adapter's optional TabChangeListener. findFragmentByPosition looks pages up
 * again in the activity's fragment manager.
 */
package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvonix.lib.DatePair;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.StringBuilderUtils;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment;
import com.norsalix.art.activity.fragment.BadgeQuestListFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    /**
     * Each pair holds a page index and the string resource for its title; its size, 2, is the page
     * count.
     */
    @NotNull
    public static final List<DatePair<Integer, Integer>> TAB_TITLES = ListUtils.listOf(new DatePair[]{new DatePair<>(0, R.string.all), new DatePair<>(1, R.string.collected)});
    /**
     * Read only when a page is dismissed, so it can be set after the pages exist; while it is
     * null, dismissals are ignored.
     */
    @Nullable
    public TabChangeListener listener;
    @NotNull
    public final FragmentActivity activity;

    public interface TabChangeListener {
        void onClose();
    }

    public FragmentTabAdapter(@NotNull FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        // The check runs after super, so a null activity already fails in the super call's
        // getSupportFragmentManager before reaching it.
        NullChecks.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Fragment createFragment(int position) {
        if (position == 0) {
            int defaultState = BadgeQuestListFragment.DEFAULT_STATE;
            BadgeQuestListFragment fragment = new BadgeQuestListFragment();
            fragment.setArguments(new Bundle());
            fragment.detailDismissListener = new BadgeQuestListFragment.DetailDismissListener() {
                @Override
                public final void onDetailDismissed() {
                    TabChangeListener tabChangeListener = FragmentTabAdapter.this.listener;
                    if (tabChangeListener != null) {
                        tabChangeListener.onClose();
                    }
                }
            };
            return fragment;
        }
        // Every position other than 0 lands here; with two pages that is position 1.
        BadgeQuestCollectedFragment.Companion companion = BadgeQuestCollectedFragment.Companion;
        BadgeQuestCollectedFragment fragment2 = new BadgeQuestCollectedFragment();
        fragment2.setArguments(new Bundle());
        fragment2.setListener(new BadgeQuestCollectedFragment.Listener() {
            @Override
            public final void onDismissed() {
                TabChangeListener tabChangeListener = FragmentTabAdapter.this.listener;
                if (tabChangeListener != null) {
                    tabChangeListener.onClose();
                }
            }
        });
        return fragment2;
    }

    @Override
    public final int getItemCount() {
        return TAB_TITLES.size();
    }

    @Nullable
    public final Fragment findFragmentByPosition(int position) {
        // ViewPager2 tags its fragments as "f" followed by the item id
        String tag = StringBuilderUtils.withChar('f').append((long) position).toString();
        // This relies on FragmentStateAdapter's default item id being the position; null comes
        // back for a page not yet created.
        return this.activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
