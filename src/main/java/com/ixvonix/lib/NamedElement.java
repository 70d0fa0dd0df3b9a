package com.ixvonix.lib;

/**
 * Something known by a unique name, so it can be looked up again after deserialization.
 */
public interface NamedElement {

    String getName();
}
