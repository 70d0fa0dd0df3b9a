package com.ixvonix.lib

import com.norsalix.art.activity.Merchandise

/**
 * A purchase about to be started: product id, product type ("inapp"/"subs") and what it holds.
 */
data class PurchaseInfo(val sku: String, val type: String, val merchandise: Merchandise)
