package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A list page with pull-to-refresh; its retry button (ClickDispatcher kind 16) starts a refresh.
 */
public abstract class RefreshableListFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    @Nullable
    public SmartRefreshLayout swipeLayout;
}
