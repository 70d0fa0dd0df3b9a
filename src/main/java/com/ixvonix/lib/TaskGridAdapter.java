/*
 * Builds square image cells sized from the parent's width, and binds each to a preview loaded by
 * Glide and to a ClickRouter of kind 11. The adapter's taskListener is copied into each holder
 * when the holder is created. It must be set before the first cells are made, and holders made
 * before a later change keep the old listener.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A grid of picture previews; a tap opens the picture, or its jigsaw when jigsaw mode is on
 * (ClickRouter kind 11).
 */
public final class TaskGridAdapter extends ItemListAdapter<PaintingTaskBrief, TaskGridAdapter.TaskViewHolder> {

    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public final TaskAdapter.TaskListener taskListener;

        TaskViewHolder(ImageView view, @Nullable TaskAdapter.TaskListener taskListener) {
            super(view);
            this.taskListener = taskListener;
        }
    }

    @Nullable
    public TaskAdapter.TaskListener taskListener;

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Three cells per row: a parent 900 px wide gives 300 px squares, while a parent not yet
        // laid out gives cells of size 0.
        int size = parent.getWidth() / 3;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new TaskViewHolder(image, taskListener);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        PaintingTaskBrief task = items.get(position);
        Glide.with(holder.itemView).load(task.getPreview(false, false)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new ClickRouter(11, holder, task));
    }
}
