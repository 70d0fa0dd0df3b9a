/*
 * Carries the HTTP status and the server's own error code along with the message. Callers can then
 * tell which error the remote config server reported, not only that the call failed.
 */
package com.ixvonix.lib;

/**
 * The remote config server answered with an error status.
 */
public final class ConfigServerException extends Exception {
    private final int httpStatusCode;
    private final int errorCode;

    public ConfigServerException(final int httpStatusCode, final String message, final int errorCode) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.errorCode = errorCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
