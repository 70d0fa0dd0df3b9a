package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.TaskTabPagerAdapter;

/**
 * The upload tab of My Works moves the pager to the upload page, when this variant has one.
 */
public final class UploadTabClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public UploadTabClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int index = TaskTabPagerAdapter.TaskTabHelper.getUploadIndex();
        if (index >= 0 && fragment.pager != null) {
            fragment.pager.setCurrentItem(index);
        }
    }
}
