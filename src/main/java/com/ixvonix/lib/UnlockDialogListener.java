package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DailyDetailActivity$taskClickListener$1;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.ad.RewardedAdController;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Choices of the unlock dialog on the module and daily detail screens: watch the unlock ad,
 * pay diamonds, or go to the store. A finished unlock opens the picture.
 */
public final class UnlockDialogListener implements UnlockRewardDialog.UnlockDialogCallback {
    private final FragmentActivity activity;
    @Nullable
    private final DailyDetailActivity$taskClickListener$1 dailyListener;
    private final PaintingTaskBrief task;
    private final FragmentManager fragmentManager;

    public UnlockDialogListener(ModuleDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.dailyListener = null;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    public UnlockDialogListener(DailyDetailActivity activity, DailyDetailActivity$taskClickListener$1 listener,
            PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.dailyListener = listener;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onWatchAd() {
        if (activity instanceof ModuleDetailActivity) {
            ModuleDetailActivity module = (ModuleDetailActivity) activity;
            if (RewardedAdController.isMediationEnabled("unlock")) {
                module.showUnlockRewardAd(module, task);
            } else {
                module.showUnlockAdmobRewardAd(module, task);
            }
        } else if (dailyListener != null) {
            dailyListener.startRewardedUnlock(activity, task);
        }
    }

    @Override
    public boolean canShowAd(boolean fromTimeout) {
        if (activity instanceof ModuleDetailActivity) {
            return ((ModuleDetailActivity) activity).isUnlockAdReady();
        }
        return RewardAdHelper.isReady("unlock");
    }

    /** The dialog's wait passed its threshold: make sure an ad is on its way. */
    @Override
    public void onLoadingDone(boolean success) {
        if (success && !canShowAd(false)) {
            RewardAdHelper.INSTANCE.load(activity, "unlock", true, false);
        }
    }

    @Override
    public void onClose() {
        if (activity instanceof ModuleDetailActivity) {
            ((ModuleDetailActivity) activity).showLoadingAd(false);
        }
    }

    @Override
    public void onUnlockResult(boolean success) {
        if (!success) {
            return;
        }
        if (activity instanceof ModuleDetailActivity) {
            ModuleDetailActivity module = (ModuleDetailActivity) activity;
            module.recordEnterAdShown(task.getId(), false);
            module.openTask(task, true);
        } else if (activity instanceof DailyDetailActivity) {
            ((DailyDetailActivity) activity).startPaintingTask(task);
        }
    }

    @Override
    public boolean isDiamondEnough() {
        DiamondViewModel diamonds = new ViewModelProvider(activity, new DiamondViewModelFactory(activity.getApplication()))
                .get(DiamondViewModel.class);
        return diamonds.hasEnough(task.getDiamondPrice());
    }

    /** The ready animation has played; the ad follows. */
    @Override
    public void onAnimationFinished() {
        onWatchAd();
    }

    @Override
    public void onPurchaseNeeded() {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock", 56));
    }
}
