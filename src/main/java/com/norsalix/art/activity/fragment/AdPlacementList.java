package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdLocation;
import com.ixvonix.lib.AdLocationList;

import java.util.List;

/**
 * Ad locations of the unlock ad on the finished screen's recommend list ("unlock_new").
 */
public final class AdPlacementList {
    public static final List<AdLocation> adPlacements = AdLocationList.of("ad_location_unlock_new");

    private AdPlacementList() {
    }
}
