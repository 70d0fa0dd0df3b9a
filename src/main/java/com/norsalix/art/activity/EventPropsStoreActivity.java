/*
 * Shows a store screen with monthly and yearly subscription cards plus hint, coupon, ad-removal
 * and unlock-all packs, and keeps their prices and selection in view. onCreate inflates the
 * layout, checks each required child through requireView and builds the binding before the base
 * onCreate runs; setupObservers then attaches click handlers and purchase buttons and selects the
 * yearly plan through updatePlanUi. Prices arrive through the listener from getResultListener,
 * which fills labels and caches the monthly and yearly texts that updatePlanUi uses. binding must
 * be set before anything else runs, and mSelectedPlan before monthly or yearly prices arrive,
 * because both are read behind throwing null checks.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvonix.lib.ActivityEventPropsStoreBinding;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CloseAndSubscribeClickListener;
import com.ixvonix.lib.EventPropsStoreViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.IabDataHolder;
import com.ixvonix.lib.KClassFactory;
import com.ixvonix.lib.LayoutPlanMonthBinding;
import com.ixvonix.lib.LayoutPlanYearBinding;
import com.ixvonix.lib.MonthPlanAndCouponsClickListener;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.PrivacyAndHintsClickListener;
import com.ixvonix.lib.ResultItem;
import com.ixvonix.lib.ResourceUtils;
import com.ixvonix.lib.StoreViewModel;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.SubscriptionPlan;
import com.ixvonix.lib.TermsAndUnlockClickListener;
import com.ixvonix.lib.YearPlanAndHintsClickListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.HalloweenActivityInterval;
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView;
import com.norsalix.art.view.RobotoBlackTextView;
import com.norsalix.art.view.RobotoMediumTextView;
import com.norsalix.art.view.RobotoTextView;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Silences the lint warning about duplicate ids across included layouts; the monthly and yearly
 * cards reuse ids such as tv_price_normal, and requireView tells them apart by searching inside
 * each card's own root.
 */
@SuppressLint("DuplicateIncludedIds")
public final class EventPropsStoreActivity extends BasePurchaseActivity {

    /**
     * Scoped to this activity and obtained in setupObservers; it holds null until then.
     */
    public StoreViewModel storeViewModel;
    /**
     * Assigned once in onCreate. Each read below checks it for null and throws, so setupObservers,
     * updatePlanUi or the price listener running before onCreate has finished fails at once.
     */
    public ActivityEventPropsStoreBinding binding;
    /**
     * Evaluated once when the activity object is constructed and never refreshed. While true,
     * updatePlanUi leaves both states of the yearly card invisible, whichever plan is chosen.
     */
    public boolean inHalloweenInterval = HalloweenActivityInterval.Companion.isInHalloweenIAPInterval();

    /**
     * Created on the first getValue from this activity's store, default factory and creation
     * extras; see the constructor.
     */
    @NotNull
    public final ViewModelLazy promoViewModel;
    /**
     * Null until updatePlanUi first runs; the price listener reads its productId and throws if it
     * is still null.
     */
    public SubscriptionPlan mSelectedPlan;

    /**
     * Both price texts stay empty until the matching price result arrives; updatePlanUi treats
     * empty as not loaded and shows a fixed fallback price instead.
     */
    @NotNull
    public String monthlyPriceText = "";
    @NotNull
    public String yearlyPriceText = "";

    /**
     * Looked up by resource name in setupObservers only when the renewal-description flag is on
     * and the id resolves; otherwise it stays null, and every writer skips the description when it
     * is null.
     */
    @Nullable
    public AppCompatTextView descriptionText;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Bind the layout by hand; a missing view fails with its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_event_props_store, null, false);
        // The inflated root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) view;
        ShimmerFrameLayout clSubscribeButton = requireView(view, R.id.cl_subscribe_button, ShimmerFrameLayout.class);
        // Lookups whose result is discarded still go through requireView, so the layout must still
        // contain these views or onCreate throws.
        requireView(view, R.id.coupons_container, ConstraintLayout.class);
        HalloweenPromotionStoreHintsPlanView couponsPlan10 = requireView(view, R.id.coupons_plan10, HalloweenPromotionStoreHintsPlanView.class);
        HalloweenPromotionStoreHintsPlanView couponsPlan3 = requireView(view, R.id.coupons_plan3, HalloweenPromotionStoreHintsPlanView.class);
        HalloweenPromotionStoreHintsPlanView couponsPlan50 = requireView(view, R.id.coupons_plan50, HalloweenPromotionStoreHintsPlanView.class);
        RelativeLayout hintAnimation = requireView(view, R.id.hint_animation, RelativeLayout.class);
        // Searched under hint_animation rather than the root, with an id from the com.bytedance R
        // class, so the view must sit inside that container under that id.
        requireView(hintAnimation, com.bytedance.R.id.light, ImageView.class);
        requireView(hintAnimation, R.id.tv_hint_count, AppCompatTextView.class);
        HalloweenPromotionStoreHintsPlanView hintPlan100 = requireView(view, R.id.hint_plan100, HalloweenPromotionStoreHintsPlanView.class);
        HalloweenPromotionStoreHintsPlanView hintPlan12 = requireView(view, R.id.hint_plan12, HalloweenPromotionStoreHintsPlanView.class);
        HalloweenPromotionStoreHintsPlanView hintPlanX = requireView(view, R.id.hint_planX, HalloweenPromotionStoreHintsPlanView.class);
        requireView(view, R.id.hints_container, ConstraintLayout.class);
        requireView(view, R.id.icon_remove_all_ads, AppCompatImageView.class);
        requireView(view, R.id.icon_unlock_all_event_images, AppCompatImageView.class);
        AppCompatImageView ivCloseBtn = requireView(view, R.id.iv_close_btn, AppCompatImageView.class);
        requireView(view, R.id.iv_coupons_icon, AppCompatImageView.class);
        requireView(view, R.id.iv_discount90, AppCompatImageView.class);
        requireView(view, R.id.iv_hint_icon, AppCompatImageView.class);
        requireView(view, R.id.iv_remove_watermark, AppCompatImageView.class);
        requireView(view, R.id.iv_subscribe_renewal_description, AppCompatTextView.class);
        requireView(view, R.id.iv_super_deals, AppCompatImageView.class);

        // The monthly card's children are searched from the card's own root because the yearly
        // card uses the same ids; a search from the top-level view could return the other card's
        // view.
        View layoutPlanMonth = requireView(view, R.id.layout_plan_month, View.class);
        ConstraintLayout clMonthNormal = requireView(layoutPlanMonth, R.id.cl_month_normal, ConstraintLayout.class);
        ConstraintLayout clMonthSelected = requireView(layoutPlanMonth, R.id.cl_month_selected, ConstraintLayout.class);
        // At this id the monthly card holds a RobotoTextView while the yearly card holds a
        // RobotoMediumTextView, and the class argument makes requireView enforce each.
        RobotoTextView monthPriceNormal = requireView(layoutPlanMonth, R.id.tv_price_normal, RobotoTextView.class);
        requireView(layoutPlanMonth, R.id.tv_price_normal_day, RobotoTextView.class);
        requireView(layoutPlanMonth, R.id.tv_price_select_day, RobotoTextView.class);
        RobotoTextView monthPriceSelected = requireView(layoutPlanMonth, R.id.tv_price_selected, RobotoTextView.class);
        requireView(layoutPlanMonth, R.id.tv_title_normal, RobotoMediumTextView.class);
        requireView(layoutPlanMonth, R.id.tv_title_selected, RobotoMediumTextView.class);
        // The card root is cast to ConstraintLayout for the binding, so an included layout with a
        // different root type throws here.
        LayoutPlanMonthBinding monthBinding = new LayoutPlanMonthBinding((ConstraintLayout) layoutPlanMonth,
                clMonthNormal, clMonthSelected, monthPriceNormal, monthPriceSelected);

        View layoutPlanYear = requireView(view, R.id.layout_plan_year, View.class);
        ConstraintLayout clYearNormal = requireView(layoutPlanYear, R.id.cl_year_normal, ConstraintLayout.class);
        ConstraintLayout clYearSelected = requireView(layoutPlanYear, R.id.cl_year_selected, ConstraintLayout.class);
        requireView(layoutPlanYear, R.id.tv_original_price_normal, AppCompatTextView.class);
        requireView(layoutPlanYear, R.id.tv_original_price_selected, AppCompatTextView.class);
        RobotoMediumTextView yearPriceNormal = requireView(layoutPlanYear, R.id.tv_price_normal, RobotoMediumTextView.class);
        requireView(layoutPlanYear, R.id.tv_price_normal_day, RobotoTextView.class);
        requireView(layoutPlanYear, R.id.tv_price_select_day, RobotoTextView.class);
        RobotoTextView yearPriceSelected = requireView(layoutPlanYear, R.id.tv_price_selected, RobotoTextView.class);
        requireView(layoutPlanYear, R.id.tv_title_normal, RobotoMediumTextView.class);
        requireView(layoutPlanYear, R.id.tv_title_selected, RobotoMediumTextView.class);
        LayoutPlanYearBinding yearBinding = new LayoutPlanYearBinding((ConstraintLayout) layoutPlanYear,
                clYearNormal, clYearSelected, yearPriceNormal, yearPriceSelected);

        requireView(view, R.id.loading, ConstraintLayout.class);
        requireView(view, R.id.plan_btn_container, ConstraintLayout.class);
        requireView(view, R.id.tv_coupons_title, RobotoBlackTextView.class);
        RobotoTextView tvDiscountTips = requireView(view, R.id.tv_discount_tips, RobotoTextView.class);
        requireView(view, R.id.tv_hint_title, RobotoBlackTextView.class);
        AppCompatTextView tvPrivacyPolicy = requireView(view, R.id.tv_privacy_policy, AppCompatTextView.class);
        requireView(view, R.id.tv_remove_ad, RobotoTextView.class);
        RobotoMediumTextView tvRemoveAllAdsPrice = requireView(view, R.id.tv_remove_all_ads_price, RobotoMediumTextView.class);
        requireView(view, R.id.tv_remove_watermark, RobotoTextView.class);
        RobotoMediumTextView tvSubscribeButtonText = requireView(view, R.id.tv_subscribe_button_text, RobotoMediumTextView.class);
        AppCompatTextView tvSubscribeDescription = requireView(view, R.id.tv_subscribe_description, AppCompatTextView.class);
        requireView(view, R.id.tv_super_title, RobotoBlackTextView.class);
        AppCompatTextView tvTermsOfService = requireView(view, R.id.tv_terms_of_service, AppCompatTextView.class);
        requireView(view, R.id.tv_top_title, AppCompatTextView.class);
        requireView(view, R.id.tv_unlimited_hints, RobotoTextView.class);
        RobotoMediumTextView tvUnlockAllEventImages = requireView(view, R.id.tv_unlock_all_event_images, RobotoMediumTextView.class);
        requireView(view, R.id.tv_unlock_image, RobotoTextView.class);
        requireView(view, R.id.view_card_event_container, ConstraintLayout.class);
        requireView(view, R.id.view_remove_all_ad, ConstraintLayout.class);
        ConstraintLayout viewRemoveAllAds = requireView(view, R.id.view_remove_all_ads, ConstraintLayout.class);
        requireView(view, R.id.view_remove_watermark, ConstraintLayout.class);
        requireView(view, R.id.view_store_tips, ConstraintLayout.class);
        requireView(view, R.id.view_unlimited_hints, ConstraintLayout.class);
        ConstraintLayout viewUnlockAllEventImages = requireView(view, R.id.view_unlock_all_event_images, ConstraintLayout.class);
        requireView(view, R.id.view_unlock_all_images, ConstraintLayout.class);

        // Only the views the activity later reads or wires are handed to the binding; the other
        // lookups above serve only to require that those views exist.
        binding = new ActivityEventPropsStoreBinding(layout, clSubscribeButton, couponsPlan10, couponsPlan3, couponsPlan50,
                hintPlan100, hintPlan12, hintPlanX, ivCloseBtn, monthBinding, yearBinding,
                tvDiscountTips, tvPrivacyPolicy, tvRemoveAllAdsPrice, tvSubscribeButtonText, tvSubscribeDescription,
                tvTermsOfService, tvUnlockAllEventImages, viewRemoveAllAds, viewUnlockAllEventImages);
        // The binding and content view are in place before super.onCreate, so anything the base
        // class runs from its onCreate already finds them.
        setContentView(layout);
        super.onCreate(savedInstanceState);
    }

    // Finds a child of the given view and fails with the child's resource name when it is missing.
    private static <T extends View> T requireView(View parent, int id, Class<T> type) {
        // Searches the parent's children and their descendants, not the parent itself, and yields
        // null when the parent is not a ViewGroup.
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName throws Resources.NotFoundException itself if the id is unknown,
            // before the message is built.
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // A view of the wrong class throws ClassCastException here instead of being returned.
        return type.cast(child);
    }

    @Override
    public final void setupObservers() {
        // ViewModelProvider(this) scopes StoreViewModel to this activity, so the same instance
        // comes back across configuration changes.
        storeViewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        String string = getResources().getString(R.string.props_store_tips_text);
        Checks.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.props_store_tips_text)");
        String string2 = getResources().getString(R.string.event_pros_store_tips_text_color);
        Checks.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026os_store_tips_text_color)");
        // Swap the highlight color in the tips text
        String tipsHtml = StringUtils.replace(string, "#FFC85B", string2, false);
        ActivityEventPropsStoreBinding currentBinding = binding;
        // This guard repeats on each read of binding: Checks reports the uninitialised field, and
        // the throw null after it stops the branch from falling through, since throwing null
        // raises NullPointerException.
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Legacy mode parses the edited markup into styled text; the colour swap has to happen
        // before this call because the parsed result is no longer a plain string.
        currentBinding.tvDiscountTips.setText(HtmlCompat.fromHtml(tipsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The close and subscribe buttons share CloseAndSubscribeClickListener and differ only in
        // the integer argument (0 here, 1 and 2 below); the other listener classes are reused the
        // same way, so a view's handler is fixed by class and number together.
        currentBinding.ivCloseBtn.setOnClickListener(new CloseAndSubscribeClickListener(this, 0));

        // Only with this flag on is descriptionText looked up; otherwise it stays null, and the
        // plan branches and price listener skip the description.
        if (FeatureFlags.isRenewalDescriptionEnabled()) {
            Resources resources = getResources();
            Checks.checkNotNullExpressionValue(resources, "resources");
            // The id is resolved by name at runtime, and 0 is treated as no such id.
            int descriptionId = ResourceUtils.getIdentifier(resources, "iv_subscribe_renewal_description", "id", getPackageName());
            if (descriptionId != 0) {
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Searched from the binding root, so the view must be inside this layout; a view
                // of another class would throw on the cast.
                descriptionText = (AppCompatTextView) currentBinding.rootView.findViewById(descriptionId);
            }
        }
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.layoutPlanYear.rootView.setOnClickListener(new YearPlanAndHintsClickListener(this, 0));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.layoutPlanMonth.rootView.setOnClickListener(new MonthPlanAndCouponsClickListener(this, 0));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The subscribe description text is set only here; updatePlanUi changes just its
        // visibility afterwards.
        currentBinding.tvSubscribeDescription.setText(getString(R.string.christmas_promotion_store_btn_subscribe_year_large));
        // Selects the yearly plan so that mSelectedPlan is set before any price result is handled;
        // the listener throws if it is still null.
        updatePlanUi(SubscriptionPlan.YEARLY_DISCOUNT);
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.clSubscribeButton.setOnClickListener(new CloseAndSubscribeClickListener(this, 1));

        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Hands the remove-ads view to the base class with a fixed product id and the "inapp"
        // one-time purchase type; the price listener fills its label from the result keyed by that
        // same id.
        bindPurchaseButton(currentBinding.viewRemoveAllAds, "6.99_remove_ads", "inapp", null);

        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        HalloweenPromotionStoreHintsPlanView unlimitedHintsView = currentBinding.hintPlanX;
        IabDataHolder instance = IabDataHolder.Companion.getInstance();
        // The unlimited-hints id comes from IabDataHolder rather than a literal, and the listener
        // updates hintPlanX only when the result key equals this same id.
        String skuId = IabDataHolder.Companion.getUnlimitedHintsSku();
        bindPurchaseButton(unlimitedHintsView, skuId, "inapp", null);

        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.viewUnlockAllEventImages.setOnClickListener(new TermsAndUnlockClickListener(this, 1));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.hintPlan12.setOnClickListener(new PrivacyAndHintsClickListener(this, 1));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.hintPlan100.setOnClickListener(new YearPlanAndHintsClickListener(this, 1));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.couponsPlan3.setOnClickListener(new MonthPlanAndCouponsClickListener(this, 1));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.couponsPlan10.setOnClickListener(new CloseAndSubscribeClickListener(this, 2));

        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.couponsPlan50.setOnClickListener(new TermsAndUnlockClickListener(this, 2));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.tvTermsOfService.setOnClickListener(new TermsAndUnlockClickListener(this, 0));
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.tvPrivacyPolicy.setOnClickListener(new PrivacyAndHintsClickListener(this, 0));
        // Written after all wiring is done, and stored again each time this method completes, not
        // only the first time.
        PreferenceHelper.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true);

    }

    @NotNull
    @Override
    public final ResultListener getResultListener() {
        // Returns the single final listener created at field initialisation, so every call hands
        // the base class the same object.
        return skuDetailsListener;
    }

    public final void updatePlanUi(SubscriptionPlan plan) {
        ActivityEventPropsStoreBinding currentBinding;
        // Branches on the enum's declaration position, not its name: ordinals 4, 6, 7, 8 and 10
        // pick the yearly card, 3 and 5 the monthly card, and any other plan changes no visibility
        // but is still stored in mSelectedPlan. Reordering SubscriptionPlan constants changes
        // which branch runs.
        switch (plan.ordinal()) {
            // year plan highlighted
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // INVISIBLE keeps the state's space, so the card does not change size when
                // toggled.
                currentBinding.layoutPlanYear.clYearNormal.setVisibility(View.INVISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // During the Halloween interval the selected yearly state is hidden as well, so
                // neither yearly state shows.
                currentBinding.layoutPlanYear.clYearSelected.setVisibility(inHalloweenInterval ? View.INVISIBLE : View.VISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.layoutPlanMonth.clMonthNormal.setVisibility(View.VISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.layoutPlanMonth.clMonthSelected.setVisibility(View.INVISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The flag picks the generic subscribe label over the yearly one; the monthly
                // branch uses the generic label without consulting the flag.
                currentBinding.tvSubscribeButtonText.setText(((Boolean) FeatureFlags.useGenericSubscribeText.getValue()).booleanValue() ? getString(R.string.christmas_promotion_btn_subscribe) : getString(R.string.christmas_promotion_store_btn_subscribe_year));
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.tvSubscribeDescription.setVisibility(View.VISIBLE);
                // Without the renewal description view the branch stops here, and no description
                // text is written.
                AppCompatTextView yearDescription = descriptionText;
                if (yearDescription == null) {
                    break;
                }
                // Before the yearly price arrives yearlyPriceText is empty and the fixed "$59.99"
                // is shown; once the listener has cached a price such as "$12.34", that text is
                // used instead.
                String string = getString(R.string.subscription_yearly_description_compliant, yearlyPriceText.length() == 0 ? "$59.99" : yearlyPriceText);
                yearDescription.setText(string);
                break;
            // month plan highlighted
            case 3:
            case 5:
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With the Halloween interval active the normal yearly state is hidden here too,
                // which matches the yearly branch and leaves the yearly card empty in both cases.
                currentBinding.layoutPlanYear.clYearNormal.setVisibility(inHalloweenInterval ? View.INVISIBLE : View.VISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.layoutPlanYear.clYearSelected.setVisibility(View.INVISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.layoutPlanMonth.clMonthNormal.setVisibility(View.INVISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.layoutPlanMonth.clMonthSelected.setVisibility(View.VISIBLE);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                currentBinding.tvSubscribeButtonText.setText(getString(R.string.christmas_promotion_btn_subscribe));
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // All-caps is switched on here and switched off nowhere in this class, so it stays
                // on after switching from the monthly back to the yearly plan.
                currentBinding.tvSubscribeButtonText.setAllCaps(true);
                currentBinding = binding;
                if (currentBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE and 4 is View.INVISIBLE: with the remote flag on, the description
                // gives up its space; otherwise it keeps the space but is hidden, while the yearly
                // branch shows it.
                currentBinding.tvSubscribeDescription.setVisibility(BasePurchaseActivity.remoteFlagEnabled ? 8 : 4);
                AppCompatTextView monthDescription = descriptionText;
                if (monthDescription == null) {
                    break;
                }
                // Same fallback rule as the yearly branch, showing "$9.99" until monthlyPriceText
                // has been filled.
                String string2 = getString(R.string.subscription_monthly_price_description_compliant, monthlyPriceText.length() == 0 ? "$9.99" : monthlyPriceText);
                monthDescription.setText(string2);
                break;
            // Plans outside both groups leave every card view as it was.
            default:
                break;
        }
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both cards re-measure after the visibility swaps, even when the default branch changed
        // nothing.
        currentBinding.layoutPlanYear.rootView.requestLayout();
        currentBinding = binding;
        if (currentBinding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        currentBinding.layoutPlanMonth.rootView.requestLayout();
        // Stored last, once the views match the plan; the price listener compares its productId to
        // decide whether to rewrite the description.
        mSelectedPlan = plan;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is first reported to DetectTouchUtils under the tag "bolts", then
        // dispatched normally, and the base result is returned.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Empty override: a call from the base class with any index leaves the screen as it is.
     */
    @Override
    public final void openNextScreen(int i) {
    }

    @Override
    @Nullable
    public final String getSourceTag() {
        // No source tag is supplied for this screen.
        return null;
    }

    @Override
    @NotNull
    public final String getScreenName() {
        // An empty screen name is reported.
        return "";
    }

    @NotNull
    public final BasePurchaseActivity.ResultListener skuDetailsListener = new ResultListener() {
        @Override
        public final void onResult(@NotNull HashMap<String, ResultItem> map) {
            Checks.checkNotNullParameter(map, "map");
            EventPropsStoreActivity eventPropsStoreActivity = EventPropsStoreActivity.this;
            for (Map.Entry<String, ResultItem> entry : map.entrySet()) {
                String key = entry.getKey();
                ResultItem value = entry.getValue();
                AppCompatTextView appCompatTextView;
                ActivityEventPropsStoreBinding currentBinding;
                SubscriptionPlan selectedPlan;
                float f = 0.0f;
                // The string switch matches the key by hash and equals; unknown ids reach default
                // and are ignored, and a null key would throw NullPointerException here.
                switch (key) {
                    case "1.99usd_12hints" /* 1.99usd_12hints */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // tv_action is searched inside each pack view, so every pack view needs
                        // its own tv_action; the result's formatted price is shown as it is.
                        appCompatTextView = (AppCompatTextView) currentBinding.hintPlan12.findViewById(R.id.tv_action);
                        appCompatTextView.setText(value.getFormattedPrice());
                        break;
                    case "5.99_100hints" /* 5.99_100hints */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        appCompatTextView = (AppCompatTextView) currentBinding.hintPlan100.findViewById(R.id.tv_action);
                        appCompatTextView.setText(value.getFormattedPrice());
                        break;
                    case "9.99usd_unlimitedhints" /* 9.99usd_unlimitedhints */:
                        IabDataHolder instance = IabDataHolder.Companion.getInstance();
                        // Updated only when IabDataHolder's unlimited-hints id equals this
                        // literal; if it returns another id, that result arrives under a different
                        // key and falls to default.
                        if (Checks.areEqual(key, IabDataHolder.Companion.getUnlimitedHintsSku())) {
                            currentBinding = eventPropsStoreActivity.binding;
                            if (currentBinding == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            appCompatTextView = (AppCompatTextView) currentBinding.hintPlanX.findViewById(R.id.tv_action);
                            appCompatTextView.setText(value.getFormattedPrice());
                            break;
                        }
                        break;
                    case "9.99_50cardevents" /* 9.99_50cardevents */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        appCompatTextView = (AppCompatTextView) currentBinding.couponsPlan50.findViewById(R.id.tv_action);
                        appCompatTextView.setText(value.getFormattedPrice());
                        break;
                    case "9.99usd_month_discount" /* 9.99usd_month_discount */:
                        Long monthMicros = value.getPriceAmountMicros();
                        // Micros become units, so 12,345,000 micros gives 12.345; a null amount
                        // yields 0.
                        f = (monthMicros != null ? monthMicros.longValue() : 0L) / 1000000.0f;
                        // Above 0.1 the value is truncated, not rounded, to two decimals: 12.345 *
                        // 100 = 1234.5, cast to 1234, then divided back to 12.34. Values at or
                        // below 0.1, including 0, stay as they are.
                        if (f > 0.1d) {
                            f = (int) (f * 100) / 100.0f;
                        }
                        EventPropsStoreViewModel monthViewModel = (EventPropsStoreViewModel) eventPropsStoreActivity.promoViewModel.getValue();
                        String monthCurrency = value.getCurrencySymbol();
                        if (monthCurrency == null) {
                            monthCurrency = "";
                        }
                        // The period suffix is the localised "monthly" string only when the flag
                        // is on; otherwise formatPrice gets an empty suffix.
                        String string = FeatureFlags.isSubscriptionPeriodLabelEnabled() ? eventPropsStoreActivity.getResources().getString(R.string.monthly) : "";
                        Checks.checkNotNullExpressionValue(string, "if (Constants.isSubscrip\u2026                        }");
                        // The one label goes into both the normal and the selected monthly state,
                        // so either state shows the price.
                        String monthPriceLabel = EventPropsStoreViewModel.formatPrice(f, monthCurrency, string);
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.layoutPlanMonth.tvPriceNormal.setText(monthPriceLabel);
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.layoutPlanMonth.tvPriceSelected.setText(monthPriceLabel);
                        String monthPrefix = value.getCurrencySymbol();
                        if (monthPrefix == null) {
                            monthPrefix = "";
                        }
                        // StringBuilder.append(float) uses Float.toString, so "$" and 12.34 give
                        // "$12.34", a whole price prints as "$10.0", and a missing symbol leaves
                        // just the number.
                        String sb = new StringBuilder(monthPrefix).append(f).toString();
                        Checks.checkNotNullExpressionValue(sb, "StringBuilder(productDet\u2026.append(price).toString()");
                        eventPropsStoreActivity.monthlyPriceText = sb;
                        // Needs updatePlanUi to have run first; a null mSelectedPlan throws here
                        // and abandons the rest of the map.
                        selectedPlan = eventPropsStoreActivity.mSelectedPlan;
                        if (selectedPlan == null) {
                            Checks.throwUninitializedPropertyAccessException("mSelectedPlan");
                            throw null;
                        }
                        // The description is rewritten only while the monthly product is the
                        // current selection, replacing any fallback text that updatePlanUi showed.
                        if (Checks.areEqual(selectedPlan.productId, "9.99usd_month_discount")) {
                            AppCompatTextView monthDescription = eventPropsStoreActivity.descriptionText;
                            if (monthDescription == null) {
                                break;
                            } else {
                                monthDescription.setText(eventPropsStoreActivity.getString(R.string.subscription_monthly_price_description_compliant, eventPropsStoreActivity.monthlyPriceText));
                                break;
                            }
                        }
                        break;
                    case "5.99_10cardevents" /* 5.99_10cardevents */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        appCompatTextView = (AppCompatTextView) currentBinding.couponsPlan10.findViewById(R.id.tv_action);
                        appCompatTextView.setText(value.getFormattedPrice());
                        break;
                    case "6.99_remove_ads" /* 6.99_remove_ads */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.tvRemoveAllAdsPrice.setText(value.getFormattedPrice());
                        break;
                    case "59.99usd_year_discount" /* 59.99usd_year_discount */:
                        Long yearMicros = value.getPriceAmountMicros();
                        // Same micros conversion and two-decimal truncation as the monthly case,
                        // feeding the yearly card.
                        f = (yearMicros != null ? yearMicros.longValue() : 0L) / 1000000.0f;
                        if (f > 0.1d) {
                            f = (int) (f * 100) / 100.0f;
                        }
                        EventPropsStoreViewModel yearViewModel = (EventPropsStoreViewModel) eventPropsStoreActivity.promoViewModel.getValue();
                        String yearCurrency = value.getCurrencySymbol();
                        if (yearCurrency == null) {
                            yearCurrency = "";
                        }
                        String string2 = FeatureFlags.isSubscriptionPeriodLabelEnabled() ? eventPropsStoreActivity.getResources().getString(R.string.yearly) : "";
                        Checks.checkNotNullExpressionValue(string2, "if (Constants.isSubscrip\u2026                        }");
                        String yearPriceLabel = EventPropsStoreViewModel.formatPrice(f, yearCurrency, string2);
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.layoutPlanYear.tvPriceNormal.setText(yearPriceLabel);
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.layoutPlanYear.tvPriceSelected.setText(yearPriceLabel);
                        String yearPrefix = value.getCurrencySymbol();
                        if (yearPrefix == null) {
                            yearPrefix = "";
                        }
                        String sb2 = new StringBuilder(yearPrefix).append(f).toString();
                        Checks.checkNotNullExpressionValue(sb2, "StringBuilder(productDet\u2026.append(price).toString()");
                        // Cached for updatePlanUi, which uses it instead of "$59.99" on later
                        // switches to the yearly plan.
                        eventPropsStoreActivity.yearlyPriceText = sb2;
                        selectedPlan = eventPropsStoreActivity.mSelectedPlan;
                        if (selectedPlan == null) {
                            Checks.throwUninitializedPropertyAccessException("mSelectedPlan");
                            throw null;
                        }
                        // The yearly description is refreshed only while the yearly product is
                        // selected; otherwise the cached text waits for the next updatePlanUi
                        // call.
                        if (Checks.areEqual(selectedPlan.productId, "59.99usd_year_discount")) {
                            AppCompatTextView yearDescription = eventPropsStoreActivity.descriptionText;
                            if (yearDescription == null) {
                                break;
                            } else {
                                yearDescription.setText(eventPropsStoreActivity.getString(R.string.subscription_yearly_description_compliant, eventPropsStoreActivity.yearlyPriceText));
                                break;
                            }
                        }
                        break;
                    case "2.99_3cardevents" /* 2.99_3cardevents */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        appCompatTextView = (AppCompatTextView) currentBinding.couponsPlan3.findViewById(R.id.tv_action);
                        appCompatTextView.setText(value.getFormattedPrice());
                        break;
                    case "19.99_unlock_all_event_pics" /* 19.99_unlock_all_event_pics */:
                        currentBinding = eventPropsStoreActivity.binding;
                        if (currentBinding == null) {
                            Checks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentBinding.tvUnlockAllEventImages.setText(value.getFormattedPrice());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public EventPropsStoreActivity() {
        // The three providers keep only a reference to this activity and read its store, factory
        // and extras when invoked, so building the lazy holder in the constructor, before
        // onCreate, reads no activity state.
        this.promoViewModel = new ViewModelLazy(KClassFactory.create(EventPropsStoreViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(this));
    }
}
