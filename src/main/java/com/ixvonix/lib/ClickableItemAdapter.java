package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row-child taps of a list, handled by ViewClickHandler kind 0 with itemChildClickHandler.
 */
public final class ClickableItemAdapter {
    @Nullable
    public ItemChildClickHandler itemChildClickHandler;

    public ClickableItemAdapter(@Nullable ItemChildClickHandler itemChildClickHandler) {
        this.itemChildClickHandler = itemChildClickHandler;
    }

    /** Makes a child view of the row report its taps. */
    public void bindChildClick(@NonNull BaseViewHolder holder, @NonNull View child) {
        child.setOnClickListener(new ViewClickHandler(0, holder, this));
    }
}
