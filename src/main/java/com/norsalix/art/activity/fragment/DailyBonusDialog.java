/*
 * Daily bonus announcement built on SimpleDialog's buttons: only the confirm button is wired, to
 * ClickDispatcher2 kind 18, and the cancel button is hidden so the dialog has a single action.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.ClickDispatcher2;

/**
 * Announces the daily bonus; its button closes it (ClickDispatcher2 kind 18).
 */
public final class DailyBonusDialog extends SimpleDialog {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher2(this, 18));
        cancel.setVisibility(View.GONE);
    }
}
