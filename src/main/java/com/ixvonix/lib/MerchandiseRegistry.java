/*
 * Maps store SKUs to the Merchandise they grant. The static initializer fills the table once, and
 * several SKUs, such as price or seasonal variants, can share one type and count. find looks a SKU
 * up in the table and falls back to the subscription SKU list. Table lookups return the same
 * stored instance on each call, while a subscription gets a new instance each time.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.Merchandise;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * What each store product holds. Every entry is bought with money (makePurchase true); free
 * rewards are built by their callers.
 */
public final class MerchandiseRegistry {
    /**
     * Keyed by exact SKU text; a later add of the same SKU would replace the earlier entry.
     */
    private static final Map<String, Merchandise> BY_SKU = new HashMap<>();

    static {
        add(MerchandiseTypes.HINTS, 12, "1.99usd_12hints");
        add(MerchandiseTypes.HINTS, 50, "5.99usd_50hints", "3.99_50hints", "4.99usd_50hints");
        add(MerchandiseTypes.HINTS, 100, "5.99_100hints");
        add(MerchandiseTypes.UNLIMITED_HINTS, 1, "29.99usd_unlimitedhints", "9.99usd_unlimitedhints",
                "6.99usd_unlimitedhints_xmas", "4.99usd_unlimitedhints", "3.99usd_unlimitedhints",
                "7.99usd_unlimitedhints", "4.99usd_unlimitedhint");
        add(MerchandiseTypes.REMOVE_ADS, 1, "6.99_remove_ads", "5.99usd_removeads", "4.99_remove_ads");
        add(MerchandiseTypes.DIAMONDS, 100, "0.99usd_100diamonds");
        add(MerchandiseTypes.DIAMONDS, 300, "1.99usd_300diamonds");
        add(MerchandiseTypes.DIAMONDS, 800, "3.99usd_800diamonds");
        add(MerchandiseTypes.DIAMONDS, 600, "2.99usd_600diamonds_20hints");
        add(MerchandiseTypes.COINS, 400, "1.99usd_400coins");
        add(MerchandiseTypes.COINS, 1000, "3.99usd_1000coins");
        add(MerchandiseTypes.COINS, 2000, "5.99usd_2000coins");
        add(MerchandiseTypes.CARD_PROPS, 2000, "0.99_2000cardprops");
        add(MerchandiseTypes.CARD_PROPS, 5000, "1.99_5000cardprops");
        add(MerchandiseTypes.CARD_PROPS, 50000, "6.99_50000cardprops");
        // The unlimited card props pack is stored with count Integer.MAX_VALUE.
        add(MerchandiseTypes.CARD_PROPS, Integer.MAX_VALUE, "9.99_unlimitedcardprops");
        add(MerchandiseTypes.CARD_EVENT_COUPONS, 3, "2.99_3cardevents");
        add(MerchandiseTypes.CARD_EVENT_COUPONS, 10, "5.99_10cardevents");
        add(MerchandiseTypes.CARD_EVENT_COUPONS, 50, "9.99_50cardevents");
        add(MerchandiseTypes.UNLOCK_EVENT_PICS, 1, "1.99_unlock_event_pics", "1.99_unlock_card_event_pics",
                "0.19_unlock_card_event_pics", "19.99_unlock_all_event_pics", "3.99usd_unlockhalloweenpics");
    }

    private MerchandiseRegistry() {
    }

    /**
     * Creates one Merchandise per SKU, each with its third argument true; a call with no SKUs adds
     * nothing.
     */
    private static void add(final int type, final int count, final String... skus) {
        for (final String sku : skus) {
            BY_SKU.put(sku, new Merchandise(count, type, true));
        }
    }

    /**
     * The merchandise sold under this SKU; subscriptions count as one SUBSCRIPTION. Null for an
     * unknown SKU.
     */
    @Nullable
    public static Merchandise find(@Nullable final String sku) {
        final Merchandise merchandise = BY_SKU.get(sku);
        // Only SKUs missing from the table are checked against the subscription list, so a SKU
        // present in both returns its table entry. A null SKU skips the check and returns null.
        if (merchandise == null && sku != null && IabDataHolder.Companion.getSubscriptionSkus().contains(sku)) {
            return new Merchandise(1, MerchandiseTypes.SUBSCRIPTION, true);
        }
        return merchandise;
    }
}
