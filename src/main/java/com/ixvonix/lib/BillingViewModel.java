/*
 * Connects to Play Billing as soon as the view model exists; a successful setup queries owned
 * in-app and subscription purchases and the prices of the ids IabDataHolder lists. Purchases from
 * those queries and from finished purchase flows both go through handlePurchase, which records
 * non-consumable ids in owned and consumes or acknowledges them with Play. publish then derives
 * the subscription, remove-ads, hints and watermark flags from owned, posts them to LiveData and
 * copies them into AppFlags, AppState and AdGate. launchPurchase stores a callback that
 * onPurchasesUpdated or a failed launch later takes. Several public fields are aliases of one
 * LiveData object.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Purchases and prices from Google Play Billing. Ownership comes only from the purchases Play
 * reports as PURCHASED; until Play answers (and always when it cannot be reached) nothing is owned,
 * so every VIP, subscription, remove-ads and unlimited-hints check answers false.
 */
public class BillingViewModel extends AndroidViewModel {
    /** The Halloween picture pack, a one-time product. */
    public static final String HALLOWEEN_PACK_SKU = "3.99usd_unlockhalloweenpics";

    /** BillingResult response code of the last connection attempt. */
    public final MutableLiveData<Integer> billingState = new MutableLiveData<>();
    /** True while any product is owned. */
    public final MutableLiveData<Boolean> purchaseState = new MutableLiveData<>(false);
    /** The purchase that just completed. */
    public final MutableLiveData<Purchase> purchaseEvent = new MutableLiveData<>();
    /** The product id of the purchase that just completed. */
    public final MutableLiveData<String> skuEvent = new MutableLiveData<>();
    /** Outcome of the last purchase flow: true when the product was bought. */
    public final MutableLiveData<Boolean> purchaseResult = new MutableLiveData<>();
    /** Prices of the store's products by product id. */
    public final MutableLiveData<HashMap<String, ResultItem>> purchaseResults = new MutableLiveData<>();
    /**
     * The same object as purchaseResults, so observers of either name see every post.
     */
    public final MutableLiveData<HashMap<String, ResultItem>> skuDetails = purchaseResults;

    /**
     * Posted by publish from hasSubscription; the next three fields are this same LiveData under
     * other names.
     */
    public final MutableLiveData<Boolean> subscriptionState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> subscribed = subscriptionState;
    public final MutableLiveData<Boolean> subscribedState = subscriptionState;
    public final MutableLiveData<Boolean> vipLiveData = subscriptionState;
    /**
     * Posted by publish from hasRemoveAds; isRemoveAd is this same object.
     */
    public final MutableLiveData<Boolean> removeAdsState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isRemoveAd = removeAdsState;
    public final MutableLiveData<Boolean> unlimitedHintsState = new MutableLiveData<>(false);
    /** True when the watermark may be left off: a subscription or remove-ads is owned. */
    public final MutableLiveData<Boolean> waterMarkRemovedState = new MutableLiveData<>(false);
    /**
     * Its state is set to true when a PENDING purchase is seen, and nothing in this class sets it
     * back to false.
     */
    public final PendingPurchases pendingPurchases = new PendingPurchases();

    /** Product ids Play reports as purchased. */
    private final Set<String> owned = Collections.synchronizedSet(new HashSet<>());
    /**
     * Product details by id, filled by queryDetails and read by launchBillingFlow; it is touched
     * only inside synchronized (details) blocks.
     */
    private final HashMap<String, ProductDetails> details = new HashMap<>();
    /**
     * Set by launchPurchase; taken and cleared by onPurchasesUpdated, or by launchBillingFlow when
     * the details or the client are missing. A second launch before then replaces it.
     */
    @Nullable
    private Function1 pendingCallback;
    /**
     * Set when the purchase sheet opens and cleared in onPurchasesUpdated.
     */
    @Nullable
    private String pendingSku;
    private final BillingClient client;

    /** Purchases that Play holds as pending (for example, awaiting cash payment). */
    public static final class PendingPurchases {
        public final MutableLiveData<Boolean> state = new MutableLiveData<>(false);
    }

    public BillingViewModel(@NonNull Application application) {
        super(application);
        // The listener sends each purchase flow's result to onPurchasesUpdated. Enabling pending
        // one-time products lets PENDING purchases reach handlePurchase.
        client = BillingClient.newBuilder(application)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // The code is posted before the check, so observers also see failed setups.
                billingState.postValue(result.getResponseCode());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Each query publishes on its own when it answers, so the flags can update
                    // twice, once per product type.
                    queryOwned(BillingClient.ProductType.INAPP);
                    queryOwned(BillingClient.ProductType.SUBS);
                    queryDetails(IabDataHolder.Companion.getSkus(), BillingClient.ProductType.INAPP);
                    queryDetails(IabDataHolder.Companion.getSubscriptionSkus(), BillingClient.ProductType.SUBS);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the state changes here; owned and the derived flags keep their last values.
                billingState.postValue(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
            }
        });
    }

    @Override
    protected void onCleared() {
        client.endConnection();
    }

    /**
     * Replays Play's current purchases of one type through handlePurchase and then publishes. A
     * non-OK result leaves owned and the flags as they were. Entries are only ever added to owned.
     */
    private void queryOwned(String type) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase p : purchases) {
                            handlePurchase(p);
                        }
                        publish();
                    }
                });
    }

    /**
     * Null and empty ids are dropped, and no request is made when none remain; for example, ["a",
     * "", null] asks Play only for "a".
     */
    private void queryDetails(List<String> skus, String type) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            if (sku != null && !sku.isEmpty()) {
                products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build());
            }
        }
        if (products.isEmpty()) {
            return;
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, list) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    // Each response posts a new map that holds only that call's products. The
                    // INAPP and SUBS answers therefore replace each other in purchaseResults,
                    // while details keeps both.
                    HashMap<String, ResultItem> prices = new HashMap<>();
                    synchronized (details) {
                        for (ProductDetails d : list) {
                            details.put(d.getProductId(), d);
                            // A product that ResultItem.from maps to null is still cached for
                            // purchase but has no price entry.
                            ResultItem item = ResultItem.from(d);
                            if (item != null) {
                                prices.put(d.getProductId(), item);
                            }
                        }
                    }
                    purchaseResults.postValue(prices);
                });
    }

    /**
     * A cancelled or failed flow, or a null list, leaves bought false, so purchaseResult and the
     * callback both get false.
     */
    private void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        boolean bought = false;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) {
                if (handlePurchase(p)) {
                    bought = true;
                    // Posted once for each purchase that handlePurchase accepted; skuEvent carries
                    // only the first product id of that purchase.
                    purchaseEvent.postValue(p);
                    if (!p.getProducts().isEmpty()) {
                        skuEvent.postValue(p.getProducts().get(0));
                    }
                }
            }
        }
        publish();
        purchaseResult.postValue(bought);
        // The callback is taken and cleared before it runs, so a later update cannot call it
        // again. The main executor makes it run on the main thread.
        Function1 callback = pendingCallback;
        pendingCallback = null;
        pendingSku = null;
        if (callback != null) {
            final boolean done = bought;
            getApplication().getMainExecutor().execute(() -> callback.invoke(done));
        }
    }

    /** Records a purchased product and settles it with Play. True when it is now owned. */
    private boolean handlePurchase(Purchase p) {
        // A pending purchase is not owned yet; it only raises the pending flag and counts as not
        // bought.
        if (p.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            pendingPurchases.state.postValue(true);
            return false;
        }
        // Purchases in any other state are ignored.
        if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return false;
        }
        // Consumable ids are not recorded. If any product in the purchase is consumable, the whole
        // purchase is consumed; otherwise it is acknowledged once, and purchases Play already
        // reports as acknowledged are skipped.
        boolean consumable = false;
        for (String sku : p.getProducts()) {
            if (isConsumable(sku)) {
                consumable = true;
            } else {
                owned.add(sku);
            }
        }
        if (consumable) {
            // The results of consume and acknowledge are not checked.
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(), (r, token) -> { });
        } else if (!p.isAcknowledged()) {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(), r -> { });
        }
        // This is also true for consumables, so buying hints counts as bought even though owned
        // does not change.
        return true;
    }

    /** Hints, diamonds and other counted goods can be bought again, so they are consumed. */
    private static boolean isConsumable(String sku) {
        // Any id that is not on the non-consumable lists counts as consumable, including ids this
        // class does not know. HALLOWEEN_PACK_SKU, for example, gives false.
        return !IabDataHolder.Companion.getSubscriptionSkus().contains(sku)
                && !IabDataHolder.Companion.isRemoveAdsSku(sku)
                && !IabDataHolder.Companion.isUnlimitedHintsSku(sku)
                && !HALLOWEEN_PACK_SKU.equals(sku);
    }

    /**
     * postValue lets this run from any callback thread. Premium follows the subscription alone,
     * while ads go off with either a subscription or remove-ads.
     */
    private void publish() {
        boolean subscription = hasSubscription();
        boolean removeAds = hasRemoveAds();
        subscriptionState.postValue(subscription);
        removeAdsState.postValue(removeAds);
        unlimitedHintsState.postValue(hasUnlimitedHints());
        // Example: owning only a remove-ads product gives a watermark of true, AdGate.enabled
        // false and premium false.
        waterMarkRemovedState.postValue(subscription || removeAds);
        // True for any owned id, even when the Halloween pack is the only one.
        purchaseState.postValue(!owned.isEmpty());
        AppFlags.isPremium = subscription;
        AppState.premium = subscription;
        AdGate.enabled = !(subscription || removeAds);
    }

    /**
     * Each contains call locks the synchronized set on its own, so the loop as a whole is not
     * atomic.
     */
    private boolean ownsAny(List<String> skus) {
        for (String sku : skus) {
            if (owned.contains(sku)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubscription() {
        return ownsAny(IabDataHolder.Companion.getSubscriptionSkus());
    }

    public boolean hasRemoveAds() {
        // Iterating a synchronized set needs this manual lock on the set itself.
        synchronized (owned) {
            for (String sku : owned) {
                if (IabDataHolder.Companion.isRemoveAdsSku(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasUnlimitedHints() {
        synchronized (owned) {
            for (String sku : owned) {
                if (IabDataHolder.Companion.isUnlimitedHintsSku(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * isSubscribed, isVip, isPremium and isInAdFreeTime all give the same subscription check.
     */
    public boolean isSubscribed() {
        return hasSubscription();
    }

    public boolean isVip() {
        return hasSubscription();
    }

    public boolean isPremium() {
        return hasSubscription();
    }

    /** True when Play reports any owned product. */
    public boolean hasPurchased() {
        return !owned.isEmpty();
    }

    /**
     * The context is ignored.
     */
    public boolean hasPurchased(@Nullable Context context) {
        return hasPurchased();
    }

    /** The Halloween picture pack. */
    public boolean isPurchased() {
        return owned.contains(HALLOWEEN_PACK_SKU);
    }

    public boolean ownsHalloweenPack() {
        return isPurchased();
    }

    public boolean isThemePackPurchased() {
        return isPurchased();
    }

    /** An owned remove-ads product switches ads off. */
    public boolean isAdTicketValid() {
        return hasRemoveAds();
    }

    /** A running subscription is ad-free time. */
    public boolean isInAdFreeTime() {
        return hasSubscription();
    }

    /**
     * Opens Play's purchase sheet for sku. Does nothing (and reports false) when Play has not
     * described the product, for example when it cannot be reached.
     */
    public void launchBillingFlow(@NotNull Activity activity, @NotNull String sku, @NotNull String type) {
        ProductDetails d;
        synchronized (details) {
            d = details.get(sku);
        }
        // Details are missing until queryDetails answers or when Play left this id out. This path
        // reports false at once and synchronously, and setValue requires the main thread.
        if (d == null || !client.isReady()) {
            purchaseResult.setValue(false);
            Function1 callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(d);
        // A subscription purchase needs an offer token; the first offer in Play's list is used.
        if (BillingClient.ProductType.SUBS.equals(type)) {
            List<ProductDetails.SubscriptionOfferDetails> offers = d.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) {
                purchaseResult.setValue(false);
                return;
            }
            params.setOfferToken(offers.get(0).getOfferToken());
        }
        pendingSku = sku;
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build())).build());
    }

    /**
     * Buys sku and then calls callback with true when it was bought, false otherwise. flags is
     * the caller's option mask and selects nothing here.
     */
    public static void launchPurchase(@NotNull BillingViewModel model, @NotNull Activity activity, @NotNull String sku,
                                      @NotNull String type, @Nullable Function1 callback, int flags) {
        // The callback is stored before the launch so that either the failure path or
        // onPurchasesUpdated can find it.
        model.pendingCallback = callback;
        model.launchBillingFlow(activity, sku, type);
    }

    /** Same as launchPurchase; kept under the name Kotlin callers with default arguments use. */
    public static void launchPurchase$default(@NotNull BillingViewModel model, @NotNull Activity activity, @NotNull String sku,
                                              @NotNull String type, @Nullable Function1 callback, int flags) {
        launchPurchase(model, activity, sku, type, callback, flags);
    }
}
