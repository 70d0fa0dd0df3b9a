package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import org.jetbrains.annotations.NotNull;

/**
 * Tag on a button whose merchandise is earned by watching an ad instead of paying.
 */
public final class MerchandiseReward {
    @NotNull
    public final Merchandise merchandise;

    public MerchandiseReward(@NotNull final Merchandise merchandise) {
        this.merchandise = merchandise;
    }
}
