package com.ixvonix.lib;

/** Makes or returns an instance on demand. */
public interface InstanceSupplier {
    Object get();
}
