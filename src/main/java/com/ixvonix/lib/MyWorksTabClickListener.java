package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.TaskTabPagerAdapter;

/**
 * Kind 1 is the collection tab, which moves the pager to its page; kind 0 is the scroll-to-top
 * button of My Works.
 */
public final class MyWorksTabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksTabClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            int index = TaskTabPagerAdapter.TaskTabHelper.getCollectionIndex();
            if (index >= 0 && fragment.pager != null) {
                fragment.pager.setCurrentItem(index);
            }
            return;
        }
        fragment.scrollToTop();
        Analytics.Tracker.logEventWithParams(BundleFactory.create("page", "my_works"), "ScrollToTop_Button_onClick");
    }
}
