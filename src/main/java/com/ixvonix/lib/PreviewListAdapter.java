/*
 * Builds each item in code: a square FrameLayout 120dp wide holding a center-cropped image, with a
 * spinner a third that size centered on top. Binding shows the spinner and starts a Glide load of
 * the item's URL. ImageReadyListener gets the holder, so whether the spinner goes away depends on
 * that listener.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * A strip of picture previews loaded from URLs; each item shows a spinner until its image is
 * ready (ImageReadyListener hides it).
 */
public final class PreviewListAdapter extends ItemListAdapter<String, PreviewListAdapter.ItemHolder> {

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ProgressBar loadingView;

        ItemHolder(FrameLayout root, ImageView imageView, ProgressBar loadingView) {
            super(root);
            this.imageView = imageView;
            this.loadingView = loadingView;
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 120dp to pixels, truncated; e.g. density 2.75 gives 330 px for the item and 110
        // px for the spinner.
        int size = (int) (120 * parent.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(size, size));
        ProgressBar loading = new ProgressBar(parent.getContext());
        root.addView(loading, new FrameLayout.LayoutParams(size / 3, size / 3, android.view.Gravity.CENTER));
        return new ItemHolder(root, image, loading);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Reset on each bind because a recycled holder may still have its spinner hidden from an
        // earlier item.
        holder.loadingView.setVisibility(android.view.View.VISIBLE);
        // Glide.with(view) ties the request to the view's lifecycle, and into() on a reused
        // ImageView cancels the request it had before.
        Glide.with(holder.imageView).load(items.get(position))
                .listener(new ImageReadyListener(holder))
                .into(holder.imageView);
    }
}
