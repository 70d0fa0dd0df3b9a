package com.ixvonix.lib;

/**
 * Which ad placements the SDK configuration has, by kind.
 */
public interface PlacementProvider {
    boolean containsPlacement(AdConfig.Placement.PlacementKind kind, String id);

    boolean isEnabled();
}
