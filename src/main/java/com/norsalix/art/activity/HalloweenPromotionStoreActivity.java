/*
 * Sells hints and ad removal through the base purchase class. setupObservers inflates the layout,
 * keeps the four plan views and ties each to its SKU with bindPurchaseButton. The base class gets
 * priceListener through getResultListener; the listener maps each SKU in a price result back to
 * its plan with cardFor and writes the formatted price into that plan's action text.
 */
package com.norsalix.art.activity;

import android.view.View;
import android.widget.TextView;

import com.ixvonix.lib.IabDataHolder;
import com.ixvonix.lib.ResultItem;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hints store: hint packs, unlimited hints and remove-ads bought through Play Billing, plus one
 * free hint for watching an ad.
 */
public final class HalloweenPromotionStoreActivity extends BasePurchaseActivity {
    /**
     * Null until setupObservers assigns them, so prices that arrive earlier find no card and are
     * skipped.
     */
    private HalloweenPromotionStoreHintsPlanView hintPlan12;
    private HalloweenPromotionStoreHintsPlanView hintPlan100;
    private HalloweenPromotionStoreHintsPlanView hintPlanX;
    private HalloweenPromotionStoreHintsPlanView removeAds;

    /**
     * Entries whose SKU matches no plan (cardFor returns null) are ignored, so extra SKUs in the
     * result do no harm.
     */
    private final ResultListener priceListener = prices -> {
        for (final Map.Entry<String, ResultItem> entry : prices.entrySet()) {
            final HalloweenPromotionStoreHintsPlanView card = cardFor(entry.getKey());
            if (card != null) {
                ((TextView) card.findViewById(R.id.tv_action)).setText(entry.getValue().getFormattedPrice());
            }
        }
    };

    @Nullable
    private HalloweenPromotionStoreHintsPlanView cardFor(final String sku) {
        // The first match wins. For example, "5.99_100hints" gives hintPlan100, while an unknown
        // SKU gives null. The unlimited and remove-ads SKUs are read from IabDataHolder on each
        // call.
        if ("1.99usd_12hints".equals(sku)) {
            return hintPlan12;
        }
        if ("5.99_100hints".equals(sku)) {
            return hintPlan100;
        }
        if (sku.equals(IabDataHolder.Companion.getUnlimitedHintsSku())) {
            return hintPlanX;
        }
        if (sku.equals(IabDataHolder.Companion.getRemoveAdsSku())) {
            return removeAds;
        }
        return null;
    }

    @Override
    public ResultListener getResultListener() {
        return priceListener;
    }

    @Override
    public String getSourceTag() {
        return getIntent() != null ? getIntent().getStringExtra("from") : null;
    }

    @NotNull
    @Override
    public String getScreenName() {
        return "HintsStore";
    }

    @Override
    public void setupObservers() {
        setContentView(R.layout.activity_halloween_promotion_store);
        hintPlan12 = findViewById(R.id.hint_plan12);
        hintPlan100 = findViewById(R.id.hint_plan100);
        hintPlanX = findViewById(R.id.hint_planX);
        removeAds = findViewById(R.id.view_remove_all_ads);
        // These SKU strings must match cardFor's; if one changes here only, that plan's price
        // never shows.
        bindPurchaseButton(hintPlan12, "1.99usd_12hints", "inapp", null);
        bindPurchaseButton(hintPlan100, "5.99_100hints", "inapp", null);
        bindPurchaseButton(hintPlanX, IabDataHolder.Companion.getUnlimitedHintsSku(), "inapp", null);
        bindPurchaseButton(removeAds, IabDataHolder.Companion.getRemoveAdsSku(), "inapp", null);
        // No SKU: one hint for watching an ad.
        bindPurchaseButton(findViewById(R.id.view_free_hint), "", "inapp", null);
        findViewById(R.id.iv_close_btn).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(final View view) {
        logCancelClick();
        finish();
    }

    /**
     * hintCount is not used; the store only closes.
     */
    @Override
    public void openNextScreen(final int hintCount) {
        // The granted hints are used back on the painting screen, so the store just closes.
        finish();
    }
}
