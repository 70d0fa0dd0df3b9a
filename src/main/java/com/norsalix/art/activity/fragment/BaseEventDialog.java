package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the event introduction dialogs; tells its listener when it closes.
 */
public abstract class BaseEventDialog extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    @Nullable
    public OnDismissListener dismissListener;

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
