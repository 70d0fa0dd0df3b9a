package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Tap on the revealed picture of a lucky flop card (kind 4): the discover page opens the picture
 * through its ad gate and the dialog closes afterwards. Without a picture or a discover parent
 * the dialog just closes.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private final int kind;
    private final PaintingTaskBrief brief;
    private final LuckyFlopDialogFragment dialog;

    public ButtonClickListener(int kind, PaintingTaskBrief brief, LuckyFlopDialogFragment dialog) {
        this.kind = kind;
        this.brief = brief;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Fragment parent = dialog.getParentFragment();
        if (brief == null || !(parent instanceof DiscoverFragment)) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        // No loading view: the dialog's own spinner belongs to the image load.
        ((DiscoverFragment) parent).onTaskClicked(brief, "luckyFlop", null,
                (ResultProvider<Object>) () -> {
                    dialog.dismissAllowingStateLoss();
                    return kotlin.Unit.INSTANCE;
                });
    }
}
