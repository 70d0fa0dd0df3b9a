package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;
import com.norsalix.art.activity.fragment.TaskTabPagerAdapter;

/**
 * Kind 1 is the achieved tab, which moves the pager to its page; kind 0 is the "more" arrow of the
 * badge row, which opens the achievement screen.
 */
public final class MyWorksClickListener implements View.OnClickListener {
    public final MyWorksFragment fragment;
    public final int kind;

    public MyWorksClickListener(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            int index = TaskTabPagerAdapter.TaskTabHelper.getAchievedIndex();
            // -1 means this variant has no achieved tab.
            if (index >= 0 && fragment.pager != null) {
                fragment.pager.setCurrentItem(index);
            }
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AchievementActivity.class));
        }
    }
}
