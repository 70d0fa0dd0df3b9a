package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.PumpkinPropsLowDialog;

/**
 * "Not enough pumpkins": getting more opens the props store; either way the dialog is forgotten
 * so the next shortfall builds a fresh one.
 */
public final class PumpkinLowDialogListener implements PumpkinPropsLowDialog.Listener {
    public final DailyBadgeFragment fragment;
    public final FragmentActivity activity;

    public PumpkinLowDialogListener(DailyBadgeFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onGetMore() {
        fragment.unlockDialog = null;
        fragment.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "pumpkin", 56));
    }

    @Override
    public void onClose() {
        fragment.unlockDialog = null;
    }
}
