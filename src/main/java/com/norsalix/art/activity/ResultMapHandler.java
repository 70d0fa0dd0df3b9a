/*
 * Handles each purchase result map emitted by the billing view model. It merges the map into the
 * activity's pendingResults while that map exists, then passes the same batch to the subclass's
 * result listener, if there is one.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.ResultItem;

import java.util.HashMap;

public final class ResultMapHandler extends LambdaBase implements OneArgFunction {

    public final BasePurchaseActivity owner;

    @Override
    public final Object invoke(Object obj) {
        HashMap<String, ResultItem> hashMap = (HashMap) obj;
        HashMap<String, ResultItem> hashMap2 = this.owner.pendingResults;
        if (hashMap2 != null) {
            hashMap2.putAll(hashMap);
        }
        BasePurchaseActivity.ResultListener resultListener = this.owner.getResultListener();
        if (resultListener != null) {
            Checks.checkNotNullExpressionValue(hashMap, "map");
            resultListener.onResult(hashMap);
        }
        // Any result, whatever its SKU, leaves hasPaidSkus depending only on hasInAppSkus.
        this.owner.hasSubscriptionSkus = false;
        return EventTrackerHolder.INSTANCE;
    }

    public ResultMapHandler(BasePurchaseActivity activity) {
        super(1);
        this.owner = activity;
    }
}
