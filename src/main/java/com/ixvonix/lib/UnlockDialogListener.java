package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DailyTaskClickListener;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.activity.fragment.UnlockRewardDialog;
import com.norsalix.art.ad.RewardedAdController;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Choices of the unlock dialog on the module and daily detail screens: watch the unlock ad (the
 * screen opens the picture once it rewarded), pay diamonds or a ticket (recorded as an unlock,
 * then the picture opens), or go to the store.
 */
public final class UnlockDialogListener implements UnlockRewardDialog.UnlockDialogCallback {
    private final FragmentActivity activity;
    @Nullable
    private final DailyTaskClickListener dailyListener;
    private final PaintingTaskBrief task;
    private final FragmentManager fragmentManager;

    public UnlockDialogListener(ModuleDetailActivity activity, PaintingTaskBrief task, FragmentManager fragmentManager) {
        this.activity = activity;
        this.dailyListener = null;
        this.task = task;
        this.fragmentManager = fragmentManager;
    }

    public UnlockDialogListener(DailyDetailActivity activity, DailyTaskClickListener listener,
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

    /**
     * The dialog starts waiting (false) or its wait passed its threshold: make sure an ad is on its
     * way.
     */
    @Override
    public void onLoadingDone(boolean success) {
        if (!canShowAd(false)) {
            RewardAdHelper.INSTANCE.load(activity, "unlock", true, false);
        }
    }

    @Override
    public void onClose() {
        if (activity instanceof ModuleDetailActivity) {
            ((ModuleDetailActivity) activity).showLoadingAd(false);
        }
    }

    /** The dialog's video button: the unlock ad plays (the screen waits for one still loading). */
    @Override
    public void onUnlockResult(boolean fallback) {
        onWatchAd();
    }

    /** Paid with diamonds or a ticket: the unlock is recorded and the picture opens. */
    @Override
    public void onAnimationFinished() {
        TaskRepository.insertUnlockTask(activity, task.getId());
        if (activity instanceof ModuleDetailActivity) {
            ModuleDetailActivity module = (ModuleDetailActivity) activity;
            module.recordEnterAdShown(task.getId(), false);
            module.openTask(task, true);
        } else if (activity instanceof DailyDetailActivity) {
            ((DailyDetailActivity) activity).startPaintingTask(task);
        }
    }

    /** Pays the dialog's price; the dialog's animation then ends in onAnimationFinished. */
    @Override
    public boolean isDiamondEnough() {
        DiamondViewModel diamonds = new ViewModelProvider(activity, new DiamondViewModelFactory(activity.getApplication()))
                .get(DiamondViewModel.class);
        return diamonds.spend(UnlockCost.DIAMOND);
    }

    @Override
    public void onPurchaseNeeded() {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock", 56));
    }
}
