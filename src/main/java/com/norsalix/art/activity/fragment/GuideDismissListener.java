/*
 * Hands control back to the shared popup queue whenever the guide dialog it is attached to is
 * dismissed.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.PopupQueueHolder;

public final class GuideDismissListener implements BaseDialogFragment.DismissListener {
    @Override
    public final void onDismiss() {
        PopupQueueHolder.queue.showNext();
    }
}
