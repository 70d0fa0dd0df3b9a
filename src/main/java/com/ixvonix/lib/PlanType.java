package com.ixvonix.lib;

/**
 * Subscription plans on the promotion screen. HalloweenPromotionActivity.selectPlan branches on
 * the ordinal: 2 is the weekly layout, 5 the monthly one, and 4, 6, 7 and 8 the yearly ones, so
 * the order of these constants is part of that contract.
 */
public enum PlanType {
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    MONTHLY("12.99usd_month"),
    WEEKLY("4.99usd_week"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas");

    /** The Play subscription product bought for this plan. */
    public final String productId;

    PlanType(final String productId) {
        this.productId = productId;
    }
}
