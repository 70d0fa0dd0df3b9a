package com.ixvonix.lib;

import androidx.annotation.NonNull;

/**
 * One ad location name, such as "ad_location_unlock". AdManager uses a list of them to decide
 * which placements a load, readiness check or show applies to.
 */
public final class AdLocation {
    public final String name;

    public AdLocation(@NonNull String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdLocation && ((AdLocation) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
