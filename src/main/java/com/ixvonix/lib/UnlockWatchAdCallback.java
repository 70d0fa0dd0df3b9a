package com.ixvonix.lib;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Choices of the unlock dialog for one theme picture: watch the unlock ad (through the helper
 * the screen uses, which opens the picture once it rewarded), pay diamonds or a ticket (recorded
 * as an unlock, then the picture opens), or go to the store.
 */
public final class UnlockWatchAdCallback implements UnlockRewardDialog.UnlockDialogCallback {
    private final ThemeDetailActivity activity;
    private final PaintingTaskBrief task;
    private final FragmentManager fragmentManager;

    public UnlockWatchAdCallback(ThemeDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onWatchAd() {
        if (AdManager.usesRewardAdHelper("unlock")) {
            activity.showRewardedUnlock(activity, task);
        } else {
            activity.showAdUnlock(activity, task);
        }
    }

    @Override
    public boolean canShowAd(boolean fromTimeout) {
        return activity.isAdReady();
    }

    /** The dialog's wait passed its threshold: make sure an ad is on its way. */
    @Override
    public void onLoadingDone(boolean success) {
        if (success && !activity.isAdReady()) {
            RewardAdHelper.INSTANCE.load(activity, "unlock", true, false);
        }
    }

    @Override
    public void onClose() {
        activity.setLoadingAdVisible(false);
    }

    /** The dialog's video button: the unlock ad plays (the screen waits for one still loading). */
    @Override
    public void onUnlockResult(boolean fallback) {
        onWatchAd();
    }

    /** Pays the dialog's price; the dialog's animation then ends in onAnimationFinished. */
    @Override
    public boolean isDiamondEnough() {
        return activity.diamondViewModel != null && activity.diamondViewModel.spend(UnlockCost.DIAMOND);
    }

    /** Paid with diamonds or a ticket: the unlock is recorded and the picture opens. */
    @Override
    public void onAnimationFinished() {
        TaskRepository.insertUnlockTask(activity, task.getId());
        activity.markTaskAdShown(task.getId(), false);
        activity.openTask(task, true);
    }

    @Override
    public void onPurchaseNeeded() {
        Intent intent = StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock", 56);
        activity.startActivity(intent);
    }
}
