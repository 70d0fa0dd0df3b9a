package com.norsalix.art.ad;

/**
 * Rewarded unlock ads as the module detail screen names them; the work is AdManager's.
 */
public final class RewardedAdController extends AdManager {
    private RewardedAdController() {
    }
}
