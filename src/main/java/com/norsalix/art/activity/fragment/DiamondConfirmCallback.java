/*
 * Confirm handler for diamond purchases that serves three owners: a task list fragment, a theme
 * detail screen or a module detail screen. onConfirm first spends the price through the activity's
 * DiamondViewModel and stops if that fails. For a module owner, every priced item in its adapter
 * is unlocked and its list is refreshed. The other two owners unlock the single brief and open it.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.DiamondViewModel;
import com.ixvonix.lib.TaskRepository;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * "Spend N diamonds?" confirmed: the diamonds are paid and the picture (or, on a module screen,
 * every priced picture of the module) is recorded as unlocked and opened. If the diamonds are no
 * longer enough, nothing happens.
 */
public final class DiamondConfirmCallback implements DiamondConfirmDialog.Listener {
    /**
     * Holds whichever of the three owners built this callback; onConfirm tells them apart with
     * instanceof.
     */
    private final Object owner;
    private final int price;
    private final PaintingTaskBrief brief;
    private final FragmentActivity activity;

    public DiamondConfirmCallback(LocalTaskListFragment fragment, int price, LocalTaskListFragment.TaskClickListener listener,
                                  PaintingTaskBrief brief, FragmentActivity activity) {
        this.owner = fragment;
        this.price = price;
        this.brief = brief;
        this.activity = activity;
    }

    public DiamondConfirmCallback(ThemeDetailActivity activity, int price, PaintingTaskBrief brief) {
        this.owner = activity;
        this.price = price;
        this.brief = brief;
        this.activity = activity;
    }

    public DiamondConfirmCallback(ModuleDetailActivity activity, int price) {
        this.owner = activity;
        this.price = price;
        // No brief is kept for a module; the module branch in onConfirm returns before brief is
        // read.
        this.brief = null;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        DiamondViewModel diamonds = new ViewModelProvider(activity).get(DiamondViewModel.class);
        if (!diamonds.spend(price)) {
            return;
        }
        if (owner instanceof ModuleDetailActivity) {
            ModuleDetailActivity module = (ModuleDetailActivity) owner;
            // Only items with a price above zero are recorded, so free pictures in the module get
            // no unlock entry; null items are skipped.
            for (int i = 0; i < module.getPaintingTaskAdapter().getItemCount(); i++) {
                PaintingTaskBrief task = module.getPaintingTaskAdapter().getItemAt(i);
                if (task != null && task.getDiamondPrice() > 0) {
                    TaskRepository.insertUnlockTask(activity, task.getId());
                }
            }
            module.refreshTasks();
            return;
        }
        TaskRepository.insertUnlockTask(activity, brief.getId());
        if (owner instanceof ThemeDetailActivity) {
            ((ThemeDetailActivity) owner).openTask(brief, false);
        } else {
            ((LocalTaskListFragment) owner).openTask(brief);
        }
    }
}
