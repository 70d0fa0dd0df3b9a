/*
 * Click handler for the event store screen, with kind choosing the purchase. Kind 0 buys the
 * in-app product "0.99_2000cardprops", and any other kind buys the activity's subscriptionSku as a
 * "subs" purchase. Both read the activity's billingViewModel at click time and pass
 * BillingViewModel.launchPurchase a callback built on the activity.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.PropsPurchaseCallback;
import com.norsalix.art.activity.SubscriptionPurchaseCallback;
import com.norsalix.art.view.EventStorePropsView;

public final class EventStoreClickListener implements View.OnClickListener {

    public final int kind;
    public final EventStoreActivity activity;

    public EventStoreClickListener(EventStoreActivity eventStoreActivity, int n) {
        this.kind = n;
        this.activity = eventStoreActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EventStoreActivity eventStoreActivity = this.activity;
                NullChecks.checkParameterNotNull(eventStoreActivity, "this$0");
                EventStorePropsView eventStorePropsView = eventStoreActivity.propsView;
                // Nothing happens when propsView is null or already reports isPurchased.
                if (eventStorePropsView != null && !eventStorePropsView.isPurchased()) {
                    BillingViewModel billingViewModel = eventStoreActivity.billingViewModel;
                    if (billingViewModel == null) {
                        // If throwUninitialized ever returns, throw null still ends the branch
                        // with NullPointerException, so launchPurchase never gets a null model.
                        NullChecks.throwUninitialized("billingViewModel");
                        throw null;
                    }
                    BillingViewModel.launchPurchase(billingViewModel, eventStoreActivity, "0.99_2000cardprops", "inapp",
                            new PropsPurchaseCallback(eventStoreActivity), 24);
                }
                return;
            }
            default: {
                EventStoreActivity eventStoreActivity = this.activity;
                NullChecks.checkParameterNotNull(eventStoreActivity, "this$0");
                BillingViewModel billingViewModel = eventStoreActivity.billingViewModel;
                if (billingViewModel == null) {
                    NullChecks.throwUninitialized("billingViewModel");
                    throw null;
                }
                // subscriptionSku is read at click time, so a value set after the listener was
                // made is the one bought.
                BillingViewModel.launchPurchase(billingViewModel, eventStoreActivity, eventStoreActivity.subscriptionSku, "subs",
                        new SubscriptionPurchaseCallback(eventStoreActivity), 24);
                return;
            }
        }
    }
}
