package com.norsalix.art.ad;

/**
 * Rewarded unlock ads as the local task list names them; the work is AdManager's.
 */
public final class RewardedAdHelper extends AdManager {
    private RewardedAdHelper() {
    }
}
