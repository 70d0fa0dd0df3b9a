/*
 * The dialog's view model decides the check-in: the day it returns picks the cell in the dialog's
 * list and is also posted to claimedDay of the second view model, so a negative result stops the
 * tap before any of that happens.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import com.norsalix.art.activity.fragment.CheckInRewardDialog;
import com.norsalix.art.view.CheckInRewardItemView;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import kotlin.Lazy;

/**
 * The check-in button: checks in for today, pays the reward, marks the cell, reports the claimed
 * day through the dialog's view model and closes the dialog.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final CheckInRewardDialog dialog;
    public final FragmentActivity activity;
    public final int index;
    public final Lazy<?> rewardViewModel;
    public final ViewModelLazy<?> dialogViewModel;

    public RewardClickListener(CheckInRewardDialog dialog, FragmentActivity activity, int index,
                               Lazy<?> rewardViewModel, ViewModelLazy<?> dialogViewModel) {
        this.dialog = dialog;
        this.activity = activity;
        this.index = index;
        this.rewardViewModel = rewardViewModel;
        this.dialogViewModel = dialogViewModel;
    }

    @Override
    public void onClick(View v) {
        int day = dialog.viewModel.checkIn(activity);
        // A negative day leaves the button enabled and the dialog open.
        if (day < 0) {
            return;
        }
        // Disabled first, so a second tap cannot check in again before the dialog goes.
        v.setEnabled(false);
        // The day doubles as a list index: day 2 marks the third cell.
        CheckInRewardItemView cell = dialog.getRewardItems().get(day);
        cell.showChecked();
        cell.setCheckInItemUI(day);
        ((DialogViewModel) dialogViewModel.getValue()).claimedDay.setValue(day);
        Toast.makeText(activity, R.string.day_status_checked_in, Toast.LENGTH_SHORT).show();
        dialog.dismissAllowingStateLoss();
    }
}
