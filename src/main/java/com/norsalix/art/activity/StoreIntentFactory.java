package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LazyFlags;
import com.ixvonix.lib.NullChecks;

public final class StoreIntentFactory {
    /**
     * defaultMask is a default-argument mask. Bit 8 ignores highlightSku, bit 32 ignores extras,
     * and bit 64 replaces from with "vip". For example, 56 sets 8 and 32 but not 64, so from is
     * kept.
     */
    public static Intent createStoreIntent(Context context,boolean disableBack,String highlightSku,Intent extras,String from,int defaultMask) {
        String sku;
        String fromOrVip;
        Intent extrasOrNull;
        Intent intent;
        if ((defaultMask & 8) != 0) {
            sku = null;
        } else {
            sku = highlightSku;
        }
        if ((defaultMask & 32) != 0) {
            extrasOrNull = null;
        } else {
            extrasOrNull = extras;
        }
        if ((defaultMask & 64) != 0) {
            fromOrVip = "vip";
        } else {
            fromOrVip = from;
        }

        NullChecks.checkNotNullParameter(context,"context");
        // from must be non-null after defaulting. With bit 64 clear, a null from fails here.
        NullChecks.checkNotNullParameter(fromOrVip,"from");
        // Extras are attached only on the HalloweenPromotionActivity path. The store activities
        // get a bare intent, so disableBack, highlightSku and extras have no effect there.
        if (com.norsalix.art.activity.BasePurchaseActivity.remoteFlagEnabled){
            if ((Boolean) LazyFlags.enableEventPropsStore.getValue()) {
                intent = new Intent(context,EventPropsStoreActivity.class);
            } else {
                Boolean bool = FeatureFlags.enableNewEventTab;
                NullChecks.checkNotNullExpressionValue(bool,"enableNewEventTab");
                if (bool.booleanValue()) {
                    intent = new Intent(context,EventStoreActivity.class);
                } else {
                    intent = new Intent(context,HalloweenPromotionStoreActivity.class);
                }
            }
        } else {
            intent = new Intent(context,HalloweenPromotionActivity.class);
            intent.putExtra("immediate_result",true);
            intent.putExtra("disable_back",disableBack);
            intent.putExtra("from",fromOrVip);
            intent.putExtra("launch_task_list_activity",false);
            if (sku!=null) {
                intent.putExtra("highlight_sku",sku);
            }
            if (extrasOrNull!=null) {
                // putExtras merges the given extras, overwriting keys already put above, such as
                // from.
                intent.putExtras(extrasOrNull);
            }
        }
        return intent;
    }
}
