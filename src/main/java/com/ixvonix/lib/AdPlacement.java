package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * One ad unit tried for a placement: its id and the ad format ("reward", "native", ...).
 */
public final class AdPlacement {
    @NotNull
    public final String adId;
    @NotNull
    public final String format;

    public AdPlacement(@NotNull String adId, @NotNull String format) {
        this.adId = adId;
        this.format = format;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdPlacement && ((AdPlacement) o).adId.equals(adId) && ((AdPlacement) o).format.equals(format);
    }

    @Override
    public int hashCode() {
        return adId.hashCode() * 31 + format.hashCode();
    }
}
