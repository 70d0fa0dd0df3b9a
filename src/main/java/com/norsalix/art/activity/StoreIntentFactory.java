package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.LazyFlags;
import com.ixvonix.lib.NullChecks;

public final class StoreIntentFactory {
    /**
     * i is a default-argument mask. Bit 8 ignores str, bit 32 ignores intent, and bit 64 replaces
     * str2 with "vip". For example, 56 sets 8 and 32 but not 64, so str2 is kept.
     */
    public static Intent createStoreIntent(Context context,boolean z,java.lang.String str,Intent intent,java.lang.String str2,int i) {
        String str3;
        java.lang.String str4;
        Intent intent2;
        android.content.Intent intent3;
        if ((i & 8) != 0) {
            str3 = null;
        } else {
            str3 = str;
        }
        if ((i & 32) != 0) {
            intent2 = null;
        } else {
            intent2 = intent;
        }
        if ((i & 64) != 0) {
            str4 = "vip";
        } else {
            str4 = str2;
        }

        NullChecks.checkNotNullParameter(context,"context");
        // from must be non-null after defaulting. With bit 64 clear, a null str2 fails here.
        NullChecks.checkNotNullParameter(str4,"from");
        // Extras are attached only on the HalloweenPromotionActivity path. The store activities
        // get a bare intent, so z, str and intent have no effect there.
        if (com.norsalix.art.activity.BasePurchaseActivity.remoteFlagEnabled){
            if ((Boolean) LazyFlags.enableEventPropsStore.getValue()) {
                intent3 = new android.content.Intent(context,EventPropsStoreActivity.class);
            } else {
                Boolean bool = FeatureFlags.enableNewEventTab;
                NullChecks.checkNotNullExpressionValue(bool,"enableNewEventTab");
                if (bool.booleanValue()) {
                    intent3 = new android.content.Intent(context,EventStoreActivity.class);
                } else {
                    intent3 = new android.content.Intent(context,HalloweenPromotionStoreActivity.class);
                }
            }
        } else {
            intent3 = new android.content.Intent(context,HalloweenPromotionActivity.class);
            intent3.putExtra("immediate_result",true);
            intent3.putExtra("disable_back",z);
            intent3.putExtra("from",str4);
            intent3.putExtra("launch_task_list_activity",false);
            if (str3!=null) {
                intent3.putExtra("highlight_sku",str3);
            }
            if (intent2!=null) {
                // putExtras merges the given extras, overwriting keys already put above, such as
                // from.
                intent3.putExtras(intent2);
            }
        }
        return intent3;
    }
}
