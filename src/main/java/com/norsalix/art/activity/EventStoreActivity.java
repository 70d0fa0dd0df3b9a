package com.norsalix.art.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.ixvonix.lib.EventStoreClickListener;
import com.ixvonix.lib.ResultItem;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.view.EventStorePropsView;

import org.jetbrains.annotations.NotNull;

/**
 * Store of the new event tab: card props and the yearly subscription. Prices and purchases come
 * from Play Billing through the base class.
 */
public final class EventStoreActivity extends BasePurchaseActivity {
    static final String PROPS_SKU = "0.99_2000cardprops";

    @Nullable
    public EventStorePropsView propsView;
    /** The subscription the subscribe button buys. */
    @NotNull
    public String subscriptionSku = "59.99usd_year_discount";

    private final ResultListener priceListener = prices -> {
        final ResultItem props = prices.get(PROPS_SKU);
        if (props != null && propsView != null) {
            propsView.setUpdating(true);
            propsView.setPrice(props.getFormattedPrice());
            propsView.setUpdating(false);
        }
    };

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
        return "EventStore";
    }

    @Override
    public void setupObservers() {
        setContentView(R.layout.activity_event_store);
        propsView = findViewById(R.id.view_props);
        propsView.setOnClickListener(new EventStoreClickListener(this, 0));
        findViewById(R.id.cl_subscribe_button).setOnClickListener(new EventStoreClickListener(this, 1));
        findViewById(R.id.iv_close_btn).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(final View view) {
        logCancelClick();
        finish();
    }

    /** Marks the props as bought once Play Billing confirms the purchase. */
    void onPropsPurchased() {
        if (propsView != null) {
            propsView.setPurchased(true);
        }
    }

    @Override
    public void openNextScreen(final int hintCount) {
        // This store has no follow-up screen; the granted hints show where they are used.
    }
}
