package com.ixvonix.lib

import com.norsalix.art.activity.Merchandise

/** What the store product [sku] holds, or null for an unknown SKU. */
fun getProductBySku(sku: String): Merchandise? = MerchandiseRegistry.find(sku)
