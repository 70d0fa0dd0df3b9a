/*
 * Binds each exhibition item to a tile. Glide loads the task preview, and a nonzero foreground
 * resource is drawn over the tile's FrameLayout. A tap passes the holder's current position to
 * itemClickHandler.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import kotlin.jvm.functions.Function1;

/**
 * Pictures of the discover exhibition, each with the foreground that marks it as left, middle or
 * right of the centred one. A tap reports the adapter position to itemClickHandler.
 */
public final class ExhibitionAdapter extends ItemListAdapter<ItemExhibitionInfo, ExhibitionAdapter.Holder> {
    /**
     * When this is null, taps are ignored. It is read on each tap, so setting it after binding
     * works.
     */
    @Nullable
    public Function1<? super Integer, ?> itemClickHandler;

    /**
     * There is no bounds check here. ExhibitionItemClickAction takes the position modulo the item
     * count before calling this.
     */
    public ItemExhibitionInfo getItem(int index) {
        return items.get(index);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_exhibition, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ItemExhibitionInfo item = items.get(position);
        Glide.with(holder.preview).load(item.getTaskInfo().getPreview(false, false)).into(holder.preview);
        int foreground = item.getForegroundResId();
        // Zero clears the foreground with null, so a recycled holder does not keep a previous
        // item's overlay.
        holder.container.setForeground(foreground != 0
                ? ContextCompat.getDrawable(holder.itemView.getContext(), foreground) : null);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so inserts or moves after binding still give the
            // current index. NO_POSITION, which occurs during removal, is dropped.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (itemClickHandler != null && adapterPosition != RecyclerView.NO_POSITION) {
                itemClickHandler.invoke(adapterPosition);
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        final ImageView preview;

        Holder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a FrameLayout, or this cast throws.
            container = (FrameLayout) itemView;
            preview = itemView.findViewById(R.id.iv_preview);
        }
    }
}
