package com.ixvonix.lib;

/**
 * Told what happened to a dialog. Each dialog reports the events it has; a listener overrides
 * only the ones it reacts to.
 */
public interface DialogActionListener {

    default void onOpened() {
    }

    default void onClosed() {
    }

    default void onCancelled() {
    }

    /** The dialog's main button was used. */
    default void onAction() {
    }
}
