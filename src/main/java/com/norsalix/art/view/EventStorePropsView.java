package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The card-props product on the event store. While its price is being refreshed it is "updating"
 * and its button is not rebound; once Play Billing confirms a purchase it shows as bought.
 */
public final class EventStorePropsView extends ConstraintLayout {
    private boolean updating;
    private boolean purchased;
    private final TextView priceView;

    public EventStorePropsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_event_store_props, this, true);
        priceView = findViewById(R.id.tv_action);
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(final boolean updating) {
        this.updating = updating;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** Disables the card once bought, so it cannot be bought twice. */
    public void setPurchased(final boolean purchased) {
        this.purchased = purchased;
        setEnabled(!purchased);
    }

    public void setPrice(final CharSequence price) {
        priceView.setText(price);
    }
}
