/*
 * Groups the configured placements' ids by kind into an EnumMap read from registry.config. Each
 * kind's set is created the first time that kind appears, and invoke builds a fresh map on every
 * call.
 */
package com.ixvonix.lib;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Initializer of PlacementRegistry.placementsByType: the configured placement ids by kind.
 */
public final class PlacementMapInitializer extends LambdaBase implements ResultProvider<Map<AdConfig.Placement.PlacementKind, Set<String>>> {
    public final PlacementRegistry registry;

    public PlacementMapInitializer(PlacementRegistry registry) {
        super(0);
        this.registry = registry;
    }

    @Override
    public Map<AdConfig.Placement.PlacementKind, Set<String>> invoke() {
        Map<AdConfig.Placement.PlacementKind, Set<String>> map = new EnumMap<>(AdConfig.Placement.PlacementKind.class);
        for (AdConfig.Placement placement : registry.config.getPlacements()) {
            Set<String> ids = map.get(placement.kind());
            if (ids == null) {
                // A LinkedHashSet keeps ids in config order and drops an id listed twice under one
                // kind. A kind with no placement gets no entry, so a lookup for it returns null.
                ids = new LinkedHashSet<>();
                map.put(placement.kind(), ids);
            }
            ids.add(placement.getId());
        }
        return map;
    }
}
