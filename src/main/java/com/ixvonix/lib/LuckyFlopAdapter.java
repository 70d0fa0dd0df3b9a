/*
 * Binds the lucky flop cards: a face-down card shows its cover, and a flipped one loads its
 * picture preview with Glide. Taps are turned into adapter positions and handed to
 * itemClickHandler, which decides what a tap does.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import kotlin.jvm.functions.Function1;

/**
 * Lucky flop cards: face down until flipped, then the picture. A tap reports the adapter
 * position to itemClickHandler.
 */
public final class LuckyFlopAdapter extends ItemListAdapter<PaintingTaskBrief, LuckyFlopAdapter.Holder> {
    @Nullable
    public Function1<? super Integer, ?> itemClickHandler;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_lucky_flop, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        PaintingTaskBrief brief = items.get(position);
        boolean flipped = brief.getFlipped();
        // Cover and preview always swap; a face-down card keeps the hidden preview's space with
        // INVISIBLE, while a flipped card removes the cover with GONE.
        holder.cover.setVisibility(flipped ? View.GONE : View.VISIBLE);
        holder.preview.setVisibility(flipped ? View.VISIBLE : View.INVISIBLE);
        if (flipped) {
            // Only flipped cards load an image, so binding a face-down card starts no Glide load.
            Glide.with(holder.preview).load(brief.getPreview(false, false)).into(holder.preview);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it follows later
            // moves; NO_POSITION, which a row can have while it is removed or not yet laid out, is
            // ignored.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (itemClickHandler != null && adapterPosition != RecyclerView.NO_POSITION) {
                itemClickHandler.invoke(adapterPosition);
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final ImageView cover;

        Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_preview);
            cover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
