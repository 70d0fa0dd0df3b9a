/*
 * A Glide bitmap transformation that draws the decoded image over a white canvas of the same size,
 * so transparent pixels come out white. Because every instance writes the same ID bytes into the
 * disk cache key and all instances compare equal, Glide treats them as one transformation in both
 * its memory and disk caches.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Puts a local preview on white: unpainted areas of a preview or contour file are transparent
 * and would otherwise show the card's background.
 */
public final class PreviewTransform extends BitmapTransformation {
    /**
     * The disk cache key bytes; if the drawing in transform changes, this must change too, or
     * Glide would keep serving images cached under the old output.
     */
    private static final byte[] ID = "com.ixvonix.lib.PreviewTransform".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Takes the source's own size, not outWidth and outHeight, so the result is never resized
        // here, only backed.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White goes down first; the bitmap is then drawn on top with a null paint, so its
        // transparent areas show the white underneath.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(toTransform, 0f, 0f, null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any other instance, which matches the class-wide hash code below and the fixed
        // cache key.
        return o instanceof PreviewTransform;
    }

    @Override
    public int hashCode() {
        return PreviewTransform.class.hashCode();
    }
}
