/*
 * RecyclerView adapter that shows each task brief as a bare ImageView half the parent's width
 * wide. Tasks of type 1 get a cell 16/9 as tall as it is wide; all others get a square one. On
 * bind, each holder loads the preview with Glide and sets a ViewClickHandler with the holder and
 * task: kind 16 for TYPE_WIDE cells, 15 for square ones. The adapter's listener field reaches
 * holders only when they are created.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Pictures in two row styles, square (type 2) and wide (type 4); a tap tells the holder's
 * listener (ViewClickHandler kinds 15 and 16).
 */
public final class PaintingTaskAdapter extends ItemListAdapter<PaintingTaskBrief, PaintingTaskAdapter.TaskViewHolder> {
    public static final int TYPE_SQUARE = 2;
    public static final int TYPE_WIDE = 4;

    public abstract static class TaskViewHolder extends RecyclerView.ViewHolder {
        public interface Listener {
            void onTaskClick(PaintingTaskBrief taskBrief);
        }

        @Nullable
        public final Listener listener;

        TaskViewHolder(View itemView, @Nullable Listener listener) {
            super(itemView);
            this.listener = listener;
        }

        abstract void bind(PaintingTaskBrief task);
    }

    public static final class Type2ViewHolder extends TaskViewHolder {
        Type2ViewHolder(ImageView view, @Nullable Listener listener) {
            super(view, listener);
        }

        @Override
        void bind(PaintingTaskBrief task) {
            Glide.with(itemView).load(task.getPreview(false, false)).into((ImageView) itemView);
            // A new handler on each bind ties the click to the task this recycled view now shows.
            itemView.setOnClickListener(new ViewClickHandler(15, this, task));
        }
    }

    public static final class Type4ViewHolder extends TaskViewHolder {
        Type4ViewHolder(ImageView view, @Nullable Listener listener) {
            super(view, listener);
        }

        @Override
        void bind(PaintingTaskBrief task) {
            Glide.with(itemView).load(task.getPreview(false, false)).into((ImageView) itemView);
            itemView.setOnClickListener(new ViewClickHandler(16, this, task));
        }
    }

    @Nullable
    public TaskViewHolder.Listener listener;

    @Override
    public int getItemViewType(int position) {
        // Task type 1 picks TYPE_WIDE; any other type, including 0, picks TYPE_SQUARE.
        return items.get(position).getTaskType() == 1 ? TYPE_WIDE : TYPE_SQUARE;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // A 1080 px parent gives 540 by 960 for TYPE_WIDE and 540 by 540 otherwise; a parent not
        // yet laid out gives 0.
        int width = parent.getWidth() / 2;
        image.setLayoutParams(new RecyclerView.LayoutParams(width, viewType == TYPE_WIDE ? width * 16 / 9 : width));
        // Holders keep the listener as it is at creation; setting the field later affects only
        // holders created afterwards.
        return viewType == TYPE_WIDE ? new Type4ViewHolder(image, listener) : new Type2ViewHolder(image, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
