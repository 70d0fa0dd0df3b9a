/*
 * A zero-argument function that asks the registry's provider for its switch on every invoke;
 * nothing is cached here.
 */
package com.ixvonix.lib;

/**
 * Initializer of PlacementRegistry.enabled: the configuration source's switch.
 */
public final class EnabledInitializer extends LambdaBase implements ResultProvider<Boolean> {
    public final PlacementRegistry registry;

    public EnabledInitializer(PlacementRegistry registry) {
        super(0);
        this.registry = registry;
    }

    @Override
    public Boolean invoke() {
        return registry.provider.isEnabled();
    }
}
