package com.norsalix.art.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvonix.lib.SharedPrefsHelper

/**
 * The user's unused VIP discount coupons, stored as JSON under "prefVipCouponList". A coupon only
 * lowers a price in the store; it never grants VIP by itself.
 */
class VipCouponList {
    var couponList: List<VipCoupon> = emptyList()
        private set

    companion object {
        private const val KEY = "prefVipCouponList"

        @JvmStatic
        val vipCouponList = VipCouponList()

        /** Loads the stored coupons and drops the expired ones. */
        @JvmStatic
        fun init() {
            val prefs = SharedPrefsHelper.getDefaultPreferences() ?: return
            val json = prefs.getString(KEY, null) ?: return
            val type = object : TypeToken<List<VipCoupon>>() {}.type
            val stored: List<VipCoupon> = runCatching { Gson().fromJson<List<VipCoupon>>(json, type) }.getOrNull() ?: return
            val now = System.currentTimeMillis()
            vipCouponList.couponList = stored.filter { it.expireTime == 0L || it.expireTime > now }
        }
    }
}
