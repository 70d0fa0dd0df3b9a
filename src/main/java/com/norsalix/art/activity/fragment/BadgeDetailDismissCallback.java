/*
 * Forwards a badge detail dialog's dismissal to the list fragment's detailDismissListener, read at
 * dismissal time, and does nothing when that listener is null.
 */
package com.norsalix.art.activity.fragment;

public final class BadgeDetailDismissCallback implements BadgeQuestDetailDialog.OnDismissListener {
    public final BadgeQuestListFragment fragment;

    public BadgeDetailDismissCallback(BadgeQuestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed() {
        BadgeQuestListFragment.DetailDismissListener listener = this.fragment.detailDismissListener;
        if (listener != null) {
            listener.onDetailDismissed();
        }
    }
}
