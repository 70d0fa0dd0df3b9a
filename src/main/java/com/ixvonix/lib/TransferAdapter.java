package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Promoted-app rows. Cancelling one (ViewClickHandler's default kind) stores its code in
 * "prefTransferCancelList" so it is not offered again, and tells the listener.
 */
public final class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.TransferViewHolder> {

    public interface TransferListener {
        void onTransferCancelled();
    }

    public static final class TransferViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public final TransferListener listener;

        TransferViewHolder(View itemView, @Nullable TransferListener listener) {
            super(itemView);
            this.listener = listener;
        }
    }

    /** A ViewClickHandler kind without a case of its own, which the handler treats as a cancel. */
    private static final int CANCEL_KIND = 7;

    /** Each row: {transfer code, image url}. */
    private final List<String[]> rows = new ArrayList<>();
    @Nullable
    public TransferListener listener;

    public void setRows(List<String[]> list) {
        rows.clear();
        rows.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TransferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TransferViewHolder(image, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferViewHolder holder, int position) {
        String[] row = rows.get(position);
        Glide.with(holder.itemView).load(row[1]).into((ImageView) holder.itemView);
        holder.itemView.setOnLongClickListener(v -> {
            new ViewClickHandler(CANCEL_KIND, row[0], holder).onClick(v);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
