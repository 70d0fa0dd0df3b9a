package com.ixvonix.lib

import android.content.Context

/** Ad unit id last configured for each placement, kept in the "ad_placement_store" file. */
object AdPlacementStore {
    private const val FILE = "ad_placement_store"

    @JvmStatic
    fun find(context: Context, placement: String): String? =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(placement, null)

    @JvmStatic
    fun put(context: Context, placement: String, adUnitId: String) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(placement, adUnitId).apply()
    }
}
