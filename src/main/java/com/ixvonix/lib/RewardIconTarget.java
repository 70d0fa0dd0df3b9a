/*
 * Receives a Glide bitmap for one image view and, once it arrives, shows it and applies the
 * enabled state fixed at construction.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a downloaded gift icon into its slot, keeping the slot's enabled look.
 */
public final class RewardIconTarget extends CustomTarget<Bitmap> {
    private final boolean enabled;
    private final AppCompatImageView imageView;

    public RewardIconTarget(boolean enabled, AppCompatImageView imageView) {
        this.enabled = enabled;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        // The enabled state changes only here; clearing the load leaves it as it was.
        imageView.setEnabled(enabled);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // When Glide clears the load, the placeholder, possibly null, replaces the bitmap, so the
        // view stops holding a resource Glide may reuse.
        imageView.setImageDrawable(placeholder);
    }
}
