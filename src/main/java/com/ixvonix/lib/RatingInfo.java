package com.ixvonix.lib;

/** A user or overall rating of a media item; the type says which kind (2: stars). */
public abstract class RatingInfo implements BundleConvertible {
    public static final String KEY_RATING_TYPE = PlatformUtil.toFieldKey(0);
    public static final int TYPE_STAR = 2;

    public static final Restorer RESTORER = bundle -> {
        int type = bundle.getInt(KEY_RATING_TYPE, -1);
        if (type == TYPE_STAR) {
            float value = bundle.getFloat(StarScore.KEY_STAR_VALUE, -1.0f);
            int max = bundle.getInt(StarScore.KEY_MAX_STARS, 5);
            return value == -1.0f ? new StarScore(max) : new StarScore(max, value);
        }
        throw new IllegalArgumentException("Unknown rating type: " + type);
    };
}
