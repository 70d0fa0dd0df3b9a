package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

import java.util.Locale;

/**
 * The props store's promotion state and price formatting.
 */
public final class EventPropsStoreViewModel extends ViewModel {

    /** Symbol, price with two decimals, then the period label: "$9.99" + label. */
    public static String formatPrice(final float price, final String currencySymbol, final String periodLabel) {
        return currencySymbol + String.format(Locale.getDefault(), "%.2f", price) + periodLabel;
    }
}
