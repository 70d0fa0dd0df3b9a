/*
 * Answers the unlock dialog's callbacks for one painting task on the daily detail screen. Ad
 * checks and loads go through AdManager, and the "unlock" enabled switch decides on each call
 * whether the rewarded cache and loader or AdManager's placement ad is used. isDiamondEnough pays
 * with an ad ticket or diamonds, picked by FeatureFlags.enableAdTicket. onWatchAd opens the store
 * for result under request code 102, while onAnimationFinished and onPurchaseNeeded both start the
 * task directly.
 */
package com.norsalix.art.activity;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.DiamondPrice;
import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.DiamondViewModelFactory;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.RewardedAdCache;
import com.ixvonix.lib.RewardedAdLoader;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class DailyDetailPromotionCallback implements UnlockRewardDialog.UnlockDialogCallback {

    public final DailyDetailActivity activity;

    public final DailyTaskClickListener taskClickListener;

    public final PaintingTaskBrief brief;

    public final FragmentManager fragmentManager;

    public DailyDetailPromotionCallback(DailyDetailActivity activity, DailyTaskClickListener taskClickListener, PaintingTaskBrief brief, FragmentManager fragmentManager) {
        this.activity = activity;
        this.taskClickListener = taskClickListener;
        this.brief = brief;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClose() {
        String tag = PromotionStoreDialog.TAG;
        // The promotion store dialog is shown with source "purchase" under the tag
        // "promotion_store_dialog" only when canShow allows it; otherwise closing does nothing.
        if (PromotionStoreDialog.Companion.canShow(this.activity)) {
            PromotionStoreDialog dialog = PromotionStoreDialog.Companion.newInstance("purchase");
            dialog.show(this.fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public final boolean canShowAd(boolean z) {
        // With the flag true, both the unlock switch and a ready AdManager ad are required. With
        // it false, the switch picks the source checked: the rewarded cache when on, AdManager
        // readiness against the listener's this$0 when off.
        if (z) {
            AdManager.INSTANCE.getClass();
            return AdManager.isEnabled("unlock") && AdManager.isAdReady(this.activity, PaintingTaskListFragment.adPlacement);
        } else {
            this.taskClickListener.getClass();
            AdManager.INSTANCE.getClass();
            return AdManager.isEnabled("unlock") ? RewardedAdCache.isLoaded("unlock") : AdManager.isAdReady(this.taskClickListener.this$0, PaintingTaskListFragment.adPlacement);
        }
    }

    @Override
    public final void onLoadingDone(boolean z) {
        // Loads mirror canShowAd's sources, so the check and the load target the same ad; with the
        // flag true, nothing is loaded while the unlock switch is off.
        if (z) {
            AdManager.INSTANCE.getClass();
            if (AdManager.isEnabled("unlock")) {
                AdManager.loadAd(AdManager.INSTANCE, this.activity, "unlock", PaintingTaskListFragment.adPlacement);
            }
        } else {
            AdManager.INSTANCE.getClass();
            if (AdManager.isEnabled("unlock")) {
                RewardedAdLoader.load(this.activity, "unlock");
            } else {
                AdManager.loadAd(AdManager.INSTANCE, this.activity, "unlock", PaintingTaskListFragment.adPlacement);
            }
        }
    }

    @Override
    public final void onWatchAd() {
        DailyDetailActivity dailyDetailActivity = this.activity;
        // The brief is stored before the store opens, so it is already on the activity when the
        // result for request code 102 comes back. Mask 56 keeps from as "unlock_all".
        dailyDetailActivity.pendingTaskBrief = this.brief;
        Intent intent = StoreIntentFactory.createStoreIntent(dailyDetailActivity, false, null, null, "unlock_all", 56);
        startActivityForResult(dailyDetailActivity, intent, 102);
    }

    @Override
    public final void onUnlockResult(boolean z) {
        // With the flag true and the unlock switch off, nothing starts. With it false, the switch
        // picks the rewarded unlock, or the native unlock when off.
        if (z) {
            AdManager.INSTANCE.getClass();
            if (AdManager.isEnabled("unlock")) {
                this.taskClickListener.startNativeUnlock(this.activity, this.brief);
            }
        } else {
            AdManager.INSTANCE.getClass();
            if (AdManager.isEnabled("unlock")) {
                this.taskClickListener.startRewardedUnlock(this.activity, this.brief);
            } else {
                this.taskClickListener.startNativeUnlock(this.activity, this.brief);
            }
        }
    }

    @Override
    public final boolean isDiamondEnough() {
        boolean unlocked;
        // A missing adTicketViewModel on the ticket path throws instead of falling back to
        // diamonds.
        Boolean bool = FeatureFlags.enableAdTicket;
        NullChecks.checkNotNullExpressionValue(bool, "enableAdTicket");
        if (bool.booleanValue()) {
            AdTicketViewModel adTicketViewModel = this.activity.adTicketViewModel;
            if (adTicketViewModel != null) {
                unlocked = adTicketViewModel.useTicket();
            } else {
                NullChecks.throwUninitializedPropertyAccessException("adTicketViewModel");
                throw null;
            }
        } else {
            // The provider is scoped to the activity, so each call gets the same DiamondViewModel
            // instance. One successful spend of DiamondPrice.UNLOCK_TASK pays for the unlock.
            DiamondViewModel diamondViewModel = new ViewModelProvider(this.activity, new DiamondViewModelFactory(this.activity.getApplication())).get(DiamondViewModel.class);
            if (diamondViewModel != null) {
                unlocked = diamondViewModel.spend(DiamondPrice.UNLOCK_TASK);
            } else {
                NullChecks.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
            }
        }
        // Only a successful charge marks the brief's enter ad as shown and records an
        // "ad_special_card" showing; a failed charge changes nothing and returns false.
        if (unlocked) {
            this.taskClickListener.markEnterAdShown(this.brief.getId(), true);
            AdFrequencyController.instance.getClass();
            AdFrequencyController.recordAdShown("ad_special_card");
        }
        return unlocked;
    }

    @Override
    public final void onAnimationFinished() {
        this.activity.startPaintingTask(this.brief);
    }

    @Override
    public final void onPurchaseNeeded() {
        this.activity.startPaintingTask(this.brief);
    }

    public static void startActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is dropped silently; otherwise it is passed to
        // BrandSafetyUtils.detectAdClick before the activity is launched for result.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        activity.startActivityForResult(intent, requestCode);
    }
}
