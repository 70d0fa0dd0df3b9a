package com.ixvonix.lib;

import java.io.InvalidObjectException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of named elements, by name.
 */
public final class NamedElements {
    private static final Map<String, NamedElement> BY_NAME = new ConcurrentHashMap<>();

    private NamedElements() {
    }

    public static void register(final NamedElement element) {
        BY_NAME.put(element.getName(), element);
    }

    /** The element registered under name; a name with none fails deserialization. */
    public static NamedElement forName(final String name) throws InvalidObjectException {
        final NamedElement element = name == null ? null : BY_NAME.get(name);
        if (element == null) {
            throw new InvalidObjectException("No element named " + name);
        }
        return element;
    }
}
