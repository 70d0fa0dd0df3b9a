/*
 * A SimpleDialog variant: bindButtons receives the dialog's view and its two buttons, keeps
 * confirm and hides cancel.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.ClickDispatcher2;

/**
 * A prompt with one button that closes it (ClickDispatcher2 kind 27).
 */
public final class PromptDialog extends SimpleDialog {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher2(this, 27));
        // GONE removes the cancel button from layout, so it takes no space.
        cancel.setVisibility(View.GONE);
    }
}
