/*
 * Items reach the list through setTasks and the inherited setItems, and onBindViewHolder reads
 * them by position. Each bind sets the finished mark from the brief's execute status. It starts a
 * Glide preview load only while the view's context passes ActivityChecks.isAlive. It also wires a
 * click that reads the optional listener at tap time. Holder looks up its two image views once,
 * when the row is inflated.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Grid of the pictures of one daily card: preview, a finished mark, and taps reported to listener.
 */
public final class DailyTaskAdapter extends ItemListAdapter<PaintingTaskBrief, DailyTaskAdapter.Holder> {
    @NonNull
    public final Context context;
    /**
     * Null until a caller sets it; taps made while it is null do nothing.
     */
    @Nullable
    public PaintingTaskListAdapter.TaskActionListener listener;

    public DailyTaskAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setTasks(@Nullable List<PaintingTaskBrief> list) {
        setItems(list);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PaintingTaskBrief brief = items.get(position);
        // Only Done shows the mark; every other status sets GONE, so a recycled row never keeps a
        // stale mark.
        boolean done = brief.getExecuteStatus() == ExecuteStatus.Done;
        holder.finished.setVisibility(done ? View.VISIBLE : View.GONE);
        // When the screen is gone the load is skipped, and the recycled view keeps whatever image
        // it held.
        if (ActivityChecks.isAlive(holder.preview.getContext())) {
            Glide.with(holder.preview.getContext()).load(brief.getPreview(false, true)).into(holder.preview);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Sends the position at tap time rather than at bind, while brief stays the one
                // captured at bind.
                listener.onTaskClick(holder.getBindingAdapterPosition(), brief);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final AppCompatImageView preview;
        final AppCompatImageView finished;

        Holder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_task_preview);
            finished = itemView.findViewById(R.id.iv_finished_label);
        }
    }
}
