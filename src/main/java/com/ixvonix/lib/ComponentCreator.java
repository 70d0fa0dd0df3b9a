package com.ixvonix.lib;

/** Builds one component instance from the container's other components. */
public interface ComponentCreator {
    Object create(ComponentLookup container);
}
