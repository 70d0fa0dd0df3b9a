package com.norsalix.art.activity

/**
 * The coupon store opened by the event tab's floating coupon button. Like the other event screens
 * it is a shell.
 */
class BuyCouponActivity : BaseAdActivity()
