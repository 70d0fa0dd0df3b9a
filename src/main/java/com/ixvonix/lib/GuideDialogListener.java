package com.ixvonix.lib;

/** Outcome of a guide dialog: confirmed, cancelled, or just closed. */
public interface GuideDialogListener {
    void onConfirm();

    void onCancel();

    void onDismiss();
}
