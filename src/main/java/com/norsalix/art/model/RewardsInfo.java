package com.norsalix.art.model;

/**
 * Reward of a daily task, as in the remote task list config: hints and ad tickets.
 */
public final class RewardsInfo {
    private int hint;
    private int adcard;

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public int getAdcard() {
        return adcard;
    }

    public void setAdcard(int adcard) {
        this.adcard = adcard;
    }
}
