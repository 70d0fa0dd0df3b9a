package com.ixvonix.lib;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter whose rows are bound from one layout.
 */
public abstract class ItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ItemAdapter(final int layoutResId, @Nullable final List<T> data) {
        super(layoutResId, data);
    }
}
