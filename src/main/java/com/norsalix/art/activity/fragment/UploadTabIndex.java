/*
 * Supplies, as a no-argument function, the list position of the tab with page number 3 in
 * TaskTabPagerAdapter's tab list, or -1 when the variant lacks that tab.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;

public final class UploadTabIndex extends LambdaBase implements NoArgFunction<Integer> {
    public static final UploadTabIndex INSTANCE = new UploadTabIndex();

    public UploadTabIndex() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return TaskTabPagerAdapter.TaskTabHelper.findTabPosition(3);
    }
}
