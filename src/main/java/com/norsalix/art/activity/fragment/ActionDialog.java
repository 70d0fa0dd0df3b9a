/*
 * A SimpleDialog that sets up only its confirm button. The cancel button stays as SimpleDialog
 * leaves it, and callback is never called from this class.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;

/**
 * A dialog whose button runs the caller's action and closes (ClickDispatcher kind 19).
 */
public final class ActionDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    public interface Callback {
        void onAction();
    }

    @Nullable
    public Callback callback;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        // This dialog and kind 19 go to the dispatcher, which carries out the click.
        confirm.setOnClickListener(new ClickDispatcher(this, 19));
    }
}
