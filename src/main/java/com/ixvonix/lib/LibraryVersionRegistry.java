/*
 * Collects library versions in a lock-guarded set and hands out snapshots.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Libraries registered outside the component container; one registry per process. */
public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;

    private final Set<LibraryVersionInfo> versions = new HashSet<>();

    public synchronized void register(final LibraryVersionInfo info) {
        versions.add(info);
    }

    public synchronized Set<LibraryVersionInfo> getVersions() {
        // A copy made under the lock, so later registrations never change a set already returned.
        return Collections.unmodifiableSet(new HashSet<>(versions));
    }
}
