/*
 * Holds a single base URL string, rejecting a null argument at construction.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public final class BaseUrl {
    @NotNull
    public final String url;

    public BaseUrl(@NotNull String burl) {
        Checks.checkNotNullParameter(burl, "burl");
        this.url = burl;
    }
}
