package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import org.jetbrains.annotations.Nullable;

/**
 * Tag on a buy button: which product to buy, its Play product type ("inapp" or "subs"), and
 * what it holds.
 */
public final class PurchaseTag {
    @Nullable
    public final String sku;
    @Nullable
    public final String skuType;
    @Nullable
    public final Merchandise merchandise;

    public PurchaseTag(@Nullable final String sku, @Nullable final String skuType, @Nullable final Merchandise merchandise) {
        this.sku = sku;
        this.skuType = skuType;
        this.merchandise = merchandise;
    }

    @Override
    public String toString() {
        return "PurchaseTag(sku=" + sku + ", skuType=" + skuType + ", merchandise=" + merchandise + ")";
    }
}
