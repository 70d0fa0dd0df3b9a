package com.ixvonix.lib;

/** A group of tracks with the same content in different formats. */
public final class FormatGroup implements BundleConvertible {
    public static final String KEY_FORMATS = PlatformUtil.toFieldKey(0);
    public static final String KEY_ID = PlatformUtil.toFieldKey(1);

    public final String id;
    public final TrackFormat[] formats;

    public FormatGroup(String id, TrackFormat... formats) {
        this.id = id;
        this.formats = formats;
    }
}
