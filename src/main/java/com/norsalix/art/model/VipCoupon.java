package com.norsalix.art.model;

/**
 * A VIP discount coupon. couponType is the plan it discounts: 0 yearly, 1 monthly, 2 weekly. A
 * coupon only lowers a price in the store; it never grants VIP by itself.
 */
public final class VipCoupon {
    public static final int TYPE_YEAR = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_WEEK = 2;

    private String id = "";
    private int couponType;
    /** Epoch ms after which the coupon can no longer be used; 0 means it does not expire. */
    private long expireTime;

    public VipCoupon() {
    }

    public VipCoupon(final String id, final int couponType, final long expireTime) {
        this.id = id;
        this.couponType = couponType;
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }

    public int getCouponType() {
        return couponType;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
