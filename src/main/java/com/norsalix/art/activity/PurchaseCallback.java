/*
 * First stage of a hint ad. When the ad space reports a reward, it shows the rewarded ad from that
 * same space with the HintRewardCallback and logs a "hint" action. On failure it only resets the
 * activity's reward hook.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdListeners;
import com.ixvonix.lib.AdSpace;
import com.ixvonix.lib.Analytics;

import org.jetbrains.annotations.Nullable;

public final class PurchaseCallback extends AdListeners.AdCallback {

    public final AdSpace adSpace;
    public final BasePurchaseActivity activity;
    public final HintRewardCallback rewardCallback;

    public PurchaseCallback(AdSpace adSpace, BasePurchaseActivity activity, HintRewardCallback rewardCallback) {
        this.adSpace = adSpace;
        this.activity = activity;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onAdFailed(@Nullable String str) {
        this.activity.onRewardReset();
    }

    @Override
    public void onRewarded(@Nullable Object obj) {
        this.adSpace.showRewarded(this.activity, this.rewardCallback);
        Analytics.instance.logAction("hint");
    }
}
