/*
 * RecyclerView adapter that inflates one item_module_theme card per brief, shows its title and
 * preview through Glide, and forwards taps to an optional listener. The items come from
 * ItemListAdapter's items list. The listener is read at tap time, so it can be set or replaced
 * after the cards are bound.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Theme cards of a module: each card is a brief whose id is the theme key, shown with its
 * picture and title. A tap goes to itemClickListener.
 */
public final class ModuleThemeListAdapter extends ItemListAdapter<PaintingTaskBrief, ModuleThemeListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull PaintingTaskBrief brief);
    }

    /**
     * Used only to get the inflater for new cards.
     */
    private final Context context;
    /** Module type 1 shows two cards per row; the card layout is the same. */
    public final int moduleType;
    @Nullable
    public OnItemClickListener itemClickListener;

    public ModuleThemeListAdapter(Context context, int moduleType) {
        this.context = context;
        this.moduleType = moduleType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_module_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The click lambda captures this brief, so a tap reports the brief the card was last bound
        // with.
        final PaintingTaskBrief brief = items.get(position);
        holder.title.setText(brief.getTitle());
        // Loading into the view makes Glide replace any request still pending from the holder's
        // earlier item.
        Glide.with(holder.preview).load(brief.getPreview(false, false)).into(holder.preview);
        holder.itemView.setOnClickListener(v -> {
            // A tap does nothing while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(brief);
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            preview = itemView.findViewById(R.id.iv_preview);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
