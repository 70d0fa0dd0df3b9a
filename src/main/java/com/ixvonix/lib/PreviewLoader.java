/*
 * Runs as a posted Runnable. It returns early when the fragment has no previewImage or the
 * activity is no longer alive; otherwise it builds one Glide request into previewImage. Both
 * listener callbacks return false, so Glide still handles the result itself; the listener only
 * hides fragment.animationView on success.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.activity.fragment.DailyTaskFragment;

import org.jetbrains.annotations.Nullable;

/**
 * Loads today's preview into the daily page header once the header is laid out. A picture that
 * may have changed on disk (fromCache false) skips Glide's caches. The loading animation hides
 * when the image arrives.
 */
public final class PreviewLoader implements Runnable {
    private final Activity activity;
    private final DailyTaskFragment fragment;
    private final String uri;
    private final boolean fromCache;

    public PreviewLoader(Activity activity, DailyTaskFragment fragment, String uri, boolean fromCache) {
        this.activity = activity;
        this.fragment = fragment;
        this.uri = uri;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        // Read when the post runs, not at construction, because by then the view may be gone.
        AppCompatImageView target = fragment.previewImage;
        if (target == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(activity).load(uri);
        // Skipping both caches forces a fresh load of the same uri, e.g. after the file behind an
        // unchanged path was rewritten.
        if (!fromCache) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        request.addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> t, boolean isFirstResource) {
                // On failure the animation view stays visible.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                // Read again in the callback, because the field may be null by the time the image
                // arrives.
                View animation = fragment.animationView;
                if (animation != null) {
                    animation.setVisibility(View.GONE);
                }
                return false;
            }
        }).into(target);
    }
}
