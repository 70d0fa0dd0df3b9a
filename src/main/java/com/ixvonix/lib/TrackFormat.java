/*
 * An immutable pair of a nullable track id and mime type. RESTORER rebuilds it from a Bundle under
 * the two PlatformUtil.toFieldKey keys.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

/** Format of one media track, restored from its bundle by RESTORER. */
public final class TrackFormat implements BundleConvertible {
    public static final String KEY_ID = PlatformUtil.toFieldKey(0);
    public static final String KEY_MIME_TYPE = PlatformUtil.toFieldKey(1);

    @Nullable
    public final String id;
    @Nullable
    public final String mimeType;

    public TrackFormat(@Nullable String id, @Nullable String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
    }

    /**
     * A missing key yields null for that field, because Bundle.getString returns null.
     */
    public static final Restorer RESTORER = bundle -> new TrackFormat(bundle.getString(KEY_ID), bundle.getString(KEY_MIME_TYPE));
}
