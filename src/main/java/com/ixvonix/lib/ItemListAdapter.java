package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one row per item of a list that setItems replaces; subclasses make and bind
 * the rows.
 */
public abstract class ItemListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    public final List<T> items = new ArrayList<>();

    /** Replaces the items; null clears them. */
    public void setItems(@Nullable List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
