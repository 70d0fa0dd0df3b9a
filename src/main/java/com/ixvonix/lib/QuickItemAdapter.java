package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A list adapter whose rows report taps on their child views (ClickRouter kind 0) to
 * onItemChildClickListener.
 */
public abstract class QuickItemAdapter<T> extends ItemListAdapter<T, BaseViewHolder> {
    @Nullable
    public ItemChildClickListener onItemChildClickListener;

    /** Makes a child view of the row report its taps. */
    protected void bindChildClick(@NonNull BaseViewHolder holder, @NonNull View child) {
        child.setOnClickListener(new ClickRouter(0, holder, this));
    }
}
