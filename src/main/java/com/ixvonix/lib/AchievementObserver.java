package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;

import java.util.List;

/**
 * Achievement screen observer by kind: 0 shows a new achievement list (or the empty view) and saves
 * its count, 1 takes a finished purchase, after which rewards are doubled.
 */
public final class AchievementObserver implements Observer<Object> {
    public final AchievementActivity activity;
    public final int kind;

    public AchievementObserver(AchievementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                List<Achievement> list = (List<Achievement>) value;
                boolean empty = list == null || list.isEmpty();
                activity.getAchievementAdapter().setItems(list);
                activity.getEmptyView().setVisibility(empty ? View.VISIBLE : View.GONE);
                // The list outside reward mode shows as many achievements as were saved here.
                activity.setSavedCollectCount(empty ? 0 : list.size());
                activity.updateAchievementList();
                break;
            }
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    activity.setDoubleReward(true);
                    activity.updateAchievementList();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown observer kind " + kind);
        }
    }
}
