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

        /** The in-app product that unlocks the Halloween pictures (listed in IabDataHolder). */
        public static String getHalloweenSku() {
            return "3.99usd_unlockhalloweenpics";
        }
    }
}
