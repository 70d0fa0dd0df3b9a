/*
 * Shows a seasonal subscription paywall with weekly, monthly and two alternative yearly plan
 * cards, plus an optional remove-ads offer, and tracks which plan the user has selected.
 * setupObservers inflates the layout, binds the views, wires the click listeners, picks the first
 * plan from the "highlight_sku" extra or a yearly default, and records in preferences that the
 * screen was shown. Store prices arrive later through priceListener, which writes each recognized
 * SKU's price into both the normal and the selected variant of its card. selectPlan only switches
 * which variant, content block and button text is visible. The isHalloweenIap flag, fixed when the
 * activity is constructed, decides which yearly card appears, while PromotionGate decides from
 * remote flags, a session flag and a stored preference whether the screen should open at all.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.MessageFormatter;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PlanType;
import com.ixvonix.lib.IabDataHolder;
import com.ixvonix.lib.ActivityObserver;
import com.ixvonix.lib.ActivityRunnable;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.PromotionViewModelFactory;
import com.ixvonix.lib.PromotionViewModel;
import com.ixvonix.lib.ResultItem;
import com.ixvonix.lib.TypefaceHelper;
import com.ixvonix.lib.ResourceHelper;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.SecondaryClickListener;
import com.ixvonix.lib.PlanClickListener;
import com.ixvonix.lib.LinkClickListener;
import com.ixvonix.lib.RemoveAdViewModel;
import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.RemoteFlags;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.PromotionRemoveAdsView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HalloweenPromotionActivity extends BasePurchaseActivity {
    /**
     * Static, so it lasts for the whole process rather than one activity instance; PromotionGate
     * refuses to show the screen while it is true.
     */
    public static boolean isShownThisSession;
    @Nullable
    public AppCompatTextView tvDate;
    public AppCompatImageView ivCloseBtn;
    public AppCompatTextView tvTopTitle;
    public AppCompatTextView tvTopTitleShadow;
    public View weeklyPlan;
    public View yearlyPlan;
    public View monthlyPlan;
    public View yearlyPlanHalloween;
    public AppCompatTextView tvWeeklyPlanPriceNormal;
    /**
     * Each plan card holds a normal and a selected child; selectPlan makes one of the pair visible
     * and the other invisible, while price labels exist in both so prices survive a change of
     * selection.
     */
    public View weeklyPlanNormal;
    public AppCompatTextView tvWeeklyPlanPriceSelected;
    public View weeklyPlanSelected;
    public AppCompatTextView tvYearlyPlanPriceNormal;
    public View yearlyPlanNormal;
    public AppCompatTextView tvYearlyPlanPriceSelected;
    public View yearlyPlanSelected;
    public AppCompatTextView tvYearlyPlanHalloweenPriceNormal;
    public View yearlyPlanHalloweenNormal;
    public AppCompatTextView tvYearlyPlanHalloweenPriceSelected;
    public View yearlyPlanHalloweenSelected;
    public AppCompatTextView tvMonthlyPlanPriceNormal;
    public View monthlyPlanNormal;
    public AppCompatTextView tvMonthlyPlanPriceSelected;
    public View monthlyPlanSelected;
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceNormal;
    @Nullable
    public AppCompatTextView tvMonthlyPlanOriginalPriceSelected;
    @Nullable
    public AppCompatTextView tvPriceDaysNormal;
    @Nullable
    public AppCompatTextView tvPriceDaysSelected;
    public AppCompatTextView tvYearlyPlanOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanOriginalPriceSelected;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceNormal;
    public AppCompatTextView tvYearlyPlanHalloweenOriginalPriceSelected;
    /**
     * Plan content blocks; after selectPlan runs for a known plan type, only the block for that
     * plan's period is visible.
     */
    public View planContentWeek;
    public View planContentMonth;
    public View planContentYear;
    public AppCompatTextView tvSubscribeBtnText;
    public AppCompatTextView tvSubscribeBtnDescription;
    public AppCompatTextView tvSubscribeRenewalDescription;
    /**
     * The plan most recently passed to selectPlan, including the one chosen by default in
     * setupObservers.
     */
    public PlanType currentPlan;
    /**
     * Bound in setupObservers only when one of the four remove-ads flags is on; the price cases
     * that use it test those flags first.
     */
    public PromotionRemoveAdsView removeAdView;
    /**
     * Evaluated once, when the activity instance is created; true inside the Halloween IAP
     * interval or with either remove-ads bundle flag. It picks the visible yearly card, the SKU
     * that fills the subscribe description and the default yearly plan.
     */
    public boolean isHalloweenIap = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()
            || FeatureFlags.isRemoveAdsBundleEnabled() || FeatureFlags.isRemoveAdsBundleVariantEnabled();
    @NotNull
    public final ResultListener priceListener = new ResultListener() {
        @Override
        public final void onResult(@NotNull HashMap<String, ResultItem> map) {
            HalloweenPromotionActivity activity = HalloweenPromotionActivity.this;
            for (Map.Entry<String, ResultItem> entry : map.entrySet()) {
                String key = entry.getKey();
                ResultItem value = entry.getValue();
                switch (key) {
                    case "4.99usd_week":
                        activity.tvWeeklyPlanPriceNormal.setText(value.getPrice());
                        activity.tvWeeklyPlanPriceSelected.setText(value.getPrice());
                        break;
                    case "9.99usd_month_discount":
                        activity.tvMonthlyPlanPriceNormal.setText(value.getPrice());
                        activity.tvMonthlyPlanPriceSelected.setText(value.getPrice());
                        // Per-day labels are written only when the monthly item carries a
                        // micro-unit amount; without it they keep the text the layout gave them.
                        if (value.getPriceAmountMicros() != null) {
                            Object[] args = new Object[1];
                            Long micros = value.getPriceAmountMicros();
                            // Price per day, from the monthly price in micro-units
                            args[0] = micros / 1000000.0 / 30.0;
                            // For example 9,990,000 micros divide to 9.99 and then by 30 to 0.333,
                            // which the "%.2f" pattern shortens to two decimals before the
                            // currency symbol is put in front.
                            String perDay = MessageFormatter.format(args, 1, "%.2f", "format(...)");
                            // Both per-day fields stay null unless the daily-price flag was on and
                            // their ids resolved in setupObservers, hence each null check.
                            AppCompatTextView daysSelected = activity.tvPriceDaysSelected;
                            if (daysSelected != null) {
                                daysSelected.setText(activity.getResources().getString(R.string.one_day,
                                        value.getCurrencySymbol() + perDay));
                            }
                            AppCompatTextView daysNormal = activity.tvPriceDaysNormal;
                            if (daysNormal != null) {
                                daysNormal.setText(activity.getResources().getString(R.string.one_day,
                                        value.getCurrencySymbol() + perDay));
                            }
                        }
                        break;
                    case "6.99_remove_ads":
                        // Leaves the remove-ads card untouched when none of the four remove-ads
                        // flags is on, the same condition under which removeAdView was bound.
                        if (!FeatureFlags.isRemoveAdsEnabled() && !FeatureFlags.isRemoveAdsSaleEnabled()
                                && !FeatureFlags.isRemoveAdsBundleEnabled()
                                && !FeatureFlags.isRemoveAdsBundleVariantEnabled()) {
                            break;
                        }
                        // Inside the Halloween IAP interval this SKU supplies the original price
                        // and the "5.99usd_removeads" case supplies the sale price; outside the
                        // interval this SKU is the price shown.
                        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            activity.removeAdView.setOriginalPrice(value.getPrice());
                        } else {
                            activity.removeAdView.setPrice(value.getPrice());
                        }
                        break;
                    case "89.99usd_year": {
                        // Builds the original yearly price by appending the localized "yearly"
                        // text to the store price; setupObservers has already struck these labels
                        // through.
                        String yearlyPrice = MessageFormatter.format(
                                new Object[]{value.getPrice(), activity.getString(R.string.yearly)},
                                2, "%s%s", "format(...)");
                        activity.tvYearlyPlanOriginalPriceNormal.setText(yearlyPrice);
                        activity.tvYearlyPlanOriginalPriceSelected.setText(yearlyPrice);
                        break;
                    }
                    case "59.99usd_year_discount":
                        activity.tvYearlyPlanPriceNormal.setText(value.getPrice());
                        activity.tvYearlyPlanPriceSelected.setText(value.getPrice());
                        // Only the yearly card that is on screen drives the subscribe description:
                        // this SKU when isHalloweenIap is false, "39.99usd_year" when it is true,
                        // each replacing the placeholder amount set in setupObservers.
                        if (!activity.isHalloweenIap) {
                            activity.tvSubscribeBtnDescription.setText(activity.getString(
                                    R.string.christmas_promotion_store_btn_subscribe_description, value.getPrice()));
                        }
                        break;
                    case "5.99usd_removeads":
                        // The sale price is applied only when the sale flag is on and the
                        // Halloween IAP interval is active at once; in any other case the
                        // "6.99_remove_ads" price stays.
                        if (!FeatureFlags.isRemoveAdsSaleEnabled()
                                || !HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
                            break;
                        }
                        activity.removeAdView.setPrice(value.getPrice());
                        break;
                    case "39.99usd_year":
                        activity.tvYearlyPlanHalloweenPriceNormal.setText(value.getPrice());
                        activity.tvYearlyPlanHalloweenPriceSelected.setText(value.getPrice());
                        if (activity.isHalloweenIap) {
                            activity.tvSubscribeBtnDescription.setText(activity.getString(
                                    R.string.christmas_promotion_store_btn_subscribe_description, value.getPrice()));
                        }
                        break;
                    case "12.99usd_month": {
                        // Same build as the yearly original price, but the monthly original-price
                        // views are nullable, so each is checked before its text is set.
                        String monthlyPrice = MessageFormatter.format(
                                new Object[]{value.getPrice(), activity.getString(R.string.monthly)},
                                2, "%s%s", "format(...)");
                        AppCompatTextView originalNormal = activity.tvMonthlyPlanOriginalPriceNormal;
                        if (originalNormal != null) {
                            originalNormal.setText(monthlyPrice);
                        }
                        AppCompatTextView originalSelected = activity.tvMonthlyPlanOriginalPriceSelected;
                        if (originalSelected != null) {
                            originalSelected.setText(monthlyPrice);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Decides whether the promotion should be opened, without needing an activity instance.
     */
    public static final class PromotionGate {
        /**
         * Returns false at once when the new event tab flag is on but the remote Halloween event
         * tab is off. Otherwise it returns true only if the screen has not been shown this
         * session, the launch preference is unset and the remote promotion switch is on; after
         * setupObservers stores that preference for a "first_open" or "openscreen" source, this
         * returns false while it stays set.
         */
        public static boolean shouldShowPromotion(@NotNull Context context) {
            Boolean enableNewEventTab = RemoteFlags.enableNewEventTab;
            boolean shouldShow = false;
            if (enableNewEventTab) {
                if (!FirebaseRemoteConfigManager.Companion.getInstance(context).isHalloweenEventTabEnabled()) {
                    return false;
                }
            }
            if (!HalloweenPromotionActivity.isShownThisSession
                    && !PreferenceHelper.getBoolean(context, "prefHalloweenPromotionShownWhenLaunchApp", false)) {
                if (FirebaseRemoteConfigManager.Companion.getInstance(context).isHalloweenPromotionEnabled()) {
                    shouldShow = true;
                }
            }
            return shouldShow;
        }
    }

    @Override
    public final void onBackPressed() {
        // With the "disable_back" extra set, back presses are ignored and the screen stays open.
        if (!getIntent().getBooleanExtra("disable_back", false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void finish() {
        // Finishes first, then, when the "launch_task_list_activity" extra asks for it, starts
        // PaintingTaskListActivity with all of this screen's extras forwarded, so the promotion
        // can sit in front of that screen.
        super.finish();
        if (getIntent().getBooleanExtra("launch_task_list_activity", false)) {
            startActivitySafely(this, new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent()));
        }
    }

    @Override
    @NotNull
    public final ResultListener getResultListener() {
        // Returns the one field instance, so every price result passes through the same switch.
        return this.priceListener;
    }

    @Override
    @Nullable
    public final String getSourceTag() {
        // Null-safe read of the "from" extra; setupObservers compares this value with "first_open"
        // and "openscreen" to decide whether to store the launch preference.
        Intent selfIntent = getIntent();
        if (selfIntent != null) {
            return selfIntent.getStringExtra("from");
        }
        return null;
    }

    @Override
    @NotNull
    public final String getScreenName() {
        return "ChristmasPage";
    }

    @Override
    public final void openNextScreen(int resultCode) {
    }

    @Override
    public final void setupObservers() {
        // The layout must be inflated before any findViewById below; the view fields are bound in
        // this method, and selectPlan near its end relies on them, so that call has to stay after
        // the bindings.
        setContentView(R.layout.activity_halloween_promotion);
        // The shared promotion state is observed only when this flag asks for it.
        if (FeatureFlags.shouldObservePromotion()) {
            new ViewModelProvider(this, new PromotionViewModelFactory()).get(PromotionViewModel.class)
                    .getPromotionState().observe(this, new ActivityObserver(this, 2));
        }
        this.ivCloseBtn = (AppCompatImageView) findViewById(R.id.iv_close_btn);
        this.ivCloseBtn.setOnClickListener(new ActionClickListener(this, 0));
        this.ivCloseBtn.setImageResource(R.drawable.ic_back_premium_halloween_mirror);
        this.tvTopTitle = (AppCompatTextView) findViewById(R.id.tv_top_title);
        this.tvTopTitle.setTypeface(TypefaceHelper.Companion.getTypeface(this, "Exo2-Black.ttf"));
        // Posting defers the runnable until the title view has been attached and the current
        // layout pass is done.
        this.tvTopTitle.post(new ActivityRunnable(this, 10));
        this.tvTopTitleShadow = (AppCompatTextView) findViewById(R.id.tv_top_title_shadow);
        this.tvTopTitleShadow.setTypeface(TypefaceHelper.Companion.getTypeface(this, "Exo2-Black.ttf"));
        this.tvDate = (AppCompatTextView) findViewById(R.id.tv_date);
        this.planContentWeek = findViewById(R.id.cl_plan_content_week);
        this.planContentMonth = findViewById(R.id.cl_plan_content_month);
        this.planContentYear = findViewById(R.id.cl_plan_content_year);

        this.weeklyPlan = findViewById(R.id.layout_plan_week);
        // The plan cards reuse the same child ids such as tv_price_normal and tv_price_selected,
        // so each lookup is scoped to its own container to get that card's view rather than the
        // first match in the screen.
        this.weeklyPlanNormal = this.weeklyPlan.findViewById(R.id.cl_week_normal);
        this.weeklyPlanSelected = this.weeklyPlan.findViewById(R.id.cl_week_selected);
        this.tvWeeklyPlanPriceNormal = (AppCompatTextView) this.weeklyPlan.findViewById(R.id.tv_price_normal);
        this.tvWeeklyPlanPriceSelected = (AppCompatTextView) this.weeklyPlan.findViewById(R.id.tv_price_selected);
        this.weeklyPlan.setOnClickListener(new PlanClickListener(this, 0));

        this.yearlyPlan = findViewById(R.id.layout_plan_year);
        this.yearlyPlanNormal = this.yearlyPlan.findViewById(R.id.cl_year_normal);
        this.yearlyPlanSelected = this.yearlyPlan.findViewById(R.id.cl_year_selected);
        this.tvYearlyPlanPriceNormal = (AppCompatTextView) this.yearlyPlan.findViewById(R.id.tv_price_normal);
        this.tvYearlyPlanPriceSelected = (AppCompatTextView) this.yearlyPlan.findViewById(R.id.tv_price_selected);
        this.tvYearlyPlanOriginalPriceNormal = (AppCompatTextView) this.yearlyPlan.findViewById(R.id.tv_original_price_normal);
        this.tvYearlyPlanOriginalPriceSelected = (AppCompatTextView) this.yearlyPlan.findViewById(R.id.tv_original_price_selected);
        this.yearlyPlan.setOnClickListener(new LinkClickListener(this, 0));
        // Strike through the original prices
        this.tvYearlyPlanOriginalPriceSelected.getPaint().setFlags(this.tvYearlyPlanOriginalPriceSelected.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.tvYearlyPlanOriginalPriceNormal.getPaint().setFlags(this.tvYearlyPlanOriginalPriceNormal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The Halloween yearly card repeats the yearly layout, so the same ids are found again
        // inside its own container.
        this.yearlyPlanHalloween = findViewById(R.id.layout_plan_year_halloween);
        this.yearlyPlanHalloweenNormal = this.yearlyPlanHalloween.findViewById(R.id.cl_year_normal);
        this.yearlyPlanHalloweenSelected = this.yearlyPlanHalloween.findViewById(R.id.cl_year_selected);
        this.tvYearlyPlanHalloweenPriceNormal = (AppCompatTextView) this.yearlyPlanHalloween.findViewById(R.id.tv_price_normal);
        this.tvYearlyPlanHalloweenPriceSelected = (AppCompatTextView) this.yearlyPlanHalloween.findViewById(R.id.tv_price_selected);
        this.tvYearlyPlanHalloweenOriginalPriceNormal = (AppCompatTextView) this.yearlyPlanHalloween.findViewById(R.id.tv_original_price_normal);
        this.tvYearlyPlanHalloweenOriginalPriceSelected = (AppCompatTextView) this.yearlyPlanHalloween.findViewById(R.id.tv_original_price_selected);
        this.yearlyPlanHalloween.setOnClickListener(new SecondaryClickListener(this, 1));
        this.tvYearlyPlanHalloweenOriginalPriceSelected.getPaint().setFlags(this.tvYearlyPlanHalloweenOriginalPriceSelected.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.tvYearlyPlanHalloweenOriginalPriceNormal.getPaint().setFlags(this.tvYearlyPlanHalloweenOriginalPriceNormal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        this.monthlyPlan = findViewById(R.id.layout_plan_month);
        this.monthlyPlanNormal = this.monthlyPlan.findViewById(R.id.cl_month_normal);
        this.monthlyPlanSelected = this.monthlyPlan.findViewById(R.id.cl_month_selected);
        if (FeatureFlags.isDailyPriceEnabled()) {
            // These views only exist in some layouts, so they are looked up by name
            Resources resources = getResources();
            int daysSelectedId = ResourceHelper.getIdentifier(resources, "tv_price_days_select", "id", getPackageName());
            // A zero id means no view with that name exists in the resources, so the field stays
            // null and priceListener skips the per-day text.
            if (daysSelectedId != 0) {
                this.tvPriceDaysSelected = (AppCompatTextView) this.monthlyPlan.findViewById(daysSelectedId);
            }
            Resources resources2 = getResources();
            int daysNormalId = ResourceHelper.getIdentifier(resources2, "tv_price_days_normal", "id", getPackageName());
            if (daysNormalId != 0) {
                this.tvPriceDaysNormal = (AppCompatTextView) this.monthlyPlan.findViewById(daysNormalId);
            }
        }
        this.tvMonthlyPlanPriceNormal = (AppCompatTextView) this.monthlyPlan.findViewById(R.id.tv_price_normal);
        this.tvMonthlyPlanPriceSelected = (AppCompatTextView) this.monthlyPlan.findViewById(R.id.tv_price_selected);
        this.tvMonthlyPlanOriginalPriceNormal = (AppCompatTextView) this.monthlyPlan.findViewById(R.id.tv_original_price_normal);
        this.tvMonthlyPlanOriginalPriceSelected = (AppCompatTextView) this.monthlyPlan.findViewById(R.id.tv_original_price_selected);
        // The monthly original-price views may be absent from the layout, so the strike-through is
        // applied only when the view and its paint exist.
        AppCompatTextView monthlyOriginalNormal = this.tvMonthlyPlanOriginalPriceNormal;
        Paint paint = monthlyOriginalNormal != null ? monthlyOriginalNormal.getPaint() : null;
        if (paint != null) {
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        AppCompatTextView monthlyOriginalSelected = this.tvMonthlyPlanOriginalPriceSelected;
        Paint paint2 = monthlyOriginalSelected != null ? monthlyOriginalSelected.getPaint() : null;
        if (paint2 != null) {
            paint2.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        this.monthlyPlan.setOnClickListener(new ActionClickListener(this, 1));

        // Exactly one of the two yearly cards is visible; the other is INVISIBLE rather than GONE,
        // so it keeps its space in the layout.
        if (this.isHalloweenIap) {
            this.yearlyPlan.setVisibility(View.INVISIBLE);
            this.yearlyPlanHalloween.setVisibility(View.VISIBLE);
        } else {
            this.yearlyPlan.setVisibility(View.VISIBLE);
            this.yearlyPlanHalloween.setVisibility(View.INVISIBLE);
        }
        // With daily pricing on or the weekly plan hidden, the weekly card keeps whatever
        // visibility the layout gave it.
        if (!FeatureFlags.isDailyPriceEnabled() && !FeatureFlags.isWeeklyPlanHidden()) {
            this.weeklyPlan.setVisibility(View.VISIBLE);
        }
        this.monthlyPlan.setVisibility(View.VISIBLE);
        // Same four-flag test as in priceListener; the remove-ads view is found by resource name,
        // and its state comes from a RemoveAdViewModel scoped to this activity and observed for
        // the activity's lifetime.
        if (FeatureFlags.isRemoveAdsSaleEnabled() || FeatureFlags.isRemoveAdsBundleEnabled()
                || FeatureFlags.isRemoveAdsEnabled() || FeatureFlags.isRemoveAdsBundleVariantEnabled()) {
            Resources resources3 = getResources();
            this.removeAdView = (PromotionRemoveAdsView) findViewById(
                    ResourceHelper.getIdentifier(resources3, "remove_ad", "id", getPackageName()));
            this.removeAdView.setOnClickListener(new ClickDispatcher2(this, 7));
            RemoveAdViewModel removeAdViewModel = new ViewModelProvider(this).get(RemoveAdViewModel.class);
            removeAdViewModel.removeAdsState.observe(this, this.removeAdView.createObserver(removeAdViewModel));
        }
        ((ShimmerFrameLayout) findViewById(R.id.cl_subscribe_button)).setOnClickListener(new PlanClickListener(this, 1));
        this.tvSubscribeBtnText = (AppCompatTextView) findViewById(R.id.tv_subscribe_button_text);
        this.tvSubscribeBtnDescription = (AppCompatTextView) findViewById(R.id.iv_subscribe_description);
        this.tvSubscribeRenewalDescription = (AppCompatTextView) findViewById(R.id.iv_subscribe_renewal_description);
        // A placeholder amount until priceListener receives the yearly SKU that matches
        // isHalloweenIap and replaces it with the store price.
        this.tvSubscribeBtnDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_description,
                this.isHalloweenIap ? "$39.99" : "$59.99"));
        ((AppCompatTextView) findViewById(R.id.tv_terms_of_service)).setOnClickListener(new LinkClickListener(this, 1));
        ((AppCompatTextView) findViewById(R.id.tv_privacy_policy)).setOnClickListener(new SecondaryClickListener(this, 0));

        // The "highlight_sku" extra picks the first plan; a recognized SKU breaks out of the
        // labelled block and skips the default, while null or any other string falls through to
        // the yearly default. For example "4.99usd_week" selects WEEKLY only, and with no extra
        // the plan is YEARLY_DISCOUNT_3999 or YEARLY_DISCOUNT depending on isHalloweenIap.
        String stringExtra = getIntent().getStringExtra("highlight_sku");
        highlightSelected: {
            if (stringExtra != null) {
                switch (stringExtra) {
                    case "4.99usd_week":
                        selectPlan(PlanType.WEEKLY);
                        break highlightSelected;
                    case "5.99usd_month_discount":
                        selectPlan(PlanType.MONTHLY_XMAS_DISCOUNT);
                        break highlightSelected;
                    case "9.99usd_month_discount":
                        selectPlan(PlanType.MONTHLY_DISCOUNT);
                        break highlightSelected;
                    case "59.99usd_year_discount":
                        selectPlan(PlanType.YEARLY_DISCOUNT);
                        break highlightSelected;
                    case "39.99usd_year_xmas":
                        selectPlan(PlanType.YEARLY_XMAS_DISCOUNT_3999);
                        break highlightSelected;
                    case "9.99usd_year_discount":
                        selectPlan(PlanType.YEARLY_XMAS_DISCOUNT);
                        break highlightSelected;
                    case "39.99usd_year":
                        selectPlan(PlanType.YEARLY_DISCOUNT_3999);
                        break highlightSelected;
                    default:
                        break;
                }
            }
            IabDataHolder.Companion.getInstance();
            selectPlan(this.isHalloweenIap ? PlanType.YEARLY_DISCOUNT_3999 : PlanType.YEARLY_DISCOUNT);
        }
        // Stores the current time as the last display of this screen, then calls
        // UploadManager.upload with the shared-preference type tag.
        PreferenceHelper.putLong(System.currentTimeMillis(), this, "prefLastChristmasPromotionTimestamp");
        UploadManager.upload(this, "type_shared_preference");
        // Only these two sources set the launch preference, which later makes
        // PromotionGate.shouldShowPromotion return false; opening from anywhere else leaves it
        // untouched.
        if ("first_open".equals(getSourceTag()) || "openscreen".equals(getSourceTag())) {
            PreferenceHelper.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);
        }
        // The title, its shadow and the date label change only inside the Halloween IAP interval;
        // outside it they keep the text and visibility from the layout.
        if (HalloweenActivityInterval.Companion.isInHalloweenIAPInterval()) {
            this.tvTopTitle.setText(getString(R.string.halloween_promotion_store_premium));
            this.tvTopTitleShadow.setText(getString(R.string.halloween_promotion_store_premium));
            AppCompatTextView date = this.tvDate;
            if (date != null) {
                date.setVisibility(View.VISIBLE);
            }
        }
        if (FeatureFlags.needsStatusBarMargin()) {
            setStateBarMargin(this.ivCloseBtn);
        }
    }

    /**
     * Shows the selected variant of the chosen card and the normal variant of the others, shows
     * the matching content block and updates the button and renewal texts. It must run after
     * setupObservers has bound the views, and it never touches prices, since priceListener writes
     * both variants.
     */
    public final void selectPlan(@NotNull PlanType planType) {
        // Branches by PlanType ordinal: weekly, yearly and monthly layouts
        switch (planType.ordinal()) {
            case 2:
                this.weeklyPlanNormal.setVisibility(View.INVISIBLE);
                this.weeklyPlanSelected.setVisibility(View.VISIBLE);
                // In the non-yearly cases the yearly normal variant is shown only inside the card
                // that setupObservers made visible, which isHalloweenIap decides.
                this.yearlyPlanNormal.setVisibility(this.isHalloweenIap ? View.INVISIBLE : View.VISIBLE);
                this.yearlyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanHalloweenNormal.setVisibility(this.isHalloweenIap ? View.VISIBLE : View.INVISIBLE);
                this.yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                this.monthlyPlanNormal.setVisibility(View.VISIBLE);
                this.monthlyPlanSelected.setVisibility(View.INVISIBLE);
                // The subscribe description is hidden for weekly and monthly plans and
                // shown only for yearly plans.
                this.tvSubscribeBtnDescription.setVisibility(View.GONE);
                this.planContentWeek.setVisibility(View.VISIBLE);
                this.planContentMonth.setVisibility(View.INVISIBLE);
                this.planContentYear.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                this.tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly);
                break;
            // Four ordinals share the yearly state; within it isHalloweenIap picks which yearly
            // card shows its selected variant, while the other card's children stay invisible.
            case 4:
            case 6:
            case 7:
            case 8:
                this.weeklyPlanNormal.setVisibility(View.VISIBLE);
                this.weeklyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanNormal.setVisibility(View.INVISIBLE);
                this.yearlyPlanSelected.setVisibility(this.isHalloweenIap ? View.INVISIBLE : View.VISIBLE);
                this.yearlyPlanHalloweenNormal.setVisibility(View.INVISIBLE);
                this.yearlyPlanHalloweenSelected.setVisibility(this.isHalloweenIap ? View.VISIBLE : View.INVISIBLE);
                this.monthlyPlanNormal.setVisibility(View.VISIBLE);
                this.monthlyPlanSelected.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnDescription.setVisibility(View.VISIBLE);
                this.planContentWeek.setVisibility(View.INVISIBLE);
                this.planContentMonth.setVisibility(View.INVISIBLE);
                this.planContentYear.setVisibility(View.VISIBLE);
                // With daily pricing on, the yearly button uses the larger variant of its text.
                if (FeatureFlags.isDailyPriceEnabled()) {
                    this.tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
                } else {
                    this.tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year));
                }
                this.tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly);
                break;
            case 5:
                this.weeklyPlanNormal.setVisibility(View.VISIBLE);
                this.weeklyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanNormal.setVisibility(this.isHalloweenIap ? View.INVISIBLE : View.VISIBLE);
                this.yearlyPlanSelected.setVisibility(View.INVISIBLE);
                this.yearlyPlanHalloweenNormal.setVisibility(this.isHalloweenIap ? View.VISIBLE : View.INVISIBLE);
                this.yearlyPlanHalloweenSelected.setVisibility(View.INVISIBLE);
                this.monthlyPlanNormal.setVisibility(View.INVISIBLE);
                this.monthlyPlanSelected.setVisibility(View.VISIBLE);
                this.tvSubscribeBtnDescription.setVisibility(View.GONE);
                this.planContentWeek.setVisibility(View.INVISIBLE);
                this.planContentMonth.setVisibility(View.VISIBLE);
                this.planContentYear.setVisibility(View.INVISIBLE);
                this.tvSubscribeBtnText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                this.tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly);
                break;
            // An ordinal outside the listed cases leaves every view as it was, yet the cards below
            // still request layout and currentPlan still records the plan.
            default:
                break;
        }
        this.weeklyPlan.requestLayout();
        this.yearlyPlan.requestLayout();
        this.monthlyPlan.requestLayout();
        this.yearlyPlanHalloween.requestLayout();
        this.currentPlan = planType;
    }

    /**
     * Logs the call and returns without starting anything when the intent is null; otherwise it
     * passes the intent to BrandSafetyUtils.detectAdClick under the "bolts" tag and then starts it
     * with the given context. finish uses it to open the task list.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch event goes to DetectTouchUtils first; the method still returns the default
        // dispatch result, so touch handling on the screen is unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
