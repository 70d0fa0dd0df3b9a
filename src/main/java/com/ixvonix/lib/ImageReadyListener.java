/*
 * Glide request listener that hides a preview item's loading indicator once its image arrives.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.Nullable;

public final class ImageReadyListener implements RequestListener {

    public final PreviewListAdapter.ItemHolder holder;
    public ImageReadyListener(PreviewListAdapter.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean z) {
        Drawable obj = (Drawable) resource;
        holder.loadingView.setVisibility(View.GONE);
        // Returning false lets Glide still deliver the image to its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object obj, @Nullable Target target, boolean z) {
        // On failure the loading indicator stays visible; returning false leaves Glide's own
        // failure handling in place.
        return false;
    }
}
