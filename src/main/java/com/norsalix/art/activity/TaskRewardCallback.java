/*
 * Answers the unlock dialog for one painting task on the finished-task screen. Ad questions go to
 * the host activity's splash and native ad helpers or to the card listener's interstitial. Payment
 * checks go to the coin or diamond view model, chosen by remote config. Unlock outcomes go back to
 * the CardActionListener. activityRef serves the promotion dialog and the store intent, while
 * hostActivity serves the ads, view models and activity result.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CoinViewModel;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.RemoteConfigFlags;
import com.ixvonix.lib.UnlockCost;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class TaskRewardCallback implements UnlockRewardDialog.UnlockDialogCallback {

    public final TaskFinishedWithRecommendListActivity activityRef;
    public final FragmentManager fragmentManager;
    public final CardActionListener outerHolder;

    public final PaintingTaskBrief brief;
    public final TaskFinishedWithRecommendListActivity hostActivity;

    public TaskRewardCallback(CardActionListener f, PaintingTaskBrief brief, TaskFinishedWithRecommendListActivity activity, int index, String str, TaskFinishedWithRecommendListActivity activity2, FragmentManager fm) {
        this.outerHolder = f;
        this.brief = brief;
        this.hostActivity = activity;
        this.activityRef = activity2;
        this.fragmentManager = fm;
    }

    @Override
    public void onClose() {
        // The promotion store dialog opens on close only when its helper reports it available.
        if (PromotionStoreDialog.Helper.isAvailable(this.activityRef)) {
            PromotionStoreDialog.Helper.create("purchase").show(this.fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public boolean canShowAd(boolean z) {
        // The flag selects the ad source: true checks the splash helper and false the listener's
        // interstitial; onLoadingDone uses the same flag to pick the splash or native helper.
        if (z) {
            return this.hostActivity.splashAdHelper.isLoaded();
        }
        return this.outerHolder.isInterstitialLoaded();
    }

    @Override
    public void onLoadingDone(boolean z) {
        if (z) {
            TaskFinishedWithRecommendListActivity activity = this.hostActivity;
            activity.splashAdHelper.show(activity, null);
            return;
        }
        TaskFinishedWithRecommendListActivity activity = this.hostActivity;
        activity.nativeAdHelper.show(activity, null);
    }

    @Override
    public void onWatchAd() {
        // Opens the store for "unlock_all" with request code 102, so the result returns to the
        // host activity.
        startActivityForResultWithBrandSafety(this.hostActivity, StoreIntentFactory.createStoreIntent(this.activityRef, false, null, null, "unlock_all", 56), 102);
    }

    @Override
    public void onUnlockResult(boolean z) {
        // Forwards the dialog's unlock flag, together with this brief, to the listener's
        // rewarded-ad flow.
        this.outerHolder.showRewardedAd(this.brief, z);
    }

    @Override
    public boolean isDiamondEnough() {
        boolean canAfford;
        Boolean bool = RemoteConfigFlags.enableAdTicket;
        Checks.checkNotNullExpressionValue(bool, "enableAdTicket");
        // With enableAdTicket on, coins pay for the unlock; otherwise diamonds pay
        // UnlockCost.DIAMOND. For example, with ad tickets off and too few diamonds, the method
        // returns false and records nothing.
        if (bool) {
            CoinViewModel coinViewModel = this.hostActivity.coinViewModel;
            if (coinViewModel != null) {
                canAfford = coinViewModel.canAfford();
            } else {
                Checks.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            DiamondViewModel diamondViewModel = this.hostActivity.diamondViewModel;
            if (diamondViewModel != null) {
                canAfford = diamondViewModel.canAfford(UnlockCost.DIAMOND);
            } else {
                Checks.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
        }
        if (canAfford) {
            // When the unlock is affordable, the task id is marked with true, the placement is
            // recorded for frequency control and the task is updated in the background, all before
            // true is returned.
            CardActionListener f = this.outerHolder;
            f.markEnterAdShown(this.brief.getId(), true);
            AdFrequencyController.recordAdShown(this.outerHolder.unlockPlacement(this.brief));
            CardActionListener.updateTaskInBackground(this.outerHolder, this.brief);
        }
        return canAfford;
    }

    @Override
    public void onAnimationFinished() {
        Boolean bool = RemoteConfigFlags.iabDiamond;
        Checks.checkNotNullExpressionValue(bool, "iabDiamond");
        // Launches the task only when the iabDiamond flag is on, whereas onPurchaseNeeded launches
        // it unconditionally.
        if (bool) {
            this.outerHolder.launchTask(this.brief, true);
        }
    }

    @Override
    public void onPurchaseNeeded() {
        this.outerHolder.launchTask(this.brief, true);
    }

    // Reports the intent to SafeDK brand safety before starting it; a null intent is ignored.
    public static void startActivityForResultWithBrandSafety(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
