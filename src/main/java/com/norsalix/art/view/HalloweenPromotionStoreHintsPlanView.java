package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * One product card in the props store. Its tv_action child shows the price and is filled in once
 * Play Billing reports it.
 */
public final class HalloweenPromotionStoreHintsPlanView extends ConstraintLayout {

    public HalloweenPromotionStoreHintsPlanView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_halloween_promotion_store_hints_plan, this, true);
    }
}
