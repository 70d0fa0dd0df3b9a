package com.ixvonix.lib;

/**
 * The stored SDK configuration, also the source of its switches.
 */
public interface ConfigRepository extends ConfigSource {
}
