package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Highlights the first picture of a theme's list, the one the user has just come back from, with
 * a short pulse.
 */
public class ItemSelectRunnable implements Runnable {
    public final ThemeDetailActivity activity;
    public final int kind;

    public ItemSelectRunnable(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView list = activity.rvTaskList;
        if (activity.isDestroyed() || list == null) {
            return;
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150L)
                    .withEndAction(() -> holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(150L).start())
                    .start();
        }
    }
}
