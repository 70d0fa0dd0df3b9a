/*
 * Acts as a queued popup that shows a non-cancelable ad-ticket guide dialog inside the host
 * fragment when the app variant, feature flags and stored diamond count allow it. The queue asks
 * canShow first and then calls show. When the dialog is dismissed, or when the host is not
 * attached, the queue is told to show its next popup so it moves on.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AppVariant;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.PopupQueueHolder;
import com.ixvonix.lib.PreferenceStore;
import com.ixvonix.lib.QueuedPopup;

public final class AdTicketGuideHelper implements QueuedPopup {
    public final AdTicketHostFragment host;

    public AdTicketGuideHelper(AdTicketHostFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final int getPriority() {
        return 2;
    }

    @Override
    public final void show() {
        // The host's child fragment manager can only be used while the host is added, so a
        // detached host skips the dialog.
        if (this.host.isAdded()) {
            AdTicketGuideDialog guideDialog = new AdTicketGuideDialog();
            guideDialog.setCancelable(false);
            guideDialog.setArguments(new Bundle());
            // Dismissing the guide hands control back to the shared popup queue.
            guideDialog.dismissListener = new GuideDismissListener();
            FragmentManager childFragmentManager = this.host.getChildFragmentManager();
            NullChecks.checkExpressionNotNull(childFragmentManager, "childFragmentManager");
            guideDialog.show(childFragmentManager, "ad_ticket_guide");
        } else {
            PopupQueueHolder.queue.showNext();
        }
    }

    @Override
    public final boolean canShow(boolean force) {
        int eligible = 0;
        // Only the three ad-ticket variants qualify; any other variant returns false without
        // reading the flags.
        boolean supported = AppVariant.isAdTicketVariant() || AppVariant.isAltAdTicketVariant()
                || AppVariant.isExtraAdTicketVariant();
        if (supported) {
            Boolean enableAdTicket = FeatureFlags.enableAdTicket;
            NullChecks.checkExpressionNotNull(enableAdTicket, "enableAdTicket");
            // The ad-ticket flag must be on and not blocked, and the stored diamond count must be
            // above zero; a missing prefDiamondCount reads as 0 and fails.
            if (enableAdTicket.booleanValue() && !FeatureFlags.adTicketBlocked
                    && PreferenceStore.getPreferences().getInt("prefDiamondCount", 0) > 0) {
                eligible = 1;
            }

            // Even when eligible, this returns false while UnlockRewardDialog.isShowing is set.
            if (eligible != 0 && !UnlockRewardDialog.isShowing) {
                return true;
            }
        }

        return false;
    }
}
