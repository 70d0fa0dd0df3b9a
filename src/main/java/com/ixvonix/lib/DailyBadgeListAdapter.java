package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * The Halloween daily badge grid: the picture list of PaintingTaskListAdapter, plus which pictures
 * were bought with pumpkins and which badges are lit, both read from preferences.
 */
public class DailyBadgeListAdapter extends PaintingTaskListAdapter {
    @NonNull
    public final Context context;
    /** Pictures unlocked with pumpkins (prefHalloweenDailyUnlockTaskIdSet). */
    @NonNull
    public Set<String> unlockedTaskIds;
    /** Badges lit (prefHalloweenDailyLightBadgeIdSet). */
    @NonNull
    public Set<String> lightBadgeIds;
    @Nullable
    public TaskActionListener actionListener;

    public DailyBadgeListAdapter(@NonNull Context context) {
        // Plain grid with badges and previews, no header, no collect button.
        super(context, false, true, true, true, false, 0, false, 0, null, false, null, true);
        this.context = context;
        this.unlockedTaskIds = new HashSet<>(PreferenceHelper.getStringSet(context, "prefHalloweenDailyUnlockTaskIdSet"));
        this.lightBadgeIds = new HashSet<>(PreferenceHelper.getStringSet(context, "prefHalloweenDailyLightBadgeIdSet"));
    }

    @Nullable
    @Override
    public TaskActionListener getListener() {
        return actionListener;
    }

    /**
     * The badge page's listener takes a picture tap through onTaskLongPress, the member that
     * carries a point (the card's centre in window coordinates, where the unlock animation
     * starts), and a tap on a badge picture's badge through onUnlockTask.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final PaintingTaskBrief brief = getItemAt(position);
        if (brief == null || !(holder instanceof TaskBriefViewHolder)) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            if (actionListener != null) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                actionListener.onTaskLongPress(new Point(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2), brief);
            }
        });
        AppCompatImageView badge = ((TaskBriefViewHolder) holder).getBadgeQuest();
        if (badge != null && brief.isDailyBadgeTask()) {
            badge.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onUnlockTask(brief);
                }
            });
        }
    }

    public boolean isUnlocked(@NonNull String taskId) {
        return unlockedTaskIds.contains(taskId);
    }

    public boolean isBadgeLit(@NonNull String badgeKey) {
        return lightBadgeIds.contains(badgeKey);
    }
}
