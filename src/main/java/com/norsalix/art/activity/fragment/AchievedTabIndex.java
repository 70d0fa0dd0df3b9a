/*
 * Supplies, as a no-argument function, the list position of the tab with page number 1 in
 * TaskTabPagerAdapter's tab list, or -1 when the variant lacks that tab.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;

public final class AchievedTabIndex extends LambdaBase implements NoArgFunction<Integer> {
    public static final AchievedTabIndex INSTANCE = new AchievedTabIndex();

    public AchievedTabIndex() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return TaskTabPagerAdapter.TaskTabHelper.findTabPosition(1);
    }
}
