package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;

/**
 * Shown while a picture loads; after a failure its "try again" button tells the listener (ClickDispatcher kind 28).
 */
public final class LoadingDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    public interface Listener {
        void onRetry();
    }

    @Nullable
    public Listener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher(this, 28));
    }
}
