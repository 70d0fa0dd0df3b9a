package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.SignStatusEnum;

import java.util.ArrayList;

/**
 * The daily sign-in row: one cell per day with its art and reward; days already signed are
 * marked, and only the day that can be signed is clickable-looking.
 */
public final class SignAdapter extends ItemAdapter<ItemSignInfo> {

    public SignAdapter() {
        super(R.layout.item_sign, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final ItemSignInfo item) {
        holder.setBackgroundResource(R.id.iv_bg, item.getIvBgResId());
        holder.setImageResource(R.id.iv_icon, item.getIconResId());
        holder.setText(R.id.tv_count, "x" + (item.getHintCount() > 0 ? item.getHintCount() : item.getAdCount()));
        holder.setVisible(R.id.iv_signed, item.getStatus() == SignStatusEnum.SIGN_STATUS_SIGNED.getValue());
        holder.itemView.setSelected(item.getStatus() == SignStatusEnum.SIGN_STATUS_ENABLED.getValue());
    }
}
