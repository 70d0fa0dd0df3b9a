/*
 * A Glide target that puts the loaded banner bitmap into ThemeDetailActivity's banner view and
 * restores the placeholder when Glide clears the load.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts the loaded theme banner into ThemeDetailActivity's header.
 */
public final class BannerImageTarget extends CustomTarget<Bitmap> {
    private final ThemeDetailActivity activity;

    public BannerImageTarget(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The view field can be null, so each callback checks it and drops the image rather than
        // fail.
        if (activity.ivBanner != null) {
            activity.ivBanner.setImageBitmap(resource);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The placeholder replaces the bitmap, so the view stops showing an image Glide is
        // reclaiming.
        if (activity.ivBanner != null) {
            activity.ivBanner.setImageDrawable(placeholder);
        }
    }
}
