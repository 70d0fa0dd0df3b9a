package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows report taps on their child views (ClickRouter kind 0) to
 * onItemChildClickListener.
 */
public abstract class QuickItemAdapter<T> extends androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder> {
    public final List<T> items = new ArrayList<>();
    @Nullable
    public ItemChildClickListener onItemChildClickListener;

    /** Makes a child view of the row report its taps. */
    protected void bindChildClick(@NonNull BaseViewHolder holder, @NonNull View child) {
        child.setOnClickListener(new ClickRouter(0, holder, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
