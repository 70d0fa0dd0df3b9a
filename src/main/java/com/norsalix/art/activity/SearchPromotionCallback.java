/*
 * Answers the unlock dialog's callbacks for one painting task on the search screen, using the
 * activity's own rewardedAd and interstitialAd rather than AdManager. The flag passed to canShowAd
 * and onLoadingDone picks the rewarded ad when true and the interstitial when false. onWatchAd
 * opens the store for result under request code 104. isDiamondEnough pays with an ad ticket or
 * diamonds, and onUnlockResult, onAnimationFinished and onPurchaseNeeded hand control back to
 * SearchActivity.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondPrice;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.NullChecks;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class SearchPromotionCallback implements UnlockRewardDialog.UnlockDialogCallback {

    public final SearchActivity activity;

    public final PaintingTaskBrief brief;

    public final FragmentManager fragmentManager;

    public SearchPromotionCallback(SearchActivity activity, PaintingTaskBrief brief, FragmentManager fragmentManager) {
        this.activity = activity;

        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClose() {
        String tag = PromotionStoreDialog.TAG;
        if (PromotionStoreDialog.Companion.canShow(this.activity)) {
            PromotionStoreDialog promotionStoreDialog = PromotionStoreDialog.Companion.newInstance("purchase");
            promotionStoreDialog.show(this.fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean canShowAd(boolean z) {
        SearchActivity searchActivity;
        if (z) {
            searchActivity = this.activity;
            // Readiness is only the loaded state of the chosen ad; nothing is loaded here.
            return searchActivity.rewardedAd.isLoaded();
        } else {
            searchActivity = this.activity;
            return searchActivity.interstitialAd.isLoaded();
        }
    }

    @Override
    public final void onLoadingDone(boolean z) {
        if (z) {
            SearchActivity searchActivity = this.activity;
            // Shows the chosen ad at once on this activity, with null as the second argument.
            searchActivity.rewardedAd.show(searchActivity, null);
        } else {
            SearchActivity searchActivity2 = this.activity;
            searchActivity2.interstitialAd.show(searchActivity2, null);
        }
    }

    @Override
    public final void onWatchAd() {
        SearchActivity searchActivity = this.activity;
        // pendingBrief is set before launching, so the activity holds the brief when the result
        // for request code 104 arrives. Mask 56 leaves from as "unlock_all" and drops highlightSku
        // and extras.
        searchActivity.pendingBrief = this.brief;
        Intent intent = StoreIntentFactory.createStoreIntent(searchActivity, false, null, null, "unlock_all", 56);
        startActivityForResult(searchActivity, intent, 104);
    }

    @Override
    public final void onUnlockResult(boolean z) {
        SearchActivity searchActivity = this.activity;
        // The flag is passed through unchanged; choosing between unlock paths is left to
        // SearchActivity.
        searchActivity.handleUnlockResult(searchActivity, this.brief, z);
    }

    @Override
    public final boolean isDiamondEnough() {
        boolean unlocked;
        // Both payment paths read view models the activity already holds; a null one throws an
        // uninitialized-property exception rather than trying the other path.
        Boolean bool = FeatureFlags.enableAdTicket;
        NullChecks.checkNotNullExpressionValue(bool, "enableAdTicket");
        if (bool) {
            AdTicketViewModel adTicketViewModel = this.activity.adTicketViewModel;
            if (adTicketViewModel != null) {
                unlocked = adTicketViewModel.useTicket();
            } else {
                NullChecks.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            DiamondViewModel diamondViewModel = this.activity.diamondViewModel;
            if (diamondViewModel != null) {
                unlocked = diamondViewModel.spend(DiamondPrice.UNLOCK_TASK);
            } else {
                NullChecks.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
        }
        // Only a successful charge unlocks the brief on the activity and records an
        // "ad_special_card" showing; otherwise false is returned with nothing changed.
        if (unlocked) {
            this.activity.unlockTask(this.brief, true);
            AdFrequencyController.instance.getClass();
            AdFrequencyController.recordAdShown("ad_special_card");
        }
        return unlocked;
    }

    @Override
    public final void onAnimationFinished() {
        this.activity.openPaintingTask(this.brief);
    }

    @Override
    public final void onPurchaseNeeded() {
        this.activity.openPaintingTask(this.brief);
    }

    public static void startActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is dropped silently; a non-null one is passed to
        // BrandSafetyUtils.detectAdClick and then launched for result.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
