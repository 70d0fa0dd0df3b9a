package com.ixvonix.lib;

/** Name and version of one library, as reported in the user agent. */
public final class LibraryVersionInfo {
    public final String name;
    public final String version;

    public LibraryVersionInfo(final String name, final String version) {
        this.name = name;
        this.version = version;
    }
}
