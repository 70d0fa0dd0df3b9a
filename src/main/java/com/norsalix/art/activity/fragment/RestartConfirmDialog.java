/*
 * A SimpleDialog variant that sets its title and message and binds both buttons. Confirm calls
 * listener.onConfirm when a listener is set and then dismisses, while cancel goes to
 * ClickDispatcher2.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher2;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * "Restart this picture?" from the task detail: confirm clears the progress (the listener does
 * it), cancel (ClickDispatcher2 kind 28) keeps it.
 */
public final class RestartConfirmDialog extends SimpleDialog {
    public static final int DEFAULT_FLAG = 0;

    /**
     * onCancel sits in a parent interface; Listener, the only type the field holds, adds onConfirm
     * for the confirm button.
     */
    public interface RestartListener {
        void onCancel();
    }

    public interface Listener extends RestartListener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.task_btn_restart);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.dialog_restart_confirm);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            // The dismiss runs even with no listener, so confirm always closes the dialog.
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(new ClickDispatcher2(this, 28));
    }
}
