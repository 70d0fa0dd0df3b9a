package com.ixvonix.lib;

/**
 * Told when the user confirms a dialog.
 */
public interface OnConfirmListener {
    void onConfirm();
}
