/*
 * Binds achievements from the base adapter's item list into badge rows, one inflated badge view
 * per item. Taps go to an optional listener that can be set or replaced after construction.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.Achievement;

/**
 * The row of achievement badges on the works screen, each showing its level reached; tapping any
 * badge tells the listener.
 */
public final class AchievementAdapter extends ItemListAdapter<Achievement, AchievementAdapter.Holder> {

    public interface OnAchievementClickListener {
        void onAchievementClick(@NonNull Achievement achievement);
    }

    @NonNull
    public final Context context;
    @Nullable
    public OnAchievementClickListener clickListener;

    public AchievementAdapter(@NonNull final Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_achievement_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // The row's root view is cast to TextView, so the badge layout's root must be a TextView.
        // It shows the reached level, for example "3" for level 3.
        final Achievement achievement = items.get(position);
        ((TextView) holder.itemView).setText(String.valueOf(achievement.getAchieveLevel()));
        // The listener is read when a tap happens, not when the row is bound, so setting
        // clickListener later still reaches rows that are already bound. A null listener ignores
        // the tap.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onAchievementClick(achievement);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull final View itemView) {
            super(itemView);
        }
    }
}
