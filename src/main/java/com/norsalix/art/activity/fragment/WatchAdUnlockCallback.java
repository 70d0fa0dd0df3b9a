package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.AdFrequencyController;
import com.ixvonix.lib.RewardAds;
import com.ixvonix.lib.TaskRepository;
import com.ixvonix.lib.UnlockCost;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.ad.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The unlock dialog of a picture on the Daily tab, routed as DailyDetailPromotionCallback routes it
 * on the daily detail: while the dialog waits, the "unlock" video loads; its video button plays it
 * and the picture opens once it rewarded; "unlock all" opens the store, whose OK result (request
 * 104) opens the picture in DailyTaskFragment.onActivityResult; diamonds or a ticket pay for it,
 * and the dialog's animation then records the unlock and opens it.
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
        fragment.pendingUnlockTask = task;
        Intent intent = StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock_all", 56);
        fragment.startActivityForResult(intent, 104);
    }

    /** fromTimeout asks for the placement-based ad the fallback plays; otherwise the video. */
    @Override
    public boolean canShowAd(boolean fromTimeout) {
        if (fromTimeout) {
            return AdManager.isEnabled("unlock")
                    && AdManager.isRewardedAdReady(activity, PaintingTaskListFragment.rewardAdPlacements);
        }
        return DailyTaskFragment.canShowRewardAd(fragment);
    }

    /** false: the dialog starts waiting, so the video loads; true: the fallback ad loads too. */
    @Override
    public void onLoadingDone(boolean success) {
        if (!success && AdManager.useRewardAds("unlock")) {
            RewardAds.instance.load(activity, "unlock", true, false);
        } else if (!success || AdManager.isEnabled("unlock")) {
            AdManager.loadRewardedAd(AdManager.INSTANCE, activity, "unlock", PaintingTaskListFragment.rewardAdPlacements);
        }
    }

    @Override
    public void onClose() {
        if (PromotionStoreDialog.Companion.canShow(activity)) {
            PromotionStoreDialog.Companion.newInstance("purchase").show(fragmentManager, "promotion_store_dialog");
        }
    }

    /** fallback is true when the video was not ready and the placement-based ad plays instead. */
    @Override
    public void onUnlockResult(boolean fallback) {
        if (!fallback && AdManager.useRewardAds("unlock")) {
            fragment.unlockWithRewardVideo(activity, task);
        } else if (!fallback || AdManager.isEnabled("unlock")) {
            fragment.unlockWithNativeAd(activity, task);
        }
    }

    /** Pays the dialog's price; the dialog's animation then ends in onAnimationFinished. */
    @Override
    public boolean isDiamondEnough() {
        return fragment.diamondWallet != null && fragment.diamondWallet.spend(UnlockCost.DIAMOND);
    }

    /** Paid with diamonds or a ticket: the unlock is recorded and the picture opens. */
    @Override
    public void onAnimationFinished() {
        TaskRepository.insertUnlockTask(activity, task.getId());
        // As DailyDetailPromotionCallback records a paid unlock: the picture, then its unlock key.
        fragment.markEnterAdShown(task.getId(), true);
        AdFrequencyController.recordAdShown(DailyTaskFragment.getUnlockKey(fragment, task));
        DailyTaskFragment.openTask(fragment, task);
    }

    @Override
    public void onPurchaseNeeded() {
        DailyTaskFragment.openTask(fragment, task);
    }
}
