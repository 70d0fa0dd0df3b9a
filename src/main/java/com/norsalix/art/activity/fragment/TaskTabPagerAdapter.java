/*
 * Feeds a ViewPager2 with the task list pages and fixes, once at class load, which tabs exist. The
 * app variant and the collect flag pick between one and four tabs, each pairing a page number (0
 * in progress, 1 achieved, 2 collection, 3 upload) with its title resource. TaskTabHelper maps a
 * page number to its list position, and four lazy values, each backed by one of the small TabIndex
 * functions, cache those positions on first read. createFragment builds each page by list position
 * and gives it the adapter's scroll listener, and getFragmentAt finds an already created page
 * through the host's child fragment manager.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvonix.lib.AppVariant;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.UnitResult;
import com.ixvonix.lib.ValuePair;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskTabPagerAdapter extends FragmentStateAdapter {
    @NotNull
    public final Fragment host;

    /**
     * Passed to every page created after it is set; pages that already exist keep the value they
     * were given.
     */
    @Nullable
    public LocalTaskListFragment.ScrollListener taskListListener;
    /**
     * Read at the moment each selection-mode change arrives, so a listener set after the pages
     * were created still receives events.
     */
    @Nullable
    public OneArgFunction<? super Boolean, UnitResult> enabledChangeListener;

    /**
     * Static lookups over the fixed tab list; the get methods return cached positions, and -1
     * means the tab is absent.
     */
    public static final class TaskTabHelper {
        /**
         * Returns the list position of the first tab whose page number equals key, or -1 if no
         * tab matches. For example, in the single-tab achieved-only variant, every key but that
         * tab's page number gives -1.
         */
        public static final int findTabPosition(int key) {
            int position = 0;
            for (ValuePair<Integer, Integer> tab : TaskTabPagerAdapter.tabs) {
                if (tab.first.intValue() == key) {
                    return position;
                }
                position++;
            }
            return -1;
        }

        public static int getCollectionIndex() {
            // The value is computed once, on first read, from the tab list, which never changes
            // after class load.
            return ((Number) collectionTabIndex.getValue()).intValue();
        }

        public static int getAchievedIndex() {
            return ((Number) achievedTabIndex.getValue()).intValue();
        }

        public static int getInProgressIndex() {
            return ((Number) inProgressTabIndex.getValue()).intValue();
        }

        public static int getUploadIndex() {
            return ((Number) TaskTabPagerAdapter.uploadTabIndex.getValue()).intValue();
        }
    }

    // Each tab pairs its page number with the title string resource.
    @NotNull
    public static final List<ValuePair<Integer, Integer>> tabs;
    @NotNull
    public static final LazyValue inProgressTabIndex;
    @NotNull
    public static final LazyValue achievedTabIndex;
    @NotNull
    public static final LazyValue collectionTabIndex;
    @NotNull
    public static final LazyValue uploadTabIndex;

    // Lets callers reach the static helpers as TaskTabPagerAdapter.tabHelper.
    public static final TaskTabHelper tabHelper;

    static {
        tabHelper = new TaskTabHelper();
        List<ValuePair<Integer, Integer>> it;
        // The variant checks are made in order and the first match decides. The achieved-only
        // variant gets just the achieved tab.
        if (AppVariant.isAchievedOnlyVariant()) {
            it = Collections.singletonList(new ValuePair<>(1, R.string.tab_local_task_list_achieved));
        } else if (AppVariant.isNoAchievedVariant()) {
            Boolean enableCollect = FeatureFlags.enableCollect;
            NullChecks.checkExpressionNotNull(enableCollect, "enableCollect");
            if (enableCollect.booleanValue()) {
                it = ListUtils.listOf(new ValuePair[]{
                        new ValuePair<>(0, R.string.tab_local_task_list_in_progress),
                        new ValuePair<>(2, R.string.tab_local_task_list_collection)});
            } else {
                it = Collections.singletonList(new ValuePair<>(0, R.string.tab_local_task_list_in_progress));
            }
        } else if (!AppVariant.isTwoTabVariant() && !AppVariant.isCompactTwoTabVariant()) {
            // The upload variant gets all four tabs whatever the collect flag says.
            if (AppVariant.isUploadVariant()) {
                it = ListUtils.listOf(new ValuePair[]{
                        new ValuePair<>(0, R.string.tab_local_task_list_in_progress),
                        new ValuePair<>(1, R.string.tab_local_task_list_achieved),
                        new ValuePair<>(2, R.string.tab_local_task_list_collection),
                        new ValuePair<>(3, R.string.tab_local_task_list_upload)});
            } else {
                Boolean enableCollect = FeatureFlags.enableCollect;
                NullChecks.checkExpressionNotNull(enableCollect, "enableCollect");
                if (enableCollect.booleanValue()) {
                    it = ListUtils.listOf(new ValuePair[]{
                            new ValuePair<>(0, R.string.tab_local_task_list_in_progress),
                            new ValuePair<>(1, R.string.tab_local_task_list_achieved),
                            new ValuePair<>(2, R.string.tab_local_task_list_collection)});
                } else {
                    it = ListUtils.listOf(new ValuePair[]{
                            new ValuePair<>(0, R.string.tab_local_task_list_in_progress),
                            new ValuePair<>(1, R.string.tab_local_task_list_achieved)});
                }
            }
        } else {
            it = ListUtils.listOf(new ValuePair[]{
                    new ValuePair<>(0, R.string.tab_local_task_list_in_progress),
                    new ValuePair<>(1, R.string.tab_local_task_list_achieved)});
        }
        // The tab list is assigned before the lazy values are built, and those values only read it
        // once they are first evaluated.
        tabs = it;
        inProgressTabIndex = LazyFactory.create(InProgressTabIndex.INSTANCE);
        achievedTabIndex = LazyFactory.create(AchievedTabIndex.INSTANCE);
        collectionTabIndex = LazyFactory.create(CollectionTabIndex.INSTANCE);
        uploadTabIndex = LazyFactory.create(UploadTabIndex.INSTANCE);
    }

    public TaskTabPagerAdapter(@NotNull Fragment fragment) {
        super(fragment);
        this.host = fragment;
    }

    @Override
    @NotNull
    public final Fragment createFragment(int index) {
        // An index outside the list falls back to the first tab's pair.
        ValuePair<Integer, Integer> tabTitle = TaskTabPagerAdapter.tabs.get(0);
        if (index >= 0 && index < TaskTabPagerAdapter.tabs.size()) {
            tabTitle = TaskTabPagerAdapter.tabs.get(index);
        }

        Fragment fragment;
        // Pages are chosen by list position, not by page number. In the no-achieved variant with
        // collect on, the tabs are [(0, in progress), (2, collection)]. Index 1 therefore takes
        // the branch for 0 and 1 and builds a LocalTaskListFragment whose extra_page_number is 2.
        if (index != 0 && index != 1) {
            if (index == 2) {
                // Position 2 builds a PaintingTaskListFragment given -1 and "collect", which also
                // relays selection-mode changes.
                PaintingTaskListFragment fragment1 = PaintingTaskListFragment.Factory.newInstance(-1, "collect");
                fragment = fragment1;
                fragment1.scrollListener = this.taskListListener;
                fragment1.onSelectionModeChanged =
                    new OneArgFunction<Boolean, UnitResult>() {
                        @Override
                        public UnitResult invoke(Boolean enable) {
                            OneArgFunction<? super Boolean, UnitResult> callback =
                                TaskTabPagerAdapter.this.enabledChangeListener;
                            if (callback != null) {
                                callback.invoke(enable);
                            }
                            return UnitResult.INSTANCE;
                        }
                    };
            } else if (index == 3) {
                // Position 3 builds the upload page, which gets the scroll listener but no
                // selection-mode relay.
                PaintingTaskListFragment fragment1 = PaintingTaskListFragment.Factory.newInstance(-1, "ugc upload");
                fragment = fragment1;
                fragment1.scrollListener = this.taskListListener;
            } else {
                // Any other index builds a plain LocalTaskListFragment. An out-of-range index
                // reaches here with the first tab's page number and no selection-mode relay.
                int position = tabTitle.first.intValue();
                LocalTaskListFragment fragment1 = new LocalTaskListFragment();
                fragment = fragment1;
                Bundle extra = new Bundle();
                // The page receives the tab's page number under this key.
                extra.putInt("extra_page_number", position);
                fragment.setArguments(extra);
                fragment1.scrollListener = this.taskListListener;
            }
        } else {
            // Positions 0 and 1 build a LocalTaskListFragment given the page number of the tab at
            // that position, and hook it to the selection-mode relay.
            int position = tabTitle.first.intValue();
            LocalTaskListFragment fragment1 = new LocalTaskListFragment();
            fragment = fragment1;
            Bundle extra = new Bundle();
            extra.putInt("extra_page_number", position);
            fragment.setArguments(extra);
            fragment1.scrollListener = this.taskListListener;
            fragment1.onSelectionModeChanged =
                new OneArgFunction<Boolean, UnitResult>() {
                    @Override
                    public UnitResult invoke(Boolean enable) {
                        OneArgFunction<? super Boolean, UnitResult> callback =
                            TaskTabPagerAdapter.this.enabledChangeListener;
                        if (callback != null) {
                            callback.invoke(enable);
                        }
                        return UnitResult.INSTANCE;
                    }
                };
        }

        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Between one and four pages, depending on the variant and flag chosen at class load.
        return TaskTabPagerAdapter.tabs.size();
    }

    @Nullable
    public final Fragment getFragmentAt(int index) {
        // FragmentStateAdapter tags each page "f" plus its item id, and the item id equals the
        // position here because getItemId is not overridden. The result is null until that page
        // has been created.
        return this.host.getChildFragmentManager().findFragmentByTag("f" + (long) index);
    }
}
