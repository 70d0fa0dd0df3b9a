package com.norsalix.art.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the daily card's preview dialog: however the dialog goes away, its destruction takes the
 * highlight off the list again.
 */
public final class PreviewDialogCloseObserver implements DefaultLifecycleObserver {
    public final DailyTaskClickListener listener;

    public PreviewDialogCloseObserver(DailyTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        listener.onPreviewTransition(false, null, null);
    }
}
