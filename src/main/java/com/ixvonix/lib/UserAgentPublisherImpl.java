package com.ixvonix.lib;

import java.util.Set;
import java.util.TreeSet;

/** Builds the user agent "name/version name/version ..." from the known libraries. */
public final class UserAgentPublisherImpl {
    private final Set<?> componentVersions;
    private final LibraryVersionRegistry registry;

    public UserAgentPublisherImpl(final Set<?> componentVersions, final LibraryVersionRegistry registry) {
        this.componentVersions = componentVersions;
        this.registry = registry;
    }

    public String getUserAgent() {
        final TreeSet<String> parts = new TreeSet<>();
        for (Object item : componentVersions) {
            if (item instanceof LibraryVersionInfo) {
                parts.add(((LibraryVersionInfo) item).name + "/" + ((LibraryVersionInfo) item).version);
            }
        }
        for (LibraryVersionInfo info : registry.getVersions()) {
            parts.add(info.name + "/" + info.version);
        }
        return String.join(" ", parts);
    }
}
