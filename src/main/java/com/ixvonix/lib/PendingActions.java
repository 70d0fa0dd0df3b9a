package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * Steps other screens leave for later. freeVipAction runs when the user starts using saved free
 * VIP days (before the days are taken from the store), for example to refresh a VIP badge.
 */
public final class PendingActions {
    @Nullable
    public static PendingAction freeVipAction;

    private PendingActions() {
    }
}
