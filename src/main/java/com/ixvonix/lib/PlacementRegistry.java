/*
 * Keeps a registry of ad placement ids and their creative types, built once in the constructor.
 * Four fixed placements come first, followed by each native placement from the supplied config.
 * Two lazily computed values, an enabled flag and a map from placement kind to id set, back
 * isEnabled and containsPlacement. Those lazies are built by initializers handed this registry.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Traits:
// - Supports `containsPlacement()`
public final class PlacementRegistry implements PlacementProvider {
    @NotNull
    public final AdConfig config;
    @NotNull
    public final ConfigSource provider;

    @NotNull
    public final LazyValue enabled;
    @NotNull
    public final LazyValue placementsByType;

    /**
     * Insertion order is the four fixed ids followed by native config placements, in config order.
     */
    @NotNull
    public final LinkedHashMap placementTypes;

    public PlacementRegistry(@NotNull AdConfig config, @NotNull ConfigRepository provider) {
        this.config = config;
        this.provider = provider;

        enabled = LazyValues.of(new EnabledInitializer(this));
        placementsByType = LazyValues.of(new PlacementMapInitializer(this));

        List<AdConfig.Placement> placements = config.getPlacements();
        LinkedHashMap<String, AdConfig.Placement.Creative.CreativeType> map = Maps.mapOf(
            // Fixed placements, registered before the configured native ones.
            new DatePair("moloco_test_placement", AdConfig.Placement.Creative.CreativeType.VIDEO),
            new DatePair("PdHKCrJsOy3qVIIr", AdConfig.Placement.Creative.CreativeType.VIDEO),
            new DatePair("cZQSJpHegsQdLQGP", AdConfig.Placement.Creative.CreativeType.IMAGE),
            new DatePair("eDpyjrZ1BZxisS1r", AdConfig.Placement.Creative.CreativeType.LOGO)
        );

        for (AdConfig.Placement placement : placements) {
            // Only NATIVE placements are recorded; every other kind is skipped.
            if(placement.kind() != AdConfig.Placement.PlacementKind.NATIVE) {
                continue;
            }
            // A placement with no creative is recorded as UNKNOWN_TYPE rather than left out.
            AdConfig.Placement.Creative.CreativeType type = placement.hasCreative() ? placement.creative().type() : AdConfig.Placement.Creative.CreativeType.UNKNOWN_TYPE;
            // A configured id equal to a fixed one replaces its type but keeps the fixed entry's
            // original position, since LinkedHashMap keeps insertion order on re-put.
            map.put(placement.getId(), type);
        }

        placementTypes = map;
    }

    public boolean containsPlacement(AdConfig.Placement.PlacementKind kind, String id) {
        // A kind with no id set yields null here, which makes the method return false.
        Set set = (Set) ((Map) placementsByType.getValue()).get(kind);
        return set != null && set.contains(id);
    }

    public boolean isEnabled() {
        return (Boolean) enabled.getValue();
    }
}
