/*
 * Builds a PagedList over a snapshot of a list. The initial load returns the whole copy, fetching
 * runs on the calling thread, and change notifications are posted to the main thread.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Wraps an in-memory list as a PagedList for the paged adapters. The whole list is the first
 * page, so nothing loads later.
 */
public final class PagedLists {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = MAIN::post;
    private static final Executor DIRECT = Runnable::run;

    private PagedLists() {
    }

    @NonNull
    public static <T> PagedList<T> of(@NonNull List<T> items) {
        // Copying keeps later changes to the caller's list out of the paged list.
        final List<T> copy = new ArrayList<>(items);
        PositionalDataSource<T> source = new PositionalDataSource<T>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
                // Position 0 and a total count equal to the size mark the whole data set as
                // loaded.
                callback.onResult(copy, 0, copy.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
                // Clamps the range to the copy; a start at or past the end, e.g. start 10 on 8
                // items, yields an empty page.
                int end = Math.min(copy.size(), params.startPosition + params.loadSize);
                callback.onResult(params.startPosition < end ? copy.subList(params.startPosition, end) : new ArrayList<>());
            }
        };
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(Math.max(1, copy.size()))
                .setInitialLoadSizeHint(Math.max(1, copy.size()))
                .setEnablePlaceholders(false)
                .build();
        return new PagedList.Builder<>(source, config)
                .setNotifyExecutor(MAIN_EXECUTOR)
                .setFetchExecutor(DIRECT)
                .build();
    }
}
