/*
 * Wired like a one-button SimpleDialog: confirm goes to ClickDispatcher2 with kind 22, and cancel
 * is set GONE so it takes no space.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.ClickDispatcher2;

/**
 * A message with one button that closes it (ClickDispatcher2 kind 22).
 */
public final class MessageDialog extends SimpleDialog {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher2(this, 22));
        cancel.setVisibility(View.GONE);
    }
}
