package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Diamond balance changes and hints granted: kind 0 redraws the achievement list, kind 2 shows the
 * new balance on the coin bonus screen, kind 3 updates the painting screen's hint reward count.
 */
public class DiamondObserver implements Observer<Object> {
    public final Object host;
    public final int kind;

    public DiamondObserver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((AchievementActivity) host).updateAchievementList();
                break;
            case 2: {
                AppCompatTextView count = ((CoinBonusActivity) host).getTvDiamondCount();
                if (count != null && value != null) {
                    count.setText(String.valueOf(value));
                }
                break;
            }
            case 3:
                ((PaintingTaskActivity) host).updateHintRewardCount();
                break;
            default:
                throw new IllegalArgumentException("Unknown observer kind " + kind);
        }
    }
}
