/*
 * Base for screens that sell SKUs or grant hints through ads. onCreate binds the hint and billing
 * view models, observes the billing LiveData streams and then calls the subclass's setupObservers.
 * Subclasses supply the screen name, source tag, result listener and next screen. Purchases go
 * through handleSkuPurchased, which refuses items already owned before it launches billing. Ad
 * rewards go through showRewardedHint into PurchaseCallback and then HintRewardCallback.
 * pendingResults lives from onCreate until finish or onDestroy, and the two ad spaces follow the
 * activity's pause, resume and destroy.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppViewModelFactory;
import com.ixvonix.lib.BillingViewModel;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.IabDataHolder;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.MerchandiseRegistry;
import com.ixvonix.lib.MerchandiseReward;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.OrientationUtils;
import com.ixvonix.lib.PendingPurchaseStateHandler;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.PurchaseClickListener;
import com.ixvonix.lib.PurchaseStateHandler;
import com.ixvonix.lib.PurchaseTag;
import com.ixvonix.lib.RemoteConfigFlags;
import com.ixvonix.lib.ResultItem;
import com.ixvonix.lib.SubscriptionStateHandler;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.EventStorePropsView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BasePurchaseActivity extends BaseAdActivity {
    /**
     * Read once when the class is first loaded, so later remote config changes do not reach
     * StoreRouter while the process lives.
     */
    public static boolean remoteFlagEnabled = FirebaseRemoteConfigManager.Settings.getInstance().isEnabled();
    @Nullable
    public HashMap<String, ResultItem> pendingResults;
    public HintRewardViewModel hintRewardViewModel;
    public BillingViewModel billingViewModel;
    /**
     * Set once a billing flow is launched and cleared on every onResume, including the return from
     * that flow.
     */
    public boolean purchasePending;
    /**
     * Set by HintRewardCallback when the hint ad fails, and consumed when the ad closes.
     */
    public boolean rewardPending;
    /**
     * Computed when the activity is constructed; ResultMapHandler sets it to false after any
     * purchase result arrives.
     */
    public boolean hasSubscriptionSkus = !IabDataHolder.Companion.getSubscriptionSkus().isEmpty();
    /**
     * False for premium users or when no in-app SKUs are configured.
     */
    public boolean hasInAppSkus = !(FeatureFlags.isPremiumUser() || IabDataHolder.Companion.getSkus().isEmpty());

    @NotNull
    public final AdSpace normalAdHelper = AdSpaceRegistry.getHintAdSpace();
    @NotNull
    public final AdSpace rewardAdHelper = ((AdSpace) AdSpaceRegistry.unlockAdSpaceAlt.getValue());

    @Nullable
    public abstract ResultListener getResultListener();

    @Nullable
    public abstract String getSourceTag();

    @NotNull
    public abstract String getScreenName();

    /**
     * Called last in onCreate, after the base billing observers are registered.
     */
    public abstract void setupObservers();

    @Override
    public void finish() {
        // Clearing after super.finish drops stored results, and nulling the map makes
        // ResultMapHandler skip merging later emissions; onDestroy repeats this and tolerates the
        // null.
        super.finish();
        HashMap<String, ResultItem> hashMap = this.pendingResults;
        if (hashMap != null) {
            hashMap.clear();
        }
        this.pendingResults = null;
    }

    public final boolean hasPaidSkus() {
        return this.hasInAppSkus || this.hasSubscriptionSkus;
    }

    public final void openUrl(@NotNull String str) {
        // A URL that no installed app can open ends in a short toast rather than an uncaught
        // ActivityNotFoundException.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            startActivityWithBrandSafety(this, intent);
        } catch (ActivityNotFoundException unused) {
            ToastHelper.instance.makeText(this, R.string.toast_message_no_browser, 0).show();
        }
    }

    public final void showRewardedHint(MerchandiseReward reward, boolean useRewardAd) {
        BillingViewModel billingViewModel = this.billingViewModel;
        // A billing model that onCreate has not set fails with an exception naming it.
        if (billingViewModel == null) {
            Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        } else if (billingViewModel.hasUnlimitedHints()) {
            ToastHelper.instance.makeText(this, R.string.toast_message_already_unlimited_hints, 0).show();
        } else {
            AdSpace adSpace = useRewardAd ? rewardAdHelper : normalAdHelper;
            HintRewardCallback rewardCallback = new HintRewardCallback(this, reward);
            // onBeforeAd runs before the ad starts; PurchaseCallback then hands the reward stage
            // to HintRewardCallback, which holds the merchandise to return.
            onBeforeAd();
            adSpace.show(this, new PurchaseCallback(adSpace, this, rewardCallback));
        }
    }

    /**
     * Empty hooks for subclasses: onBeforeAd runs before a hint ad, and onRewardReset runs after a
     * hint ad fails or closes and on destroy.
     */
    public void onBeforeAd() {
    }

    public void onRewardReset() {
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (!OrientationUtils.isTablet(this)) {
            int i = Build.VERSION.SDK_INT;
            // Portrait is locked on phones, except on API 26 and 27
            if (i != 26 && i != 27) {
                setRequestedOrientation(1);
            }
        }
        String sourceTag = getSourceTag();
        // With screen name "Store" and source tag "home", the logged event is "Store_onCreate"
        // with from=home; a null tag logs the event with no bundle.
        Bundle bundleOf = sourceTag != null ? BundleUtils.bundleOf("from", sourceTag) : null;
        Analytics.instance.logEvent(bundleOf, getScreenName() + "_onCreate");
        Application application = getApplication();
        Checks.checkNotNullExpressionValue(application, "application");
        // The hint model comes from an Application-backed factory, while the billing model uses
        // the default provider for this activity.
        AppViewModelFactory factory = new AppViewModelFactory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        this.hintRewardViewModel = new ViewModelProvider(viewModelStore, factory).get(HintRewardViewModel.class);
        // Created before any observer is attached, so the first purchase result delivered on
        // observe can already be merged.
        this.pendingResults = new HashMap<>();
        this.billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Each stream is observed with this activity as lifecycle owner and wrapped in
        // ObserverWrapper, so the handler function receives every emitted value.
        this.billingViewModel.purchaseResults.observe(this, new ObserverWrapper(new ResultMapHandler(this)));
        BillingViewModel billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billingViewModel.unlimitedHintsState.observe(this, new ObserverWrapper(new UnlimitedHintsStateHandler(this)));
        BillingViewModel billingViewModel2 = this.billingViewModel;
        if (billingViewModel2 == null) {
            Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billingViewModel2.removeAdsState.observe(this, new ObserverWrapper(new SubscriptionStateHandler(this)));
        BillingViewModel billingViewModel3 = this.billingViewModel;
        if (billingViewModel3 == null) {
            Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billingViewModel3.subscriptionState.observe(this, new ObserverWrapper(new PurchaseStateHandler(this)));
        BillingViewModel billingViewModel4 = this.billingViewModel;
        if (billingViewModel4 == null) {
            Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billingViewModel4.pendingPurchases.state.observe(this, new ObserverWrapper(new PendingPurchaseStateHandler(this)));
        setupObservers();
    }

    @Override
    public void onDestroy() {
        // Same cleanup as finish, for a destruction that did not pass through finish; both ad
        // spaces are then released and the reward hook runs.
        super.onDestroy();
        HashMap<String, ResultItem> hashMap = this.pendingResults;
        if (hashMap != null) {
            hashMap.clear();
        }
        this.pendingResults = null;
        this.normalAdHelper.release();
        this.rewardAdHelper.release();
        onRewardReset();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.normalAdHelper.pause();
        this.rewardAdHelper.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Adds the layout-fullscreen, fullscreen and layout-stable system UI flags to the existing
        // ones, reapplied on every resume.
        int visibility = getWindow().getDecorView().getSystemUiVisibility() | 1024 | 4 | 256;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        // Returning from a billing flow resumes the activity, so the pending flag is cleared here.
        this.purchasePending = false;
        this.normalAdHelper.resume(this);
        this.rewardAdHelper.resume(this);
    }

    public final void logCancelClick() {
        // Logs "<screen>_onClick" with btn_text=cancel.
        String event = getScreenName() + "_onClick";
        Analytics.instance.logEvent(BundleUtils.bundleOf("btn_text", "cancel"), event);
    }

    /**
     * Receives the reward hint count from HintRewardCallback when a hint ad closes and no
     * immediate result was requested.
     */
    public abstract void openNextScreen(int i);

    public final void handleSkuPurchased(@NotNull PurchaseTag purchaseTag, @Nullable OneArgFunction<? super Boolean, EventTrackerHolder> oneArgFunction) {
        Logger2.info("BasePurchaseActivity", "notifySkuPurchased, purchase: " + purchaseTag);
        // Returns without any feedback when either the SKU or its type is empty.
        if (!(!TextUtils.isEmpty(purchaseTag.sku) && !TextUtils.isEmpty(purchaseTag.skuType))) {
            return;
        }
        String str = purchaseTag.sku;
        Checks.checkNotNull(str);
        String str2 = purchaseTag.skuType;
        Checks.checkNotNull(str2);
        // Ownership is checked by category in this order: subscription, unlimited hints, remove
        // ads. For example, a remove-ads SKU while hasRemoveAds is true only shows a toast. A SKU
        // in none of these lists is launched without a check.
        if (IabDataHolder.Companion.getSubscriptionSkus().contains(str)) {
            BillingViewModel billingViewModel2 = this.billingViewModel;
            if (billingViewModel2 != null) {
                if (billingViewModel2.hasSubscription()) {
                    ToastHelper.instance.makeText(this, R.string.toast_message_already_subscribe, 0).show();
                    return;
                }
            } else {
                Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
        } else if (IabDataHolder.Companion.isUnlimitedHintsSku(str)) {
            BillingViewModel billingViewModel3 = this.billingViewModel;
            if (billingViewModel3 != null) {
                if (billingViewModel3.hasUnlimitedHints()) {
                    ToastHelper.instance.makeText(this, R.string.toast_message_already_unlimited_hints, 0).show();
                    return;
                }
            } else {
                Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
        } else if (IabDataHolder.Companion.isRemoveAdsSku(str)) {
            BillingViewModel billingViewModel = this.billingViewModel;
            if (billingViewModel != null) {
                if (billingViewModel.hasRemoveAds()) {
                    ToastHelper.instance.makeText(this, R.string.toast_message_already_remove_ads, 0).show();
                    return;
                }
            } else {
                Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
        }
        BillingViewModel billingViewModel4 = this.billingViewModel;
        if (billingViewModel4 != null) {
            // The callback is passed into the billing flow, and purchasePending is set only after
            // the launch call returns.
            BillingViewModel.launchPurchase$default(billingViewModel4, this, str, str2, oneArgFunction, 24);
            this.purchasePending = true;
            return;
        }
        Checks.throwUninitializedPropertyAccessException("mBillingViewModel");
        throw null;
    }

    public final void bindPurchaseButton(@Nullable ConstraintLayout constraintLayout, @Nullable String str, @Nullable String str2, @Nullable OneArgFunction oneArgFunction) {
        // Skipped for a null view or for an EventStorePropsView that is still updating, which
        // keeps its current tag and listener.
        if (constraintLayout != null && !(constraintLayout instanceof EventStorePropsView && ((EventStorePropsView) constraintLayout).isUpdating())) {
            // An empty SKU gets a locally built Merchandise instead of a registry lookup; a lookup
            // that finds nothing leaves the view unbound.
            Merchandise merchandise = TextUtils.isEmpty(str) ? new Merchandise(1, 1, false) : MerchandiseRegistry.find(str);
            if (merchandise != null) {
                // Purchasable merchandise is tagged with a PurchaseTag carrying the SKU and type,
                // and other merchandise with a MerchandiseReward.
                if (merchandise.makePurchase) {
                    constraintLayout.setTag(new PurchaseTag(str, str2, merchandise));
                } else {
                    constraintLayout.setTag(new MerchandiseReward(merchandise));
                }
                constraintLayout.setOnClickListener(new PurchaseClickListener(this, str, oneArgFunction, merchandise, 0));
            }
        }
    }

    // Reports the intent to SafeDK brand safety before starting it; a null intent is ignored.
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    public interface ResultListener {
        /**
         * Receives each emitted batch as delivered, not the accumulated pendingResults.
         */
        void onResult(@NotNull HashMap<String, ResultItem> hashMap);
    }

    public static final class StoreRouter {

        @NotNull
        public static Intent createStoreIntent(@NotNull Context context) {
            Checks.checkNotNullParameter(context, "context");
            Intent intent;
            if (BasePurchaseActivity.remoteFlagEnabled) {
                if ((Boolean) FeatureFlags.eventPropsEnabled.getValue()) {
                    intent = new Intent(context, EventPropsStoreActivity.class);
                } else {
                    Boolean enableNewEventTab = RemoteConfigFlags.enableNewEventTab;
                    Checks.checkNotNullExpressionValue(enableNewEventTab, "enableNewEventTab");
                    intent = enableNewEventTab.booleanValue() ? new Intent(context, EventStoreActivity.class)
                            : new Intent(context, HalloweenPromotionStoreActivity.class);
                }
            } else {
                intent = PreferenceHelper.getBoolean(context, "prefGrantUnlimitedHints", false)
                        ? new Intent(context, HalloweenPromotionActivity.class)
                        : new Intent(context, HalloweenPromotionStoreActivity.class);
            }
            return intent;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Every touch is reported to SafeDK touch detection before normal dispatch, and the result
        // of that dispatch is returned.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

}
