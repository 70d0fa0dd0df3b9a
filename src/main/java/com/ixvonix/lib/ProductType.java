package com.ixvonix.lib;

/**
 * Merchandise type codes under the names the purchase grant code uses.
 */
public final class ProductType {
    public static final int HINTS = MerchandiseTypes.HINTS;
    public static final int REMOVE_ADS = MerchandiseTypes.REMOVE_ADS;

    private ProductType() {
    }
}
