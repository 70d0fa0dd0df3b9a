/*
 * A SimpleDialog that wires only its confirm button, to a ClickDispatcher. The cancel button keeps
 * whatever SimpleDialog gives it.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;

/**
 * Confirmation of an action; confirm tells the listener and closes (ClickDispatcher kind 23).
 */
public final class ActionConfirmDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    public interface Listener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        // The dispatcher receives this dialog and kind 23, so confirming is handled there. The
        // class itself never calls listener.
        confirm.setOnClickListener(new ClickDispatcher(this, 23));
    }
}
