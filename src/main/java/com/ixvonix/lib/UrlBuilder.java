package com.ixvonix.lib;

/**
 * The parts of a request URL while it is being built.
 */
public final class UrlBuilder {
    public String protocol = "http";
    public String host = "localhost";
    public int port = -1;
    public String encodedPath = "";

    /** Gives a URL without a path the root path "/", as it is sent. */
    public void prepare() {
        if (!encodedPath.startsWith("/")) {
            encodedPath = "/" + encodedPath;
        }
    }

    @Override
    public String toString() {
        return protocol + "://" + host + (port >= 0 ? ":" + port : "") + encodedPath;
    }
}
