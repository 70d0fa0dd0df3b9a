/*
 * Lists the error codes a static banner ad can report, such as web view load errors and
 * render-process loss.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public enum StaticBannerError implements ErrorCode {
    STATIC_BANNER_AD_UNKNOWN_ERROR,
    STATIC_BANNER_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR,
    STATIC_BANNER_AD_WEBVIEW_RECEIVED_ERROR,
    STATIC_BANNER_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR;

    @Override
    public final @NotNull String errorName() {
        // Reports the constant's own name, so renaming a constant changes the error string callers
        // receive.
        return name();
    }
}
