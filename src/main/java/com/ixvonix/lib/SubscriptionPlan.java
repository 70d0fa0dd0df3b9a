package com.ixvonix.lib;

/**
 * Subscription plans on the props store. EventPropsStoreActivity.updatePlanUi branches on the
 * ordinal: 3 and 5 highlight the month card, 4, 6, 7, 8 and 10 the year card, so the order of
 * these constants is part of that contract.
 */
public enum SubscriptionPlan {
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    MONTHLY("12.99usd_month"),
    WEEKLY("4.99usd_week"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    QUARTERLY("19.99usd_quarter_subscription"),
    YEARLY("89.99usd_year");

    /** The Play subscription product bought for this plan. */
    public final String productId;

    SubscriptionPlan(final String productId) {
        this.productId = productId;
    }
}
