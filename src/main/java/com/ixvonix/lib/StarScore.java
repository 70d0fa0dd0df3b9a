/*
 * Immutable star rating whose field keys come from PlatformUtil; a value of -1 means unrated, as
 * isRated checks.
 */
package com.ixvonix.lib;

/** A star rating out of maxStars; without a value it is unrated. */
public final class StarScore extends RatingInfo {
    public static final String KEY_MAX_STARS = PlatformUtil.toFieldKey(1);
    public static final String KEY_STAR_VALUE = PlatformUtil.toFieldKey(2);

    public final int maxStars;
    public final float starValue;

    public StarScore(int maxStars) {
        this(maxStars, -1.0f);
    }

    public StarScore(int maxStars, float starValue) {
        // The value has only an upper bound, so the unrated -1 passes. A value of 6 with 5 stars
        // throws, and so does a maxStars of 0.
        if (maxStars <= 0 || starValue > maxStars) {
            throw new IllegalArgumentException("invalid star rating " + starValue + "/" + maxStars);
        }
        this.maxStars = maxStars;
        this.starValue = starValue;
    }

    public boolean isRated() {
        return starValue != -1.0f;
    }
}
