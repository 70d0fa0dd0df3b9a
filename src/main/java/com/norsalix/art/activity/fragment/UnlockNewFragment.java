package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ad units of the "unlock new picture" placement, tried in order. Each adId is the remote-config
 * key of a unit, which AdManager resolves.
 */
public final class UnlockNewFragment {
    public static final List<AdSource> AD_SOURCES = Collections.unmodifiableList(Arrays.asList(
            new AdSource("admob_reward_ad_enter_detail_1", "admob"),
            new AdSource("admob_reward_ad_enter_detail_2", "admob"),
            new AdSource("admob_reward_ad_enter_detail_3", "admob")));

    private UnlockNewFragment() {
    }
}
