/*
 * Binds the base class's items list to rows inflated from item_badge_quest and puts each title in
 * the row. A tap passes that row's BadgeItem to itemClickListener. Rows are inflated with the
 * context given to the constructor, not the parent's.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.BadgeItem;
import com.ixvonix.lib.ItemListAdapter;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The badge quests on offer; tapping one tells the listener.
 */
public final class BadgeQuestAdapter extends ItemListAdapter<BadgeItem, BadgeQuestAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull BadgeItem info);
    }

    @NonNull
    public final Context context;
    @Nullable
    public OnItemClickListener itemClickListener;

    public BadgeQuestAdapter(@NonNull final Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only to resolve layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_badge_quest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        final BadgeItem item = items.get(position);
        holder.title.setText(item.title);
        // itemClickListener is read at tap time, so a listener set after binding still works, and
        // a null one makes taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(@NonNull final View itemView) {
            super(itemView);
            // The layout must contain tv_title, or title is null and setText fails on the first
            // bind.
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
