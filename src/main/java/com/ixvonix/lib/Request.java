package com.ixvonix.lib;

/**
 * An outgoing HTTP request: its URL and its settings.
 */
public final class Request {
    public final UrlBuilder url;
    public final RequestConfig config;

    public Request(final UrlBuilder url, final RequestConfig config) {
        this.url = url;
        this.config = config;
    }
}
