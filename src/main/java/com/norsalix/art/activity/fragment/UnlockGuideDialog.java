/*
 * Sets up the shared simple dialog with only a confirm button, which is routed through
 * ClickDispatcher, and holds the listener that the guide reports to.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.UnlockGuideListener;

/**
 * Guide to unlocking pictures; "go" tells the listener and closes (ClickDispatcher kind 22).
 */
public final class UnlockGuideDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Public and nullable; nothing in this class sets it.
     */
    @Nullable
    public UnlockGuideListener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher(this, 22));
        // With cancel hidden, confirm is the only button.
        cancel.setVisibility(View.GONE);
    }
}
