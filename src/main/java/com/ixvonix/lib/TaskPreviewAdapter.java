/*
 * Shows each picture brief as one full-width image row. Binding queues the image's loading on the
 * view itself rather than running it during the bind.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Finished previews of pictures; each row loads its picture once laid out, at the row's size
 * (MultiTaskRunnable kind 14).
 */
public final class TaskPreviewAdapter extends ItemListAdapter<PaintingTaskBrief, TaskPreviewAdapter.PreviewViewHolder> {

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        PreviewViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // The row height is fixed when the holder is created, at half the parent's width. For
        // example, a 1080-pixel-wide list gives 540-pixel rows. A parent that has not been
        // measured yet reports width 0, which gives rows of height 0.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 2));
        return new PreviewViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
        // Posting puts the work behind the pending layout pass, so the image already has its size
        // when the work runs.
        holder.imageView.post(new MultiTaskRunnable(14, holder, items.get(position)));
    }
}
