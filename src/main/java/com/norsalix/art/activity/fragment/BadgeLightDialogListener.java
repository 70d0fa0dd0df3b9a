/*
 * Dialog callback for the badge-light dialog opened by DailyBadgeFragment. When the dialog closes,
 * it reloads the adapter's set of lit badge ids from preferences and redraws the list; opening and
 * cancelling do nothing.
 */
package com.norsalix.art.activity.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.DailyBadgeListAdapter;
import com.ixvonix.lib.DialogActionListener;
import com.ixvonix.lib.PreferenceHelper;

public final class BadgeLightDialogListener implements DialogActionListener {
    private final DailyBadgeFragment fragment;

    public BadgeLightDialogListener(DailyBadgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClosed() {
        // Both steps skip silently while the fragment has no adapter yet.
        DailyBadgeListAdapter adapterRef = this.fragment.adapter;
        if (adapterRef != null) {
            adapterRef.lightBadgeIds = PreferenceHelper.getStringSet(adapterRef.context, "prefHalloweenDailyLightBadgeIdSet");
        }
        RecyclerView.Adapter listAdapter = this.fragment.adapter;
        if (listAdapter != null) {
            // notifyDataSetChanged rebinds every visible row, so the reloaded set shows on
            // whichever row changed.
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onOpened() {}

    @Override
    public final void onCancelled() {}
}
