/*
 * Lists achievements under a fixed header row, capping the rows shown at visibleCount. The item
 * count adds one for the header, position 0 maps to the header type, and every other position
 * reads items at position - 1. Clicks from the header and row buttons go to the optional Listener.
 * A collect click also rebinds its row, so the level text and button state are read again from the
 * achievement.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ItemListAdapter;
import com.norsalix.art.model.Achievement;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.Nullable;

/**
 * The honour screen's list: a header (close and promotion) at position 0, then one row per
 * achievement with its reached and collected levels and the buttons to collect one or all rewards.
 * At most visibleCount achievements are shown.
 */
public final class AchievementAdapter extends ItemListAdapter<Achievement, RecyclerView.ViewHolder> {
    /**
     * View types are chosen by position alone. getItemViewType and onBindViewHolder must both
     * treat only position 0 as the header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    public interface Listener {
        void onClose();

        void onAchievementClick(@NonNull Achievement achievement);

        void onPromotionClick();

        void onGetHintsClicked(@NonNull Achievement achievement);

        void onGetAllHintsClicked(@NonNull Achievement achievement);
    }

    @NonNull
    public final Context context;
    @Nullable
    private Listener listener;
    /**
     * Integer.MAX_VALUE means no cap, because getItemCount takes the smaller of this and the list
     * size.
     */
    private int visibleCount = Integer.MAX_VALUE;

    public AchievementAdapter(@NonNull Context context) {
        this.context = context;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    /** Changing the limit redraws the whole list, since rows appear or go. */
    public void setVisibleCount(int count) {
        visibleCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header. For example, 5 items with visibleCount 3 give 4
        // positions: the header, then items 0 to 2. An empty list still gives 1, the header alone.
        return 1 + Math.min(items.size(), visibleCount);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            // RecyclerView.ViewHolder is abstract, so the header uses an empty anonymous subclass.
            // Its views are looked up on every bind instead of being cached.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_achievement_header, parent, false)) {
            };
        }
        return new RowHolder(inflater.inflate(R.layout.item_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Listeners are set again on every bind. The null check runs at click time, so a
            // listener set after binding still receives clicks.
            holder.itemView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClose();
                }
            });
            holder.itemView.findViewById(R.id.iv_promotion).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPromotionClick();
                }
            });
            return;
        }
        // Subtract one to skip the header. Row position 1 shows items.get(0).
        Achievement achievement = items.get(position - 1);
        RowHolder row = (RowHolder) holder;
        // The collected level goes in as the first format argument and the reached level as the
        // second.
        row.level.setText(context.getString(R.string.achievement_level, achievement.getCollectedLevel(), achievement.getAchieveLevel()));
        // Both collect buttons share one enabled state, taken from the current level being
        // reached.
        boolean claimable = achievement.isCurrentLevelAchieved();
        row.get.setEnabled(claimable);
        row.getAll.setEnabled(claimable);
        row.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAchievementClick(achievement);
            }
        });
        row.get.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGetHintsClicked(achievement);
                // Rebinding after the listener has run makes the row show whatever state the
                // listener left. The holder's live position is used because the captured position
                // can be stale once rows move.
                notifyItemChanged(row.getBindingAdapterPosition());
            }
        });
        row.getAll.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGetAllHintsClicked(achievement);
                notifyItemChanged(row.getBindingAdapterPosition());
            }
        });
    }

    /**
     * Finds the row's three views once at creation, so binds avoid repeated lookups.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView level;
        final View get;
        final View getAll;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            level = itemView.findViewById(R.id.tv_level);
            get = itemView.findViewById(R.id.tv_get);
            getAll = itemView.findViewById(R.id.tv_get_all);
        }
    }
}
