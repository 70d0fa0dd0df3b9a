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
 * the screen uses), pay diamonds, or go to the store. A finished unlock opens the picture.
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

    @Override
    public void onUnlockResult(boolean success) {
        if (success) {
            activity.markTaskAdShown(task.getId(), false);
            activity.openTask(task, true);
        }
    }

    @Override
    public boolean isDiamondEnough() {
        int price = activity.isDiscounted ? task.getDiamondPrice() / 2 : task.getDiamondPrice();
        return activity.diamondViewModel != null && activity.diamondViewModel.hasEnough(price);
    }

    /** The ready animation has played; the ad follows. */
    @Override
    public void onAnimationFinished() {
        onWatchAd();
    }

    @Override
    public void onPurchaseNeeded() {
        Intent intent = StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock", 56);
        activity.startActivity(intent);
    }
}
