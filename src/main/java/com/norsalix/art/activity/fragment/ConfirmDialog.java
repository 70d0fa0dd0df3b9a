package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.OnConfirmListener;

/**
 * A yes/no question; confirm tells the listener and closes (ClickDispatcher kind 15).
 */
public final class ConfirmDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    /** Told when the user confirms. */
    public interface Listener extends OnConfirmListener {
    }

    /** Callback form used by the sign-out confirmation. */
    public interface Callback {
        void onConfirmed();
    }

    @Nullable
    public Listener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher(this, 15));
    }
}
