/*
 * Builds the message for an IOException raised when a request times out. The message combines the
 * request's prepared URL with the configured timeout.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Exception that can be thrown when the request timeout has expired.
 */
public final class RequestTimeoutException extends IOException {

    public RequestTimeoutException(@NotNull Request request) {
        super(buildMessage(request));
    }

    private static String buildMessage(Request request) {
        Checks.checkNotNullParameter(request, "request");
        UrlBuilder url = request.url;
        // The URL is prepared before it is formatted, so appendTo writes its final form.
        url.prepare();
        StringBuilder builder = new StringBuilder(256);
        UrlFormatter.appendTo(url, builder);
        String urlString = builder.toString();
        Checks.checkNotNullExpression(urlString, "appendTo(StringBuilder(256)).toString()");
        RequestConfig.TimeoutKey key = RequestConfig.TIMEOUT_KEY;
        Map<Object, Object> map = request.config.getValues(RequestOptions.DEFAULT);
        // A missing config map and a missing timeout entry both yield null here instead of
        // throwing.
        RequestConfig.TimeoutValue timeoutValue = (RequestConfig.TimeoutValue) (map == null ? null : map.get(key));
        Object requestTimeout = timeoutValue == null ? null : timeoutValue.value;
        if (requestTimeout == null) requestTimeout = "unknown";
        // The result has the form "Request timeout has expired [url=<url>, request_timeout=<ms>
        // ms]". When no timeout was configured, <ms> is the literal text unknown.
        return MessageFormatter.format(StringBuilders.start("Request timeout has expired [url=", urlString, ", request_timeout="), requestTimeout, " ms]");
    }
}
