/*
 * Unchecked exception carrying the fixed message "Client already closed"; its cause field is
 * always null, so getCause always returns null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

public final class ClientClosedException extends IllegalStateException {

    @Nullable
    public final Throwable cause;

    public ClientClosedException() {
        super("Client already closed");
        this.cause = null;
    }

    @Override
    @Nullable
    public final Throwable getCause() {
        return this.cause;
    }
}
