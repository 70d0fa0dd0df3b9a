package com.ixvonix.lib;

/**
 * Subscription plans on the promotion screen. HalloweenPromotionActivity.selectPlan branches on
 * the ordinal: 2 is the weekly layout, 5 the monthly one, and 4, 6, 7 and 8 the yearly ones, so
 * the order of these constants is part of that contract. They are the first nine
 * SubscriptionPlans, whose product ids they take.
 */
public enum PlanType {
    WEEKLY_DISCOUNT,
    MONTHLY,
    WEEKLY,
    MONTHLY_XMAS_DISCOUNT,
    YEARLY_DISCOUNT_3999,
    MONTHLY_DISCOUNT,
    YEARLY_DISCOUNT,
    YEARLY_XMAS_DISCOUNT,
    YEARLY_XMAS_DISCOUNT_3999;

    /** The Play subscription product bought for this plan. */
    public final String productId = SubscriptionPlan.valueOf(name()).productId;
}
