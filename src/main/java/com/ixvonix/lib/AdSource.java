package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * One ad unit a placement can be filled from: its id and the network that serves it.
 */
public final class AdSource {
    @NotNull
    public final String adId;
    @NotNull
    public final String network;

    public AdSource(@NotNull String adId, @NotNull String network) {
        this.adId = adId;
        this.network = network;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSource && ((AdSource) o).adId.equals(adId) && ((AdSource) o).network.equals(network);
    }

    @Override
    public int hashCode() {
        return adId.hashCode() * 31 + network.hashCode();
    }
}
