package com.norsalix.art.activity.fragment;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The free VIP experience as saved in the prefFreeVip preference (JSON). Painting tasks earn VIP
 * units, ten of which make one free day once used.
 */
@JsonObject
public final class FreeVipDataInfo {
    /** Unused VIP units. */
    @JsonField(name = "count")
    public int count;
    /** When the free days in use run out, in epoch ms; 0 before any were used. */
    @JsonField(name = "expireTime")
    public long expireTime;
    /** Pictures finished today towards the daily tasks. */
    @JsonField(name = "todayPaintedNumber")
    public int todayPaintedNumber;
    /** Whether this weekend's surprise units were collected. */
    @JsonField(name = "weekendSurprise")
    public boolean weekendSurprise;

    /** The unused VIP units, under the name the screen reads. */
    public int getVipNumber() {
        return count;
    }

    public int getTodayPaintedNumber() {
        return todayPaintedNumber;
    }

    public boolean getWeekendSurprise() {
        return weekendSurprise;
    }

    /**
     * The experience stays on offer until free days that were used have run out with no units
     * left to use.
     */
    public boolean isEligible() {
        return count > 0 || expireTime == 0L || expireTime > System.currentTimeMillis();
    }
}
