package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.TaskRepository;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * A daily picture unlocked with diamonds: the price is paid, the unlock recorded and the picture
 * opened. Nothing happens when the diamonds are no longer enough.
 */
public final class DiamondUnlockCallback implements DiamondConfirmDialog.Listener {
    private final DailyTaskFragment fragment;
    private final int price;
    private final PaintingTaskBrief task;
    private final FragmentActivity activity;

    public DiamondUnlockCallback(DailyTaskFragment fragment, int price, PaintingTaskBrief task, FragmentActivity activity) {
        this.fragment = fragment;
        this.price = price;
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel diamonds = fragment.diamondWallet;
        if (diamonds == null || !diamonds.spend(price)) {
            return;
        }
        TaskRepository.insertUnlockTask(activity, task.getId());
        fragment.unlockTaskViewModel.refresh();
        DailyTaskFragment.openTask(fragment, task);
    }
}
