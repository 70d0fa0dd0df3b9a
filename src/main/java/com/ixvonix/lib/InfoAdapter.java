/*
 * Shows key/value string pairs as rows of two TextViews built in code; setRows replaces the whole
 * list and redraws it. Each bind sets a ClickRouter of kind 5 on the row with the holder and the
 * key. The holder keeps a reference to this adapter, whose onValueClick passes a pair on to the
 * listener.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value rows (for example the developer screen's info list); a tap on a row reports its key
 * and shown value (ClickRouter kind 5).
 */
public final class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ItemViewHolder> {

    public interface OnValueClickListener {
        void onValueClick(String key, String value);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final InfoAdapter adapter;
        public final TextView keyText;
        public final TextView valueText;

        ItemViewHolder(InfoAdapter adapter, LinearLayout row) {
            super(row);
            this.adapter = adapter;
            // Child order matters: onCreateViewHolder adds the key view first and the value view
            // second, so indices 0 and 1 map to them.
            this.keyText = (TextView) row.getChildAt(0);
            this.valueText = (TextView) row.getChildAt(1);
        }
    }

    private final List<String[]> rows = new ArrayList<>();
    @Nullable
    public OnValueClickListener listener;

    /**
     * The pairs are copied into this adapter's own list, so later adds or removes on the caller's
     * list show only after another setRows.
     */
    public void setRows(List<String[]> keyValues) {
        rows.clear();
        rows.addAll(keyValues);
        notifyDataSetChanged();
    }

    public void onValueClick(String key, String value) {
        // With no listener set, the tap is dropped.
        if (listener != null) {
            listener.onValueClick(key, value);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return new ItemViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Each array needs at least two entries, key at index 0 and value at index 1; a shorter
        // one throws here.
        String[] row = rows.get(position);
        holder.keyText.setText(row[0]);
        holder.valueText.setText(row[1]);
        // Each bind replaces the row's click listener, so a recycled row reports its current key.
        holder.itemView.setOnClickListener(new ClickRouter(5, holder, row[0]));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
