package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.ixvonix.lib.RemoveAdViewModel;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The remove-ads offer on the promotion screen: its price, the struck-through original price
 * during a sale, and an owned state once Play Billing reports remove-ads as bought.
 */
public final class PromotionRemoveAdsView extends ConstraintLayout {
    private final TextView priceView;
    private final TextView originalPriceView;
    private final View ownedView;

    public PromotionRemoveAdsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_promotion_remove_ads, this, true);
        priceView = findViewById(R.id.tv_price);
        originalPriceView = findViewById(R.id.tv_original_price);
        ownedView = findViewById(R.id.iv_owned);
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setPrice(final String price) {
        priceView.setText(price);
    }

    public void setOriginalPrice(final String price) {
        originalPriceView.setText(price);
        originalPriceView.setVisibility(VISIBLE);
    }

    /** Shows the owned state, and stops taking clicks, while the view model says remove-ads is owned. */
    public Observer<Boolean> createObserver(final RemoveAdViewModel viewModel) {
        return owned -> {
            final boolean isOwned = Boolean.TRUE.equals(owned);
            ownedView.setVisibility(isOwned ? VISIBLE : GONE);
            priceView.setVisibility(isOwned ? GONE : VISIBLE);
            setEnabled(!isOwned);
        };
    }
}
