package com.ixvonix.lib;

/**
 * Which group of settings a request carries; DEFAULT holds the per-request settings such as the
 * timeout.
 */
public final class RequestOptions {
    public static final RequestOptions DEFAULT = new RequestOptions();

    private RequestOptions() {
    }
}
