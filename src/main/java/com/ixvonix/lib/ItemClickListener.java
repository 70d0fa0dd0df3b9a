/*
 * Reads the holder's listener when the tap happens rather than when this object is made, so a
 * listener set or cleared after binding takes effect; with none set, the tap is ignored.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Tap on a whole daily row (kind 7): tells the row's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DailyItemAdapter.DailyViewHolder holder;
    public final int kind;

    public ItemClickListener(DailyItemAdapter.DailyViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DailyItemAdapter.DailyViewHolder.Listener listener = holder.listener;
        if (listener != null) {
            listener.onClick();
        }
    }
}
