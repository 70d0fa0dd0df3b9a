/*
 * Delayed task that shows a loading view only if the shared flag is still true when it runs. Ad
 * flows that fail or close before the delay ends have already cleared the flag, so the view stays
 * hidden.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import com.ixvonix.lib.BooleanHolder;
import com.norsalix.art.view.LoadingView;

/**
 * 显示loading
 */
public final class ShowLoadingRunnable implements Runnable {
    public final BooleanHolder loadingFlag;
    public final View loadingView;

    public ShowLoadingRunnable(BooleanHolder flag, LoadingView view) {
        this.loadingFlag = flag;
        this.loadingView = view;
    }

    @Override
    public final void run() {
        if (this.loadingFlag.value) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
