package com.ixvonix.lib;

/** Ad breaks of a media period, as microsecond positions; NONE has none. */
public final class AdSchedule implements BundleConvertible {
    public static final String KEY_AD_GROUP_TIMES = PlatformUtil.toFieldKey(1);
    public static final AdSchedule NONE = new AdSchedule(new long[0]);

    public final long[] adGroupTimesUs;

    public AdSchedule(long[] adGroupTimesUs) {
        this.adGroupTimesUs = adGroupTimesUs;
    }

    public static final Restorer RESTORER = bundle -> {
        long[] times = bundle.getLongArray(KEY_AD_GROUP_TIMES);
        return times == null ? NONE : new AdSchedule(times);
    };
}
