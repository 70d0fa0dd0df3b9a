package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.RewardAdManager;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.UnlockCost;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The unlock dialog of a daily picture: watching the rewarded ad (or paying diamonds) unlocks and
 * opens it; "unlock all" opens the store.
 */
public final class WatchAdUnlockCallback implements UnlockRewardDialog.UnlockDialogCallback {
    private final Activity activity;
    private final DailyTaskFragment fragment;
    private final PaintingTaskBrief task;
    private final FragmentManager fragmentManager;

    public WatchAdUnlockCallback(Activity activity, DailyTaskFragment fragment, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragment = fragment;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onWatchAd() {
        Intent intent = StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock_all", 56);
        activity.startActivity(intent);
    }

    @Override
    public boolean canShowAd(boolean fromTimeout) {
        return fromTimeout ? AdSpaceRegistry.INSTANCE.getUnlockInterstitialAdSpace().isLoaded() : RewardAdManager.isAdReady("unlock");
    }

    @Override
    public void onLoadingDone(boolean success) {
        if (success) {
            fragment.unlockWithRewardVideo(activity, task);
        }
    }

    @Override
    public void onClose() {
        if (PromotionStoreDialog.Companion.canShow(activity)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    @Override
    public void onUnlockResult(boolean success) {
        if (success) {
            TaskRepository.insertUnlockTask(activity, task.getId());
            DailyTaskFragment.openTask(fragment, task);
        }
    }

    @Override
    public boolean isDiamondEnough() {
        boolean paid = fragment.diamondWallet != null && fragment.diamondWallet.spend(UnlockCost.DIAMOND);
        if (paid) {
            TaskRepository.insertUnlockTask(activity, task.getId());
            DailyTaskFragment.openTask(fragment, task);
        }
        return paid;
    }

    @Override
    public void onAnimationFinished() {
        DailyTaskFragment.openTask(fragment, task);
    }

    @Override
    public void onPurchaseNeeded() {
        DailyTaskFragment.openTask(fragment, task);
    }
}
