/*
 * Maps feature-flag combinations to the in-app purchase IDs the app queries, and classifies
 * purchased IDs by kind. getSkus and getSubscriptionSkus each return one whole catalog, taken from
 * the first flag check that is true in a fixed order. The is...Sku checks use fixed lists that
 * ignore the flags, so they also recognise IDs from catalogs that are not active.
 * acknowledgeNonConsumablePurchase resolves a SKU through getProductBySku and updates user
 * preferences. addCardEventCoupons updates a stored counter inside a coroutine, and all members
 * live in the companion object beside a singleton accessor.
 */
package com.ixvonix.lib

import com.norsalix.art.model.HalloweenActivityInterval
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The private constructor means getInstance is the only way to obtain an instance.
 */
class IabDataHolder private constructor() {

    companion object {
        fun getSkus(): List<String> {
            return when {
                // The branches are tested top to bottom and the first true flag wins; for example,
                // if isClassicHintsStore and isCoinStore are both true, the ten-entry classic list
                // is returned and the coin list is never reached.
                FeatureFlags.isHintsCardEventStore() -> listOf(
                    "1.99usd_12hints",
                    "5.99usd_50hints",
                    "29.99usd_unlimitedhints",
                    "4.99usd_unlimitedhints",
                    "6.99_remove_ads",
                    "1.99_unlock_event_pics",
                    "1.99_unlock_card_event_pics",
                    "2.99_3cardevents",
                    "5.99_10cardevents",
                    "9.99_50cardevents"
                )

                FeatureFlags.isClassicHintsStore() -> listOf(
                    "1.99usd_12hints",
                    "5.99usd_50hints",
                    "9.99usd_unlimitedhints",
                    "6.99_remove_ads",
                    "4.99usd_unlimitedhints",
                    "1.99_unlock_event_pics",
                    "1.99_unlock_card_event_pics",
                    "2.99_3cardevents",
                    "5.99_10cardevents",
                    "9.99_50cardevents"
                )

                
                // Adds 5.99_100hints and 19.99_unlock_all_event_pics to the hint and card-event
                // IDs of the branches above.
                FeatureFlags.hasReservedSkus() -> listOf(
                    "1.99usd_12hints",
                    "5.99_100hints",
                    "5.99usd_50hints",
                    "9.99usd_unlimitedhints",
                    "4.99usd_unlimitedhints",
                    "6.99_remove_ads",
                    "",
                    "",
                    "",
                    "1.99_unlock_event_pics",
                    "1.99_unlock_card_event_pics",
                    "2.99_3cardevents",
                    "5.99_10cardevents",
                    "9.99_50cardevents",
                    "19.99_unlock_all_event_pics"
                )

                // Lists 0.19_unlock_card_event_pics beside 1.99_unlock_card_event_pics, so both
                // prices of the card event unlock are queried.
                FeatureFlags.sellsCardEventDiscount() -> {
                    listOf(
                        "1.99usd_12hints",
                        "5.99_100hints",
                        "5.99usd_50hints",
                        "9.99usd_unlimitedhints",
                        "4.99usd_unlimitedhints",
                        "6.99_remove_ads",
                        "1.99_unlock_event_pics",
                        "1.99_unlock_card_event_pics",
                        "2.99_3cardevents",
                        "5.99_10cardevents",
                        "9.99_50cardevents",
                        "19.99_unlock_all_event_pics",
                        "0.19_unlock_card_event_pics",
                    )
                }

                FeatureFlags.isFullCatalogStore() -> {
                    // Built as a mutable list so the apply block can append IDs that depend on
                    // flags. The flags are read on every call, so with both optional flags on, the
                    // 26 base entries grow to 30.
                    mutableListOf(
                        "1.99usd_12hints",
                        "5.99_100hints",
                        "5.99usd_50hints",
                        "29.99usd_unlimitedhints",
                        "9.99usd_unlimitedhints",
                        "6.99usd_unlimitedhints_xmas",
                        "4.99usd_unlimitedhints",
                        "0.99usd_100diamonds",
                        "1.99usd_300diamonds",
                        "3.99usd_800diamonds",
                        "2.99usd_600diamonds_20hints",
                        "6.99_remove_ads",
                        "5.99usd_removeads",
                        "3.99usd_unlockhalloweenpics",
                        "1.99_unlock_event_pics",
                        "1.99_unlock_card_event_pics",
                        "0.19_unlock_card_event_pics",
                        "2.99_3cardevents",
                        "5.99_10cardevents",
                        "9.99_50cardevents",
                        "0.99_2000cardprops",
                        "1.99_5000cardprops",
                        "6.99_50000cardprops",
                        "9.99_unlimitedcardprops",
                        "3.99_50hints",
                        "19.99_unlock_all_event_pics",
                    ).apply {
                        if (FeatureFlags.sellsSingleUnlimitedHint())
                        {
                            // This singular unlimitedhint ID differs from 4.99usd_unlimitedhints
                            // above, and isUnlimitedHintsSku accepts both.
                            add("4.99usd_unlimitedhint")
                        }
                        // The flag is read through value at call time, so a change shows up in the
                        // next getSkus result.
                        if (FeatureFlags.extraBonusSkusEnabled.value)
                        {
                            add("4.99_remove_ads") // Remove Ads
                            add("4.99usd_50hints") // 50 Hints
                            add("7.99usd_unlimitedhints") // Unlimited Hints
                        }
                    }
                }

                FeatureFlags.isCoinStore() -> {
                    listOf(
                        "1.99usd_12hints",
                        "5.99usd_50hints",
                        "9.99usd_unlimitedhints",
                        "3.99usd_unlimitedhints",
                        "1.99usd_400coins",
                        "3.99usd_1000coins",
                        "5.99usd_2000coins",
                        "6.99_remove_ads"
                    )
                }

                // Checked before isLiteStore, although both branches return the same single
                // remove-ads ID.
                FeatureFlags.isRemoveAdsOnlyStore() -> {
                    listOf(
                        "6.99_remove_ads"
                    )
                }
                FeatureFlags.isLiteStore() -> {
                    listOf(
                        "6.99_remove_ads"
                    )
                }
                else -> {
                    // When no store flag matches, no one-time products are queried.
                    emptyList()
                }
            }
        }

        /**
         * Only three store flags are checked here, so a remove-ads-only store gets an empty
         * subscription list even though getSkus gives it one product.
         */
        fun getSubscriptionSkus(): List<String> {
            return when {
                FeatureFlags.isFullCatalogStore() -> {
                    // Holds 17 base subscription IDs. extraBonusSkusEnabled appends
                    // 8.49usd_month_discount and 47.99usd_year_discount, which
                    // isMonthlySubscriptionSku and isYearlySubscriptionSku already list.
                    mutableListOf(
                        "4.99usd_week",
                        "12.99usd_month",
                        "89.99usd_year",
                        "4.99usd_week_discount",
                        "29.99usd_year_discount",
                        "9.99usd_month_discount",
                        "4.99usd_month_discount",
                        "59.99usd_year_discount",
                        "19.99usd_quarter_subscription",
                        "5.99usd_month_discount",
                        "9.99usd_year_discount",
                        "39.99usd_year_xmas",
                        "39.99usd_year",
                        "8.99usd_year_discount",
                        "3.99usd_month_discount",
                        "1.99usd_week_discount",
                        "6.99_weekly_subscribe",
                    ).apply {
                        if (FeatureFlags.hasReservedSkus())
                        {
                            add("")
                            add("")
                        }
                        if (FeatureFlags.extraBonusSkusEnabled.value)
                        {
                            add("8.49usd_month_discount")
                            add("47.99usd_year_discount")
                        }
                    }
                }

                FeatureFlags.isCoinStore() -> {
                    listOf(
                        "4.99usd_week",
                        "9.99usd_month_discount",
                        "59.99usd_year_discount",
                    )
                }

                FeatureFlags.isLiteStore() -> {
                    listOf(
                        "9.99usd_month_discount",
                        "59.99usd_year_discount",
                    )
                }

                else -> {
                    emptyList()
                }
            }
        }

        /**
         * The ID depends on whether HalloweenActivityInterval reports its IAP interval as active,
         * and isRemoveAdsSku accepts both results.
         */
        fun getRemoveAdsSku(): String {
            return if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                "5.99usd_removeads"
            } else {
                "6.99_remove_ads"
            }
        }

        /**
         * The classic check comes first, so a store that is both classic and coin gets
         * 9.99usd_unlimitedhints; the fallback returns the same ID as the classic branch.
         */
        fun getUnlimitedHintsSku(): String {
            return when {
                FeatureFlags.isClassicHintsStore() -> "9.99usd_unlimitedhints"
                FeatureFlags.isCoinStore() -> "3.99usd_unlimitedhints"
                FeatureFlags.usesPremiumUnlimitedHints() -> "29.99usd_unlimitedhints"
                else -> "9.99usd_unlimitedhints"
            }
        }

        fun isRemoveAdsSku(sku: String): Boolean {
            // Empty input returns false before the list lookup.
            if (sku.isEmpty()) {
                return false
            }

            return listOf(
                "6.99_remove_ads",
                "",
                "5.99usd_removeads",
                "4.99_remove_ads"
            ).contains(sku)
        }

        /**
         * Covers every ID getUnlimitedHintsSku can return, plus 7.99, 6.99 xmas and both 4.99
         * variants from getSkus.
         */
        fun isUnlimitedHintsSku(sku: String): Boolean {
            if (sku.isEmpty()) {
                return false
            }

            return listOf(
                "7.99usd_unlimitedhints",
                "4.99usd_unlimitedhint",
                "9.99usd_unlimitedhints",
                "6.99usd_unlimitedhints_xmas",
                "4.99usd_unlimitedhints",
                "",
                "29.99usd_unlimitedhints",
                "3.99usd_unlimitedhints"
            ).contains(sku)
        }

        /**
         * Matches only the listed IDs, whatever the store flags are. The quarter and weekly
         * subscription IDs count as neither monthly nor yearly.
         */
        fun isMonthlySubscriptionSku(sku: String): Boolean {
            if (sku.isEmpty()) {
                return false
            }


            return listOf(
                "3.99usd_month_discount",
                "5.99usd_month_discount",
                "8.49usd_month_discount",
                "9.99usd_month_discount",
                "",
                "4.99usd_month_discount",
                "12.99usd_month"
            ).contains(sku)

        }

        fun isYearlySubscriptionSku(sku: String): Boolean {
            if (sku.isEmpty()) {
                return false
            }

            return listOf(
                "89.99usd_year",
                "",
                "59.99usd_year_discount",
                "8.99usd_year_discount",
                "39.99usd_year_xmas",
                "9.99usd_year_discount",
                "39.99usd_year",
                "47.99usd_year_discount",
                "29.99usd_year_discount"
            ).contains(sku)
        }

        /**
         * Calls checkIapState only outside the Halloween IAP interval and only when the store is
         * neither a coin store nor a lite store.
         */
        fun resetIapState() {

            if (!HalloweenActivityInterval.isInHalloweenIAPInterval() && !FeatureFlags.isCoinStore() && !FeatureFlags.isLiteStore()) {
                FeatureFlags.checkIapState()
            }
        }

        /**
         * Unknown SKUs are logged and change nothing. Product types other than HINTS and
         * REMOVE_ADS are accepted silently with no effect.
         */
        fun acknowledgeNonConsumablePurchase(sku: String) {

            val product = getProductBySku(sku)

            if (product != null) {
                when (product.type) {
                    ProductType.HINTS -> {
                        // Credits the product's own count, so a product with count 12 adds 12
                        // hints.
                        UserInfoPreferencesHelper.addHints(product.count, true)
                    }

                    ProductType.REMOVE_ADS -> {
                        UserInfoPreferencesHelper.setAdsRemoved(App.getContext(), true)
                        // Passes zero and false, where the HINTS branch passes the product count
                        // and true.
                        UserInfoPreferencesHelper.addHints(0, false)
                    }

                    else -> {
                    }
                }
            } else {
                Logger2.log("IabDataHolder", "acknowledgeNonConsumablePurchases sku not found: $sku")
            }
        }

        private var instance: IabDataHolder? = null

        /**
         * The first call creates the instance and later calls return that same instance.
         */
        fun getInstance(): IabDataHolder {

            if (instance == null) {
                instance = IabDataHolder()
            }

            return instance!!
        }

        /**
         * Adds count times multiplicand to the stored coupon total. For example, count 3,
         * multiplicand 2 and a stored value of 5 write 11.
         */
        fun addCardEventCoupons(count: Int, multiplicand: Int) {
            // A fresh scope on the main dispatcher is made for each call, so calls do not share a
            // scope.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                val prefs = PrefsCategory.CARD_TEMPLATE_EVENTS
                val cardEventUnlockCoupons =
                    (Prefs.read(App.getContext(), prefs, "prefCardEventUnlockCoupon", null) as Number).toInt()
                val newCouponCount = count.times(multiplicand) + cardEventUnlockCoupons
                Prefs.write(App.getContext(), prefs, "prefCardEventUnlockCoupon", newCouponCount)
                // Cancelling after the write ends this call's scope once its only job is done.
                scope.cancel()
            }
        }
    }
}
