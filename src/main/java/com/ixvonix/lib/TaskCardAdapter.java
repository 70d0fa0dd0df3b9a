/*
 * Shows picture previews as fixed square ImageViews. setItems replaces the whole list and redraws
 * every row. Each bind loads the row's preview with Glide and attaches a ClickRouter that holds
 * this adapter and that item.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture cards in a row; a tap tells itemClickListener (ClickRouter kind 15).
 */
public final class TaskCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PaintingTaskBrief item);
    }

    private final List<PaintingTaskBrief> items = new ArrayList<>();
    @Nullable
    public OnItemClickListener itemClickListener;

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    public void setItems(List<PaintingTaskBrief> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // 120dp converted to pixels: at density 2.0 each card is 240 by 240.
        int size = (int) (120 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaintingTaskBrief item = items.get(position);
        Glide.with(holder.itemView).load(item.getPreview(false, false)).into((ImageView) holder.itemView);
        // A new listener on each bind, so it carries the item now at this position rather than one
        // from a recycled row.
        holder.itemView.setOnClickListener(new ClickRouter(15, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
