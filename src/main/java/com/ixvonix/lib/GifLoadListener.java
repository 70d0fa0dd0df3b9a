/*
 * Glide listener for a picture row's GIF preview that hides the row's loading view whether the GIF
 * loads or fails, so the spinner is not left showing in either case. Both callbacks return false,
 * so Glide still delivers the drawable or the failure to its target as usual.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a list row's loading animation once its animated preview has loaded, or failed.
 */
public final class GifLoadListener implements RequestListener<GifDrawable> {
    public final PaintingTaskListAdapter.TaskBriefViewHolder holder;

    public GifLoadListener(PaintingTaskListAdapter.TaskBriefViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        hideLoading();
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        hideLoading();
        return false;
    }

    /**
     * A row without a loading view is left untouched.
     */
    private void hideLoading() {
        View loading = holder.getLoadingView();
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
