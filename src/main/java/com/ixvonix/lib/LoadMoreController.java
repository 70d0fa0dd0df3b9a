package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * Load-more state of a LoadMoreAdapter: 1 done, 2 loading, 3 failed (the footer's retry click
 * is ClickDispatcher kind 1). The listener fetches the next page.
 */
public final class LoadMoreController {
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final LoadMoreAdapter<?> adapter;
    public int loadMoreStatus = STATUS_COMPLETE;
    @Nullable
    public OnLoadMoreListener listener;

    public LoadMoreController(LoadMoreAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void invokeLoadMore() {
        loadMoreStatus = STATUS_LOADING;
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /** The page arrived; the footer shows "done" again. */
    public void loadMoreComplete() {
        loadMoreStatus = STATUS_COMPLETE;
        adapter.notifyItemChanged(adapter.data.size());
    }

    /** The page failed; the footer offers a retry. */
    public void loadMoreFail() {
        loadMoreStatus = STATUS_FAIL;
        adapter.notifyItemChanged(adapter.data.size());
    }
}
