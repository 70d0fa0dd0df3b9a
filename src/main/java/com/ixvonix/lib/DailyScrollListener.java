package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Daily page scrolling: image loads pause while the list flings and resume when it settles, so
 * a fast scroll does not start dozens of preview downloads.
 */
public final class DailyScrollListener extends RecyclerView.OnScrollListener {
    private final Fragment fragment;

    public DailyScrollListener(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!fragment.isAdded()) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(fragment).pauseRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(fragment).resumeRequests();
        }
    }
}
