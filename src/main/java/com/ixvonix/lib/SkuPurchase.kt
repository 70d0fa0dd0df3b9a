package com.ixvonix.lib

/**
 * A product the user chose to buy: its id and type ("inapp"/"subs").
 */
data class SkuPurchase(val productId: String?, val productType: String?)
