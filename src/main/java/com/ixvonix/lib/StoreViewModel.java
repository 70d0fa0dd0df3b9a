package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

/**
 * Holds the props store's state across configuration changes; the prices and purchases
 * themselves come from BillingViewModel.
 */
public final class StoreViewModel extends ViewModel {
}
