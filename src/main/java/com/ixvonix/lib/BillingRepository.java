package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Talks to Google Play Billing. Everything it reports comes from the Play Billing client: with no
 * store connection (as under Robolectric) it reports no purchases and no prices, so nothing counts
 * as bought.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Receives what Play Billing reports, on the main thread. Only purchases must be handled; a
     * listener that shows no prices or sells no consumables leaves the others as they are.
     */
    public interface Listener {
        /** Purchases owned or just made, of any state; callers check getPurchaseState(). */
        void onPurchases(@NotNull List<Purchase> purchases);

        default void onPrices(@NotNull HashMap<String, ResultItem> prices) {
        }

        default void onConsumed(@NotNull Purchase purchase) {
        }

        default void onConsumeFailed(@NotNull String debugMessage, @NotNull List<String> products) {
        }
    }

    private static final String TAG = "BillingRepository";

    @NotNull
    public final Listener listener;
    @NotNull
    public final BillingClient client;
    /** Details of every product the store has answered for, needed to launch a purchase. */
    private final Map<String, ProductDetails> details = new HashMap<>();
    private final List<String> inAppIds = new ArrayList<>();
    private final List<String> subscriptionIds = new ArrayList<>();

    public BillingRepository(@NotNull final Context context, @NotNull final Listener listener) {
        this.listener = listener;
        this.client = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /** Connects, then loads prices for these products and the purchases already owned. */
    public void start(@NotNull final List<String> inApp, @NotNull final List<String> subscriptions) {
        inAppIds.clear();
        subscriptionIds.clear();
        // Play rejects blank ids, and the catalogue keeps a few as placeholders.
        for (final String id : inApp) {
            if (!id.isEmpty()) {
                inAppIds.add(id);
            }
        }
        for (final String id : subscriptions) {
            if (!id.isEmpty()) {
                subscriptionIds.add(id);
            }
        }
        if (client.isReady()) {
            refresh();
        } else {
            client.startConnection(this);
        }
    }

    public void end() {
        client.endConnection();
    }

    @Override
    public void onBillingSetupFinished(@NotNull final BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            refresh();
        } else {
            Log.w(TAG, "Billing setup failed: " + result.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.w(TAG, "Billing service disconnected");
    }

    /** Reloads prices and owned purchases; does nothing until connected. */
    public void refresh() {
        if (!client.isReady()) {
            return;
        }
        queryPrices(BillingClient.ProductType.INAPP, inAppIds);
        queryPrices(BillingClient.ProductType.SUBS, subscriptionIds);
        queryOwned(BillingClient.ProductType.INAPP);
        queryOwned(BillingClient.ProductType.SUBS);
    }

    private void queryPrices(final String type, final List<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        final List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (final String id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        }
        final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        client.queryProductDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "Product details failed: " + result.getDebugMessage());
                return;
            }
            final HashMap<String, ResultItem> prices = new HashMap<>();
            for (final ProductDetails item : list) {
                details.put(item.getProductId(), item);
                final ResultItem price = ResultItem.from(item);
                if (price != null) {
                    prices.put(item.getProductId(), price);
                }
            }
            listener.onPrices(prices);
        });
    }

    private void queryOwned(final String type) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onPurchases(purchases);
            }
        });
    }

    /**
     * Opens Play's purchase sheet. Returns false when the store has not described the product
     * (not connected, or unknown id), in which case nothing is shown.
     */
    public boolean launchPurchase(@NotNull final Activity activity, @NotNull final String productId) {
        final ProductDetails item = details.get(productId);
        if (item == null || !client.isReady()) {
            return false;
        }
        final BillingFlowParams.ProductDetailsParams.Builder product =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(item);
        final List<ProductDetails.SubscriptionOfferDetails> offers = item.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            product.setOfferToken(offers.get(0).getOfferToken());
        }
        final BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build())).build();
        return client.launchBillingFlow(activity, params).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onPurchasesUpdated(@NotNull final BillingResult result, @Nullable final List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onPurchases(purchases);
        } else if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.w(TAG, "Purchase failed: " + result.getDebugMessage());
        }
    }

    /** Uses up a bought consumable (hints, diamonds, coupons) so it can be bought again. */
    public void consume(@NotNull final Purchase purchase) {
        final ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        client.consumeAsync(params, (result, token) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onConsumed(purchase);
            } else {
                Log.w(TAG, "Consume purchases async fail: " + result.getDebugMessage());
                listener.onConsumeFailed(result.getDebugMessage(), purchase.getProducts());
            }
        });
    }

    /** Confirms a non-consumable or subscription; Play refunds purchases left unacknowledged. */
    public void acknowledge(@NotNull final Purchase purchase) {
        if (purchase.isAcknowledged()) {
            return;
        }
        final AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        client.acknowledgePurchase(params, result -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "Acknowledge failed: " + result.getDebugMessage());
            }
        });
    }
}
