/*
 * Opens a detail dialog for a tapped badge item under the tag badge_quest_detail and routes its
 * dismissal back to the list fragment through BadgeDetailDismissCallback.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.BadgeItem;
import com.ixvonix.lib.NullChecks;

import org.jetbrains.annotations.NotNull;

public final class BadgeItemClickListener implements BadgeQuestAdapter.OnItemClickListener {
    public final FragmentActivity activity;
    public final BadgeQuestListFragment fragment;

    public BadgeItemClickListener(FragmentActivity activity, BadgeQuestListFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(@NotNull BadgeItem info) {
        BadgeQuestDetailDialog dialog = BadgeQuestDetailDialog.Factory.newInstance(info, false);
        dialog.dismissListener = new BadgeDetailDismissCallback(this.fragment);
        // The activity's manager is used rather than the fragment's child manager, so the dialog
        // is attached to the activity.
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        NullChecks.checkExpressionNotNull(supportFragmentManager, "parentActivity.supportFragmentManager");
        dialog.show(supportFragmentManager, "badge_quest_detail");
    }
}
