/*
 * One click handler whose action depends on kind, with fragment cast to the type that kind
 * expects. Any other kind throws IllegalArgumentException on click, not at construction.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/**
 * Click handler chosen by kind: 16 closes the constellation board, 26 (the pumpkin balance) shows
 * how to get more pumpkins.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public FragmentClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 16:
                ((ConstellationsFragment) fragment).dismissAllowingStateLoss();
                break;
            case 26: {
                DailyBadgeFragment badgeFragment = (DailyBadgeFragment) fragment;
                FragmentActivity activity = badgeFragment.getActivity();
                // getActivity returns null once the fragment is detached, so a late click shows
                // nothing instead of passing null to the dialog.
                if (activity != null) {
                    DailyBadgeFragment.showPumpkinLowDialog(badgeFragment, activity);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown click kind " + kind);
        }
    }
}
