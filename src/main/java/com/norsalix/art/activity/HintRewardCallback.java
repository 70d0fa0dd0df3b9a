/*
 * Second stage of a hint ad started by showRewardedHint. onAdFailed adds the reward hints through
 * the hint view model and sets rewardPending. onAdClosed always resets the reward hook; if the
 * flag is set, it clears the flag and either returns the reward or opens the next screen.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import com.ixvonix.lib.AdListeners;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.HintRewardConfig;
import com.ixvonix.lib.HintRewardViewModel;
import com.ixvonix.lib.MerchandiseReward;

import org.jetbrains.annotations.Nullable;

public final class HintRewardCallback extends AdListeners.AdCallback {

    public final BasePurchaseActivity activity;
    public final MerchandiseReward reward;

    public HintRewardCallback(BasePurchaseActivity activity, MerchandiseReward reward) {
        this.activity = activity;
        this.reward = reward;
    }

    @Override
    public void onAdClosed() {
        this.activity.onRewardReset();
        BasePurchaseActivity host = this.activity;
        if (host.rewardPending) {
            host.rewardPending = false;
            // Callers that launched the activity with immediate_result get RESULT_OK carrying
            // make_reward and merchandise_info, and the activity finishes; other callers move on
            // with the reward hint count.
            if (host.getIntent().getBooleanExtra("immediate_result", false)) {
                Intent intent = new Intent();
                MerchandiseReward merchandiseReward = this.reward;
                intent.putExtra("make_reward", true);
                intent.putExtra("merchandise_info", merchandiseReward.merchandise);
                this.activity.setResult(-1, intent);
                this.activity.finish();
                return;
            }
            this.activity.openNextScreen(HintRewardConfig.rewardHintCount);
        }
    }

    @Override
    public void onAdFailed(int i, @Nullable String str) {
        BasePurchaseActivity host = this.activity;
        host.rewardPending = true;
        HintRewardViewModel hintRewardViewModel = host.hintRewardViewModel;
        if (hintRewardViewModel != null) {
            hintRewardViewModel.addHints(HintRewardConfig.rewardHintCount);
        } else {
            // A hint model that is missing at this point fails with an exception naming it.
            Checks.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
    }
}
