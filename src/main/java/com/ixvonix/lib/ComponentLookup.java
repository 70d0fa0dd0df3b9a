package com.ixvonix.lib;

import com.google.firebase.components.ComponentContainer;

import java.util.Set;

/** Firebase's component container, with a lookup of every component registered for a key. */
public interface ComponentLookup extends ComponentContainer {
    default <T> Set<T> getSet(QualifiedKey<T> key) {
        return setOf(key.qualified);
    }
}
