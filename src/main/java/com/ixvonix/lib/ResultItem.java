package com.ixvonix.lib;

import com.android.billingclient.api.ProductDetails;

import java.util.Currency;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Store price of one product, as Play Billing reported it. Only prices travel here; whether a
 * product is owned is never part of this.
 */
public final class ResultItem {
    @NotNull
    public final String productId;
    @NotNull
    public final String formattedPrice;
    @Nullable
    public final Long priceAmountMicros;
    @Nullable
    public final String currencyCode;

    public ResultItem(@NotNull final String productId, @NotNull final String formattedPrice,
            @Nullable final Long priceAmountMicros, @Nullable final String currencyCode) {
        this.productId = productId;
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }

    /**
     * The one-time price of an in-app product, or the recurring (last) phase of a subscription's
     * first offer. Null when the details carry no price.
     */
    @Nullable
    public static ResultItem from(@NotNull final ProductDetails details) {
        final ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        if (oneTime != null) {
            return new ResultItem(details.getProductId(), oneTime.getFormattedPrice(),
                    oneTime.getPriceAmountMicros(), oneTime.getPriceCurrencyCode());
        }
        final List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        final List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty()) {
            return null;
        }
        final ProductDetails.PricingPhase phase = phases.get(phases.size() - 1);
        return new ResultItem(details.getProductId(), phase.getFormattedPrice(),
                phase.getPriceAmountMicros(), phase.getPriceCurrencyCode());
    }

    @NotNull
    public String getPrice() {
        return formattedPrice;
    }

    @NotNull
    public String getFormattedPrice() {
        return formattedPrice;
    }

    @NotNull
    public String formattedPrice() {
        return formattedPrice;
    }

    @Nullable
    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /** The currency's symbol in the default locale, e.g. "$" for USD; null if unknown. */
    @Nullable
    public String getCurrencySymbol() {
        if (currencyCode == null) {
            return null;
        }
        try {
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException e) {
            return currencyCode;
        }
    }

    @Override
    public String toString() {
        return "ResultItem(" + productId + ", " + formattedPrice + ")";
    }
}
