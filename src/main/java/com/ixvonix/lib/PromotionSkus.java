package com.ixvonix.lib;

/**
 * Products sold by the promotion screens.
 */
public final class PromotionSkus {
    public static final PromotionSkus INSTANCE = new PromotionSkus();

    private PromotionSkus() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The promotion card's product: remove-ads, whose price and owned state the card shows (in
         * the Halloween interval its sale product).
         */
        public static String getHalloweenSku() {
            return IabDataHolder.Companion.getRemoveAdsSku();
        }
    }
}
