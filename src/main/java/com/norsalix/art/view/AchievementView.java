package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ViewClickHandler;
import com.norsalix.art.model.Achievement;

import java.util.List;

/**
 * A row of achievement badges. A tap tells the listener whether the badge is fully collected or
 * still has a level to collect.
 */
public final class AchievementView extends LinearLayout {

    public interface Listener {
        void onCollectedClick(Achievement achievement);

        void onUncollectedClick(Achievement achievement);
    }

    @Nullable
    public Listener listener;

    public AchievementView(Context context) {
        super(context);
    }

    public AchievementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAchievements(List<Achievement> achievements) {
        removeAllViews();
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (Achievement achievement : achievements) {
            ImageView badge = new ImageView(getContext());
            // Uncollected badges are drawn faded.
            badge.setAlpha(achievement.getCollectedLevel() == achievement.getAchieveLevel() ? 1f : 0.5f);
            badge.setOnClickListener(new ViewClickHandler(13, achievement, this));
            addView(badge, new LayoutParams(size, size));
        }
    }
}
