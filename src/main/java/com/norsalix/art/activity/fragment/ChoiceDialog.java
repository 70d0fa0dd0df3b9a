/*
 * A SimpleDialog whose bindButtons wires only the confirm button, to a ClickDispatcher2 given this
 * dialog and 26; the view and the cancel button are left untouched here.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher2;

/**
 * A choice to confirm; confirm tells the listener and closes (ClickDispatcher2 kind 26).
 */
public final class ChoiceDialog extends SimpleDialog {
    public static final int DEFAULT_FLAG = 0;

    public interface Listener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher2(this, 26));
    }
}
