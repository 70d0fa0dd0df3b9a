/*
 * Observes lifecycle data for ThemeDetailActivity, with kind choosing what a change does. Kind 0
 * receives the unlock-task list, stores it on the activity and hands it to the task adapter. If a
 * task brief is waiting, it then opens that brief once and clears it. Any other kind ignores the
 * new String value and asks the activity to refresh its model.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class ThemeDetailObserver implements Observer
{
    /**
     * 0 selects unlock-list handling. Every other value selects the refresh.
     */
    public final int kind;
    public final ThemeDetailActivity activity;

    public ThemeDetailObserver(final ThemeDetailActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            default: {
                final ThemeDetailActivity themeActivity = this.activity;
                // The string's content is never consulted, because any change triggers a refresh.
                final String s = (String)o;
                final List<AdLocation> defaultUnlockTasks = ThemeDetailActivity.adLocations;
                NullChecks.checkParameter(themeActivity, "this$0");
                themeActivity.refreshModel();
                return;
            }
            case 0: {
                final ThemeDetailActivity themeActivity = this.activity;
                final List list = (List)o;
                final List<AdLocation> defaultUnlockTasks2 = ThemeDetailActivity.adLocations;
                NullChecks.checkParameter(themeActivity, "this$0");
                NullChecks.checkExpression(list, "it");
                // The list is kept on the activity first, so the activity's copy is updated even
                // if the adapter check below fails.
                themeActivity.unlockTasks = (List<UnlockTaskInfo>)list;
                final PaintingTaskListAdapter paintingTaskAdapter = themeActivity.paintingTaskAdapter;
                if (paintingTaskAdapter == null) {
                    // When the adapter was never set, this update ends in an exception, and no
                    // pending brief is opened.
                    NullChecks.throwUninitialized("paintingTaskAdapter");
                    throw null;
                }
                paintingTaskAdapter.setUnlockTasks(list);
                // A brief waiting for the unlock list is opened at most once. It is cleared right
                // after, so later list updates do not reopen it.
                final PaintingTaskBrief lastBrief = themeActivity.currentBrief;
                if (lastBrief != null) {
                    // With the feature flag on, the brief opens in the task detail view. Otherwise
                    // it opens through openTask with true.
                    if (FeatureFlags.isEnabled()) {
                        themeActivity.openTaskDetail(lastBrief);
                        themeActivity.currentBrief = null;
                        return;
                    }
                    themeActivity.openTask(lastBrief, true);
                    themeActivity.currentBrief = null;
                }
                return;
            }
        }
    }
}
