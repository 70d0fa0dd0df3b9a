/*
 * Holds the views of the props store layout, filled in one constructor call. Every field is final,
 * so the references never change after construction. The included month and year plan layouts
 * arrive as their own binding objects rather than as raw views.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView;
import com.norsalix.art.view.RobotoMediumTextView;
import com.norsalix.art.view.RobotoTextView;

/**
 * Views of activity_event_props_store that the props store uses.
 */
public final class ActivityEventPropsStoreBinding {
    /**
     * Root container of the bound layout.
     */
    public final ConstraintLayout rootView;
    /**
     * The subscribe button container is a shimmer layout. Its label and description text are held
     * separately in tvSubscribeButtonText and tvSubscribeDescription.
     */
    public final ShimmerFrameLayout clSubscribeButton;
    /**
     * All six coupon and hint plans share one plan view type, so the same calls apply to each of
     * them.
     */
    public final HalloweenPromotionStoreHintsPlanView couponsPlan10;
    public final HalloweenPromotionStoreHintsPlanView couponsPlan3;
    public final HalloweenPromotionStoreHintsPlanView couponsPlan50;
    public final HalloweenPromotionStoreHintsPlanView hintPlan100;
    public final HalloweenPromotionStoreHintsPlanView hintPlan12;
    public final HalloweenPromotionStoreHintsPlanView hintPlanX;
    /**
     * Close button image of the store.
     */
    public final AppCompatImageView ivCloseBtn;
    /**
     * The month and year plan sections are nested bindings, so their inner views are reached
     * through these objects, not through fields here.
     */
    public final LayoutPlanMonthBinding layoutPlanMonth;
    public final LayoutPlanYearBinding layoutPlanYear;
    /**
     * Text fields use the Roboto text view subclasses or AppCompatTextView; each field type must
     * match the view declared in the layout.
     */
    public final RobotoTextView tvDiscountTips;
    /**
     * The privacy policy and terms of service links are plain AppCompatTextViews.
     */
    public final AppCompatTextView tvPrivacyPolicy;
    /**
     * Price text of the remove-all-ads option, which sits inside viewRemoveAllAds.
     */
    public final RobotoMediumTextView tvRemoveAllAdsPrice;
    public final RobotoMediumTextView tvSubscribeButtonText;
    public final AppCompatTextView tvSubscribeDescription;
    public final AppCompatTextView tvTermsOfService;
    public final RobotoMediumTextView tvUnlockAllEventImages;
    /**
     * The remove-ads and unlock-event-images options are ConstraintLayout rows, each paired with
     * its own text view listed above.
     */
    public final ConstraintLayout viewRemoveAllAds;
    public final ConstraintLayout viewUnlockAllEventImages;

    /**
     * Arguments follow the field order one to one. Each reference is stored as given, without null
     * checks, so callers must pass the views that exist in the layout.
     */
    public ActivityEventPropsStoreBinding(final ConstraintLayout rootView, final ShimmerFrameLayout clSubscribeButton,
            final HalloweenPromotionStoreHintsPlanView couponsPlan10, final HalloweenPromotionStoreHintsPlanView couponsPlan3,
            final HalloweenPromotionStoreHintsPlanView couponsPlan50, final HalloweenPromotionStoreHintsPlanView hintPlan100,
            final HalloweenPromotionStoreHintsPlanView hintPlan12, final HalloweenPromotionStoreHintsPlanView hintPlanX,
            final AppCompatImageView ivCloseBtn, final LayoutPlanMonthBinding layoutPlanMonth,
            final LayoutPlanYearBinding layoutPlanYear, final RobotoTextView tvDiscountTips,
            final AppCompatTextView tvPrivacyPolicy, final RobotoMediumTextView tvRemoveAllAdsPrice,
            final RobotoMediumTextView tvSubscribeButtonText, final AppCompatTextView tvSubscribeDescription,
            final AppCompatTextView tvTermsOfService, final RobotoMediumTextView tvUnlockAllEventImages,
            final ConstraintLayout viewRemoveAllAds, final ConstraintLayout viewUnlockAllEventImages) {
        this.rootView = rootView;
        this.clSubscribeButton = clSubscribeButton;
        this.couponsPlan10 = couponsPlan10;
        this.couponsPlan3 = couponsPlan3;
        this.couponsPlan50 = couponsPlan50;
        this.hintPlan100 = hintPlan100;
        this.hintPlan12 = hintPlan12;
        this.hintPlanX = hintPlanX;
        this.ivCloseBtn = ivCloseBtn;
        this.layoutPlanMonth = layoutPlanMonth;
        this.layoutPlanYear = layoutPlanYear;
        this.tvDiscountTips = tvDiscountTips;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRemoveAllAdsPrice = tvRemoveAllAdsPrice;
        this.tvSubscribeButtonText = tvSubscribeButtonText;
        this.tvSubscribeDescription = tvSubscribeDescription;
        this.tvTermsOfService = tvTermsOfService;
        this.tvUnlockAllEventImages = tvUnlockAllEventImages;
        this.viewRemoveAllAds = viewRemoveAllAds;
        this.viewUnlockAllEventImages = viewUnlockAllEventImages;
    }
}
